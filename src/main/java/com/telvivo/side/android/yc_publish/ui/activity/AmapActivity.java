/*
 * Lets the user pick a place and hands it back to the caller as a LocationReturnBean in the result
 * Intent. Each fix the map reports starts a chain: onMyLocationChange stores the point and reverse
 * geocodes it, onRegeocodeSearched uses the city code for a paged POI search within 1000 m, and
 * onPoiSearched passes the page to initRecycleview. Load-more replays the saved reverse-geocode
 * query with the next page, so mPage, queryReg and searchLatlonPoint are shared across these
 * asynchronous callbacks. Typed searches use input tips instead, and a chosen tip is resolved with
 * the platform Geocoder.
 */
package com.telvivo.side.android.yc_publish.ui.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.yc_publish.R;
import com.telvivo.side.android.yc_publish.R2;
import com.telvivo.side.android.yc_publish.adapter.MapAdapter;
import com.telvivo.side.android.yc_publish.adapter.SearchLocationAdapter;
import com.telvivo.side.android.yc_publish.iview.AmapView;
import com.telvivo.side.android.yc_publish.presenter.AmapPresenter;
import com.telvivo.side.android.yc_publish.service.bean.LocationReturnBean;
import com.telvivo.side.android.yc_publish.widget.SearchEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The activity is itself the listener for location, map, geocode, POI, input-tip and load-more
 * callbacks, so every reply lands in a method below.
 */
public class AmapActivity extends BaseMvpActivity<AmapPresenter> implements AmapView, LocationSource, AMapLocationListener, AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener, OnLoadMoreListener, Inputtips.InputtipsListener {

    @BindView(R2.id.map_recycleview)
    RecyclerView map_recycleview;

    @BindView(R2.id.map_refresh)
    SmartRefreshLayout map_refresh;

    @BindView(R2.id.mapView)
    MapView mapView;

    @BindView(R2.id.et_search)
    SearchEditText et_search;

    @BindView(R2.id.search_layout)
    LinearLayout search_layout;

    @BindView(R2.id.search_recycle)
    RecyclerView search_recycle;

    /**
     * Taken from mapView once in initMap; a value that is already set is kept.
     */
    AMap aMap;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    /**
     * Created in activate and stopped, destroyed and nulled in deactivate; activate builds a new
     * client only when this field is null.
     */
    AMapLocationClient mlocationClient;
    /**
     * The map's callback for feeding fixes into its location layer; it is null outside
     * activate/deactivate, and onLocationChanged ignores fixes while it is null.
     */
    LocationSource.OnLocationChangedListener mListener;
    AMapLocationClientOption mLocationOption;
    MyLocationStyle myLocationStyle;
    MapAdapter mapAdapter;
    /**
     * Latest reverse-geocode query, kept so onLoadMore can resend it; it stays null until the
     * first fix.
     */
    RegeocodeQuery queryReg;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiResult poiResult; // poi返回的结果
    private GeocodeSearch geocoderSearch;
    Inputtips inputTips;

    /**
     * Centre of the POI search bound, set from each location fix or forward-geocode match.
     */
    LatLonPoint searchLatlonPoint;
    /**
     * True while the tip overlay is showing; tv_left reads it to decide between closing the
     * overlay and leaving the screen.
     */
    private boolean isSearch = false;
    /**
     * Keyword for the POI search, reset to empty on each fix.
     */
    private String keyWord = "";
    /**
     * POI page number starting at 1; page 1 rebuilds the list and higher pages append. For
     * example, a fix sets 1, one load-more makes it 2, and the next 10 items are appended.
     */
    private int mPage = 1;
    /**
     * Number of items requested per POI page.
     */
    private int mPageSize = 10;
    /**
     * Passed to MapAdapter and reset to 1 on every fix.
     */
    private int type = 1;

    /**
     * Result code used with the "location" extra.
     */
    private final int RequsetCode = 8888;

    /**
     * Result code used instead when hoteltype is 1.
     */
    private final int HotelRequsetCode = 8886;

    /**
     * Set from the "hoteltype" Intent extra by the injector; 1 selects the hotel result and any
     * other value the generic one.
     */
    int hoteltype;


    @Override
    public void afterViews() {
        StatusBarUtil.setStatusBarDarkTheme(mActivity,true);
        // Pull-to-refresh is off, so the list only grows through load-more or is rebuilt by a new
        // fix.
        map_refresh.setOnLoadMoreListener(this);
        map_refresh.setEnableRefresh(false);

        // The keyboard's search key runs the same input-tips request as the tv_right button.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (!et_search.getText().toString().isEmpty()) {

                        // No city is given, so the tips are not tied to the current city code.
                        InputtipsQuery inputquery = new InputtipsQuery(et_search.getText().toString(), "");

                        inputTips = new Inputtips(AmapActivity.this, inputquery);

                        inputTips.setInputtipsListener(AmapActivity.this);

                        inputTips.requestInputtipsAsyn();

                    }else {
                        ToastUtil.ToastMsg(AmapActivity.this,"搜索内容不能为空!");
                        // Returning false leaves the action unconsumed when the text is empty;
                        // true consumes it once a request has started.
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });

    }



    //地理信息转换
    public void geoAddress(LatLonPoint latLonPoint) {
        // A null point starts no lookup, so neither the reverse geocode nor the POI search runs.
        if (latLonPoint != null) {
            // Asks for the address within 1000 m of the point in AMap coordinates; the answer
            // arrives in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
            // Saved so that onLoadMore can repeat the same lookup for the next page.
            queryReg =query;
            geocoderSearch.getFromLocationAsyn(query);
        }
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView must already be bound here, because initMap uses it without a null check.
        initMap(savedInstanceState);
    }

    public void initMap(Bundle savedInstanceState){
        mapView.onCreate(savedInstanceState); // 此方法必须重写
        if(aMap == null) {
            aMap = mapView.getMap();
        }
        // This one geocoder reports both reverse and forward lookups back to this activity.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象

        myLocationStyle = new MyLocationStyle();
        // LOCATE mode with a 2000 ms interval; fixes drawn by the layer are also reported to
        // onMyLocationChange, which is registered below.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);

        myLocationStyle.interval(2000);
        aMap.setMyLocationStyle(myLocationStyle);
        //隐藏放大缩小按钮
        mUiSettings.setZoomControlsEnabled(false);
        //显示默认的定位按钮
        mUiSettings.setMyLocationButtonEnabled(true);

        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Each fix the map reports restarts the nearby search from page 1.
        aMap.setOnMyLocationChangeListener(this);
        // onMyLocationChange applies zoom 18 again after every fix.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));


    }

    /**
     **************************生命周期信息****************************
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map follows the activity lifecycle only through these forwarded calls, starting with
        // mapView.onCreate in initMap.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_amap_activity;
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The map calls this once setMyLocationEnabled(true) runs; an existing client is reused
        // rather than replaced.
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

            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing mListener makes later fixes no-ops, and the client is released so the next
        // activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate, and null fixes, are dropped.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                aMap.setMyLocationEnabled(true);
                // The client stops after the first successful fix, so the layer receives a single
                // position from it.
                mlocationClient.stopLocation();
            } else {
                // A failure is only logged with the SDK error code and message; the list is left
                // as it was.
                String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr",errText);
            }
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Every fix resets the page, keyword, type and search box, then reverse geocodes the new
        // point to rebuild the list.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        mPage = 1;
        keyWord = "";
        type = 1;
        et_search.setText("");
        searchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);

        geoAddress(searchLatlonPoint);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
    }

    public void initRecycleview(List<PoiItem> poiItems){
        // Later pages are appended to the current list, and the load-more spinner is closed.
        if (mPage != 1){
            map_refresh.finishLoadMore();
            //加载更多
            mapAdapter.addData(poiItems);
        }else {
            // Page 1 creates a new adapter, which drops the earlier items.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            map_recycleview.setLayoutManager(linearLayoutManager);
            mapAdapter = new MapAdapter(R.layout.item_near_ardess, poiItems, type);
            // Picking a row returns its province, city, district and coordinates, plus an address
            // joined from province, city, district, business area and snippet with no separators,
            // and then closes the screen.
            mapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Intent intent = new Intent();
                    LocationReturnBean locationBean =new LocationReturnBean();

                    locationBean.provice = poiItems.get(position).getProvinceName();

                    locationBean.city = poiItems.get(position).getCityName();

                    locationBean.area = poiItems.get(position).getAdName();

                    LatLonPoint latLonPoint = poiItems.get(position).getLatLonPoint();

                    locationBean.latitude = String.valueOf(latLonPoint.getLatitude());

                    locationBean.longitude = String.valueOf(latLonPoint.getLongitude());

                    locationBean.address = poiItems.get(position).getProvinceName()+poiItems.get(position).getCityName()+
                            poiItems.get(position).getAdName()+poiItems.get(position).getBusinessArea()+poiItems.get(position).getSnippet();

                    // With hoteltype 1 the place goes under "hotellocation" with code 8886;
                    // otherwise it goes under "location" with 8888.
                    if (hoteltype == 1){
                        intent.putExtra("hotellocation", locationBean);
                        setResult(HotelRequsetCode,intent);

                    }else {
                        intent.putExtra("location", locationBean);
                        setResult(RequsetCode,intent);
                    }
                    finish();
                }
            });
            map_recycleview.setAdapter(mapAdapter);
        }
    }

    @OnClick(R2.id.tv_left)
    public void tv_left(){
        // Back first closes an open tip overlay and clears its text, and only a second press
        // leaves the screen.
        if (isSearch){
            search_layout.setVisibility(View.GONE);
            et_search.setText("");
            isSearch = false;
        }else {
            finish();
        }
    }

    @OnClick(R2.id.tv_right)
    public void tv_right(){

        // Empty text shows a toast instead of starting a query.
        if (!et_search.getText().toString().isEmpty()){

            InputtipsQuery inputquery = new InputtipsQuery(et_search.getText().toString(), "");

            inputTips = new Inputtips(this, inputquery);

            inputTips.setInputtipsListener(this);

            inputTips.requestInputtipsAsyn();

        }else {
            ToastUtil.ToastMsg(this,"搜索内容不能为空!");
        }
    }

    /**
     * Turns null address parts into empty strings so the joined address skips them; "A", null, "C"
     * gives "AC".
     */
    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result still closes the load-more spinner so it stops.
        if (poiResult == null) {
            map_refresh.finishLoadMore();
            return;
        }
        List<PoiItem> poiItems = poiResult.getPois();
        // initRecycleview reads mPage to choose between rebuilding the list and appending to it.
        initRecycleview(poiItems);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Without an address no POI search starts; only the spinner is closed.
        if (result == null || result.getRegeocodeAddress() == null) {
            map_refresh.finishLoadMore();
            return;
        }
        // The city code scopes the POI search, and the 1000 m bound around searchLatlonPoint
        // narrows it further, with true asking for results sorted by distance.
        String citycode = result.getRegeocodeAddress().getCityCode();
        query = new PoiSearch.Query(keyWord, "", citycode);
        query.setPageSize(mPageSize);
        // mPage is read at this point, so the value that onLoadMore raised before resending
        // queryReg selects the page.
        query.setPageNum(mPage);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 1000, true));//设置周边搜索的中心点以及半径
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Takes the first forward-geocode match as the new centre and reverse geocodes it, which
        // leads to a fresh POI search.
        List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
        GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
        searchLatlonPoint = geocodeAddress.getLatLonPoint();
        geoAddress(searchLatlonPoint);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Before the first fix there is no query to repeat, so the spinner is just closed.
        if (queryReg == null) {
            refreshLayout.finishLoadMore();
            return;
        }
        // The page number goes up before the request, so 1 becomes 2 and the replayed reverse
        // geocode leads to a POI search for page 2.
        mPage++;
        geocoderSearch.getFromLocationAsyn(queryReg);
    }

    @Override
    public void onGetInputtips(List<Tip> tips, int rCode) {

        // Hides the keyboard before the tips are shown.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if (inputMethodManager != null){
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

        // Marks the overlay as open for tv_left, and a new adapter replaces any earlier tip list.
        isSearch = true;
        search_layout.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        search_recycle.setLayoutManager(manager);
        SearchLocationAdapter searchLocationAdapter = new SearchLocationAdapter(R.layout.item_search_ardess, tips);

        searchLocationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tips without coordinates are ignored.
                LatLonPoint latLonPoint = tips.get(position).getPoint();
                if (latLonPoint == null) {
                    return;
                }
                // The tip's point is resolved with the platform Geocoder, asking for one address;
                // if none comes back, nothing is returned and the screen stays open.
                Geocoder geocoder = new Geocoder(AmapActivity.this,Locale.getDefault());

                Address address = null;
                try {
                    List<Address> addresses = geocoder.getFromLocation(latLonPoint.getLatitude(),latLonPoint.getLongitude(),1);

                    if (addresses == null || addresses.isEmpty()){
                        return;
                    }
                    address = addresses.get(0);
                    if (address == null){
                        return;
                    }
                    Intent intent = new Intent();
                    LocationReturnBean locationReturnBean = new LocationReturnBean();
                    locationReturnBean.provice = address.getAdminArea();

                    locationReturnBean.city = address.getLocality();

                    locationReturnBean.area = address.getSubLocality();

                    locationReturnBean.latitude = String.valueOf(address.getLatitude());

                    locationReturnBean.longitude = String.valueOf(address.getLongitude());

                    // The parts are joined without separators in this order: admin area, locality,
                    // sub-locality, sub-admin area, thoroughfare, sub-thoroughfare.
                    locationReturnBean.address = emptyIfNull(address.getAdminArea())+emptyIfNull(address.getLocality())+emptyIfNull(address.getSubLocality())+emptyIfNull(address.getSubAdminArea())+emptyIfNull(address.getThoroughfare())+emptyIfNull(address.getSubThoroughfare());

                    // The "location" extra is set in every case; hotel mode also adds
                    // "hotellocation" and uses code 8886, and other modes use 8888.
                    intent.putExtra("location", locationReturnBean);

                    if (hoteltype == 1){
                        intent.putExtra("hotellocation", locationReturnBean);
                        setResult(HotelRequsetCode,intent);

                    }else {
                        intent.putExtra("location", locationReturnBean);
                        setResult(RequsetCode,intent);
                    }
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        search_recycle.setAdapter(searchLocationAdapter);
    }


}
