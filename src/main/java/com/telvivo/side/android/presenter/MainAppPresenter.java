/*
 * Switches the main activity among four tab fragments in R.id.main_frame, and fetches the home
 * categories for MainView. Each tab's RADIOGROUP_ string is also its tag in the activity's
 * fragment manager. changeFragment looks a tab up by that tag, adds it on first use or shows it
 * otherwise, and hides the fragment remembered in mLastFragment. The constructor already switches
 * to the home tab, so a tab is visible as soon as the presenter exists.
 */
package com.telvivo.side.android.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telvivo.side.android.R;
import com.telvivo.side.android.iview.MainView;
import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.service.impl.homeImpl;
import com.telvivo.side.android.service.services.HomeService;
import com.telvivo.side.android.ui.fragment.ConsultantFragment;
import com.telvivo.side.android.ui.fragment.HomeFragment;
import com.telvivo.side.android.ui.fragment.MerchantsFragment;
import com.telvivo.side.android.ui.fragment.MineFragment;

public class MainAppPresenter extends BasePresenter<MainView> {

    public static final String RADIOGROUP_MAIN = "RADIOGROUP_MAIN";
    public static final String RADIOGROUP_MERCHANTS = "RADIOGROUP_MERCHANTS";
    public static final String RADIOGROUP_CONSULTANT = "RADIOGROUP_CONSULTANT";
    public static final String RADIOGROUP_MINE = "RADIOGROUP_MINE";
    /**
     * The fragment currently shown. It is null only during the constructor's first changeFragment
     * call.
     */
    private Fragment mLastFragment;
    private HomeService homeService;

    private AppCompatActivity mcontext;


    // 构造函数
    public MainAppPresenter(AppCompatActivity context) {
        this.mcontext = context;
        this.homeService = new homeImpl();
        changeFragment(RADIOGROUP_MAIN);
    }

    // 获取首页分类
    @SuppressLint("CheckResult")
    public void getHomeSort() {
        homeService.getHomeSort()
                .compose(new YcLocalResponseTransformer<>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getHomeSort", disposable);
                })
                .subscribe(
                        date -> mView.HomeSortDate(date), throwable -> {
                            mView.cancelRequest("getHomeSort");
                            ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                        });
    }

    public void changeFragment(String tag) {
        // After the activity is recreated, the fragment manager restores earlier fragments under
        // their tags, so this lookup can succeed even on the first call.
        Fragment fragment = mcontext.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createFragmentByTag(tag);
            addFragment(fragment, tag);
        } else {
            showFragment(fragment);
        }
        // Set on both paths so the next switch hides this fragment. Example: with home shown,
        // changeFragment(RADIOGROUP_MINE) adds a MineFragment and hides home. A later
        // changeFragment(RADIOGROUP_MAIN) finds home by tag, hides Mine and shows home.
        mLastFragment = fragment;
    }

    private void addFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = mcontext.getSupportFragmentManager().beginTransaction();
        if (mLastFragment != null) {
            fragmentTransaction.hide(mLastFragment);
        }
        // The commit below runs immediately, so a repeat call with the same tag finds this
        // fragment and shows it instead of adding a second one.
        fragmentTransaction.add(R.id.main_frame, fragment, tag);
        // commitNowAllowingStateLoss lets the switch go through even after the activity state is
        // saved. This change is then not kept if that state is restored.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = mcontext.getSupportFragmentManager().beginTransaction();
        if (mLastFragment != null) {
            fragmentTransaction.hide(mLastFragment);
        } else {
            // With no remembered fragment, as after a recreation, every other tab found by tag is
            // hidden so only the requested one stays visible.
            for (String tabTag : new String[]{RADIOGROUP_MAIN, RADIOGROUP_MERCHANTS, RADIOGROUP_CONSULTANT, RADIOGROUP_MINE}) {
                Fragment other = mcontext.getSupportFragmentManager().findFragmentByTag(tabTag);
                if (other != null && other != fragment) {
                    fragmentTransaction.hide(other);
                }
            }
        }
        fragmentTransaction.show(fragment);
        // Unlike addFragment, this commit is only scheduled, so the hide and show take effect on a
        // later pass of the main thread.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 根据tag取得相应的Fragment
     */
    private Fragment createFragmentByTag(String tag) {
        if (TextUtils.isEmpty(tag) && "null".equals(tag)) {
            return HomeFragment.getInstance();
        } else if (RADIOGROUP_MAIN.equals(tag)) {
            return HomeFragment.getInstance();
        } else if (RADIOGROUP_MERCHANTS.equals(tag)) {
            return MerchantsFragment.getInstance();
        } else if (RADIOGROUP_CONSULTANT.equals(tag)) {
            return ConsultantFragment.getInstance();
        } else if (RADIOGROUP_MINE.equals(tag)) {
            return MineFragment.getInstance();
        } else {
            // Any other tag gets a HomeFragment, which changeFragment then adds under that unknown
            // tag.
            return HomeFragment.getInstance();
        }
    }

}
