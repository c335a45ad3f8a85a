/*
 * Search screen with three modes picked by type: 1 runs the normal search, 2 merchants and 3
 * consultants, each with its own history key in SPUtil. A search starts from the keyboard search
 * action, a history label or a hot-word label; each resets currentPage to 1 and asks the presenter
 * for a first page. The first-page callbacks SearchResultDate, MerchantsSearchResultDate and
 * ConsultantSearchResultDate put a new list in place of the hot and history panel. onLoadMore
 * requests later pages, which the Load callbacks append. currentPage and totalPages, taken from
 * the server's replies, bound that paging.
 */
package com.telvivo.side.android.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.R;
import com.telvivo.side.android.adapter.ConsultantListAdapter;
import com.telvivo.side.android.adapter.HomeListAdapter;
import com.telvivo.side.android.adapter.HotHistoryAdapter;
import com.telvivo.side.android.adapter.MerchantsAdapter;
import com.telvivo.side.android.iview.HomeSearchView;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.SPUtil;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.presenter.HomeSearchPresenter;
import com.telvivo.side.android.service.bean.ConsultantBean;
import com.telvivo.side.android.service.bean.HomeListBean;
import com.telvivo.side.android.service.bean.MerchantsBean;
import com.telvivo.side.android.service.bean.SearchHotBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/search")
public class HomeSearchActivity extends BaseMvpActivity<HomeSearchPresenter> implements HomeSearchView, OnLoadMoreListener {
    /**
     * Search mode, filled from the Intent by HomeSearchActivity$$ARouter$$Autowired; only the
     * values 1, 2 and 3 trigger any search request.
     */
    @Autowired
    int type;
    @BindView(R.id.search_edittext)
    EditText search_edittext;
    @BindView(R.id.hot_labelsview)
    LabelsView hot_labelsview;
    @BindView(R.id.history_labelsview)
    LabelsView history_labelsview;
    /**
     * Result adapters; each is rebuilt by its first-page callback and extended by the matching
     * Load callback, which assumes it already exists.
     */
    ConsultantListAdapter consultantListAdapter;
    HomeListAdapter homeListAdapter;
    MerchantsAdapter merchantsAdapter;
    @BindView(R.id.hot_search_layout)
    LinearLayout hot_search_layout;
    @BindView(R.id.search_result_recycle)
    RecyclerView search_result_recycle;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R.id.result_refresh)
    SmartRefreshLayout result_refresh;
    /**
     * Page of the latest request or reply: set to 1 for each new search, advanced by onLoadMore
     * and overwritten with the server's current value in every result callback.
     */
    private int currentPage = 1;
    HotHistoryAdapter hotHistoryAdapter;
    /**
     * Page count from the latest non-empty first page; the Load callbacks leave it alone, and a
     * new search keeps the old value until its own first page arrives.
     */
    private int totalPages = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_homesearch_layout;
    }

    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity,true);
        // The presenter must exist before getSearchHot and every later search request.
        mPresenter = new HomeSearchPresenter(this);
        mPresenter.mView = this;
        mPresenter.getSearchHot(type);
        // initHistoryRecycle reads type to pick the history key, so type must hold its final value
        // by this point.
        initHistoryRecycle();
        // Pull-to-refresh stays off for good; load-more stays off until a first page with results
        // switches it on, and this activity handles the load-more event itself.
        result_refresh.setEnableRefresh(false);
        result_refresh.setEnableLoadMore(false);
        result_refresh.setOnLoadMoreListener(this);
        search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. It is consumed with true even when the
                // box is empty, and any other action returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The test is on the untrimmed text, so a query of spaces gets past it and is
                    // sent trimmed, as an empty keyword.
                    if (!search_edittext.getText().toString().isEmpty()) {
                        currentPage = 1;
                        if (type == 1) {
                            // History keeps the text as typed while the request sends it trimmed;
                            // for example " tea " is stored with its spaces and searched as "tea".
                            SPUtil.save(BaseApplication.context, search_edittext.getText().toString(),"NormalHistory");
                            // Without a location, province and city go out as empty strings; area
                            // is always empty, and the second argument is a fixed 0.
                            if (getLocation()!=null){
                                mPresenter.getNormalSearchResult(currentPage, 0, getLocation().getProvince(), getLocation().getCity(),"", search_edittext.getText().toString().trim());
                            }
                            else{
                                mPresenter.getNormalSearchResult(currentPage, 0, "", "","", search_edittext.getText().toString().trim());
                            }
                        }
                        else if(type == 2){
                            SPUtil.save(BaseApplication.context, search_edittext.getText().toString(),"MerchantsHistory");
                            // Merchants searches are narrowed by city alone, never by province.
                            if (getLocation()!=null){
                                mPresenter.getMerchantsSearchResult(currentPage,getLocation().getCity(), search_edittext.getText().toString().trim());
                            }
                            else{
                                mPresenter.getMerchantsSearchResult(currentPage, "", search_edittext.getText().toString().trim());
                            }

                        }
                        else if(type == 3){
                            SPUtil.save(BaseApplication.context, search_edittext.getText().toString(),"ConsultantHistory");
                            // Consultant first pages send empty province, city and area whether or
                            // not a location is known.
                            mPresenter.getConsultantSearchResult(currentPage,"","","", search_edittext.getText().toString().trim());
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }
    public void initHistoryRecycle(){
        // Ten-slot placeholder, replaced by the stored history when type is 1, 2 or 3.
        String[] list = new String[10];
        if (type == 1){
            list = SPUtil.getHistoryList(BaseApplication.context,"NormalHistory");
        }
        else if(type == 2){
            list= SPUtil.getHistoryList(BaseApplication.context,"MerchantsHistory");
        }
        else if(type == 3){
            list= SPUtil.getHistoryList(BaseApplication.context,"ConsultantHistory");
        }
        List<String> list1 = new ArrayList<>();
        // A null history gives no labels, and empty strings are skipped, so only saved queries are
        // shown.
        if (list!=null){
            for (int i = 0; i < list.length; i++) {
                if (!list[i].isEmpty()){
                    list1.add(list[i]);
                }
            }
        }
        // del_history_img calls this method again after clearing, so labels and listener are
        // rebuilt from the store each time.
        history_labelsview.setLabels(list1);
        history_labelsview.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The box shows the chosen query because onLoadMore later re-reads its text as the
                // keyword.
                search_edittext.setText(label.getText().toString());
                currentPage = 1;

                // A history click runs the search without saving the query again, unlike hot-word
                // and keyboard searches.
                if(type ==1 ){
                    if (getLocation()!=null){
                        mPresenter.getNormalSearchResult(currentPage,0, getLocation().getProvince(),getLocation().getCity(),"", label.getText().toString());
                    }
                    else{
                        mPresenter.getNormalSearchResult(currentPage,0, "", "","", label.getText().toString());
                    }
                }
                else if(type ==2){
                    if (getLocation()!=null){
                        mPresenter.getMerchantsSearchResult(currentPage,getLocation().getCity(), label.getText().toString());
                    }
                    else{
                        mPresenter.getMerchantsSearchResult(currentPage, "", label.getText().toString());
                    }
                }else if (type == 3){
                    mPresenter.getConsultantSearchResult(currentPage,"","","", label.getText().toString());
                }
            }
        });
    }
    @Override
    public void SearchHotDate(List<SearchHotBean> searchHotBeans) {
        // Labels keep the order of searchHotBeans, so the clicked position indexes the same bean
        // in the listener below.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < searchHotBeans.size(); i++) {
            list.add(searchHotBeans.get(i).getName());
        }
        hot_labelsview.setLabels(list);
        hot_labelsview.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Filled first because the history save below reads the query back from the box,
                // not from the bean.
                search_edittext.setText(searchHotBeans.get(position).getName());
                currentPage = 1;
                if(type ==1 ){
                    SPUtil.save(BaseApplication.context, search_edittext.getText().toString(),"NormalHistory");
                    if (getLocation()!=null){
                        mPresenter.getNormalSearchResult(currentPage,0, getLocation().getProvince(), getLocation().getCity(),"", searchHotBeans.get(position).getName());
                    }
                    else{
                        mPresenter.getNormalSearchResult(currentPage,0, "", "","", searchHotBeans.get(position).getName());
                    }
                }
                else if(type == 2){
                    SPUtil.save(BaseApplication.context, search_edittext.getText().toString(),"MerchantsHistory");
                    if (getLocation()!=null){
                        mPresenter.getMerchantsSearchResult(currentPage,getLocation().getCity(), searchHotBeans.get(position).getName());
                    }
                    else{
                        mPresenter.getMerchantsSearchResult(currentPage, "", searchHotBeans.get(position).getName());
                    }
                }
                else if(type == 3){
                    SPUtil.save(BaseApplication.context, search_edittext.getText().toString(),"ConsultantHistory");
                    mPresenter.getConsultantSearchResult(currentPage,"","","", searchHotBeans.get(position).getName());
                }
            }
        });
    }

    @Override
    public void SearchResultDate(HomeListBean listBean) {
        // Each first-page callback swaps the hot and history panel for the result list and hides
        // the soft keyboard, whether or not anything was found.
        final InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        hot_search_layout.setVisibility(View.GONE);
        search_result_recycle.setVisibility(View.VISIBLE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // With a total of 0, only the empty view is shown. The old list is hidden and load-more is
        // turned off.
        if (listBean.total==0){
            search_result_recycle.setVisibility(View.GONE);
            result_refresh.setEnableLoadMore(false);
            no_data_layout.setVisibility(View.VISIBLE);
            return;
        }
        // Load-more is switched on only here and in the two sibling first-page callbacks, so
        // paging never starts before a page with results.
        result_refresh.setEnableLoadMore(true);
        no_data_layout.setVisibility(View.GONE);
        // Paging follows the server's numbers: with current 1 and pages 3, onLoadMore asks for
        // page 2, then page 3, then stops.
        currentPage = listBean.current;
        totalPages = listBean.pages;
        // A fresh layout manager and adapter on every first page mean a new search replaces the
        // old results rather than adding to them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        search_result_recycle.setLayoutManager(layoutManager);
        homeListAdapter = new HomeListAdapter(R.layout.item_homemessgae_layout, listBean.records, this);
        homeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps open /publish/detail with the tapped record's id, categoryId and
                // categoryName as string extras.
                ARouter.getInstance()
                        .build("/publish/detail")
                        .withString("infoId", listBean.records.get(position).id)
                        .withString("categoryId",listBean.records.get(position).categoryId)
                        .withString("categoryName",listBean.records.get(position).categoryName)
                        .navigation();
            }
        });
        search_result_recycle.setAdapter(homeListAdapter);
    }

    @Override
    public void LoadSearchResultDate(HomeListBean bean) {
        // Ends the load-more state begun in onLoadMore, then takes currentPage from the reply
        // rather than keeping the local increment.
        result_refresh.finishLoadMore();
        currentPage = bean.current;
        // Needs homeListAdapter from an earlier SearchResultDate; the new records go after the
        // existing ones.
        homeListAdapter.addData(bean.records);
    }

    @Override
    public void ConsultantSearchResultDate(ConsultantBean listBean) {
        final InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        hot_search_layout.setVisibility(View.GONE);
        search_result_recycle.setVisibility(View.VISIBLE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // A zero total ends here exactly as in SearchResultDate.
        if (listBean.getTotal()==0){
            search_result_recycle.setVisibility(View.GONE);
            result_refresh.setEnableLoadMore(false);
            no_data_layout.setVisibility(View.VISIBLE);
            return;
        }
        result_refresh.setEnableLoadMore(true);
        no_data_layout.setVisibility(View.GONE);
        // The same server paging values drive onLoadMore for consultant results.
        currentPage = listBean.getCurrent();
        totalPages = listBean.getPages();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        search_result_recycle.setLayoutManager(layoutManager);

        // Rebuilt on every first page, like homeListAdapter, so earlier consultant results are
        // dropped.
        consultantListAdapter = new ConsultantListAdapter(R.layout.item_consultant_layout,listBean.getRecords(),this);
        consultantListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Consultant taps open /publish/consultant with the record's id, categoryId and
                // its workCompany value under the key company.
                ARouter.getInstance()
                        .build("/publish/consultant")
                        .withString("infoId", listBean.getRecords().get(position).getId())
                        .withString("categoryId",listBean.getRecords().get(position).getCategoryId())
                        .withString("company",listBean.getRecords().get(position).getWorkCompany())
                        .navigation();
            }
        });
        search_result_recycle.setAdapter(consultantListAdapter);
    }

    @Override
    public void ConsultantLoadSearchResultDate(ConsultantBean bean) {
        // Appends to the adapter made by ConsultantSearchResultDate, which must have run first for
        // this search.
        result_refresh.finishLoadMore();
        currentPage = bean.getCurrent();
        consultantListAdapter.addData(bean.getRecords());
    }

    @Override
    public void MerchantsSearchResultDate(MerchantsBean merchantsBean) {
        final InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        hot_search_layout.setVisibility(View.GONE);
        search_result_recycle.setVisibility(View.VISIBLE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // A zero total ends here exactly as in SearchResultDate.
        if (merchantsBean.getTotal()==0){
            search_result_recycle.setVisibility(View.GONE);
            result_refresh.setEnableLoadMore(false);
            no_data_layout.setVisibility(View.VISIBLE);
            return;
        }
        result_refresh.setEnableLoadMore(true);
        no_data_layout.setVisibility(View.GONE);
        currentPage = merchantsBean.getCurrent();
        totalPages = merchantsBean.getPages();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        search_result_recycle.setLayoutManager(layoutManager);

        // Rebuilt on each first page; MerchantsLoadSearchResultDate later appends to this
        // instance.
        merchantsAdapter = new MerchantsAdapter(R.layout.item_merchants_layout, merchantsBean.getRecords(), this);
        merchantsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Merchant taps open /user/userdetail with shop id, name and icon, plus a location
                // made from provice, city and area joined by commas: P, C and A give "P,C,A", and
                // a null part appears as the text null.
                ARouter.getInstance()
                        .build("/user/userdetail")
                        .withString("shopId", merchantsBean.getRecords().get(position).getShopId())
                        .withString("name",merchantsBean.getRecords().get(position).getShopName())
                        .withString("head",merchantsBean.getRecords().get(position).getShopIcon())
                        .withString("location",merchantsBean.getRecords().get(position).getProvice()+","+
                                merchantsBean.getRecords().get(position).getCity()+","+
                                merchantsBean.getRecords().get(position).getArea())
                        .navigation();
            }
        });
        search_result_recycle.setAdapter(merchantsAdapter);
    }

    @Override
    public void MerchantsLoadSearchResultDate(MerchantsBean bean) {
        result_refresh.finishLoadMore();
        // currentPage comes from the reply, while totalPages keeps the value from the first page.
        currentPage = bean.getCurrent();
        merchantsAdapter.addData(bean.getRecords());
    }
    @OnClick(R.id.cancel_tv)
    public void cancel_tv(){
        // Closes the screen; stored history is left as it is.
        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Paging guard: at currentPage 2 of 3 pages, page 3 is requested; at 3 of 3, 4 exceeds 3
        // and only the spinner is stopped.
        if ((currentPage + 1) <= totalPages) {
            // The counter moves before the request, and the Load callbacks later overwrite it with
            // the server's current value.
            currentPage = currentPage + 1;
            // With a location, normal and consultant loads pass province and city and merchants
            // loads pass city; without one, every location argument is empty.
            if (getLocation()!=null){
                if (type == 1){
                    // The keyword is re-read from the box, so text edited without a new search
                    // changes what later pages ask for.
                    mPresenter.LoadNormalSearchResult(currentPage,0,getLocation().getProvince(),getLocation().getCity(),"",search_edittext.getText().toString().trim());
                }
                else if(type == 3){
                    mPresenter.LoadConsultantSearchResult(currentPage,getLocation().getProvince(),getLocation().getCity(),"",search_edittext.getText().toString().trim());
                }
                else if (type == 2){
                    mPresenter.LoadMerchantsSearchResult(currentPage,getLocation().getCity(),search_edittext.getText().toString().trim());
                }
            }
            else{
                if (type == 1){
                    mPresenter.LoadNormalSearchResult(currentPage,0,"","","",search_edittext.getText().toString().trim());
                }
                else if(type == 3){
                    mPresenter.LoadConsultantSearchResult(currentPage,"","","",search_edittext.getText().toString().trim());
                }
                else if (type == 2){
                    mPresenter.LoadMerchantsSearchResult(currentPage,"",search_edittext.getText().toString().trim());
                }
            }
        } else {
            // No page left: the spinner stops but load-more stays enabled, so each further pull
            // lands here again.
            result_refresh.finishLoadMore();
        }
    }
    @OnClick(R.id.del_history_img)
    public void del_history_img(){
        // A confirm dialog guards the clear; its cancel button does nothing but return.
        MessageDialog.build(this)
                .setStyle(DialogSettings.STYLE.STYLE_IOS)
                .setMessage("是否清除历史记录")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Clears only the current type's history key, then rebuilds the labels
                        // from what the store now holds.
                        if (type == 1){
                            SPUtil.cleanHistory(BaseApplication.context,"NormalHistory");
                        }
                        else if(type == 2 ){
                            SPUtil.cleanHistory(BaseApplication.context,"MerchantsHistory");
                        }
                        else if(type == 3){
                            SPUtil.cleanHistory(BaseApplication.context,"ConsultantHistory");
                        }
                        initHistoryRecycle();
                        return false;
                    }
                })
                .setCancelButton("取消", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                }).show();
    }
}
