/*
 * Form for adding or editing the user's bank card: holder name, bank name and card number. When
 * the starting Intent carries a BankVO under "KEY_BEAN", onCreate switches the toolbar title to
 * edit mode and loadData fills in the fields. Submit checks the three fields and calls
 * BankcardAddAppointer.user_bindBank. The fragment's own user_bindBank then posts a list reload,
 * shows a toast and closes the activity.
 */
package com.telvivo.side.android.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.fragment.appointer.BankcardAddAppointer;
import com.telvivo.side.android.model.BankVO;

import java.io.Serializable;

public class BankcardAddFragment extends BaseFragment {

    public static BankcardAddFragment newInstance() {
        return new BankcardAddFragment();
    }

    private BankcardAddAppointer appointer = new BankcardAddAppointer(this);
    private MyClickListener myClickListener = new MyClickListener();
    /**
     * Non-null only in edit mode; loadData reads it to fill in the fields.
     */
    private BankVO mBankVO;
    private EditText et_user_name;
    private EditText et_card_number;
    private EditText et_card_name;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null extra means no card was passed, so the fragment stays in add mode with the
        // default title.
        Serializable serializableExtra = getActivity().getIntent().getSerializableExtra("KEY_BEAN");
        if (null != serializableExtra) {
            mBankVO = (BankVO) serializableExtra;
            getBaseActivity().setToolBarTitle("编辑银行卡");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_bankcard_add, container, false);
        return super.onCreateView(inflater, parentView, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        et_user_name = Views.find(view, R.id.et_user_name);
        et_card_name = Views.find(view, R.id.et_card_name);
        et_card_number = Views.find(view, R.id.et_card_number);

        Views.find(view, R.id.fl_submit).setOnClickListener(myClickListener);
    }


    @Override
    public void loadData() {

        // Runs after initView, so the EditTexts already exist; in add mode the fields stay empty.
        if (null != mBankVO) {
            et_user_name.setText(mBankVO.username);
            et_card_name.setText(mBankVO.name);
            et_card_number.setText(mBankVO.cardNo);
        }

    }


    public class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.fl_submit: {

                    String user_name = et_user_name.getText().toString();
                    String card_name = et_card_name.getText().toString();
                    String card_number = et_card_number.getText().toString();
                    // Checks run in this order: bank name, card number, holder name. The first
                    // empty field shows its toast and stops the submit, so each tap shows at most
                    // one message. Input of only spaces passes, because isEmpty checks only the
                    // length.
                    if (TextUtils.isEmpty(card_name)) {
                        showToast("银行名称不能为空");
                        return;
                    }

                    if (TextUtils.isEmpty(card_number)) {
                        showToast("银行卡号不能为空");
                        return;
                    }

                    if (TextUtils.isEmpty(user_name)) {
                        showToast("姓名不能为空");
                        return;
                    }
                    // Passes the bank name, card number and holder name, in that order.
                    appointer.user_bindBank(card_name, card_number, user_name);
                }
                break;
            }
        }
    }


    /**
     * Success callback. The reload event makes BankcardMgrFragment restart its refresh before this
     * activity finishes.
     */
    public void user_bindBank() {
        DispatchEventBusUtils.reloadBankcartList();
        showToast("添加成功");
        getActivity().finish();
    }
}
