/*
 * Shows one information post with its comment thread in a single list. Row 0 is a header bound
 * from the loaded InfoVO, and each later row is one CommentVO. A refresh asks the appointer for
 * the post, and respInfoVO then asks for the first comment page, so comments always load after the
 * post. Loading more asks only for comments. The menu collects or shares the post, and signed-in
 * users can add comments or delete their own. The appointer reports back through the resp methods,
 * which update the adapter, the menu and the shared mInfoVO.
 */
package com.telvivo.side.android.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivo.base.lib.F;
import com.telvivo.base.lib.base.BaseAdapter;
import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.base.lib.base.BaseFragment;
import com.telvivo.base.lib.base.BaseViewHolder;
import com.telvivo.base.lib.dialog.MessageTwoAlertDialog;
import com.telvivo.base.lib.utils.LogUtil;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.base.lib.widget.RefreshRecyclerView;
import com.telvivo.side.android.R;
import com.telvivo.side.android.dialog.CommentDialog;
import com.telvivo.side.android.dialog.ShareDialog;
import com.telvivo.side.android.event.DispatchEventBusUtils;
import com.telvivo.side.android.fragment.appointer.NoseyDetailAppointer;
import com.telvivo.side.android.model.CommentVO;
import com.telvivo.side.android.model.InfoVO;
import com.telvivo.side.android.model.ShareInfoBean;
import com.telvivo.side.android.umeng.UmengMainUtil;
import com.telvivo.side.android.utils.AccountUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the loaded post in mInfoVO. Most actions (header binding, comment submit, menu icon,
 * collect toggle) do nothing until respInfoVO has set it.
 */
public class NoseyDetailFragment extends BaseFragment {

    /**
     * Built at field initialisation with this fragment, so request results arrive back in the
     * public resp methods below.
     */
    private NoseyDetailAppointer appointer = new NoseyDetailAppointer(this);

    /**
     * Post id read from the host activity's intent in onCreate; it is 0 when the "key_id" extra is
     * absent.
     */
    private int mId;

    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    /**
     * Page number last handed over by the refresh or load-more action. respCommentList reads it to
     * choose between replacing the list (page 1) and appending to it.
     */
    private int mPage;
    /**
     * Number of comments asked for per request. A response of exactly this size is taken to mean
     * more pages may follow.
     */
    private int mPageSize = 20;
    private BaseAdapter mBaseAdapter;


    /**
     * 头像
     */
    private ImageView img_head_img;
    /**
     * 昵称
     */
    private TextView tv_nick_name;
    /**
     * 是否经过认证(0:否，1：是)
     */
    private TextView tv_is_auth;
    /**
     * 访问量
     */
    private TextView tv_view_num;
    /**
     * 距离
     */
    private View vw_distance;
    /**
     * 距离
     */
    private TextView tv_distance;
    /**
     * 类别名称
     */
    private TextView tv_cla_name;
    /**
     * 类别类型名称
     */
    private TextView tv_type_name;
    /**
     * 属性名称1
     */
    private TextView tv_property_one;
    /**
     * 属性名称2
     */
    private TextView tv_property_two;
    /**
     * 开使时间
     */
    private TextView tv_start_time;
    /**
     * 时间
     */
    private TextView tv_time;
    /**
     * 地址
     */
    private TextView tv_address;
    /**
     * 详细信息
     */
    private TextView tv_remark;


    private InfoVO mInfoVO;


    public static NoseyDetailFragment newInstance() {
        return new NoseyDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Read from the activity rather than fragment arguments, so the fragment only works inside
        // an activity started with this extra.
        mId = getActivity().getIntent().getIntExtra("key_id", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fires the cancel-collect event only when a post was loaded and its last known state is
        // uncollected, for example after the user toggled collecting off here.
        if (mInfoVO != null && mInfoVO.is_collect == 0) DispatchEventBusUtils.cancleCollect();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_nosey_detail, container, false);
        // The inflated layout is passed as the container to the base class, which presumably calls
        // initView with it.
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {

        mRefreshRecyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.rrv_refresh_recycleview);
        mRecyclerView = mRefreshRecyclerView.getRecyclerView();
        mRecyclerView.setClipToPadding(false);


        // 刷新
        mRefreshRecyclerView.setRefreshAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                // A refresh reloads the post first. respInfoVO then requests comments with this
                // same page value, so the header data is in place before comments bind.
                mPage = page;
                appointer.app_info(mId);
            }
        });
        // 加载
        mRefreshRecyclerView.setLoadMoreAction(new RefreshRecyclerView.Action() {
            @Override
            public void onAction(int page) {
                // Load-more skips the post request and fetches only the next comment page for the
                // same id.
                mPage = page;
                appointer.app_commentList(mId, mPage, mPageSize);
            }
        });

        initAdapter();

        // The adapter must exist before it is attached here, which is why initAdapter runs just
        // above.
        mRecyclerView.setAdapter(mBaseAdapter);
        mRecyclerView.addItemDecoration(mBaseAdapter.getItemDecoration());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        Views.find(rootView, R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until the post has loaded, and sends signed-out users to the login
                // prompt instead of the comment dialog.
                if (mInfoVO == null) return;
                if (!AccountUtil.getInstance().hasLogin()) {
                    showUnLoginSnackbar();
                    return;
                }

                showComment(mId);
            }
        });
    }

    @Override
    public void loadData() {
        // Shows the refresh indicator and the loading state; data arrives later through the resp
        // callbacks.
        mRefreshRecyclerView.showSwipeRefresh();
        visibleLoading();
    }

    public void initAdapter() {


        mBaseAdapter = new BaseAdapter(getActivity()) {
            @Override
            public int getItemViewType(int position) {
                // Uses the position itself as the view type, so type 0 is always the header row
                // and every other position gets its own type. A holder is therefore reused only
                // for the same position.
                return position;
            }

            /**
             * 获取分割线
             */
            @Override
            protected void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds a 1dp bottom gap under every row, which acts as the divider between rows.
                outRect.set(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.height_1dp));
            }

            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder;
                // Position 0 holds the placeholder CommentVO inserted by respCommentList. Its item
                // is ignored, and the row binds from mInfoVO instead.
                if (viewType == 0) {
                    baseViewHolder = new BaseViewHolder(getActivity().getLayoutInflater().inflate(R.layout.item_nosey_head_list, mRecyclerView, false), new BaseViewHolder.Callbacks2() {
                        @Override
                        public void bind(BaseViewHolder holder, Object item) {
                            // Leaves the header unbound if the post has not arrived yet.
                            if (mInfoVO == null) return;
                            //头像
                            holder.setNetImage(R.id.img_head_img, mInfoVO.head_img);
                            //昵称
                            holder.setText(R.id.tv_nick_name, mInfoVO.nick_name);
                            //是否认证
                            holder.setText(R.id.tv_is_auth, mInfoVO.is_auth == 0 ? "未认证" : "已认证");
                            //访问量
                            holder.setText(R.id.tv_view_num, mInfoVO.view_number + "");

                            // Distance is always hidden in this header, whatever the post
                            // contains.
                            holder.getView(R.id.vw_distance).setVisibility(View.GONE);
                            holder.getView(R.id.tv_distance).setVisibility(View.GONE);


                            //昵称
                            holder.getView(R.id.tv_nick_name).setVisibility(TextUtils.isEmpty(mInfoVO.nick_name) ? View.GONE : View.VISIBLE);

                            //类别名称
                            holder.setText(R.id.tv_cla_name, mInfoVO.cla_name);
                            //标题
                            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                            //详情
                            holder.setText(R.id.tv_content, mInfoVO.remark);

                            //标题
                            holder.setText(R.id.tv_title, mInfoVO.title);

                        }

                        @Override
                        public void onItemClick(BaseViewHolder holder, View view, int position) {
                        }
                    });
                    //设置点击图片放大
                    baseViewHolder.setItemChildViewClickListener(R.id.img_view);
                } else {
                    baseViewHolder = new BaseViewHolder(getActivity().getLayoutInflater().inflate(R.layout.item_nosey_body_list, mRecyclerView, false), new BaseViewHolder.Callbacks2() {

                        @Override
                        public void bind(BaseViewHolder holder, Object item) {
                            // Skips items that are not comments, which keeps the cast below from
                            // failing.
                            if (!(item instanceof CommentVO)) {
                                return;
                            }
                            CommentVO mCommentVO = (CommentVO) item;

                            // The right-side status area of the shared row layout is never used
                            // for comments.
                            holder.getView(R.id.ll_right_state).setVisibility(View.GONE);
                            //头像
                            holder.setNetImage(R.id.img_head_img, mCommentVO.head_img);
                            //昵称
                            holder.setText(R.id.tv_nick_name, mCommentVO.nick_name);
                            //是否认证
                            holder.setText(R.id.tv_is_auth, mCommentVO.is_auth == 0 ? "未认证" : "已认证");


                            //昵称
                            holder.getView(R.id.tv_nick_name).setVisibility(TextUtils.isEmpty(mCommentVO.nick_name) ? View.GONE : View.VISIBLE);

                            //评论内容
                            holder.setText(R.id.tv_content, mCommentVO.content);


                            final TextView textView = (TextView) holder.getView(R.id.tv_content);

                        }

                        @Override
                        public void onItemClick(BaseViewHolder holder, View view, int position) {
                            // Reads the item at the clicked position from the adapter's data;
                            // position 0 is the header and uses the other callback.
                            CommentVO data = (CommentVO) getData(position);
                            // Deletion is offered only to a signed-in user and only on their own
                            // comments, matched by user_id.
                            if (!AccountUtil.getInstance().hasLogin()) return;
                            int user_id = AccountUtil.getInstance().getUserInfo().user_id;
                            if (data.user_id == user_id)
                                showDeleteCommentAlertDialog(position, data.id);
                        }
                    });
                    //设置点击图片放大
                    baseViewHolder.setItemChildViewClickListener(R.id.img_view);
                }

                return baseViewHolder;
            }
        };
    }

    /**
     * 响应删除评论
     */
    public void respDeleteComment(int position) {
        // position is the adapter index captured when the delete dialog opened. It is removed
        // directly, so it must still point at the same comment when the request returns.
        showToast("已成功删除评论");
        mBaseAdapter.removeData(position);
    }


    /**
     * 响应添加评论
     */
    public void respAddComment(String result) {
        //提交成功，刷新评论列表
        showToast("评论添加成功");
        // After a comment is added, the list refresh is shown so the new comment can appear.
        mRefreshRecyclerView.showSwipeRefresh();
    }

    /**
     * 响应评论列表
     */
    public void respCommentList(List<CommentVO> result) {
        // Ends the current page's loading state before the data changes, whatever the response
        // holds.
        mRefreshRecyclerView.endPage();
        //数据绑定
        if (result == null) {
            // A null response is treated as an empty page. Page 1 then leaves only the header row,
            // and the size check below reports no more.
            result = new ArrayList<>();
        }

        // Page 1 rebuilds the list with an empty CommentVO at index 0 as the header placeholder.
        // Later pages append, so the header stays at position 0.
        if (mPage == 1) {
            List<CommentVO> commentVOs = new ArrayList<>();
            commentVOs.add(0, new CommentVO());
            commentVOs.addAll(result);
            mBaseAdapter.setData(commentVOs);
        } else {
            mBaseAdapter.addItems(result);
        }

        // Example: with 20 per page, a page of 20 keeps load-more open for the next page, while 7
        // or 0 ends paging.
        if (result.size() != mPageSize) {   //已经没有更多了
            mRefreshRecyclerView.showNoMore();
        } else {
            mRefreshRecyclerView.showNextMore(mPage);
        }

    }

    /**
     * 响应信息内容
     */
    public void respInfoVO(InfoVO result) {
        // No post means the no-data view is shown and the refresh is closed; comments are not
        // requested.
        if (result == null) {
            visibleNoData();
            mRefreshRecyclerView.endPage();
            return;
        }
        mInfoVO = result;
        // Rebuilds the menu so onPrepareOptionsMenu can pick the collect icon now that is_collect
        // is known.
        getActivity().invalidateOptionsMenu();
        appointer.app_commentList(mId, mPage, mPageSize);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_publish_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Until the post loads, the item keeps whatever icon the menu resource gives it.
        MenuItem item = menu.findItem(R.id.action_done);
        if (mInfoVO != null) {
            // is_collect 0 means not collected; any other value gets the collected icon.
            if (mInfoVO.is_collect == 0) {
                item.setIcon(R.drawable.menu_12x);
            } else {
                item.setIcon(R.drawable.ico_wd_22x);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Sharing only sends a request; the share dialog opens later in respShareInfo.
        if (itemId == R.id.action_share) {
            appointer.app_shareInfo(mId);

        } else if (itemId == R.id.action_done) {
            // Asks for the opposite of the current state: 0 sends 1 and 1 sends 0. mInfoVO changes
            // only when respCollect arrives.
            if (mInfoVO != null) {
                //收藏/取消收藏
                appointer.user_collect(mId, mInfoVO.is_collect == 0 ? 1 : 0);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 删除评论弹框
     */
    public void showDeleteCommentAlertDialog(final int position, final int id) {
        MessageTwoAlertDialog delClassDialog = new MessageTwoAlertDialog();
        delClassDialog.setOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                TextView tv_title = Views.find((Dialog) dialog, R.id.tv_title);
                tv_title.setText("确定删除此条评论！");
            }
        });

        delClassDialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int eventType) {
                // Only the OK button triggers deletion; any other button closes the dialog without
                // a request.
                switch (v.getId()) {
                    case R.id.ok_btn:
                        //删除评论
                        appointer.user_deleteComment(position, id);
                        break;
                }

            }
        });
        delClassDialog.show(getChildFragmentManager(), null);
    }

    /**
     * 显示评论
     */
    private void showComment(final int id) {
        final CommentDialog commentDialog = new CommentDialog();
        commentDialog.show(getChildFragmentManager(), null);

        commentDialog.setOnShowListener(new BaseDialog.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                // Focuses the input and opens the keyboard as soon as the dialog is shown.
                final EditText et_act_breaf_comment = Views.find(((Dialog) dialog), R.id.et_act_breaf_comment);
                showSoftKeyboard2(et_act_breaf_comment);

                et_act_breaf_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        LogUtil.LogD("onEditorAction", actionId + "");
                        // Submits on the keyboard's send action or on an Enter key event. The
                        // event may be null for IME actions, hence the null check.
                        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            //动态评论接口
                            appointer.user_addComment(id, et_act_breaf_comment.getText().toString());
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });

            }
        });
        commentDialog.setOnDismissListener(new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Also dismisses the dialog fragment while allowing state loss, so closing does
                // not fail if it happens after the fragment state was saved.
                commentDialog.dismissAllowingStateLoss();
                // Hides the keyboard after a 200 ms delay, after the dialog has gone.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftKeyboard();
                    }
                }, 200);

            }
        });
        commentDialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int eventType) {
                // 评论内容
                final EditText et_act_breaf_comment = Views.find((Dialog) dialog, R.id.et_act_breaf_comment);
                //动态评论接口
                appointer.user_addComment(id, et_act_breaf_comment.getText().toString());


                dialog.dismiss();
            }
        });


    }

    @SuppressLint("NewApi")
    private void showTelDialog(final Context context, final String tel) {
        // Uses the platform Holo light dialog theme and asks the user to confirm before calling.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext(), AlertDialog.THEME_HOLO_LIGHT);
        //对话框生成
        normalDialog.setCancelable(true);


        // 设置标题
        normalDialog.setTitle("拨打电话提醒");

        // 设置提示内容
        normalDialog.setMessage("确定联系对方：" + tel);

        // 设置确认按钮
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 拨打电话
                        F.beginCallPhone(context, tel);
                        dialog.dismiss();

                    }
                });

        // 设置取消按钮
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.create().show();


    }

    /**
     * 响应收藏
     */
    public void respCollect(int result) {
        // Stores the server's collect state on the loaded post. onDestroy and the menu toggle read
        // it later.
        mInfoVO.is_collect = result;
        showToast(result == 0 ? "取消收藏" : "收藏成功");
        // Rebuilds the menu so the icon matches the new state.
        getActivity().invalidateOptionsMenu();
    }


    /**
     * 响应分享
     */
    public void respShareInfo(final ShareInfoBean result) {
        ShareDialog delClassDialog = new ShareDialog();
        delClassDialog.show(getChildFragmentManager(), null);

        delClassDialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int eventType) {
                // Passes the clicked view and the share data to the share helper, which decides
                // the target from the view.
                UmengMainUtil.shareUmengSocialUtil(getActivity(), v, result);
            }
        });


    }
}
