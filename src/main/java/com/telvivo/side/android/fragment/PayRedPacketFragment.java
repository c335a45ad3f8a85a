/*
 * Runs the payment step for a red packet. The two text fields set a total amount and a count. Each
 * pay tap validates them, then either reuses the order info cached for that channel or asks the
 * appointer for it, and the reply comes back through respPayInfo. Alipay reports through a
 * callback, while the WeChat result arrives later as an EventBus event, so the fragment stays
 * registered from onCreate to onDestroy. Either channel ends in paySuccess, which swaps the pay
 * panel for the result panel, or in payFault.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.DateUtil;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.alipay.AlipayUtil;
import com.telvivo.side.android.alipay.PayResult;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.event.EventPayRedPacketFragment;
import com.telvivo.side.android.fragment.appointer.PayRedPacketAppointer;
import com.telvivo.side.android.model.CallMoneyVO;
import com.telvivo.side.android.model.PayInfoVO;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayRedPacketFragment extends BaseFragment
{
    private PayRedPacketAppointer appointer = new PayRedPacketAppointer(this);

    private TextView tv_alipay;
    private TextView tv_wxpay;
    private EditText et_all_money;
    private EditText et_red_num;
    private TextView tv_money;
    private TextView tv_see;
    private View ll_pay;
    private View ll_pay_result;

    /**
     * Total amount parsed from et_all_money, or replaced by the server value in respCalMoney; it
     * is 0 when the field is empty or cannot be parsed.
     */
    private float money;
    /**
     * Count parsed from et_red_num; it is 0 when the check on that field fails.
     */
    private int days;
    /**
     * Set by isError on every pay tap, so it is current when user_payInfo sends it.
     */
    private String time;
    /**
     * Read from the launching intent's key_id extra, 0 if absent; mIsRepay comes from key_flag,
     * false if absent, and decides whether payFault does anything.
     */
    private int mId;
    private boolean mIsRepay;

    /**
     * Order info cached per channel after the first reply. A pay tap reuses it instead of
     * requesting a new order, and changeAllPrice clears both on every input change so a changed
     * amount never reuses an old order.
     */
    private PayInfoVO mPayInfoVO_ali;
    private PayInfoVO mPayInfoVO_wx;

    /**
     * Created on the first WeChat payment and kept for later ones.
     */
    private IWXAPI wechatApi;

    public static PayRedPacketFragment newInstance()
    {
        return new PayRedPacketFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        mId = getActivity().getIntent().getIntExtra("key_id", 0);
        mIsRepay = getActivity().getIntent().getBooleanExtra("key_flag", false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_pay_red_packet, container, false);
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    protected void initView(View view)
    {
        et_all_money = Views.find(view, R.id.et_all_money);
        et_red_num = Views.find(view, R.id.et_red_num);
        tv_money = Views.find(view, R.id.tv_money);
        tv_alipay = Views.find(view, R.id.tv_alipay);
        tv_wxpay = Views.find(view, R.id.tv_wxpay);
        tv_see = Views.find(view, R.id.tv_see);
        ll_pay = Views.find(view, R.id.ll_pay);
        ll_pay_result = Views.find(view, R.id.ll_pay_result);

        // The result panel stays hidden until paySuccess shows it.
        ll_pay_result.setVisibility(View.GONE);

        // Both watchers recompute days and money after every edit, which also drops the cached
        // orders.
        et_all_money.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                changeAllPrice();
            }
        });

        et_red_num.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                changeAllPrice();
            }
        });

        tv_alipay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // isError must run first: besides checking the input it sets time, which
                // user_payInfo sends.
                if (isError())
                {
                    return;
                }

                if (mPayInfoVO_ali != null)
                {
                    respPayInfo(0, mPayInfoVO_ali);
                    return;
                }

                // Type 0 asks for an Alipay order; the reply is expected back through respPayInfo.
                appointer.user_payInfo(mId, time, days, 0, money);
            }
        });

        tv_wxpay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isError())
                {
                    return;
                }

                if (mPayInfoVO_wx != null)
                {
                    respPayInfo(1, mPayInfoVO_wx);
                    return;
                }

                // Same flow as the Alipay tap, with type 1 for WeChat.
                appointer.user_payInfo(mId, time, days, 1, money);
            }
        });

        tv_see.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppPageDispatch.beginMinePublishActivity(getContext());

                // The host activity is closed after jumping to the publish list, ending the pay
                // flow.
                getActivity().finish();
            }
        });
    }

    @Override
    public void loadData()
    {

    }

    /**
     * Called after either channel reports success; besides swapping the panels it fires the event
     * that makes the publish list reload.
     */
    public void paySuccess()
    {
        ll_pay_result.setVisibility(View.VISIBLE);
        ll_pay.setVisibility(View.GONE);
        DispatchEventBusUtils.reloadMinePublishList();

        getBaseActivity().setToolBarTitle("支付成功");
    }

    /**
     * Only a repay flow reports the failure to the server, using the order number osn; a
     * first-time payment just returns.
     */
    public void payFault(PayInfoVO payInfoVO)
    {
        if (!mIsRepay)
        {
            return;
        }

        appointer.user_updatePayStatus(payInfoVO.osn);
    }

    /**
     * Returns true and shows a toast on the first failed check, in this order: time, count,
     * amount, amount per share. An amount of 0 also asks the server for an amount via
     * app_calMoney, whose reply lands in respCalMoney, so a second tap can then pass.
     */
    public boolean isError()
    {
        time = DateUtil.getCurrentDate3();

        if (TextUtils.isEmpty(time))
        {
            showToast("请选择时间");
            return true;
        }

        if (days == 0)
        {
            showToast("请填写红包个数");
            return true;
        }

        if (money == 0)
        {
            showToast("请填写红包数量");
            appointer.app_calMoney(days);

            return true;
        }

        // Each share must be at least 0.1. For example, 1.0 over 20 gives 0.05 and is rejected,
        // while 1.0 over 10 gives 0.1 and passes because the test is strictly less than.
        if (money / days < 0.1F)
        {
            showToast("每个人获得的红包不能低于0.1元");
            return true;
        }

        return false;
    }

    /**
     * A non-numeric amount such as "abc" or "." throws NumberFormatException and is treated as 0.
     * The label shows the parsed float, so "5" is displayed as 5.0.
     */
    public void changeAllPrice()
    {
        if (F.numberCheck(et_red_num))
        {
            days = Integer.valueOf(et_red_num.getText().toString());
        } else
        {
            days = 0;
        }

        mPayInfoVO_ali = null;
        mPayInfoVO_wx = null;

        String allMoney = et_all_money.getText().toString();
        if (!TextUtils.isEmpty(allMoney))
        {
            try
            {
                money = Float.valueOf(allMoney);
            } catch (NumberFormatException e)
            {
                money = 0;
            }
        } else
        {
            money = 0;
        }

        tv_money.setText("" + money);
    }

    /**
     * Takes the server-computed amount and updates money and the label but not et_all_money; a
     * null reply leaves both unchanged.
     */
    public void respCalMoney(CallMoneyVO vo)
    {
        if (vo == null)
        {
            return;
        }

        money = vo.money;
        tv_money.setText("" + vo.money);
    }

    //支付方式0支付宝支付，1微信支付
    public void respPayInfo(int type, PayInfoVO payInfoVO)
    {
        // An Alipay reply without an orderString is dropped with no message.
        if (type == 0)
        {
            if (payInfoVO == null || payInfoVO.orderString == null)
            {
                return;
            }

            // Only the first reply is cached; when a tap passes the cached order back in, this
            // check leaves it unchanged.
            if (mPayInfoVO_ali == null)
            {
                mPayInfoVO_ali = payInfoVO;
            }

            AlipayUtil alipayUtil = new AlipayUtil(getActivity());
            // Only result status 9000 counts as success; any other status shows a failure toast
            // and passes the cached Alipay order to payFault.
            alipayUtil.payAlipay(payInfoVO.orderString, new AlipayUtil.OnPayResultListener()
            {
                @Override
                public void onResult(PayResult payResult)
                {
                    if (TextUtils.equals(payResult.getResultStatus(), "9000"))
                    {
                        paySuccess();
                    } else
                    {
                        showToast("支付失败");
                        payFault(mPayInfoVO_ali);
                    }
                }
            });

        } else if (type == 1)
        {
            if (mPayInfoVO_wx == null)
            {
                mPayInfoVO_wx = payInfoVO;
            }

            payWxApi(payInfoVO);
        }
    }

    /**
     * Sends the WeChat pay request only if the app is installed and new enough. sendReq only says
     * whether the request was handed to WeChat; the payment outcome arrives later through
     * onEventBusListener.
     */
    public void payWxApi(PayInfoVO payInfoVO)
    {
        if (wechatApi == null)
        {
            // The app id comes from the WEIXIN entry in the social platform config, not from
            // payInfoVO.
            wechatApi = WXAPIFactory.createWXAPI(getContext(), PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid());
        }

        if (!wechatApi.isWXAppInstalled())
        {
            showToast("请安装微信客户端");
            return;
        }

        // minimum WeChat API level that supports payment
        boolean approve = wechatApi.getWXAppSupportAPI() >= 570425345;
        if (!approve)
        {
            showToast("微信版本过低");
            return;
        }

        // Every field, including the signature, is copied as-is from the server's order info.
        PayReq req = new PayReq();

        req.appId = payInfoVO.appid;
        req.partnerId = payInfoVO.partnerid;
        req.prepayId = payInfoVO.prepayid;
        req.nonceStr = payInfoVO.noncestr;
        req.timeStamp = payInfoVO.timestamp;
        req.packageValue = payInfoVO.packageX;
        req.sign = payInfoVO.paySign;

        boolean isLast = wechatApi.sendReq(req);
        if (!isLast)
        {
            showToast("支付失败");
        }
    }

    /**
     * Only ERR_OK counts as success; cancel, communication errors and every other code go to
     * payFault with the cached WeChat order, differing only in the toast.
     */
    private void onWeChatPayFinish(BaseResp resp)
    {
        switch (resp.errCode)
        {
            case BaseResp.ErrCode.ERR_OK:
                showToast("支付成功");
                paySuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showToast("支付取消");
                payFault(mPayInfoVO_wx);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                showToast("支付失败");
                payFault(mPayInfoVO_wx);
                break;
            default:
                showToast("支付失败");
                payFault(mPayInfoVO_wx);
                break;
        }
    }

    /**
     * Delivered on the main thread because the handlers touch views; only events typed wxBaseResp
     * are handled, and their payload is cast to BaseResp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventPayRedPacketFragment event)
    {
        if (event.getType().equals("wxBaseResp"))
        {
            onWeChatPayFinish((BaseResp) event.getObject());
        }
    }
}
