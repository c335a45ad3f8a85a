/*
 * Shows a chooser of release types in three fixed grids, each with three columns, and opens a
 * publish page when an item is tapped. loadData asks the appointer for data, and
 * respReleaseTypeList takes a list of ReleaseTypeVO and sorts each entry by its pid into bucket 1,
 * 2 or 3. Each bucket goes to its own loadRecyclerview method, which attaches an adapter, a
 * GridLayoutManager and a spacing decoration to a RecyclerView found in initView. Item taps go
 * through beginPublish, which requires a login and then picks a page by the item's id. From
 * onCreate to onDestroy the fragment is registered on the default EventBus, and a "globlePOI"
 * location event rewrites the map label.
 */
package com.telvivo.side.android.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.EventMapLocation;
import com.telvivo.side.android.fragment.appointer.PublishTypeAppointer;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;
import com.telvivo.side.android.utils.ImageDisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishTypeFragment extends BaseFragment{
    private TextView tv_search;
    private TextView tv_map;
    private RecyclerView fixview_recyclerview_one;
    private RecyclerView fixview_recyclerview_two;
    private RecyclerView fixview_recyclerview_three;

    /**
     * Built with a reference to this fragment. In the code shown it is used only by loadData.
     */
    private PublishTypeAppointer appointer = new PublishTypeAppointer(this);

    public static PublishTypeFragment newInstance() {
        return new PublishTypeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so onEventBusListener receives events for the
        // fragment's whole lifetime. Dropping either call would leave EventBus delivering to a
        // destroyed fragment or to none.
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
        // The layout is inflated without being attached. It is then passed to the base class in
        // place of the container, and whatever the base class returns becomes the fragment's view.
        return super.onCreateView(inflater, (ViewGroup) inflater.inflate(R.layout.fragment_publish_type
                , container, false), savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        // The search label opens the search list page. The map label opens the map page with true,
        // and it is the same label that onEventBusListener later rewrites.
        tv_search = Views.find(view, R.id.tv_search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginSearchInfoListActivity(getContext());
            }
        });
        tv_map = Views.find(view, R.id.tv_map);
        tv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPageDispatch.beginAMapActivity(getContext(), true);
            }
        });


        // The grids are only looked up here. The loadRecyclerview methods dereference these
        // fields, so they need initView to have run first, or they hit a NullPointerException.
        fixview_recyclerview_one = Views.find(view, R.id.fixview_recyclerview_one);
        fixview_recyclerview_two = Views.find(view, R.id.fixview_recyclerview_two);
        fixview_recyclerview_three = Views.find(view, R.id.fixview_recyclerview_three);
    }

    @Override
    public void loadData() {
        // The grids stay empty until respReleaseTypeList is called with the type list.
        appointer.app_claList();
    }

    public void beginPublish(ReleaseTypeVO vo){
        // The login check runs before the id is examined. A logged-out user therefore gets the
        // snackbar for every item, even one whose id maps to no page.
        if (!AccountUtil.getInstance().hasLogin()) {
            showUnLoginSnackbar();
            return;
        }

        // Each id in the set 57 and 4 through 15 maps to one AppPageDispatch call, and the whole
        // vo is passed along. Any other id, such as 3 or 16, matches no branch, so the tap does
        // nothing.
        if (vo.id == 57) {
            AppPageDispatch.beginPublishRedPacketActivity(getContext(), vo);
        } else if (vo.id == 4) {
            AppPageDispatch.beginPublishMarchRecruitActivity(getContext(), vo);
        } else if (vo.id == 5) {
            AppPageDispatch.beginPublishMarchDiscountActivity(getContext(), vo);
        } else if (vo.id == 6) {
            AppPageDispatch.beginPublishMarchTransferActivity(getContext(), vo);
        } else if (vo.id == 7) {
            AppPageDispatch.beginPublishMarchCheckActivity(getContext(), vo);
        } else if (vo.id == 8) {
            AppPageDispatch.beginPublishFreeRiderActivity(getContext(), vo);
        } else if (vo.id == 9) {
            AppPageDispatch.beginPublishJobHunterActivity(getContext(), vo);
        } else if (vo.id == 10) {
            AppPageDispatch.beginPublishUsedGoodsActivity(getContext(), vo);
        } else if (vo.id == 11) {
            AppPageDispatch.beginPublishUsedCarActivity(getContext(), vo);
        } else if (vo.id == 12) {
            AppPageDispatch.beginPublishRentHouseActivity(getContext(), vo);
        } else if (vo.id == 13) {
            AppPageDispatch.beginPublishUsedHouseActivity(getContext(), vo);
        } else if (vo.id == 14) {
            AppPageDispatch.beginPublishNoseyActivity(getContext(), vo);
        } else if (vo.id == 15) {
            AppPageDispatch.beginPublishOhterActivity(getContext(), vo);
        }
    }

    /**
     * These hold the last entries seen with id 1, 2 and 3. A later duplicate id overwrites an
     * earlier one, and a response that lacks an id leaves the previous value in place.
     */
    private ReleaseTypeVO mClaOne;
    private ReleaseTypeVO mClaTwo;
    private ReleaseTypeVO mClaThree;

    public void respReleaseTypeList(List<ReleaseTypeVO> list) {
        // A null list shows the no-data state and leaves the grids as they were. An empty list
        // instead reaches the loaders with three empty buckets.
        if (list == null) {
            visibleNoData();
            return;
        }
        List<ReleaseTypeVO> one = new ArrayList<>();
        List<ReleaseTypeVO> two = new ArrayList<>();
        List<ReleaseTypeVO> three = new ArrayList<>();

        for (ReleaseTypeVO releaseTypeVO : list) {
            // id and pid are tested separately. An entry can therefore be kept in one of the mCla
            // fields and also land in a bucket.
            if (releaseTypeVO.id == 1) {//数据初始化
                mClaOne = releaseTypeVO;
            }else if (releaseTypeVO.id == 2){
                mClaTwo = releaseTypeVO;
            }else if (releaseTypeVO.id == 3) {
                mClaThree = releaseTypeVO;
            }

            // Buckets keep the order of the input list. An entry whose pid is not 1, 2 or 3, for
            // example pid 0, appears in no grid.
            if (releaseTypeVO.pid == 1) {
                one.add(releaseTypeVO);
            } else if (releaseTypeVO.pid == 2) {
                two.add(releaseTypeVO);
            } else if (releaseTypeVO.pid == 3){
                three.add(releaseTypeVO);
            }
        }

        // On every non-null response, each of the three grids gets a new adapter.
        loadRecyclerviewOne(one);
        loadRecyclerviewTwo(two);
        loadRecyclerviewThree(three);
    }

    public void loadRecyclerviewOne(List<ReleaseTypeVO> releaseTypeVOs) {
        // Items are held as Object and cast to ReleaseTypeVO in bind and onItemClick. The list
        // passed in must therefore contain only ReleaseTypeVO, or the cast throws.
        BaseAdapter baseAdapter = new BaseAdapter<Object>(getContext()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = new BaseViewHolder(
                        LayoutInflater.from(getContext()).inflate(R.layout.item_release_module_type, parent, false)
                        , new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object object) {
                        ReleaseTypeVO releaseTypeVO = (ReleaseTypeVO)object;
                        // The image load is skipped when logo is null or empty. The title is
                        // always set from name.
                        if (!TextUtils.isEmpty(releaseTypeVO.logo)) {
                            ImageDisplayUtil.displayImage(releaseTypeVO.logo, (ImageView) holder.getView(R.id.img_icon));
                        }
                        holder.setText(R.id.tv_title, releaseTypeVO.name);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder baseViewHolder, View itemView, int position) {
                        // The item is looked up by its adapter position and handed to
                        // beginPublish, which does the login check and the id routing.
                        ReleaseTypeVO releaseTypeVO = (ReleaseTypeVO) getData(position);
                        beginPublish(releaseTypeVO);
                        // 点击发布
                    }
                });
                baseViewHolder.setItemChildViewClickListener(R.id.img_view);
                return baseViewHolder;
            }
        };

        fixview_recyclerview_one.setAdapter(baseAdapter);
        // This asks for three columns, spacing from margin_8dp and no outer edge. The decoration
        // finds each item's column as position % 3, so its span count must match the 3 given to
        // the GridLayoutManager below.
        fixview_recyclerview_one.addItemDecoration(new GridSpacingItemDecoration(3
                , getResources().getDimensionPixelSize(R.dimen.margin_8dp), false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3
                , LinearLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);

        fixview_recyclerview_one.setLayoutManager(gridLayoutManager);
        // Fixed size tells RecyclerView that adapter changes do not resize it. With nested
        // scrolling off, the grid does not take part in nested scrolling with its parent.
        fixview_recyclerview_one.setHasFixedSize(true);
        fixview_recyclerview_one.setNestedScrollingEnabled(false);
        // The data is set last, after the adapter and layout manager are attached.
        baseAdapter.setData(releaseTypeVOs);
    }

    public void loadRecyclerviewTwo(List<ReleaseTypeVO> releaseTypeVOs) {
        // Built the same way as loadRecyclerviewOne, but on the second grid with the pid 2 bucket.
        BaseAdapter baseAdapter = new BaseAdapter<Object>(getContext()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = new BaseViewHolder(
                        LayoutInflater.from(getContext()).inflate(R.layout.item_release_module_type, parent, false)
                        , new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object object) {
                        ReleaseTypeVO releaseTypeVO = (ReleaseTypeVO)object;
                        if (!TextUtils.isEmpty(releaseTypeVO.logo)) {
                            ImageDisplayUtil.displayImage(releaseTypeVO.logo, (ImageView) holder.getView(R.id.img_icon));
                        }
                        holder.setText(R.id.tv_title, releaseTypeVO.name);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder baseViewHolder, View itemView, int position) {
                        ReleaseTypeVO releaseTypeVO = (ReleaseTypeVO) getData(position);
                        beginPublish(releaseTypeVO);
                        // 点击发布
                    }
                });
                baseViewHolder.setItemChildViewClickListener(R.id.img_view);
                return baseViewHolder;
            }
        };

        fixview_recyclerview_two.setAdapter(baseAdapter);
        fixview_recyclerview_two.addItemDecoration(new GridSpacingItemDecoration(3
                , getResources().getDimensionPixelSize(R.dimen.margin_8dp), false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3
                , LinearLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);

        fixview_recyclerview_two.setLayoutManager(gridLayoutManager);
        fixview_recyclerview_two.setHasFixedSize(true);
        fixview_recyclerview_two.setNestedScrollingEnabled(false);
        baseAdapter.setData(releaseTypeVOs);
    }

    public void loadRecyclerviewThree(List<ReleaseTypeVO> releaseTypeVOs) {
        // Built the same way as loadRecyclerviewOne, but on the third grid with the pid 3 bucket.
        BaseAdapter baseAdapter = new BaseAdapter<Object>(getContext()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = new BaseViewHolder(
                        LayoutInflater.from(getContext()).inflate(R.layout.item_release_module_type, parent, false)
                        , new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object object) {
                        ReleaseTypeVO releaseTypeVO = (ReleaseTypeVO)object;
                        if (!TextUtils.isEmpty(releaseTypeVO.logo)) {
                            ImageDisplayUtil.displayImage(releaseTypeVO.logo, (ImageView) holder.getView(R.id.img_icon));
                        }
                        holder.setText(R.id.tv_title, releaseTypeVO.name);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder baseViewHolder, View itemView, int position) {
                        ReleaseTypeVO releaseTypeVO = (ReleaseTypeVO) getData(position);
                        beginPublish(releaseTypeVO);
                        // 点击发布
                    }
                });
                baseViewHolder.setItemChildViewClickListener(R.id.img_view);
                return baseViewHolder;
            }
        };

        fixview_recyclerview_three.setAdapter(baseAdapter);
        fixview_recyclerview_three.addItemDecoration(new GridSpacingItemDecoration(3
                , getResources().getDimensionPixelSize(R.dimen.margin_8dp), false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3
                , LinearLayoutManager.VERTICAL, false);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);

        fixview_recyclerview_three.setLayoutManager(gridLayoutManager);
        fixview_recyclerview_three.setHasFixedSize(true);
        fixview_recyclerview_three.setNestedScrollingEnabled(false);
        baseAdapter.setData(releaseTypeVOs);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMapLocation eventMapLocation){
        // ThreadMode.MAIN delivers this on the main thread, so tv_map can be set directly. The
        // payload must be an AMapLocationVO or the cast throws, and a null payload leaves the
        // label unchanged.
        if(eventMapLocation.getType().equals("globlePOI")){
            AMapLocationVO locationVO = (AMapLocationVO)eventMapLocation.getObject();
            if (locationVO != null) {
                tv_map.setText(locationVO.poiName);
            }
        }else if(eventMapLocation.getType().equals("publishPOI")){
            AMapLocationVO locationVO = (AMapLocationVO)eventMapLocation.getObject();
        }
    }

    /**
     * Shares the gap between columns so that neighbouring cells are spaced evenly, optionally with
     * the same gap on the outer edges. As an inner class, each instance keeps a reference to the
     * fragment.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * spanCount is used as a divisor and as the column count, so it must be above zero and
         * equal to the layout manager's span count.
         */
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Example with spanCount 3: position 4 is in column 1 of the second row.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With includeEdge and spacing 9, columns 0, 1 and 2 get left 9, 6, 3 and right 3,
                // 6, 9. Each inner gap is 3+6 or 6+3, which is 9, and matches the outer edges.
                // Integer division can lose a pixel when spacing is not a multiple of spanCount.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, but every row gets bottom spacing, so rows
                // are separated by one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges and with spacing 9, columns 0, 1 and 2 get left 0, 3, 6 and right
                // 6, 3, 0. The outer sides stay flush and the inner gaps are 6+3 and 3+6, which is
                // 9 each.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Positions 0 to 2 have no top offset. Every later row gets spacing above it,
                // which gives the vertical gap between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
