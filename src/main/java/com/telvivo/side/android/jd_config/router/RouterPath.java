/*
 * Route path constants for page navigation, grouped by module: user account pages, publishing
 * pages, and a few home and payment pages. Each value has the form /group/name. ARouter, which
 * BaseApplication initializes, treats the first segment as the route group and looks a page up by
 * the full path string. A constant here must therefore match the path its target page is
 * registered under, character for character, or navigation finds nothing. Keep each value unique,
 * so that no two constants resolve to the same registration.
 */
package com.telvivo.side.android.jd_config.router;

/**
 * 路由信息存放类
 */
public class RouterPath {
    /*****************登录模块**********************/
    //首页
    public static final String HOME_MAIN = "/home/main";

    //用户中心
    public static final String USER_CENTER = "/user/usercenter";

    /**
     * 登录
     */
    public static final String USER_LOGIN = "/user/login";

    /**
     * 用户账号
     */
    public static final String USER_USERDETAIL = "/user/userdetail";

    //更改昵称
    public static final String USER_CHANGENAME = "/user/changename";

    //我的发布
    public static final String USER_MYPUBLISH = "/user/mypublish";

    //我的收藏
    public static final String USER_MYCOLLECT = "/user/mycollect";

    //我的帮助
    public static final String USER_MY_HELP = "/user/myhelp";

    //我的邀请
    public static final String USER_MY_INVITE = "/user/myinvite";

    //用户协议
    public static final String USER_AGREEMENT = "/user/agreement";

    //设置
    public static final String USER_SETTING = "/user/setting";

    //申明
    public static final String USER_STATEMENT = "/user/statement";

    //商家认证
    public static final String USER_MERCHAN_IDENTITY = "/user/merchant_identity";

    //个人认证
    public static final String USER_PERSON_IDENTITY = "/user/person_identity";

    //选择认证身份
    public static final String USER_SELECT_INDENTITY = "/user/selectidentity";

    //请输入验证码
    public static final String USER_GETCODE= "/user/code";

    //填写性别
    public static final String USER_CHANGESEX= "/user/changesex";

    //绑定电话
    public static final String BIND_PHONE= "/user/bindphone";

    //收藏商家
    public static final String USER_MERCHANTS_COLLECT= "/user/merchants_collect";

    //用户认证
    public static final String USER_CERTIFICATION= "/user/usercertification";

    //联系顾问
    public static final String USER_CONSULTANT= "/user/userconsultant";

    //立即申请顾问
    public static final String USER_CONSULTANT_SUBMIT= "/user/consultant_submit";

    /*****************发布模块**********************/

    //首页发布
    public static final String HOME_PUBLISH = "/home/publish";

    //发布餐厅食材转让
    public static final String PUBLISH_FOOD_TRANSFER = "/publish/food_transfer";

    //餐厅厨具招聘
    public static final String PUBLISH_HOTEL_RECRUITMENT = "/publish/hotel_recruitment";

    //餐厅设备出售
    public static final String PUBLISH_HOTEL_EQUIPMENT = "/publish/hotel_equipment";

    //餐厅门店转让
    public static final String PUBLISH_HOTEL_SUBLET = "/publish/hotel_sublet";

    //厨师求职
    public static final String PUBLISH_COOK_APPLYJOB = "/publish/cook_applyjob";

    /**
     * Another route in the publish group. The /publish prefix decides which ARouter group it is
     * looked up in, and the full string must equal the path the target page is registered under.
     * Renaming only one side breaks that navigation.
     */
    public static final String PUBLISH_COOK_GENERATION = "/publish/cook_generation";

    //顾问启蒙
    public static final String PUBLISH_COOK_ENLIGHTENING = "/publish/cook_enlightening";

    //创业项目加盟
    public static final String PUBLISH_CHARACTERUSTICS_JOIN = "/publish/characteristics_join";

    //商家传单发布
    public static final String PUBLISH_LEAFLETS_ISSUED = "/publish/leaflets_issued";

    //厨房的配菜承包
    public static final String PUBLISH_CONTRACTS_KITCHEN = "/publish/contracts_kitchen";

    //顾问
    public static final String PUBLISH_CONSULTANT = "/publish/consultant";

    //我要发布
    public static final String PUBLISH_OTHER_PUBLISH = "/publish/other_publish";

    //厨房问答
    public static final String PUBLISH_ADVISER_RELEASE = "/publish/adviser_release";

    //编辑商家
    public static final String PUBLISH_EDITMERCHANTS = "/publish/merchants_edit";

    //地图
    public static final String PUBLISH_MAP = "/publish/map";


    //主页的详细列表
    public static final String PUBLISH_LISTDATE = "/publish/listdate";

    //详细信息
    public static final String PUBLISH_DETAIl = "/publish/detail";
    //支付信息
    public static final String PAY = "/pay/payment";
    //当前城市
    public static final String HOME_SELECTCITY = "/home/selectcity";
    //搜索界面
    public static final String HOME_HOMESEARCH = "/home/homesearch";

    //联系顾问
    public static final String PAY_CONSULTANT_SUCCESS= "/pay/consultant_success";

    //支付成功
    public static final String PAY_SUCCESS= "/pay/success";

    //首页地图
    public static final String HOME_PAGEWHEN = "/home/pagewhen";

}
