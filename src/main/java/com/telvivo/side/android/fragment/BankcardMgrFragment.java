/*
 * Shows the user's bank card as a refreshable one-row list. When opened with "key_flag" true,
 * tapping the card selects it; otherwise tapping opens the card editor. Refresh and load-more both
 * call BankcardMgrAppointer.user_bankList with the page number, and respListData shows the
 * returned BankVO, or a placeholder row when none is returned. The add menu item is visible only
 * while no card number is known. EventBus registration lasts from onCreate to onDestroy, and a
 * "reload" event restarts the refresh.
 */
package com.telvivo.side.android.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.event.EventBankcardMgrFragment;
import com.telvivo.side.android.fragment.appointer.BankcardMgrAppointer;
import com.telvivo.side.android.model.BankVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BankcardMgrFragment extends BaseFragment {

    public static BankcardMgrFragment newInstance() {
        return new BankcardMgrFragment();
    }


    private BankcardMgrAppointer appointer = new BankcardMgrAppointer(this);

    private RefreshRecyclerView mRefreshRecyclerView;
    private BaseAdapter mBaseAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The last card received; onPrepareOptionsMenu reads it to decide whether the add item is
     * visible.
     */
    private BankVO mBankVO;
    /**
     * Page number supplied by RefreshRecyclerView; page 1 makes respListData replace the rows
     * instead of appending to them.
     */
    private int mPage;
    /**
     * Time of the last pull-to-refresh, in seconds; load-more leaves it unchanged.
     */
    private long mTime;

    /**
     * Compared with the size of the returned list to decide whether more pages exist.
     */
    private int mPageSize = 10;
    /**
     * Read from the "key_flag" extra, false by default. When true, tapping a card posts it back
     * and closes the screen instead of opening the editor.
     */
    private boolean isSelect;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        // Required so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);
        isSelect = getActivity().getIntent().getBooleanExtra("key_flag", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.libbase_fragment_common_refreshrecyclerview, container, false);
        return super.onCreateView(inflater, parentView, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        mRefreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        // FOCUS_BLOCK_DESCENDANTS keeps the views inside each item from taking focus.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.setClipToPadding(false);

        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                mTime = System.currentTimeMillis() / 1000;
                appointer.user_bankList(mPage, mPageSize);
            }
        });
        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointer.user_bankList(mPage, mPageSize);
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
                View itemView = LayoutInflater.from(BankcardMgrFragment.this.getActivity()).inflate(R.layout.item_bankcard_mgr_list, parent, false);
                BaseViewHolder baseViewHolder = new BaseViewHolder(itemView, new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        // Data that is not a BankVO is left unbound.
                        if (!(data instanceof BankVO)) {
                            return;
                        }
                        BankVO vo = (BankVO) data;
                        // An empty cardNo marks the placeholder BankVO that respListData adds when
                        // no card comes back. It shows "请添加银行卡" and hides the card number.
                        if (TextUtils.isEmpty(vo.cardNo)) {
                            holder.setText(R.id.tv_name, "请添加银行卡");
                            View view = holder.getView(R.id.tv_card);
                            view.setVisibility(View.GONE);
                        } else {
                            holder.setText(R.id.tv_name, vo.name);
                            View view = holder.getView(R.id.tv_card);
                            // Visibility is set in both branches, so a rebound holder never keeps
                            // the state of the other branch.
                            view.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_card, vo.cardNo);
                        }
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View view, int position) {
                        // Example: an empty cardNo opens the add screen with no bean. A card with
                        // isSelect true is posted as the selection and the screen closes. Any
                        // other card opens the editor with that vo.
                        BankVO vo = (BankVO) getData(position);
                        if (TextUtils.isEmpty(vo.cardNo)) {
                            //没有银行卡
                            AppPageDispatch.beginBankcardAddActivity(BankcardMgrFragment.this.getContext(), null);
                        } else {
                            if (isSelect) {
                                DispatchEventBusUtils.selectBankcartList(vo);
                                BankcardMgrFragment.this.getActivity().finish();
                            } else {
                                AppPageDispatch.beginBankcardAddActivity(BankcardMgrFragment.this.getContext(), vo);
                            }
                        }

                    }
                });

                baseViewHolder.setItemChildViewClickListener(R.id.tv_title);
                return baseViewHolder;
            }


            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 1dp gap below each row.
                outRect.set(0, 0, 0, BankcardMgrFragment.this.getResources().getDimensionPixelSize(R.dimen.height_1dp));
            }


            @Override
            public int getItemViewType(int position) {
                // Each position gets its own view type, so RecyclerView recycles a holder only for
                // the same position.
                return position;
            }
        };

    }


    @Override
    public void loadData() {
        // This is the same call the "reload" event uses to restart the list; visibleLoading also
        // shows the loading state.
        mRefreshRecyclerView.showSwipeRefresh();
        visibleLoading();
    }


    /**
     * Always builds a one-item list: the card, or an empty BankVO as a placeholder.
     * invalidateOptionsMenu runs onPrepareOptionsMenu again, so the add item matches the new
     * mBankVO.
     */
    public void respListData(BankVO logBean) {
        mBankVO = logBean;
        List<Object> list = new ArrayList<>();
        list.add(logBean != null ? logBean : new BankVO());
        getActivity().invalidateOptionsMenu();
        mRefreshRecyclerView.endPage();
        if (mPage == 1) {
            mBaseAdapter.setData(list);
        } else {
            mBaseAdapter.addItems(list);
        }
        // Example: the list holds 1 item and mPageSize is 10. Since 1 != 10, showNoMore is always
        // called and load-more does not continue.
        if (list.size() != mPageSize) {
            mRefreshRecyclerView.showNoMore();
        } else {
            mRefreshRecyclerView.showNextMore(mPage);
        }
        showHasData();
    }

    public void showHasData() {
        // The empty state is shown only for page 1; for later pages, the rows already shown stay
        // as they are.
        if ((mBaseAdapter.getData() == null || mBaseAdapter.getData().size() == 0) && mPage == 1) {
            visibleNoData();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_bank_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // Opens the editor with no bean, which is add mode.
            AppPageDispatch.beginBankcardAddActivity(getContext(), null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_add);

        // Example: a null mBankVO or an empty cardNo leaves the add item visible; a non-empty
        // cardNo hides it.
        if (null != mBankVO && !TextUtils.isEmpty(mBankVO.cardNo)) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
        super.onPrepareOptionsMenu(menu);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventBankcardMgrFragment event) {
        // Only "reload" does anything here, for example after BankcardAddFragment binds a card.
        // ThreadMode.MAIN delivers the event on the UI thread, which the view call needs.
        if (event.getType().equals("reload")) {
            mRefreshRecyclerView.showSwipeRefresh();
        }
    }
}
