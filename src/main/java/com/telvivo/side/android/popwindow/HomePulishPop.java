/*
 * Shows two grids of publish categories in a popup that slides up from the bottom, and sends a
 * tapped category to a publish screen after the server confirms the user's verification status.
 * The constructor fills the first grid from list entry 0 and the second from entry 1. A tap goes
 * through one of two paths. checkIdentity navigates straight to the route JumpPublish gives for
 * the category id. checkMineIdentity also calls checkConsultantIdentity before opening the adviser
 * release screen. Each request runs on an IO thread and its result is handled on the main thread,
 * and a failed check shows a confirm dialog that leads to a certification page.
 */
package com.telvivo.side.android.popwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.R;
import com.telvivo.side.android.adapter.PulishSortAdapter;
import com.telvivo.side.android.adapter.RecyclerViewSpacesItemDecoration;
import com.telvivo.side.android.jd_core.http.RetrofitFactory;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.utils.JumpPublish;
import com.telvivo.side.android.service.api.HomeApi;
import com.telvivo.side.android.service.bean.ConsultantCheckBean;
import com.telvivo.side.android.service.bean.HomeSortBean;
import com.telvivo.side.android.service.bean.UserCheckBean;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Response;

public class HomePulishPop extends BasePopupWindow {

    @BindView(R.id.normal_sort_recycle)
    RecyclerView normal_sort_recycle;
    @BindView(R.id.features_sort_recycle)
    RecyclerView features_sort_recycle;
    @BindView(R.id.first_title)
    TextView first_title;
    @BindView(R.id.second_title)
    TextView second_title;
    /**
     * Inflated content view, set in onCreateContentView.
     */
    View view;
    /**
     * Set in onCreateContentView and used in onDismiss; the binding it returns throws
     * IllegalStateException if unbound a second time.
     */
    private Unbinder unbinder;
    private Context mContext;
    /**
     * Host for the confirmation dialogs and the activity whose status bar style onDismiss resets.
     */
    private AppCompatActivity activity;

    /**
     * homeSortBeans must hold at least two groups (indices 0 and 1), or list.get throws
     * IndexOutOfBoundsException. The bound view fields are read right after super(context), so the
     * content view must already be created and bound when super returns.
     */
    public HomePulishPop(Context context, List<HomeSortBean> homeSortBeans, AppCompatActivity activity) {
        super(context);
        this.mContext = context;
        this.activity = activity;
        initNormalRecycle(homeSortBeans);
        initFeaturesRecycle(homeSortBeans);

    }


    /**
     * 初始化 普通发布列表
     */
    public void initNormalRecycle(List<HomeSortBean> list) {
        // Group 0's name titles the first section, and its childs become the grid items, four per
        // row.
        first_title.setText(list.get(0).name);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        normal_sort_recycle.setLayoutManager(layoutManager);
        HashMap<String, Integer> map = new HashMap<>();
        // Both sections pass the decoration the value 100 under the key "bottom_decoration".
        map.put("bottom_decoration", 100);
        normal_sort_recycle.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        PulishSortAdapter adapter = new PulishSortAdapter(R.layout.item_sort_layout, list.get(0).childs, mContext);
        // position indexes list.get(0).childs, the same list handed to the adapter, so the tapped
        // child's name and id are read at that index.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Routing depends on the group's own id. For example, if group 0 has id 1 and the
            // tapped child is {name "X", id 7}, the call is checkIdentity("X", 7); any other group
            // id sends it to checkMineIdentity.
            if (list.get(0).id == 1) {
                checkIdentity(list.get(0).childs.get(position).name, list.get(0).childs.get(position).id);
            } else {
                checkMineIdentity(list.get(0).childs.get(position).name, list.get(0).childs.get(position).id);
            }

        });
        normal_sort_recycle.setAdapter(adapter);
    }


    /**
     * 初始化 特色发布列表
     */
    public void initFeaturesRecycle(List<HomeSortBean> list) {
        // Same setup as initNormalRecycle, but driven by group 1; its id test reads group 1's own
        // id, so the two sections can route to different checks.
        second_title.setText(list.get(1).name);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        features_sort_recycle.setLayoutManager(layoutManager);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("bottom_decoration", 100);
        features_sort_recycle.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        PulishSortAdapter adapter = new PulishSortAdapter(R.layout.item_sort_layout, list.get(1).childs, mContext);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (list.get(1).id == 1) {
                checkIdentity(list.get(1).childs.get(position).name, list.get(1).childs.get(position).id);
            } else {
                checkMineIdentity(list.get(1).childs.get(position).name, list.get(1).childs.get(position).id);
            }
        });
        features_sort_recycle.setAdapter(adapter);

    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Switches the host's status bar back to the non-dark style while the popup closes.
        StatusBarUtil.setStatusBarDarkTheme(activity, false);
        // Nulls the bound view fields, so nothing may read them after the popup is dismissed.
        unbinder.unbind();

    }

    @Override
    public View onCreateContentView() {
        view = createPopupById(R.layout.pop_homepublish_layout);
        // Assigns the @BindView fields and the back-icon click handler; the Unbinder is kept for
        // onDismiss.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves vertically from offset 1 to 0 over 300 ms, so the popup enters from below; the
        // dismiss animation runs the reverse.
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }


    /**
     * Closing here runs onDismiss, which resets the status bar and unbinds.
     */
    @OnClick(R.id.toolbar_image_back)
    public void toolbar_image_back() {
        // onDismiss() already unbinds the views
        dismiss();
    }


    /**
     * 判断用户认证状态
     */
    public void checkIdentity(String title ,int id) {
        // Fetches the user's verification status. A verified user is sent to the category's
        // publish route, carrying title and categoryId. Otherwise a dialog offers the
        // certification page.
        RetrofitFactory.getInstance().create(HomeApi.class)
                .userCheckStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<Response<UserCheckBean>>() {
                    @Override
                    public void onNext(Response<UserCheckBean> response) {
                        // Retrofit leaves body() null for non-successful HTTP responses, which are
                        // reported with the same toast as a transport failure.
                        if (response.body() == null) {
                            showRequestError();
                            return;
                        }
                        // The user counts as verified when either getRealAuthType or
                        // getShopAuthType is 1; any other values lead to the dialog.
                        if (response.body().getData().getRealAuthType() == 1 || response.body().getData().getShopAuthType() == 1) {
                            String jumpPath = JumpPublish.getJumpPath(id);
                            // When JumpPublish has no route for this id, the tap does nothing.
                            if (jumpPath.isEmpty()) {
                                return;
                            }
                            ARouter.getInstance().build(jumpPath)
                                    .withString("title", title)
                                    .withInt("categoryId",id)
                                    .navigation();
                        } else {
                            // Confirm navigates to "/user/usercertification"; cancel only closes
                            // the dialog.
                            MessageDialog.build(activity)
                                    .setStyle(DialogSettings.STYLE.STYLE_IOS)
                                    .setTitle("您还未认证身份")
                                    .setMessage("点击确定跳转认证界面？")
                                    .setOkButton("确定", new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            ARouter.getInstance().build("/user/usercertification").navigation();
                                            return false;
                                        }
                                    })
                                    .setCancelButton("取消", new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            return false;
                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures get the same toast as an empty body.
                        showRequestError();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 判断用户认证状态
     */
    public void checkMineIdentity(String title, int id) {
        // Runs the same user check as checkIdentity, but a verified user goes on to the consultant
        // check instead of navigating.
        RetrofitFactory.getInstance().create(HomeApi.class)
                .userCheckStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<Response<UserCheckBean>>() {
                    @Override
                    public void onNext(Response<UserCheckBean> response) {
                        if (response.body() == null) {
                            showRequestError();
                            return;
                        }
                        if (response.body().getData().getRealAuthType() == 1 || response.body().getData().getShopAuthType() == 1) {
                            // Chains a second request, so the adviser screen opens only if both
                            // checks pass.
                            checkConsultantIdentity(title, id);
                        } else {
                            MessageDialog.build(activity)
                                    .setStyle(DialogSettings.STYLE.STYLE_IOS)
                                    .setTitle("您还未认证身份")
                                    .setMessage("点击确定跳转认证界面？")
                                    .setOkButton("确定", new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            ARouter.getInstance().build("/user/usercertification").navigation();
                                            return false;
                                        }
                                    })
                                    .setCancelButton("取消", new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            return false;
                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showRequestError();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 判断顾问认证状态
     */
    public void checkConsultantIdentity(String title, int id) {
        // The response's boolean isData decides the path. true opens "/publish/adviser_release"
        // with title and categoryId. false offers "/user/userconsultant" in a dialog.
        RetrofitFactory.getInstance().create(HomeApi.class)
                .CheckConsultantStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<Response<ConsultantCheckBean>>() {
                    @Override
                    public void onNext(Response<ConsultantCheckBean> response) {
                        if (response.body() == null) {
                            showRequestError();
                            return;
                        }
                        if (response.body().isData()) {
                            ARouter.getInstance().build("/publish/adviser_release")
                                    .withString("title", title)
                                    .withInt("categoryId",id)
                                    .navigation();
                        } else {
                            MessageDialog.build(activity)
                                    .setStyle(DialogSettings.STYLE.STYLE_IOS)
                                    .setTitle("您还未认证顾问")
                                    .setMessage("点击确定跳转认证界面？")
                                    .setOkButton("确定", new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            ARouter.getInstance().build("/user/userconsultant").navigation();
                                            return false;
                                        }
                                    })
                                    .setCancelButton("取消", new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            return false;
                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showRequestError();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shared by all three checks for both an empty body and onError.
     */
    private void showRequestError() {
        ToastUtil.ToastMsg(mContext, "网络异常，请稍后重试");
    }


}
