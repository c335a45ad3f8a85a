/*
 * Declares the Retrofit endpoints of the app's backend, each a POST to a relative .do path
 * resolved against the base URL of the Retrofit instance that builds the proxy. Most methods are
 * form-encoded: the caller fills a Map<String, String>, and every entry becomes one form field,
 * which is how the appointers pass the token, ids and paging values. Endpoints that accept files
 * are multipart, taking a list of prepared parts plus a map of named text parts. Several paths are
 * declared twice, so a caller can choose the multipart or the plain form overload. Responses are
 * wrapped in ApiResponseBody, typed with a payload model on some endpoints and left raw on others.
 */
package com.telvivo.side.android.http;

import com.telvivo.base.lib.retrofit.ApiResponseBody;
import com.telvivo.side.android.model.BankVO;
import com.telvivo.side.android.model.BannerVO;
import com.telvivo.side.android.model.BaseInfoVO;
import com.telvivo.side.android.model.CallMoneyVO;
import com.telvivo.side.android.model.CashVO;
import com.telvivo.side.android.model.CommentVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.model.LoginTokenBean;
import com.telvivo.side.android.model.MoneyVO;
import com.telvivo.side.android.model.MyAssetsInfoVO;
import com.telvivo.side.android.model.MyConsumeListVO;
import com.telvivo.side.android.model.PayInfoVO;
import com.telvivo.side.android.model.ReleaseHelpBean;
import com.telvivo.side.android.model.ReleaseInfoBean;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.model.UserInfoBean;
import com.telvivo.side.android.model.VersionVo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Methods return Call objects that send nothing until execute or enqueue is invoked. Each Call can
 * run only once, so a retry needs clone or a fresh call from the proxy.
 */
public interface APIService {

    /*轮播图列表*/
    @FormUrlEncoded
    @POST("app_bannerList.do")
    Call<ApiResponseBody<List<BannerVO>>> app_bannerList(@FieldMap Map<String, String> map);


    /**
     * app版本检测接口
     */
    @FormUrlEncoded
    @POST("app_version.do")
    Call<ApiResponseBody<VersionVo>> app_getVerison(@FieldMap Map<String, String> map);


    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("app_sendmobile.do")
    Call<ApiResponseBody> app_sendMobile(@FieldMap Map<String, String> map);


    /**
     * 注册接口
     */

    @FormUrlEncoded
    @POST("app_regsiter.do")
    Call<ApiResponseBody<LoginTokenBean>> app_register(@FieldMap Map<String, String> map);


    /**
     * 登陆接口
     */

    @FormUrlEncoded
    @POST("app_login.do")
    Call<ApiResponseBody<LoginTokenBean>> app_login(@FieldMap Map<String, String> map);

    /**
     * 找回密码
     */

    @FormUrlEncoded
    @POST("app_findPassword.do")
    Call<ApiResponseBody> app_findPassword(@FieldMap Map<String, String> map);

    /*基础信息*/
    @FormUrlEncoded
    @POST("app_getBaseInfo.do")
    Call<ApiResponseBody<BaseInfoVO>> app_getBaseInfo(@FieldMap Map<String, String> map);


    /*信息列表*/
    @FormUrlEncoded
    @POST("app_infoList.do")
    Call<ApiResponseBody<List<ItemInfoVO>>> app_infoList(@FieldMap Map<String, String> map);


      /*
    app-app_shareInfo
     * */
    @FormUrlEncoded
    @POST("app_shareInfo.do")
    Call<ApiResponseBody<ShareInfoBean>> app_shareInfo(@FieldMap Map<String, String> map);

    /*信息详情*/
    @FormUrlEncoded
    @POST("app_info.do")
    Call<ApiResponseBody<InfoVO>> app_info(@FieldMap Map<String, String> map);

    /*用户收藏*/
    @FormUrlEncoded
    @POST("user_collect.do")
    Call<ApiResponseBody> user_collect(@FieldMap Map<String, String> map);

    /*用户注册友盟信息*/
    @FormUrlEncoded
    @POST("user_up_umeng.do")
    Call<ApiResponseBody> user_up_umeng(@FieldMap Map<String, String> map);

    /*计算费用*/
    @FormUrlEncoded
    @POST("app_calMoney.do")
    Call<ApiResponseBody<CallMoneyVO>> app_calMoney(@FieldMap Map<String, String> map);


    /*分类列表*/
    @FormUrlEncoded
    @POST("app_claList.do")
    Call<ApiResponseBody<List<ReleaseTypeVO>>> app_claList(@FieldMap Map<String, String> map);


    /**
     * Multipart upload for a new item. Each MultipartBody.Part in images is written as given, so
     * the caller sets its field name and file name. Each PartMap entry becomes a part named by its
     * key, with the given RequestBody as its content.
     */
    @Multipart
    @POST("user_addInfo.do")
    Call<ApiResponseBody<ReleaseInfoBean>> user_addInfo(@Part List<MultipartBody.Part> images, @PartMap Map<String, RequestBody> params);

    /*用户认证*/
    @Multipart
    @POST("user_auth.do")
    Call<ApiResponseBody> user_auth(@Part List<MultipartBody.Part> partList, @PartMap Map<String, RequestBody> params);


    /**
     * Same path as the multipart user_addInfo above. Java tells the overloads apart by parameter
     * types, so passing a single Map<String, String> selects this form-encoded version, which
     * carries no file parts.
     */
    @FormUrlEncoded
    @POST("user_addInfo.do")
    Call<ApiResponseBody<ReleaseInfoBean>> user_addInfo(@FieldMap Map<String, String> map);


    /*修改信息*/
    @Multipart
    @POST("user_editInfo.do")
    Call<ApiResponseBody<ReleaseInfoBean>> user_editInfo(@Part List<MultipartBody.Part> images, @PartMap Map<String, RequestBody> params);

    /*修改信息*/
    @FormUrlEncoded
    @POST("user_editInfo.do")
    Call<ApiResponseBody<ReleaseInfoBean>> user_editInfo(@FieldMap Map<String, String> map);


    /*修改个人中心*/
    @Multipart
    @POST("user_editMyCenter.do")
    Call<ApiResponseBody> user_editMyCenter(@Part List<MultipartBody.Part> images, @PartMap Map<String, RequestBody> params);

    /**
     * Form-encoded twin of the multipart user_editMyCenter on the same path. It returns a raw
     * ApiResponseBody, so no typed payload is declared for the caller to read.
     */
    @FormUrlEncoded
    @POST("user_editMyCenter.do")
    Call<ApiResponseBody> user_editMyCenter(@FieldMap Map<String, String> map);

    /**
     * Declared with CallMoneyVO, the same payload type as app_calMoney, so both results are parsed
     * into one model class.
     */
    @FormUrlEncoded
    @POST("user_getMoney.do")
    Call<ApiResponseBody<CallMoneyVO>> user_getMoney(@FieldMap Map<String, String> map);


    /*用户付费*/
    @FormUrlEncoded
    @POST("user_payInfo.do")
    Call<ApiResponseBody<PayInfoVO>> user_payInfo(@FieldMap Map<String, String> map);



    /*修改付费信息*/
    @FormUrlEncoded
    @POST("user_updatePayStatus.do")
    Call<ApiResponseBody> user_updatePayStatus(@FieldMap Map<String, String> map);


    /*获取评论列表*/

    @FormUrlEncoded
    @POST("app_commentList.do")
    Call<ApiResponseBody<List<CommentVO>>> app_commentList(@FieldMap Map<String, String> map);

    /*删除我的评论*/
    @FormUrlEncoded
    @POST("user_deleteComment.do")
    Call<ApiResponseBody> user_deleteComment(@FieldMap Map<String, String> map);


    /*个人中心信息*/
    @FormUrlEncoded
    @POST("user_myCenter.do")
    Call<ApiResponseBody<UserInfoBean>> user_myCenter(@FieldMap Map<String, String> map);

    /*获取用户的支出列表*/
    @FormUrlEncoded
    @POST("user_findMyConsumeList.do")
    Call<ApiResponseBody<MyConsumeListVO>> user_findMyConsumeList(@FieldMap Map<String, String> map);

    /*用户资产信息*/
    @FormUrlEncoded
    @POST("user_getMyAssetsInfo.do")
    Call<ApiResponseBody<MyAssetsInfoVO>> user_getMyAssetsInfo(@FieldMap Map<String, String> map);


    /*用户注销*/
    @FormUrlEncoded
    @POST("user_app_logout.do")
    Call<ApiResponseBody> user_app_logout(@FieldMap Map<String, String> map);

    /*校验验证码*/
    @FormUrlEncoded
    @POST("app_checkSendCode.do")
    Call<ApiResponseBody> app_checkSendCode(@FieldMap Map<String, String> map);


    /*用户添加意见反馈*/
    @FormUrlEncoded
    @POST("user_addFeedback.do")
    Call<ApiResponseBody> user_addFeedback(@FieldMap Map<String, String> map);




    /*我的发布*/
    @FormUrlEncoded
    @POST("user_myPublishList.do")
    Call<ApiResponseBody<List<ItemInfoVO>>> user_myPublishList(@FieldMap Map<String, String> map);



    /*我的收藏*/
    @FormUrlEncoded
    @POST("user_myCollectList.do")
    Call<ApiResponseBody<List<ItemInfoVO>>> user_myCollectList(@FieldMap Map<String, String> map);


    /*佣金提现记录*/

    @FormUrlEncoded
    @POST("user_findCashList.do")
    Call<ApiResponseBody<List<CashVO>>> user_findCashList(@FieldMap Map<String, String> map);




    /*用户添加评论*/


    @FormUrlEncoded
    @POST("user_addComment.do")
    Call<ApiResponseBody> user_addComment(@FieldMap Map<String, String> map);


    /*发布求助*/
    @Multipart
    @POST("user_releaseHelp.do")
    Call<ApiResponseBody<ReleaseHelpBean>> user_releaseHelp(@Part List<MultipartBody.Part> images, @PartMap Map<String, RequestBody> params);

    /**
     * Form-encoded overload of user_releaseHelp on the same path. A multipart request and a form
     * request both reach the same server action, but file parts can only be sent through the
     * multipart version.
     */
    @FormUrlEncoded
    @POST("user_releaseHelp.do")
    Call<ApiResponseBody<ReleaseHelpBean>> user_releaseHelp(@FieldMap Map<String, String> map);

    /*查询银行卡记录的列表*/
    @FormUrlEncoded
    @POST("user_bankList.do")
    Call<ApiResponseBody<BankVO>> user_bankList(@FieldMap Map<String, String> map);

    /*申请佣金提现*/
    @FormUrlEncoded
    @POST("user_applyCash.do")
    Call<ApiResponseBody> user_applyCash(@FieldMap Map<String, String> map);

    /*用户绑定银行卡*/
    @FormUrlEncoded
    @POST("user_bindBank.do")
    Call<ApiResponseBody> user_bindBank(@FieldMap Map<String, String> map);

    /*查询资金记录列表*/
    @FormUrlEncoded
    @POST("user_findMoneyList.do")
    Call<ApiResponseBody<List<MoneyVO>>> user_findMoneyList(@FieldMap Map<String, String> map);


}
