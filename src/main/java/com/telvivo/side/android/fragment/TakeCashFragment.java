/*
 * Withdrawal screen: it loads the user's balance, takes a bank card chosen on another screen and
 * an amount, then submits an application. The card arrives as an EventBus event, so the fragment
 * stays registered from onCreate to onDestroy, across view recreation. submit needs both
 * mUserInfoBean, set by respUserInfoBean, and mBankVO, set by the event. After a successful
 * application the balance is requested again.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.dialog.TakeCashSuccessDialog;
import com.telvivo.side.android.event.EventTakeCashFragment;
import com.telvivo.side.android.fragment.appointer.TakeCashAppointer;
import com.telvivo.side.android.model.BankVO;
import com.telvivo.side.android.model.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现：余额、选银行卡、填金额
 */
public class TakeCashFragment extends BaseFragment {

    private TakeCashAppointer appointer = new TakeCashAppointer(this);

    private TextView tv_money;
    private TextView tv_bank;
    private EditText et_money;
    /**
     * Null until the balance has loaded, and submit quietly does nothing until then.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Set only by the bank-selection event and kept until another selection replaces it.
     */
    private BankVO mBankVO;

    public static TakeCashFragment newInstance() {
        return new TakeCashFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_take_cash, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        tv_money = Views.find(view, R.id.tv_money);
        tv_bank = Views.find(view, R.id.tv_bank);
        et_money = Views.find(view, R.id.et_money);
        Views.find(view, R.id.ll_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginBankcardMgrActivity(getContext(), true);
            }
        });
        Views.find(view, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void loadData() {
        appointer.user_myCenter();
    }

    private void submit() {
        // No toast here: a tap before the balance has loaded is simply ignored.
        if (mUserInfoBean == null) {
            return;
        }
        if (mBankVO == null || TextUtils.isEmpty(mBankVO.cardNo)) {
            showToast("请选择银行卡");
            return;
        }
        String text = et_money.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入提现金额");
            return;
        }
        float money;
        try {
            // Text that fails to parse, such as "12a", becomes 0 and gets the invalid-amount toast
            // below.
            money = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            showToast("请输入正确的金额");
            return;
        }
        // With a balance of 100, entering "100.5" gets the insufficient-balance toast.
        if (money > mUserInfoBean.money) {
            showToast("余额不足");
            return;
        }
        // The trimmed text is sent as typed, not the parsed float, so "010.50" goes out unchanged.
        appointer.user_applyCash(mBankVO.cardNo, text);
    }

    public void respUserInfoBean(UserInfoBean bean) {
        // A failed load shows the no-data view and keeps any balance already shown.
        if (bean == null) {
            visibleNoData();
            return;
        }
        mUserInfoBean = bean;
        // Concatenating with "" makes the balance a String before it is passed to setText.
        tv_money.setText("" + bean.money);
    }

    /** 已申请：提示成功，余额重新读取 */
    public void respInsertCashLog() {
        // Only the amount is cleared. The chosen card stays selected for the next application.
        et_money.setText("");
        new TakeCashSuccessDialog().show(getChildFragmentManager(), null);
        // Until this reply arrives, mUserInfoBean holds the balance from before the withdrawal,
        // and submit checks against that value.
        appointer.user_myCenter();
    }

    /**
     * MAIN delivery runs the handler on the main thread, so it can update tv_bank directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventTakeCashFragment event) {
        // Events of any other type, or with a payload that isn't a BankVO, are ignored.
        if ("selectCashAddress".equals(event.getType()) && event.getObject() instanceof BankVO) {
            mBankVO = (BankVO) event.getObject();
            tv_bank.setText(mBankVO.name + " " + mBankVO.cardNo);
        }
    }
}
