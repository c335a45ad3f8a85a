/*
 * Shows the signed-in user's own published entries as a paged, pull-to-refresh list, with per-row
 * buttons to toggle publish state, reopen the matching publish editor, open the detail page or
 * delete after a confirm dialog. Row requests go through the appointer, and the respListData,
 * respEditInfo and respDeleteInfo methods take results back into the shared adapter. mPage is set
 * by the refresh and load-more actions before each request and read again when the page arrives.
 * Rows are laid out by cla_pid and routed to screens by cla_id. A horizontal photo strip inside
 * each row uses the inner decoration, adapter and holder classes.
 */
package com.telvivo.side.android.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.dialog.MessageTwoAlertDialog;
import com.telvivo.base.lib.utils.Glides;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.base.lib.widget.SwipeItemLayout;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.event.EventMinePublishFragment;
import com.telvivo.side.android.fragment.appointer.MinePublishAppointer;
import com.telvivo.side.android.model.ItemInfoVO;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.utils.AccountUtil;
import com.telvivo.side.android.utils.SBDataUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @自述 我的发布
 */
public class MinePublishFragment extends BaseFragment {

    /**
     * Built at field initialisation with this fragment, so list, edit and delete requests can be
     * issued as soon as the view exists.
     */
    private MinePublishAppointer   appointer            = new MinePublishAppointer(this);
    private RefreshRecyclerView    mRefreshRecyclerView;
    private RecyclerView           mRecyclerView;
    private BaseAdapter            mBaseAdapter;
    /**
     * Page of the last request; respListData uses it to choose between replacing and appending,
     * and showHasData only shows the empty state when it is 1.
     */
    private int                    mPage;
    /**
     * Both the request size and the end test: a page with any other count is treated as the last
     * one.
     */
    private int                    mPageSize            = 50;
    /**
     * Rows confirmed for deletion but not yet answered, keyed by their adapter position when the
     * dialog was confirmed; the value is the row object itself, so it can be found again by
     * identity after the list shifts.
     */
    private SparseArray<Object>    mPendingDeletes      = new SparseArray<>();

    public static MinePublishFragment newInstance() {
        return new MinePublishFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so reload events are only
        // delivered while the fragment exists.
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
        // The refresh-list layout is inflated and handed to the base class in place of the
        // original container.
        container = (ViewGroup) inflater.inflate(R.layout.libbase_fragment_common_refreshrecyclerview, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        mRefreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        // Blocks row children from taking focus, so focusable views inside rows cannot grab it.
        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mRecyclerView.setClipToPadding(false);

        // Pull-to-refresh and load-more issue the same request; only the page number from the
        // widget differs, and it is stored first so respListData can interpret the reply.
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointer.user_myPublishList(mPage, mPageSize);
            }
        });
        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                mPage = page;
                appointer.user_myPublishList(mPage, mPageSize);
            }
        });
        // The adapter must exist before it is set and before its decoration is read on the
        // following lines.
        initAdapter();
        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        // Forwards touch handling to SwipeItemLayout so rows can be swiped; the delete button
        // click closes the swiped row before asking.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void initAdapter() {
        // Rows are plain Objects; bind ignores anything that is not an ItemInfoVO, while
        // onItemClick casts without checking.
        mBaseAdapter = new BaseAdapter<Object>(getActivity()) {

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_list_main_show_publish, parent, false),
                        new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder holder, Object data) {
                                if (!(data instanceof ItemInfoVO)) return;
                                ItemInfoVO item = (ItemInfoVO) data;
                                setItemViewData(holder, item);
                            }

                            @Override
                            public void onItemClick(BaseViewHolder holder, View v, int position) {
                                ItemInfoVO item = (ItemInfoVO) getData(position);
                                if (v.getId() == R.id.tv_btn_left) {
                                    if (item.cla_pid == 1) {
                                        appointer.user_editInfo(position, item.id, item.is_publish == 1 ? 0 : 1);
                                    } else if (item.cla_pid == 2) {
                                        beginPublishEdit(item, true);
                                    } else if (item.cla_pid == 3) {
                                        appointer.user_editInfo(position, item.id, item.is_publish == 1 ? 0 : 1);
                                    }
                                } else if (v.getId() == R.id.tv_btn_right) {
                                    if (item.cla_pid == 1) {
                                        beginPublishEdit(item, false);
                                    } else if (item.cla_pid == 2) {
                                        appointer.user_editInfo(position, item.id, item.is_publish == 1 ? 0 : 1);
                                    } else if (item.cla_pid == 3) {
                                        beginPublishEdit(item, false);
                                    }
                                } else if (v.getId() == R.id.tv_btn_other) {
                                    if (item.cla_pid == 1) {
                                        beginPublishEdit(item, true);
                                    } else if (item.cla_pid == 2) {
                                    } else if (item.cla_pid == 3) {
                                        beginPublishEdit(item, true);
                                    }
                                } else if (v.getId() == R.id.btn_delete) {
                                    ((SwipeItemLayout) holder.itemView).close();
                                    // The swiped row has just been closed, and the dialog captures
                                    // this position and the row object for respDeleteInfo.
                                    showDeleteDialog(position, item.id);
                                } else {
                                    // Of the registered ids, only tv_title reaches this branch, so
                                    // tapping a title opens the detail page.
                                    clickItemViewData(item);
                                }
                            }
                        });
                // Only these child ids are wired for clicks, and onItemClick compares against the
                // same ids.
                holder.setItemChildViewClickListener(R.id.tv_title, R.id.tv_btn_left, R.id.tv_btn_right, R.id.tv_btn_other, R.id.btn_delete);
                return holder;
            }

            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Gives every row the same bottom gap from the height_8dp dimension and no other
                // offset.
                outRect.set(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.height_8dp));
            }

            @Override
            public int getItemViewType(int position) {
                // Returning the position makes every row its own view type, so RecyclerView only
                // reuses a holder for the same position.
                return position;
            }
        };
    }

    @Override
    public void loadData() {
        // The reload event calls the same method, so both start from the widget's refresh state.
        mRefreshRecyclerView.showSwipeRefresh();
    }

    public void respListData(List<ItemInfoVO> datas) {
        // Ends the widget's paging state first, even when the reply is null.
        mRefreshRecyclerView.endPage();
        if (datas == null) {
            showHasData();
            return;
        }
        // Page 1 replaces the list; later pages append. After page 2 returns 50 rows,
        // showNextMore(2) keeps load-more active; if it returns 20, showNoMore stops it. A final
        // page of exactly 50 still allows one more request.
        if (mPage == 1) {
            mBaseAdapter.setData(datas);
        } else {
            mBaseAdapter.addItems(datas);
        }
        if (datas.size() != mPageSize) {
            mRefreshRecyclerView.showNoMore();
        } else {
            mRefreshRecyclerView.showNextMore(mPage);
        }
        showHasData();
    }

    public void showHasData() {
        // The empty view is only shown for an empty first page; an empty later page leaves the
        // existing rows.
        if ((mBaseAdapter.getData() == null || mBaseAdapter.getData().size() == 0) && mPage == 1) {
            visibleNoData();
        }
    }

    /**
     * Requires a login before anything else; otherwise a snackbar is shown and no screen opens.
     */
    public void beginPublishEdit(ItemInfoVO item, boolean editNotPay) {
        if (!AccountUtil.getInstance().hasLogin()) {
            showUnLoginSnackbar();
            return;
        }

        // Copies the row's category and its own id into the descriptor, so the editor knows which
        // entry it is changing and whether it is the paid path.
        ReleaseTypeVO vo = new ReleaseTypeVO();
        vo.name = item.cla_name;
        vo.id = item.cla_id;
        vo.pid = item.cla_pid;
        vo.info_id = item.id;
        vo.editNotPay = editNotPay;
        // Picks the editor by category id; for example cla_id 10 opens the used-goods editor. An
        // id outside this set opens nothing.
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
     * Opens the detail screen for the row's category with the entry id; it uses the same category
     * ids as beginPublishEdit and ignores others. Unlike editing, it does not check login.
     */
    public void clickItemViewData(ItemInfoVO item) {
        if (item.cla_id == 57) {
            AppPageDispatch.beginRedPacketDetailActivity(getContext(), item.id);
        } else if (item.cla_id == 4) {
            AppPageDispatch.beginMarchRecruitDetailActivity(getContext(), item.id);
        } else if (item.cla_id == 5) {
            AppPageDispatch.beginMarchDiscountDetailActivity(getContext(), item.id);
        } else if (item.cla_id == 6) {
            AppPageDispatch.beginMarchTransferDetailActivity(getContext(), item.id);
        } else if (item.cla_id == 7) {
            AppPageDispatch.beginMarchCheckDetailActivity(getContext(), item.id);
        } else if (item.cla_id == 8) {
            AppPageDispatch.beginFreeRiderDetailActivity(getContext(), item.id);
        } else if (item.cla_id == 9) {
            AppPageDispatch.beginJobHunterDetailActivity(getContext(), item.id);
        } else if (item.cla_id == 10) {
            AppPageDispatch.beginUsedGoodsDetailActivity(getContext(), item.id);
        } else if (item.cla_id == 11) {
            AppPageDispatch.beginUsedCarDetailActivity(getContext(), item.id);
        } else if (item.cla_id == 12) {
            AppPageDispatch.beginRentHouseDetailActivity(getContext(), item.id);
        } else if (item.cla_id == 13) {
            AppPageDispatch.beginUsedHouseDetailActivity(getContext(), item.id);
        } else if (item.cla_id == 14) {
            AppPageDispatch.beginNoseyDetailActivity(getContext(), item.id);
        } else if (item.cla_id == 15) {
            AppPageDispatch.beginOtherDetailActivity(getContext(), item.id);
        }
    }

    public void setItemViewData(BaseViewHolder itemHolder, ItemInfoVO item) {
        itemHolder.setNetImage(R.id.img_head_img, item.head_img);
        itemHolder.setText(R.id.tv_nick_name, item.nick_name);
        itemHolder.setText(R.id.tv_is_auth, item.is_auth == 0 ? "未认证" : "已认证");
        itemHolder.setText(R.id.tv_view_num, item.view_number + "");
        // Drops the last three characters, so a time ending in seconds such as 12:30:45 shows as
        // 12:30; null or empty shows nothing.
        itemHolder.setText(R.id.tv_time, !TextUtils.isEmpty(item.create_time) ? item.create_time.substring(0, item.create_time.length() - 3) : "");
        itemHolder.setText(R.id.tv_address, item.address);
        // Distance views are always hidden, and the extra button is hidden by default and shown
        // again below only for cla_pid 1 and 3.
        itemHolder.getView(R.id.vw_distance).setVisibility(View.GONE);
        itemHolder.getView(R.id.tv_distance).setVisibility(View.GONE);
        itemHolder.getView(R.id.tv_btn_other).setVisibility(View.GONE);

        itemHolder.getView(R.id.tv_nick_name).setVisibility(TextUtils.isEmpty(item.nick_name) ? View.GONE : View.VISIBLE);

        SBDataUtils.putInfoTypeName(item);//给对象设置显示的名字
        // Category 8 appends a label chosen by type (0 gives one label, anything else the other);
        // other categories append store_name only when it is present.
        if (item.cla_id == 8) {
            String wayStr = item.type == 0 ? "全包" : "部分包";
            itemHolder.setText(R.id.tv_cla_name, item.cla_name + "-" + wayStr);
        } else {
            itemHolder.setText(R.id.tv_cla_name, TextUtils.isEmpty(item.store_name) ? item.cla_name : item.cla_name + "-" + item.store_name);
        }

        RecyclerView recyclerView = (RecyclerView) itemHolder.getView(R.id.recyclerview_photo);
        // The photo strip starts hidden on every bind and is shown again only by branches with a
        // non-empty img.
        recyclerView.setVisibility(View.GONE);
        try {
            // When no decoration is installed yet, getItemDecorationAt(0) throws and the catch
            // installs the layout manager and decoration. Once one exists the check is non-null
            // and nothing is added, so repeated binds do not stack spacing.
            if ((PhotoItemDecoration) recyclerView.getItemDecorationAt(0) == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.addItemDecoration(new PhotoItemDecoration());
            }
        } catch (Exception e) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new PhotoItemDecoration());
        }

        // Title and content are reset to hidden and bold on each bind, so the normal typeface used
        // by category 8 cannot carry over to another bind.
        itemHolder.getView(R.id.tv_title).setVisibility(View.GONE);
        itemHolder.getView(R.id.tv_content).setVisibility(View.GONE);
        TextView title = (TextView) itemHolder.getView(R.id.tv_title);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (item.cla_pid == 1) {
            itemHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            itemHolder.setText(R.id.tv_title, item.title);
            itemHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            itemHolder.setText(R.id.tv_content, item.remark);
            recyclerView.setVisibility(TextUtils.isEmpty(item.img) ? View.GONE : View.VISIBLE);
            setPhotoData(recyclerView, item.img);
        } else if (item.cla_pid == 2) {
            if (item.cla_id == 8) {
                itemHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                itemHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                itemHolder.setText(R.id.tv_title, item.start_time);
                // This plain text is replaced a few lines below by HTML in which both properties
                // are bold and coloured; htmlEncode keeps markup characters in the values from
                // being parsed.
                itemHolder.setText(R.id.tv_content, item.property_one + item.property_two);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                TextView content = (TextView) itemHolder.getView(R.id.tv_content);
                content.setText(Html.fromHtml(" <strong><font color=#383838>" + TextUtils.htmlEncode(String.valueOf(item.property_one)) + "</font></strong> " + " <strong><font color=#383838>" + TextUtils.htmlEncode(String.valueOf(item.property_two)) + "</font></strong>"));
            } else if (item.cla_id == 9) {
                itemHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                itemHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                // The title joins property_one, a gender label (0 gives one label, anything else
                // the other) and property_two followed by an age suffix; the content is the
                // requirement text.
                itemHolder.setText(R.id.tv_title, item.property_one + " " + (item.gender == 0 ? "男" : "女") + " " + item.property_two + "岁");
                itemHolder.setText(R.id.tv_content, item.require);
            } else {
                itemHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                itemHolder.setText(R.id.tv_title, item.title);
                itemHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                itemHolder.setText(R.id.tv_content, item.remark);
                recyclerView.setVisibility(TextUtils.isEmpty(item.img) ? View.GONE : View.VISIBLE);
                setPhotoData(recyclerView, item.img);
            }
        } else if (item.cla_pid == 3) {
            itemHolder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            itemHolder.setText(R.id.tv_title, item.title);
            itemHolder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            itemHolder.setText(R.id.tv_content, item.remark);
            recyclerView.setVisibility(TextUtils.isEmpty(item.img) ? View.GONE : View.VISIBLE);
            setPhotoData(recyclerView, item.img);
        }

        // The button labels here must stay in step with the branches in onItemClick, because the
        // labels tell the user which action each button takes for that cla_pid.
        if (item.cla_pid == 1) {
            itemHolder.setText(R.id.tv_btn_left, item.is_publish == 1 ? "下架" : "上架");
            itemHolder.setText(R.id.tv_btn_right, "刷新");
            itemHolder.getView(R.id.tv_btn_other).setVisibility(View.VISIBLE);
        } else if (item.cla_pid == 2) {
            itemHolder.setText(R.id.tv_btn_left, "编辑");
            itemHolder.setText(R.id.tv_btn_right, item.is_publish == 1 ? "下架" : "上架");
        } else if (item.cla_pid == 3) {
            itemHolder.setText(R.id.tv_btn_left, item.is_publish == 1 ? "下架" : "上架");
            itemHolder.setText(R.id.tv_btn_right, "刷新");
            itemHolder.getView(R.id.tv_btn_other).setVisibility(View.VISIBLE);
        }
    }

    public void setPhotoData(RecyclerView recyclerView, String imgs) {
        // Empty or null input keeps whatever adapter the strip already has; callers hide the strip
        // in that case.
        if (TextUtils.isEmpty(imgs)) return;
        // A comma-separated list becomes one photo per entry, so "a.jpg,b.jpg" gives two; split
        // drops trailing empty entries.
        String[] mImgUrls = imgs.split(",");
        if (mImgUrls.length > 0) {
            ArrayList<String> mData = new ArrayList<>();
            for (int i = 0; i < mImgUrls.length; i++) {
                mData.add(mImgUrls[i]);
            }
            recyclerView.setAdapter(new RcAdatpter(mData));
        }
    }

    public void respEditInfo(int position, int is_publish) {
        // Writes the new flag into the row object and rebinds only that row, so its button labels
        // switch between publish and unpublish.
        ItemInfoVO item = (ItemInfoVO) mBaseAdapter.getData(position);
        item.is_publish = is_publish;
        mBaseAdapter.notifyItemChanged(position);
    }

    public void showDeleteDialog(int position, int id) {
        // The row object is captured when the dialog opens, not when OK is pressed.
        final Object deleteItem = mBaseAdapter.getData(position);
        MessageTwoAlertDialog dialog = new MessageTwoAlertDialog();
        dialog.setOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                TextView title = (TextView) Views.find((Dialog) dialog, R.id.tv_title);
                title.setText("确定取消此条发布！");
            }
        });
        dialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int params) {
                // Only the OK button records the pending delete and sends the request; any other
                // button just lets the dialog close.
                if (v.getId() == R.id.ok_btn) {
                    // Keyed by position, so a second confirm for the same position before the
                    // first reply replaces the stored row.
                    mPendingDeletes.put(position, deleteItem);
                    appointer.user_deleteInfo(position, id);
                }
            }
        });
        dialog.show(getChildFragmentManager(), null);
    }

    public void respDeleteInfo(int position) {
        // This removes the row that was at the captured position when the delete was confirmed,
        // wherever it is now. If the list was reloaded meanwhile, nothing is removed.
        Object deleteItem = mPendingDeletes.get(position);
        mPendingDeletes.remove(position);
        int index = mBaseAdapter.getData().indexOf(deleteItem);
        if (index >= 0) {
            mBaseAdapter.removeData(index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMinePublishFragment event) {
        // Only the "reload" type is handled; it restarts the list the same way loadData does.
        if (event.getType().equals("reload")) {
            mRefreshRecyclerView.showSwipeRefresh();
        }
    }

    /**
     * Spaces photos in the horizontal strip: every photo gets a left inset from view_margin_16dp,
     * and only the last also gets the same right inset. With three photos, positions 0 and 1 get
     * left only and position 2 gets both. The drawing overrides draw nothing.
     */
    public class PhotoItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            outRect.set(getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp), 0, position == (parent.getAdapter().getItemCount() - 1) ? getContext().getResources().getDimensionPixelSize(R.dimen.view_margin_16dp) : 0, 0);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        }
    }

    /**
     * Adapter for one row's photo strip; each bind hands the whole URL list to the holder so the
     * viewer can page through all of them.
     */
    public class RcAdatpter extends RecyclerView.Adapter {
        private LayoutInflater    layoutInflater;
        private ArrayList<String> murls;

        public RcAdatpter(ArrayList<String> urls) {
            // The inflater is taken from the fragment's context when the adapter is built, and
            // onCreateViewHolder uses it through getLayoutInflater.
            layoutInflater = LayoutInflater.from(getContext());
            murls = urls;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoBaseViewHolder(getLayoutInflater().inflate(R.layout.item_product_content_image, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoBaseViewHolder viewHolder = (PhotoBaseViewHolder) holder;
            viewHolder.setImageUrl(position, murls.get(position), murls);
        }

        @Override
        public int getItemCount() {
            return murls.size();
        }

        public LayoutInflater getLayoutInflater() {
            return layoutInflater;
        }
    }

    public class PhotoBaseViewHolder extends RecyclerView.ViewHolder {
        public  ImageView          nimg;
        String                     murl_image  = "";
        ArrayList<String>          murls_image;
        int                        position_image = 0;

        public PhotoBaseViewHolder(View itemView) {
            super(itemView);
            nimg = (ImageView) itemView.findViewById(R.id.iv_image);
        }

        /**
         * Loads the image from F.BASE_IMAGE_URL with the relative url appended, and wires a click
         * that opens the photo viewer on the full list.
         */
        public void setImageUrl(final int position, final String url, final ArrayList<String> imgurls) {
            murl_image = url;
            // The click handler reads this field when it runs, so a rebound holder opens the
            // viewer at the most recent bind's position.
            position_image = position;
            murls_image = imgurls;
            Glides.loadPicForLocalUrl(F.BASE_IMAGE_URL + url, nimg);
            nimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPageDispatch.beginPhotoViewActivity(getContext(), position_image, imgurls);
                }
            });
        }
    }
}
