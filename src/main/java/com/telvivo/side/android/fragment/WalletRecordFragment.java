/*
 * Shows the user's money records as a paged list with pull-to-refresh and load-more, rendered from
 * MoneyVO rows. Both list actions store the requested page in mPage and ask WalletRecordAppointer
 * for that page, with a page size of 30. The reply comes back through respListData, which replaces
 * or appends adapter data, tells the list whether another page exists and falls back to the empty
 * view when page 1 holds nothing. loadData, respListData and showHasData all use
 * mRefreshRecyclerView and mBaseAdapter, which are only assigned in initView.
 */
package com.telvivo.side.android.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.side.android.R;
import com.telvivo.side.android.fragment.appointer.WalletRecordAppointer;
import com.telvivo.side.android.model.MoneyVO;

import java.util.List;

/**
 * 收支明细
 */
public class WalletRecordFragment extends BaseFragment {

    /**
     * The appointer holds this fragment as its view, so its network callbacks land in
     * respListData.
     */
    private WalletRecordAppointer appoint=new WalletRecordAppointer(this);

    public static WalletRecordFragment newInstance() {
        return new WalletRecordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.libbase_fragment_common_refreshrecyclerview,container,false);
        // The inflated layout, not the container argument, is handed to the base class as its
        // parent view group.
        return super.onCreateView(inflater, (ViewGroup) contentView, savedInstanceState);
    }

    private RefreshRecyclerView mRefreshRecyclerView;

    private BaseAdapter mBaseAdapter;

    private RecyclerView mRecyclerView;
    @Override
    protected void initView(View view) {

        mRefreshRecyclerView=(RefreshRecyclerView)view.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView=mRefreshRecyclerView.getRecyclerView();
        // Row children cannot take focus, so focus stays with the list itself.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Rows may draw into the list's padding area while scrolling instead of being cut off at
        // it.
        mRecyclerView.setClipToPadding(false);

        // Refresh and load-more run the same code: the page number comes from RefreshRecyclerView,
        // and storing it first lets respListData later tell a first page from a later one.
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage=page;
                appoint.user_findMoneyList(mPage, mPageSize);
            }
        });
        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage=page;
                appoint.user_findMoneyList(mPage, mPageSize);
            }
        });

        initAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        // The decoration comes from the adapter's getItemOffsets override, which adds a 1dp gap
        // under each row.
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void initAdapter() {
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_wallet_record_list, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object item) {
                        // Items that are not MoneyVO leave the row's views as they were.
                        if (!(item instanceof MoneyVO)) {
                            return;
                        }
                        MoneyVO itemData = (MoneyVO) item;

                        holder.setText(R.id.sysTitle,itemData.logNote);
                        holder.setText(R.id.sysDate,itemData.addtime);
                        // A "+" is always prepended, so a money value of 12.5 appears as +12.5.
                        holder.setText(R.id.sysContent,"+"+itemData.money);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {

                    }
                });

                holder.setItemChildViewClickListener(R.id.tv_address);
                return holder;
            }

            @Override
            public int getItemViewType(int position) {
                // RecyclerView pools holders by view type, so returning the position gives every
                // row its own type and its own holder.
                return position;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0,0,0, getResources().getDimensionPixelSize(R.dimen.height_1dp));
            }
        };
    }

    private int mPage;
    /**
     * Also used as the threshold in respListData: a reply shorter than this ends paging.
     */
    private int mPageSize=30;

    @Override
    public void loadData() {
        // No request is sent here; requests come only from the refresh and load-more actions
        // registered in initView.
        visibleLoading();
        mRefreshRecyclerView.showSwipeRefresh();
    }


   public void respListData(List<MoneyVO> dataList){
       // The list's paging state is closed before any branch, so a null reply still stops the
       // spinner.
       mRefreshRecyclerView.endPage();
       if(dataList==null){
           showHasData();
           return;
       }

       // Page 1 replaces the adapter contents and later pages append. For example, page 1 then
       // page 2 with 30 rows each leaves 60 rows.
       if(mPage==1){
           mBaseAdapter.setData(dataList);
       }else{
           mBaseAdapter.addItems(dataList);
       }
       // For example, 30 rows on page 2 calls showNextMore(2), while 12 rows shows no more. A last
       // page of exactly 30 still offers one more load.
       if(dataList.size()!=mPageSize){
           mRefreshRecyclerView.showNoMore();
       }else{
           mRefreshRecyclerView.showNextMore(mPage);
       }
       showHasData();
    }


    public void showHasData(){
        // The empty view is shown only when the adapter holds no rows and the last requested page
        // was 1. An empty later page keeps the rows already shown.
        if((mBaseAdapter.getData()==null||mBaseAdapter.getData().size()==0)&&mPage==1){
            visibleNoData();
        }
    }

}
