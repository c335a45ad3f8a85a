/*
 * Success screen for a red packet. onCreate reads the amount text from the key_name extra, and
 * loadData places it in a sentence saying that amount has reached the wallet. The see button
 * closes the host activity.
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
import com.telvivo.side.android.R;

public class GetRedPacketSuccessFragment extends BaseFragment {
    public static GetRedPacketSuccessFragment newInstance() {
        GetRedPacketSuccessFragment fragment = new GetRedPacketSuccessFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The amount is kept as text and placed in the message unchanged. A missing extra leaves
        // it null.
        money = getActivity().getIntent().getStringExtra("key_name");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_get_red_packet_success, container, false);
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    private String money;
    private TextView tv_info;

    @Override
    protected void initView(View view) {
        tv_info = Views.find(view, R.id.tv_info);
        Views.find(view, R.id.tv_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, which also closes this fragment.
                getActivity().finish();
            }
        });
    }


    @Override
    public void loadData() {
        tv_info.setText("红包" + money + "元已经到你的钱包");
    }
}
