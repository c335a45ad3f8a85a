/*
 * Shows a three-column image grid for a publish detail screen, along with its options menu.
 * onCreate reads the ReleaseTypeVO passed in the launching intent under KEY_BEAN. initView builds
 * the grid, and loadData then fills the adapter with nine items from DataTest.getTestList.
 * submitPublish sends a new ReleaseHelpBean through the appointer, and the reply comes back to
 * respReleaseHelpBean.
 */
package com.telvivo.side.android.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.utils.DataTest;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.GridSpacingItemDecoration;
import com.telvivo.side.android.R;
import com.telvivo.side.android.fragment.appointer.PublishDetailAppointer;
import com.telvivo.side.android.model.ReleaseHelpBean;
import com.telvivo.side.android.model.ReleaseTypeVO;

public class PublishDetailFragment extends BaseFragment
{
    private RecyclerView mRecyclerView;
    private ReleaseTypeVO mReleaseTypeVO;

    private PublishDetailAppointer appointer = new PublishDetailAppointer(this);

    public static PublishDetailFragment newInstance()
    {
        return new PublishDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and menu_publish_detail does not appear.
        setHasOptionsMenu(true);

        mReleaseTypeVO = (ReleaseTypeVO) getActivity().getIntent().getSerializableExtra("KEY_BEAN");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_publish_detail, container, false);
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    protected void initView(View view)
    {
        mRecyclerView = Views.find(view, R.id.fixview_recyclerview);
        initRecyclerView();
    }

    /**
     * The cast depends on initView having installed the BaseAdapter first; the adapter is only set
     * in initRecyclerView.
     */
    @Override
    public void loadData()
    {
        ((BaseAdapter) mRecyclerView.getAdapter()).setData(DataTest.getTestList(9));
    }

    public void initRecyclerView()
    {
        BaseAdapter mAdapter = new BaseAdapter(getActivity())
        {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType)
            {
                // Each cell inflates widget_fixrecycle_img; bind and onItemClick are empty, so a
                // cell shows only what its layout shows.
                BaseViewHolder viewHolder = new BaseViewHolder(getActivity().getLayoutInflater()
                        .inflate(R.layout.widget_fixrecycle_img, mRecyclerView, false),
                        new BaseViewHolder.Callbacks2()
                        {
                            @Override
                            public void bind(BaseViewHolder holder, Object data)
                            {

                            }

                            @Override
                            public void onItemClick(BaseViewHolder holder, View v, int position)
                            {

                            }
                        });

                // Registers img_view as a clickable child of each cell.
                viewHolder.setItemChildViewClickListener(R.id.img_view);
                return viewHolder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                // Every item but the last gets a right gap of height_8dp. With nine items,
                // positions 0 to 7 get the gap and position 8 gets 0.
                int padding = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ? 0 : getActivity().getResources().getDimensionPixelSize(R.dimen.height_8dp);
                outRect.set(0, 0, padding, 0);
            }
        };

        // The spacing decoration uses the same three columns as the layout manager below, with
        // margin_8dp between cells.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.margin_8dp), false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Tells RecyclerView that content changes do not change its own size, so it can skip
        // re-measuring on each update.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void submitPublish()
    {
        // The bean is sent empty; no field is set from mReleaseTypeVO or from the grid.
        ReleaseHelpBean bean = new ReleaseHelpBean();

        appointer.user_releaseHelp(bean);
    }

    public void respReleaseHelpBean(ReleaseHelpBean releaseHelpBean)
    {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_publish_detail, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean onOptionsItemSelected(MenuItem item)
    {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
