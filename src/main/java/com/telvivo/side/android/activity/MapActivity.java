/*
 * Map screen that locates the user once, then searches points of interest by keyword and lists
 * them. The user picks one, and the activity sends it out and closes. AMap pulls location through
 * the LocationSource callbacks activate and deactivate. The first successful fix becomes
 * mCurLocationVO, and a search is refused until it exists. Searches run through the list's refresh
 * action (doSearchQuery, page 1) and load-more action (nextButton). Results come back to
 * onPoiSearched, which converts them and feeds respListData. That method keeps the current
 * location as row 0 and decides whether more pages remain.
 */
package com.telvivo.side.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.LogUtil;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.model.AMapLocationVO;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * AMap地图中展示POI
 */
public class MapActivity extends AppCompatActivity implements
        LocationSource,
        PoiSearch.OnPoiSearchListener,
        AMapLocationListener
{

    // 地图控制器
    private AMap aMap;
    private MapView mapView;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Holds the last matching result; nextButton needs it to be non-null before it will request
     * another page.
     */
    private PoiResult poiResult; // poi返回的结果

    /**
     * Page number supplied by the list's refresh and load-more actions. respListData treats 1 as
     * the first page.
     */
    private int mPage;

    private RecyclerView mRecyclerView;
    private BaseAdapter mBaseAdapter;

    private RefreshRecyclerView mRefreshRecyclerView;

    private TextView tv_right;
    private TextView tv_left;
    private EditText et_search;

    /**
     * Used both as the query page size and as the full-page test. A page shorter than this ends
     * paging.
     */
    private int mPageSize = 10;
    /**
     * First successful location fix. It is null until then, which blocks beginSearch, and it is
     * prepended as row 0 on each first page.
     */
    private AMapLocationVO mCurLocationVO;
    /**
     * Keyword read by doSearchQuery. It is set only by beginSearch after its checks pass.
     */
    private String keyWord = "";// 要输入的poi搜索关键字

    /**
     * Read from the "key_flag" extra and passed unchanged with the chosen location to
     * DispatchEventBusUtils.sendMapLocation.
     */
    private boolean isGloble = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_amap);
        isGloble = getIntent().getBooleanExtra("key_flag", false);

        mapView = (MapView) findViewById(R.id.map); // 获取地图控件引用
        // The MapView must receive onCreate before initView calls getMap and sets up the location
        // layer.
        mapView.onCreate(savedInstanceState);
        initView();

        // If permissions are granted, nothing more happens here. If they are denied, the app's
        // system settings page opens and a toast explains that locating needs permission.
        AndPermission.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Toast.makeText(MapActivity.this, "没有权限无法定位呦", Toast.LENGTH_LONG).show();
                    }
                })
                .start();
    }

    public void initView() {
        // Map setup runs only once, on the first call when aMap is still null.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        tv_left = (TextView) Views.find(this, R.id.tv_left);
        tv_right = (TextView) Views.find(this, R.id.tv_right);
        et_search = (EditText) Views.find(this, R.id.et_search);
        et_search.requestFocus();                           //获取焦点
        et_search.setHint("请输入搜索内容");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtil.LogD("onEditorAction", actionId + "");
                // Any of these four action ids hides the keyboard and starts a search, and
                // returning true consumes the event. Other actions are left to the default
                // handling.
                if (actionId == 4
                        || actionId == 66
                        || actionId == 3
                        || actionId == 0) {
                    hideSoftKeybord();
                    beginSearch();
                    return true;
                }
                return false;
            }
        });

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginSearch();
            }
        });
        mRefreshRecyclerView = (RefreshRecyclerView) Views.find(this, R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        mRecyclerView.setClipToPadding(false);
        // Pull-to-refresh is turned off for the user. The refresh action below still runs the
        // first-page query for a new search.
        mRefreshRecyclerView.getSwiperefreshlayout().setEnabled(false);
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                // A refresh builds a fresh query, while load-more in nextButton reuses the
                // existing query with a new page number.
                doSearchQuery();
            }
        });

        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                nextButton();
            }
        });
        //adapter
        initAdapter();

        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Checks input but does not query directly. It stores keyWord and shows the refresh state,
     * leaving doSearchQuery to read keyWord. An empty box or a location not yet known each stop
     * with a toast, and keyWord keeps its previous value.
     */
    public void beginSearch() {
        String s = et_search.getText().toString();
        if (TextUtils.isEmpty(s)) {
            showToast("请输入关键词搜索");
            return;
        }
        hideSoftKeybord();
        if (mCurLocationVO == null) {
            showToast("正在定位中，请稍后...");
            return;
        }
        keyWord = s;
        mRefreshRecyclerView.showSwipeRefresh();
    }

    /**
     * endPage is called first on every path, including errors passed as null. Null becomes an
     * empty list. On page 1 the adapter data is replaced and mCurLocationVO is inserted at index
     * 0, so search results start at position 1. Later pages are appended.
     */
    public void respListData(List<AMapLocationVO> list) {
        mRefreshRecyclerView.endPage();

        if (list == null) {
            list = new ArrayList<>();
        }
        if (mPage == 1) {
            List<AMapLocationVO> datas = new ArrayList<>();
            datas.addAll(list);
            datas.add(0, mCurLocationVO);
            mBaseAdapter.setData(datas);
        } else {
            mBaseAdapter.addItems(list);
        }
        // With a page size of 10, a page of 10 items calls showNextMore(mPage), while a page of 7
        // or 0 items calls showNoMore.
        if (list.size() != mPageSize) {
            mRefreshRecyclerView.showNoMore();
        } else {
            mRefreshRecyclerView.showNextMore(mPage);
        }
    }

    public void initAdapter() {
        mBaseAdapter = new BaseAdapter<Object>(this) {
            @Override
            public int getItemViewType(int position) {
                // Returning the position gives each row its own view type, so a holder is built
                // per position.
                return position;
            }

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = new BaseViewHolder(
                        LayoutInflater.from(MapActivity.this).inflate(R.layout.item_near_ardess, parent, false),
                        new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder holder, Object item) {
                                AMapLocationVO vo = (AMapLocationVO) item;
                                if (null == vo) return;
                                TextView view = (TextView) holder.getView(R.id.tv_name);
                                String poiName = "";
                                if (!TextUtils.isEmpty(vo.poiName)) {
                                    poiName = vo.poiName;
                                }
                                // Row 0 is always the current location, as placed by respListData
                                // and onLocationChanged. It is marked selected and its name is
                                // prefixed.
                                if (holder.getAdapterPosition() == 0) {
                                    view.setSelected(true);
                                    holder.setText(R.id.tv_name, "[当前位置]" + poiName);
                                    holder.setText(R.id.tv_address, vo.address);
                                } else {
                                    view.setSelected(false);
                                    holder.setText(R.id.tv_name, poiName);
                                    holder.setText(R.id.tv_address, vo.address);
                                }
                            }

                            @Override
                            public void onItemClick(BaseViewHolder holder, View view, int position) {
                                // Clicking any row, including the current-location row, sends that
                                // entry with isGloble and closes the screen.
                                AMapLocationVO data = (AMapLocationVO) getData(position);
                                if (null == data) return;
                                DispatchEventBusUtils.sendMapLocation(isGloble, data);
                                finish();
                            }
                        });
                baseViewHolder.setItemChildViewClickListener(R.id.tv_name);
                return baseViewHolder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a bottom gap of the height_1dp dimension under each row as a divider.
                outRect.set(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.height_1dp));
            }
        };
    }

    /**
     *  poi搜索结果回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only rcode 1000 counts as success. Any other code, or a null result or query, ends
        // paging with an empty list.
        dissmissProgressDialog();// 隐藏对话框
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A new doSearchQuery replaces query with a new object, so a late result from an
                // earlier search fails this check and is dropped.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    poiResult.getSearchSuggestionCitys(); // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    if (poiItems != null && poiItems.size() > 0) {
                        List<AMapLocationVO> datas = new ArrayList<>();
                        for (PoiItem item : poiItems) {
                            AMapLocationVO vo = new AMapLocationVO();
                            vo.poiName = item.getTitle();
                            vo.lng = F.DecimalFormat6(item.getLatLonPoint().getLongitude());
                            vo.lat = F.DecimalFormat6(item.getLatLonPoint().getLatitude());
                            // The address is built as province, city and district joined with
                            // commas, for example "A,B,C".
                            vo.address = item.getProvinceName() + "," + item.getCityName() + "," + item.getAdName();
                            datas.add(vo);
                        }
                        respListData(datas);
                    } else {
                        respListData(null);
                    }
                }
            } else {
                respListData(null);
            }
        } else {
            respListData(null);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {
    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The location marker uses a custom icon with a transparent border and a fill whose alpha
        // is 0, so no accuracy circle shows.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_dingwei3x));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        myLocationStyle.myLocationType(2);
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this activity as the LocationSource makes AMap drive location through
        // activate and deactivate.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are handled only while AMap has an active listener, that is, between activate and
        // deactivate.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null	&& aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点

                // Only the first successful fix builds mCurLocationVO. The list is reset to that
                // single row, and the client is stopped so no further fixes arrive. The POI name
                // falls back to the AOI name when it is empty.
                if (mCurLocationVO == null) {
                    mCurLocationVO = new AMapLocationVO();
                    mCurLocationVO.lng = F.DecimalFormat6(aMapLocation.getLongitude());
                    mCurLocationVO.lat = F.DecimalFormat6(aMapLocation.getLatitude());
                    mCurLocationVO.poiName = TextUtils.isEmpty(aMapLocation.getPoiName()) ? aMapLocation.getAoiName() : aMapLocation.getPoiName();
                    mCurLocationVO.address = aMapLocation.getProvince() + "," + aMapLocation.getCity() + "," + aMapLocation.getDistrict();
                    List<AMapLocationVO> list = new ArrayList<>();
                    list.add(mCurLocationVO);
                    mBaseAdapter.setData(list);
                    if (null != mlocationClient) {
                        mlocationClient.stopLocation();
                    }
                }
            } else {
                // Failed fixes are only logged, so mCurLocationVO stays null and beginSearch keeps
                // refusing.
                String errText = "定位失败," + aMapLocation.getErrorCode()
                        + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }


    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The client is created and started only when none exists. deactivate clears it, so a
        // later activate builds a new one.
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 开始定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The listener is cleared before teardown, so any fix arriving afterwards is ignored by
        // onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView lifecycle calls mirror the activity's own, as the map control requires.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location stops whenever the screen leaves the foreground.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * 进度条对话框
     */
    private ProgressDialog progDialog = null;

    /**
     * 显示Toast
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 开启软键盘
     */
    public void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeybord() {
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard only when the input method is active and a view holds focus, using
        // that view's window token.
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        }

    }

    public void nextButton() {
        // Paging needs a query, a search object and a matching earlier result. Without them, the
        // null response ends the list as having no more pages.
        if (query != null && poiSearch != null && poiResult != null) {
            query.setPageNum(mPage);// 设置查询页码
            poiSearch.searchPOIAsyn();// 异步搜索
        } else {
            respListData(null);
        }
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // The dialog is created lazily, reused, and cannot be cancelled by the user. Its message
        // shows the current keyword.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(false);
        progDialog.setMessage("正在搜索:\n" + keyWord);
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * poi查询
     */
    protected void doSearchQuery() {
        // Guards against an empty keyword and still ends the paging state, so the list does not
        // stay in a loading state.
        if (TextUtils.isEmpty(keyWord)) {
            showToast("请输入关键词搜索");
            mRefreshRecyclerView.endPage();
            return;
        }
        // Empty type and region arguments, together with the city limit, leave the search scope to
        // the search service. The page size and page number come from mPageSize and mPage.
        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        query.setPageSize(mPageSize);// 设置每页最多返回多少条poiitem
        query.setPageNum(mPage);// 设置查询页码
        query.setCityLimit(true);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

}
