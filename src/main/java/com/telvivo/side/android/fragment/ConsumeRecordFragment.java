/*
 * Shows a paged, pull-to-refresh list of CashVO records. initView wires both the refresh action
 * and the load-more action to the same request, which fetches page nextPage with 30 items. It also
 * builds the adapter, whose rows show the note plus a status label, the time and a negated amount.
 * respListData applies each returned page: page 1 replaces the adapter data, later pages are
 * appended, and the page length decides whether more can be loaded. mPage ties each request to the
 * handling of its reply, and loadData only starts the refresh UI.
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
import com.telvivo.side.android.fragment.appointer.ConsumeRecordAppointer;
import com.telvivo.side.android.model.CashVO;

import java.util.List;

public class ConsumeRecordFragment extends BaseFragment {
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private BaseAdapter mBaseAdapter;
    private ConsumeRecordAppointer appoint = new ConsumeRecordAppointer(this);
    /**
     * Page last requested. It is set from nextPage before each request and read by respListData to
     * choose between replacing and appending.
     */
    private int mPage;
    /**
     * A reply with any other length than this is treated as the last page.
     */
    private int mPageSize = 30;

    public static ConsumeRecordFragment newInstance() {
        ConsumeRecordFragment fragment = new ConsumeRecordFragment();
        return fragment;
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
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.libbase_fragment_common_refreshrecyclerview, container, false);
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        mRefreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        // Blocks focus for all child views, so rows never take focus from the list itself.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.setClipToPadding(false);
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int nextPage) {
                mPage = nextPage;
                appoint.user_findMyConsumeList(mPage, mPageSize);
            }
        });
        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int nextPage) {
                mPage = nextPage;
                appoint.user_findMyConsumeList(mPage, mPageSize);
            }
        });
        initAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    public void initAdapter() {
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = new BaseViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_consume_record_list, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        if (!(data instanceof CashVO)) {
                            return;
                        }
                        CashVO cashVO = (CashVO) data;
                        // Status 1 gets the under-review label and 2 the success label. Every
                        // other value, including 0, falls to the failure label.
                        String status = cashVO.status == 1 ? "审核中" : (cashVO.status == 2 ? "申请成功" : "申请失败");
                        holder.setText(R.id.sysTitle, cashVO.logNote + status);
                        holder.setText(R.id.sysDate, cashVO.addtime);
                        // Prefixes a minus sign to the money text, so 12.5 shows as -12.5.
                        holder.setText(R.id.sysContent, "-" + cashVO.money);
                    }

                    @Override
                    public void onItemClick(BaseViewHolder baseViewHolder, View v, int position) {

                    }
                });
                baseViewHolder.setItemChildViewClickListener(R.id.tv_address);
                return baseViewHolder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Leaves a gap of the height_1dp dimension below every row and none on other
                // sides, which acts as a divider.
                outRect.set(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.height_1dp));
            }

            @Override
            public int getItemViewType(int position) {
                // Each position is its own view type, so getViewHolder runs once per row type and
                // a holder is reused only for the same position.
                return position;
            }
        };
    }

    @Override
    public void loadData() {
        // loadData issues no request itself. Fetching happens only through the refresh and
        // load-more actions set in initView.
        visibleLoading();
        mRefreshRecyclerView.showSwipeRefresh();
    }

    public void respListData(List<CashVO> list) {
        // Ends the paging state first, so a null reply still ends it before the early return.
        mRefreshRecyclerView.endPage();
        if (list == null) {
            showHasData();
            return;
        }
        if (mPage == 1) {
            mBaseAdapter.setData(list);
        } else {
            mBaseAdapter.addItems(list);
        }
        // For example, 30 items calls showNextMore(mPage), while 12 or 0 items call showNoMore. A
        // final page of exactly 30 items needs one more request, which returns fewer items, to
        // reach the end.
        if (list.size() != mPageSize) {
            mRefreshRecyclerView.showNoMore();
        } else {
            mRefreshRecyclerView.showNextMore(mPage);
        }
        showHasData();
    }

    public void showHasData() {
        // The empty view appears only when the adapter holds nothing and page 1 is current. An
        // empty later page leaves the existing rows shown.
        if ((mBaseAdapter.getData() == null || mBaseAdapter.getData().size() == 0) && mPage == 1) {
            visibleNoData();
        }
    }
}
