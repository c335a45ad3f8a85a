/*
 * Shows the user's own posts in a paged list with pull-to-refresh and load-more. afterViews and
 * onRefresh call getMyPublish with page 1, and onLoadMore calls LoadMyPublish for the next page.
 * MyPublishDate rebuilds the adapter and click handlers from a reply, and LoadyPublishDate appends
 * one. currentpage and totalPages are shared by these methods to decide whether another page
 * exists. Row buttons lead to a confirmed refresh request, an edit route chosen by category, or a
 * paid upgrade whose order arrives in QuickUpdate.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.adapter.MyPublishAdapter;
import com.telvivo.side.android.jd_user.iview.MyPublishListView;
import com.telvivo.side.android.jd_user.presenter.MyPublishListPresenter;
import com.telvivo.side.android.jd_user.service.bean.MyPublishBean;
import com.telvivo.side.android.jd_user.service.bean.QuickUpdateBean;
import com.telvivo.side.android.jd_user.utils.JumpPublish;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的发布
 */
public class MyPublishListActivity extends BaseMvpActivity<MyPublishListPresenter> implements
        MyPublishListView , OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.mypublish_refresh)
    SmartRefreshLayout  mypublish_refresh;

    @BindView(R2.id.mypublish_recycler)
    RecyclerView mypublish_recycler;

    @BindView(R2.id.no_data_layout)
    LinearLayout no_data_layout;

    @BindView(R2.id.toolbar_text_center)
    TextView toolbar_text_center;

    /**
     * Created anew each time MyPublishDate gets a non-empty reply; it is null until the first such
     * reply, and LoadyPublishDate appends to it.
     */
    MyPublishAdapter myPublishAdapter;

    /**
     * Starting at 1 means onLoadMore before any data finds no next page, since 1 + 1 = 2 is
     * greater than 1.
     */
    private int totalPages = 1;
    /**
     * Holds the page number from the last reply; onLoadMore raises it before its request, and
     * onRefresh resets it to 1.
     */
    private int currentpage = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_mypublishlist_layout;
    }

    @Override
    public void afterViews() {
        toolbar_text_center.setText("我的发布");
        StatusBarUtil.setStatusBarDarkTheme(mActivity,true);
        mPresenter = new MyPublishListPresenter(this);
        mPresenter.mView = this;
        // The first page is requested with currentpage still at 1.
        mPresenter.getMyPublish(currentpage);
        mypublish_refresh.setOnRefreshListener(this);
        mypublish_refresh.setOnLoadMoreListener(this);
    }

    /**
     * Replaces the layout manager and adapter rather than updating the old ones, so a reply here
     * drops any pages appended by load-more.
     */
    @Override
    public void MyPublishDate(MyPublishBean myPublishBean) {
           // A total of 0 empties the list, shows the empty view and returns early, leaving the
           // paging values as they were.
           if(myPublishBean.getTotal()==0){
               mypublish_recycler.setAdapter(null);
               no_data_layout.setVisibility(View.VISIBLE);
               mypublish_refresh.finishRefresh();
               return;
           }
          no_data_layout.setVisibility(View.GONE);
          mypublish_refresh.finishRefresh();
          // For example, a reply with current 1 and pages 3 lets onLoadMore request pages 2 and 3
          // before it stops.
          currentpage = myPublishBean.getCurrent();
          totalPages = myPublishBean.getPages();
          LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
          mypublish_recycler.setLayoutManager(linearLayoutManager);
          // Both click listeners look up the tapped row by position in myPublishBean.getRecords().
          myPublishAdapter =  new MyPublishAdapter(R.layout.item_mypublish_layout, myPublishBean.getRecords(),this);
          myPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
              public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                  // Here the category id is compared as the string "1001"; the consultant route
                  // also receives the work company, while other categories get the category name.
                  if(myPublishBean.getRecords().get(position).getCategoryId().equals("1001")){
                     //如果是顾问预约
                      ARouter.getInstance().build("/publish/consultant")
                              .withString("infoId",myPublishBean.getRecords().get(position).getId())
                              .withString("categoryId",myPublishBean.getRecords().get(position).getCategoryId())
                              .withString("company",myPublishBean.getRecords().get(position).getWorkCompany())
                              .navigation();
                  }else {
                      //进入详情
                      ARouter.getInstance().build("/publish/detail")
                              .withString("infoId",myPublishBean.getRecords().get(position).getId())
                              .withString("categoryId",myPublishBean.getRecords().get(position).getCategoryId())
                              .withString("categoryName",myPublishBean.getRecords().get(position).getCategoryName())
                              .navigation();
                  }

              }
          });
          myPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                 // Child clicks are told apart by view id; taps on any other child view do
                 // nothing.
                 if(view.getId()==R.id.refresh_publish_tv){
                    // Only the OK button sends the refresh; returning false from either button
                    // lets the dialog close.
                    MessageDialog.build(MyPublishListActivity.this)
                             .setStyle(DialogSettings.STYLE.STYLE_IOS)
                             .setMessage("是否刷新本条内容")
                             .setOkButton("确定", new OnDialogButtonClickListener() {
                                 @Override
                                 public boolean onClick(BaseDialog baseDialog, View v) {
                                        mPresenter.refreshPublisDate(myPublishBean.getRecords().get(position).getId());
                                        return false;
                                 }
                             })
                             .setCancelButton("取消", new OnDialogButtonClickListener() {
                                 @Override
                                 public boolean onClick(BaseDialog baseDialog, View v) {
                                     return false;
                                 }
                             })
                             .show();
                 }else if(view.getId()==R.id.edit_publish_tv){
                     //获取到当前的分类ID
                     int categoryId = Integer.valueOf(myPublishBean.getRecords().get(position).getCategoryId());
                     //如果是1001 就进行单独判断
                    if(categoryId == 1001){
                        // Category 1001 opens its own release route and returns before the
                        // JumpPublish lookup; every edit route gets type 2 and the same title, id
                        // and category extras.
                        ARouter.getInstance().build("/publish/adviser_release")
                                .withString("title", myPublishBean.getRecords().get(position).getCategoryName())
                                .withString("infoId", myPublishBean.getRecords().get(position).getId())
                                .withInt("categoryId", Integer.valueOf(myPublishBean.getRecords().get(position).getCategoryId()))
                                .withInt("type", 2).navigation();
                        return;
                    }
                    // JumpPublish maps the other categories to a route; an empty path means there
                    // is no edit screen, so the tap is ignored.
                    String path =  JumpPublish.getJumpPath(categoryId);
                     if(path.isEmpty()){
                          return;
                     }
                     ARouter.getInstance().build(path)
                             .withString("title", myPublishBean.getRecords().get(position).getCategoryName())
                             .withString("infoId", myPublishBean.getRecords().get(position).getId())
                             .withInt("categoryId", Integer.valueOf(myPublishBean.getRecords().get(position).getCategoryId()))
                             .withInt("type", 2).navigation();

                 }else if(view.getId()==R.id.quick_publish_tv){
                     // The upgrade is confirmed first because it leads to payment; the presenter's
                     // order reply arrives in QuickUpdate.
                     MessageDialog.build(MyPublishListActivity.this)
                             .setStyle(DialogSettings.STYLE.STYLE_IOS)
                             .setTitle("急聘升级")
                             .setMessage("升级需要支付一定费用,是否继续？")
                             .setOkButton("继续", new OnDialogButtonClickListener() {
                                 @Override
                                 public boolean onClick(BaseDialog baseDialog, View v) {
                                    //执行升级操作
                                     mPresenter.qucikUpdate(myPublishBean.getRecords().get(position).getId());
                                     return false;
                                 }
                             }).setCancelButton("取消", new OnDialogButtonClickListener() {
                                         @Override
                                         public boolean onClick(BaseDialog baseDialog, View v) {
                                             return false;
                                         }
                                     }).show();
                 }
            }
          });
          mypublish_recycler.setAdapter(myPublishAdapter);
    }

    /**
     * Appends the next page to the existing adapter and takes its page number; totalPages keeps
     * the value from the last MyPublishDate.
     */
    @Override
    public void LoadyPublishDate(MyPublishBean myPublishBean) {
        mypublish_refresh.finishLoadMore();
        currentpage = myPublishBean.getCurrent();
        myPublishAdapter.addData(myPublishBean.getRecords());
    }

    /**
     * Only shows a toast; the list is not reloaded, so the row shows its old values until the next
     * refresh.
     */
    @Override
    public void RefreshPublishDate(Boolean bean) {
         ToastUtil.ToastMsg(this,"数据刷新成功");
    }

    @Override
    public void QuickUpdate(QuickUpdateBean quickUpdateBean) {
            // Opens the payment route with the order id, name and total returned for the upgrade;
            // paytype is always 1.
            ARouter.getInstance().build("/pay/payment")
                    .withString("orderId",quickUpdateBean.getOrderId())
                    .withString("title",quickUpdateBean.getOrderName())
                    .withInt("totalPayMoney",quickUpdateBean.getTotalPayMoney())
                    .withInt("paytype",1)
                    .navigation();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1, so the list is rebuilt instead of appended to.
        currentpage = 1;
        mPresenter.getMyPublish(currentpage);
    }

    @OnClick(R2.id.toolbar_image_back)
    public void toolbar_image_back(){
        // finish runs only in onArrival, so the activity stays open if navigation to the home
        // route never arrives; onBackPressed behaves the same way.
        ARouter.getInstance().build("/home/main").navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
          // With currentpage 2 and totalPages 3, page 3 is requested; at page 3 of 3, only the
          // load-more indicator is stopped.
          if(currentpage+1<=totalPages){
              // The page number is advanced before the reply comes, and LoadyPublishDate then
              // overwrites it with the reply's current page.
              currentpage++;
              mPresenter.LoadMyPublish(currentpage);
          }else {
              mypublish_refresh.finishLoadMore();
          }
    }

    @Override
    public void onBackPressed() {
        ARouter.getInstance().build("/home/main").navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }
}
