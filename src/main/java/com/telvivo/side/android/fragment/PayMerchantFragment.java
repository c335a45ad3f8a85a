/*
 * Lets the user pay for the item named by the intent's key_id. The user picks a start date and
 * time and types a number of days; each edit asks the appointer for a price, and respCalMoney
 * stores and shows that price. Tapping the Alipay or WeChat Pay button first checks that a time
 * and a non-zero day count exist. It then reuses the order already fetched for that method or
 * requests one, and respPayInfo hands the order to the matching SDK. Alipay reports through a
 * callback and WeChat Pay through an EventBus event on the main thread. Both end in paySuccess,
 * which swaps to the result panel, or in payFault, which on a repayment screen asks the appointer
 * to update the order status.
 */
package com.telvivo.side.android.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.alipay.AlipayUtil;
import com.telvivo.side.android.alipay.PayResult;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.event.EventPayMerchantFragment;
import com.telvivo.side.android.fragment.appointer.PayMerchantAppointer;
import com.telvivo.side.android.model.CallMoneyVO;
import com.telvivo.side.android.model.PayInfoVO;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付
 */
public class PayMerchantFragment extends BaseFragment {

    /**
     * Read from the key_id extra, defaulting to 0. It is sent with every order request.
     */
    private int mId;

    public static PayMerchantFragment newInstance() {
        return new PayMerchantFragment();
    }

    /**
     * Stays 0 whenever the day field is empty or fails F.numberCheck, and isError treats 0 as
     * missing input.
     */
    private int days;//输入的天数
    /**
     * Holds the last price from respCalMoney and is sent unchanged with the order request.
     */
    private float money;//合计金额
    /**
     * date is set by the date picker as year-month-day. time adds hour:minute to it and is only
     * written once a time is chosen.
     */
    private String time,date;//选择的时间

    /**
     * The first order received for each method is kept. Later taps on the same button reuse it
     * instead of requesting a new order.
     */
    private PayInfoVO mPayInfoVO_ali;
    private PayInfoVO mPayInfoVO_wx;
    /**
     * Read from the key_flag extra and defaulting to false. Only when it is true does payFault ask
     * for the order status to be updated.
     */
    private boolean mIsRepay;

    private TextView tv_start_time;
    private EditText et_day;

    private TextView tv_money;

    private TextView tv_alipay,tv_wxpay;

    private TextView tv_see;

    private View ll_pay;
    private View ll_pay_result;

    private PayMerchantAppointer appointer = new PayMerchantAppointer(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy. The WeChat Pay result reaches
        // onEventBusListener only while the fragment is registered.
        EventBus.getDefault().register(this);
        mId = getActivity().getIntent().getIntExtra("key_id",0);
        mIsRepay = getActivity().getIntent().getBooleanExtra("key_flag",false);//是否重新支付，否/是
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_merchant, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View parentView) {
        tv_start_time = (TextView) Views.find(parentView, R.id.tv_start_time);
        et_day = (EditText) Views.find(parentView, R.id.et_day);
        tv_money = (TextView) Views.find(parentView, R.id.tv_money);
        tv_alipay = (TextView) Views.find(parentView, R.id.tv_alipay);
        tv_wxpay = (TextView) Views.find(parentView, R.id.tv_wxpay);

        tv_see = (TextView) Views.find(parentView, R.id.tv_see);

        ll_pay = Views.find(parentView, R.id.ll_pay);
        ll_pay_result = Views.find(parentView, R.id.ll_pay_result);
        // The result panel stays hidden until paySuccess swaps it with the payment panel.
        ll_pay_result.setVisibility(View.GONE);

        et_day.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes days and requests a new price after every edit, including deletions.
                changeAllPrice();
            }
        });

        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        tv_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the cached order check, so even a reused order needs a
                // chosen time and non-zero days.
                if (isError())return;
                if (mPayInfoVO_ali!=null) {
                    respPayInfo(0, mPayInfoVO_ali);
                    return;
                }
                // 0 selects Alipay here and 1 selects WeChat Pay below, the same codes respPayInfo
                // uses.
                appointer.user_payInfo(mId, time, days, 0, money);
            }
        });

        tv_wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isError())return;
                if (mPayInfoVO_wx!=null) {
                    respPayInfo(1, mPayInfoVO_wx);
                    return;
                }
                appointer.user_payInfo(mId, time, days, 1, money);
            }
        });


        tv_see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginMinePublishActivity(getContext());
                // Opens the publish list, then closes this screen.
                getActivity().finish();
            }
        });

    }

    @Override
    public void loadData() {

    }

    //支付成功显示
    public void paySuccess(){
        ll_pay_result.setVisibility(View.VISIBLE);
        ll_pay.setVisibility(View.GONE);
        // Asks the publish list elsewhere to reload through an event, and retitles the toolbar.
        DispatchEventBusUtils.reloadMinePublishList();
        getBaseActivity().setToolBarTitle("支付成功");
    }

    //支付失败操作
    public void payFault(PayInfoVO payInfoVO){
        // Outside repayment mode, a failed or cancelled payment only shows the toast from the
        // caller.
        if (mIsRepay){
            appointer.user_updatePayStatus(payInfoVO.osn);
        }
    }

    public boolean isError(){
        if(TextUtils.isEmpty(time)){
            showToast("请选择时间");
            return true;
        }
        // Also catches empty or non-numeric day input, because changeAllPrice resets days to 0 in
        // those cases.
        if (days==0){
            showToast("请填写天数");
            return true;
        }

        return false;
    }

    public void changeAllPrice() {//计算合计金额
        // When F.numberCheck accepts the text, it is parsed and a price request is sent. Otherwise
        // days is reset to 0 and no request is made.
        if(F.numberCheck(et_day)){
            days = Integer.valueOf(et_day.getText().toString());
            appointer.app_calMoney(days);
        }else {
            days = 0;
        }
    }

    public void respCalMoney(CallMoneyVO result){
        // A null result leaves the previous money and the shown price unchanged.
        if(result==null)return;
        money  = result.money;

        tv_money.setText(result.money+"");
    }

    public void respPayInfo(int payType/* 0 ali，1 wx*/, PayInfoVO payInfoVO){
        if (payType==0){
            // The Alipay path needs an orderString. Without one, nothing happens and nothing is
            // cached.
            if (payInfoVO!=null&&payInfoVO.orderString!=null){
                if (mPayInfoVO_ali==null)mPayInfoVO_ali = payInfoVO;
                AlipayUtil aliPayUtil = new AlipayUtil(getActivity());
                aliPayUtil.payAlipay(payInfoVO.orderString, new AlipayUtil.OnPayResultListener() {
                    @Override
                    public void onResult(PayResult payResult) {
                        // Only the result status 9000 leads to paySuccess. Every other status
                        // shows a failure toast and runs payFault with the cached Alipay order.
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            paySuccess();
                        } else {
                            showToast("支付失败");
                            payFault(mPayInfoVO_ali);
                        }
                    }
                });
            }

        }else if(payType==1){
            // Caches the order on first use, as the Alipay branch does, but without checking for
            // null first.
            if (mPayInfoVO_wx==null)mPayInfoVO_wx = payInfoVO;
            payWxApi(payInfoVO);
        }
    }

    private IWXAPI wechatApi;
    public void payWxApi(PayInfoVO payInfoVO){
        // Created lazily on the first WeChat payment, with the app id taken from the WEIXIN
        // platform config, and then reused.
        if(wechatApi==null){
            wechatApi = WXAPIFactory.createWXAPI(getContext(), PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid());
        }

        boolean installed = wechatApi.isWXAppInstalled();

        // Without the client installed, no request is built and the cached order stays for a later
        // try.
        if (!installed){
            showToast("请安装微信客户端");
            return;
        }

        //微信支付所需的最低版本
        boolean isPaySupported = wechatApi.getWXAppSupportAPI() >= 570425345;
        // Compares the installed client's supported API value with a fixed minimum. Below it,
        // payment is not attempted.
        if(!isPaySupported){
            showToast("微信版本过低");
            return;
        }

        // Each request field is copied one-to-one from the server-side order, including its
        // signature.
        PayReq req = new PayReq();
        //应用ID
        req.appId = payInfoVO.appid;
        //商家ID
        req.partnerId = payInfoVO.partnerid;
        //预支付码
        req.prepayId  = payInfoVO.prepayid;
        //随机字符串
        req.nonceStr = payInfoVO.noncestr;
        //时间戳
        req.timeStamp = payInfoVO.timestamp;
        //扩展字段
        req.packageValue = payInfoVO.packageX;
        //签名
        req.sign = payInfoVO.paySign;

        // sendReq only reports whether the request could be handed off. The payment outcome
        // arrives later, through onEventBusListener.
        if(!wechatApi.sendReq(req)){
            showToast("支付失败");
        }
    }

    /**
     * 选择开始日期
     */
    public void showDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so ++month converts them: picking March 5 gives
                // the month and day parts 3-5, with no zero padding.
                date = year + "-" + (++month) + "-" + dayOfMonth;
                // The time picker opens only after a date is chosen. Cancelling it leaves time and
                // the shown text at their earlier values.
                showTimePickerDialog();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public void showTimePickerDialog(){
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Hour and minute are not padded, so 9:05 is stored and shown as 9:5.
                time = date+" "+hourOfDay+":"+minute;
                tv_start_time.setText(time);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        timePickerDialog.show();
    }

    private void onWeChatPayFinish(BaseResp baseResp) {
        // 0 runs paySuccess. -1, -2 and any other code show a toast and run payFault with the
        // cached WeChat order, and -2 uses the cancel message.
        switch (baseResp.errCode) {
            case 0:
                showToast("支付成功");
                paySuccess();
                break;
            case -1:
                showToast("支付失败");
                payFault(mPayInfoVO_wx);
                break;
            case -2:
                showToast("支付取消");
                payFault(mPayInfoVO_wx);
                break;
            default:
                showToast("支付失败");
                payFault(mPayInfoVO_wx);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventPayMerchantFragment event){
        String type = event.getType();
        // Only events whose type is wxBaseResp are handled, and their object is cast to BaseResp.
        if(type.equals("wxBaseResp")){//微信结果
            onWeChatPayFinish((BaseResp) event.getObject());
        }
    }


}
