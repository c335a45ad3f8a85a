/*
 * Shows a paged list of published items for one category. Pulling down refreshes the list, pulling
 * up loads more, and tapping an item opens its detail screen. afterViews creates the presenter and
 * requests page 1. The presenter answers through PublishListDate with a fresh first page and
 * through LoadPublishListDate with each later page. currentPage and totalPages are shared between
 * the request methods and those callbacks: refresh and a tap on the empty state reset to page 1,
 * and load-more only advances while a next page exists. Province and city come from getLocation
 * when it returns a location; otherwise both are sent as empty strings.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publishlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.bean.LocationBean;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.yc_publish.R;
import com.telvivo.side.android.yc_publish.adapter.PublishListAdapter;
import com.telvivo.side.android.yc_publish.iview.publishlist.PublishListView;
import com.telvivo.side.android.yc_publish.presenter.publishlist.PublishListPresenter;
import com.telvivo.side.android.yc_publish.service.bean.PublishListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class PublishListActivity extends BaseMvpActivity<PublishListPresenter> implements PublishListView, OnRefreshListener, OnLoadMoreListener {

  /**
   * Page number of the last request, counting from 1.
   */
  private int currentPage = 1;

  /**
   * Starts at 1, so load-more requests nothing until a non-empty first page reports the real page
   * count.
   */
  private int totalPages = 1;

  LocationBean locationBean;

  /**
   * Filled from the "categoryId" intent extra by router injection before afterViews uses it in
   * requests.
   */
  @Autowired(name = "categoryId")
  int categoryId;

  @Autowired(name = "categoryName")
  String categoryName;

  @BindView(R.id.publish_list_recycle)
  RecyclerView publish_list_recycle;

  @BindView(R.id.publishlist_refresh)
  SmartRefreshLayout publishlist_refresh;

  @BindView(R.id.toolbar_text_center)
  TextView toolbar_text_center;

  @BindView(R.id.no_data_layout)
  LinearLayout no_data_layout;

  PublishListAdapter publishListAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_publishlist_activity;
  }

  @Override
  public void afterViews() {
    StatusBarUtil.setStatusBarDarkTheme(mActivity, true);
    mPresenter = new PublishListPresenter(this);
    toolbar_text_center.setText(categoryName);
    publishlist_refresh.setOnRefreshListener(this);
    publishlist_refresh.setOnLoadMoreListener(this);
    // The presenter's view is set explicitly after construction, so it can deliver PublishListDate
    // and LoadPublishListDate back to this activity.
    mPresenter.mView = this;
    if (getLocation()!=null){
      locationBean = getLocation();
      mPresenter.GetPublishList(currentPage, categoryId,locationBean.getProvince(), locationBean.getCity());
    }else {
      mPresenter.GetPublishList(currentPage, categoryId,"", "");
    }
  }

  @Override
  public void PublishListDate(PublishListBean publishListBean) {
    // On an empty result, the no-data layout is shown, the adapter is removed and the refresh
    // spinner is stopped. totalPages keeps its previous value.
    if (publishListBean.getRecords().size() == 0) {
      no_data_layout.setVisibility(View.VISIBLE);
      publish_list_recycle.setAdapter(null);
      publishlist_refresh.finishRefresh();
    } else {
      no_data_layout.setVisibility(View.GONE);
      publishlist_refresh.finishRefresh();
      // The page count reported by the server caps how far onLoadMore may advance.
      totalPages = publishListBean.getPages();
      LinearLayoutManager manager = new LinearLayoutManager(this);
      publish_list_recycle.setLayoutManager(manager);
      // A new adapter is built for every first-page result. A refresh therefore replaces the list
      // and drops any pages appended earlier.
      publishListAdapter = new PublishListAdapter(R.layout.item_publishmessgae_layout, publishListBean.getRecords(), this);
      publishListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          // Opens the detail route and passes the tapped record's id, category id and category
          // name as string extras.
          ARouter.getInstance().build("/publish/detail").withString("infoId",
              publishListBean.getRecords().get(position).getId()).withString("categoryId",
              publishListBean.getRecords().get(position).getCategoryId()).withString("categoryName",
              publishListBean.getRecords().get(position).getCategoryName()).navigation();
        }
      });
      publish_list_recycle.setAdapter(publishListAdapter);
    }
  }

  @Override
  public void LoadPublishListDate(PublishListBean list) {
    publishlist_refresh.finishLoadMore();
    // currentPage is taken from the server's reported current page, not from the value that was
    // requested.
    currentPage = list.getCurrent();
    publishListAdapter.addData(list.getRecords());
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Example: with currentPage 2 and totalPages 3, page 3 is requested. At 3 of 3 nothing is
    // requested and only the load-more spinner is stopped.
    if (currentPage + 1 <= totalPages) {
      currentPage = currentPage + 1;
      if (getLocation()!=null){
        locationBean = getLocation();
        mPresenter.LoadPublishList(currentPage, categoryId,locationBean.getProvince(), locationBean.getCity());
      }else {
        mPresenter.LoadPublishList(currentPage, categoryId,"", "");
      }
    } else {
      publishlist_refresh.finishLoadMore();
    }
  }

  @OnClick(R.id.toolbar_image_back)
  public void toolbar_image_back() {
    finish();
  }

  /**
   * Tapping the empty-state layout retries from page 1 with the same category and location.
   */
  @OnClick(R.id.no_data_layout)
  public void no_data_layout(){
    currentPage = 1;
    if (getLocation()!=null){
      locationBean = getLocation();
      mPresenter.GetPublishList(currentPage, categoryId,locationBean.getProvince(), locationBean.getCity());
    }else {
      mPresenter.GetPublishList(currentPage, categoryId,"", "");
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Resets to page 1, so the next PublishListDate rebuilds the list from the start.
    currentPage = 1;
    if (getLocation()!=null){
      locationBean = getLocation();
      mPresenter.GetPublishList(currentPage, categoryId,locationBean.getProvince(), locationBean.getCity());
    }else {
      mPresenter.GetPublishList(currentPage, categoryId,"", "");
    }
  }
}
