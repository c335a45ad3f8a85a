/*
 * Shows the signed-in user's wallet balance and links to the cash-out, spending record, bank card
 * and wallet record pages. Each time the fragment resumes it asks its MineWalletAppointer for the
 * user center data, and respUserInfoBean stores the bean it receives and shows its money value.
 * The take-cash button depends on that stored bean, so it does nothing until a bean has arrived.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.fragment.appointer.MineWalletAppointer;
import com.telvivo.side.android.model.UserInfoBean;

/**
 * 我的钱包
 */
public class MineWalletFragment extends BaseFragment {

    /**
     * Built in the field initializer with a reference to this fragment, so the appointer exists
     * before any lifecycle callback uses it.
     */
    private MineWalletAppointer appointer = new MineWalletAppointer(this);

    public static MineWalletFragment newInstance() {
        return new MineWalletFragment();
    }

    private TextView tv_money;
    private UserInfoBean mUserInfoBean;

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume rather than once, so the balance is fetched again after
        // returning from cash-out or bank card pages.
        appointer.user_myCenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false and handed to the base class through its container
        // parameter instead of being returned directly.
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.fragment_mine_wallet, container, false);
        return super.onCreateView(inflater, contentView, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        Views.find(view, R.id.ll_take_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first user info response there is no has_bank flag to route by, so
                // the click is ignored.
                if (mUserInfoBean == null)
                    return;
                // Only the value 1 leads to cash-out; 0 or any other value sends the user to bind
                // a card first.
                if (mUserInfoBean.has_bank == 1) {//已绑定银行卡
                    AppPageDispatch.beginTakeCashActivity(getContext());
                } else {
                    AppPageDispatch.beginBankcardMgrActivity(getContext());
                }
            }
        });
        Views.find(view, R.id.ll_consume_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginConsumeRecordActivity(getContext());
            }
        });
        Views.find(view, R.id.ll_bank_mgr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginBankcardMgrActivity(getContext());
            }
        });
        Views.find(view, R.id.ll_wallet_mgr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPageDispatch.beginWalletRecordActivity(getContext());
            }
        });
        // Must be assigned here before respUserInfoBean runs, since that method writes to it
        // without a null check.
        tv_money = (TextView) Views.find(view, R.id.tv_money);
    }

    @Override
    public void loadData() {
    }
    public void respUserInfoBean(UserInfoBean userInfoBean) {
        // A null response keeps the previously stored bean and the balance already on screen.
        if (userInfoBean == null)
            return;
        mUserInfoBean = userInfoBean;
        tv_money.setText("" + mUserInfoBean.money);
    }
}
