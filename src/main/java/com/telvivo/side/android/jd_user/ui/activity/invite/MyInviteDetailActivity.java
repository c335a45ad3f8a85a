/*
 * Shows the user's invite code, invite count and invitee list, loading them through
 * MyInviteDetailPresenter, which answers through InviteCodeDate and InviteListDate. afterViews
 * wires the presenter and pull-to-refresh, then requests the code and the list; each refresh
 * repeats both requests. The copy button puts the displayed code on the clipboard and opens a
 * share popup whose link carries that code.
 */
package com.telvivo.side.android.jd_user.ui.activity.invite;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.adapter.InviteListAdapter;
import com.telvivo.side.android.jd_user.iview.MyInviteDetailView;
import com.telvivo.side.android.jd_user.popwindow.InviteSharePop;
import com.telvivo.side.android.jd_user.presenter.MyInviteDetailPresenter;
import com.telvivo.side.android.jd_user.service.bean.InviteCodeBean;
import com.telvivo.side.android.jd_user.service.bean.InviteListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyInviteDetailActivity extends BaseMvpActivity<MyInviteDetailPresenter> implements MyInviteDetailView, OnRefreshListener {


    @BindView(R.id.my_invite_recycler)
    RecyclerView my_invite_recycler;
    @BindView(R.id.invite_num_tv)
    TextView invite_num_tv;
    @BindView(R.id.my_invite_code_tv)
    TextView my_invite_code_tv;
    @BindView(R.id.invite_refresh)
    SmartRefreshLayout invite_refresh;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @Override
    public int getLayoutId() {
        return R.layout.activity_myinvite_layout;
    }

    @Override
    public void afterViews() {
        // The presenter gets this activity both through its constructor and through mView, before
        // any request is made.
        mPresenter = new MyInviteDetailPresenter(this);
        mPresenter.mView = this;
        invite_refresh.setOnRefreshListener(this);
        mPresenter.getInviteCode();
        mPresenter.getInviteList();
    }

    @OnClick({R.id.toolbar_image_back})
    public void toolbar_image_back() {
        finish();
    }

    @Override
    public void InviteCodeDate(InviteCodeBean inviteCodeBean) {
        // Appending "" turns the count into a string, so setText shows the number instead of
        // treating an int as a resource id.
        invite_num_tv.setText(inviteCodeBean.getCount() + "");
        my_invite_code_tv.setText(inviteCodeBean.getCode());
    }

    @OnClick(R.id.copy_code_tv)
    public void copy_code_tv() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(my_invite_code_tv.getText().toString().trim());

        // The share link ends with the same trimmed code that was copied, as the inviterCode query
        // value.
        final String url="https://share.example/share/#/pages/invite?inviterCode="+my_invite_code_tv.getText().toString().trim();

        // The popup also gets a fixed title, a fixed description and the head image from
        // getUser_2().
        InviteSharePop inviteSharePop = new InviteSharePop(this, url, "我正在使用这款厨师神器", "厨师掌厨下厨掌柜APP,行业信息随时掌控~", getUser_2().headImg);
        inviteSharePop.showPopupWindow(Gravity.BOTTOM);
    }

    @Override
    public void InviteListDate(List<InviteListBean> inviteListBeanList) {
        // Ends the pull-to-refresh animation whether or not the list is empty; onRefresh itself
        // does not finish it.
        invite_refresh.finishRefresh();
        // A non-empty list gets a fresh layout manager and adapter on every call. An empty one
        // only shows no_data_layout and leaves the recycler as it was.
        if (inviteListBeanList.size()!=0){
            no_data_layout.setVisibility(View.GONE);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            my_invite_recycler.setLayoutManager(manager);
            InviteListAdapter inviteListAdapter = new InviteListAdapter(R.layout.item_invite_layout, inviteListBeanList);
            my_invite_recycler.setAdapter(inviteListAdapter);
        }else {
            no_data_layout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getInviteCode();
        mPresenter.getInviteList();
    }
}
