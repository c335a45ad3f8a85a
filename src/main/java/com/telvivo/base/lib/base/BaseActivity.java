/*
 * Activity base that shows the subclass's fragment under a toolbar. onCreate sets the shared
 * layout and makes the toolbar the action bar. It hides the toolbar when getToolbarTitle gives
 * null and adds the fragment to the container only on a fresh start. The back-arrow, title and
 * custom-view helpers all use mToolbar, which is set in onCreate, so they must be called after it.
 */
package com.telvivo.base.lib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.telvivo.side.android.R;

/**
 * 标题栏（标题、返回箭头）下放一个Fragment的界面
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Toolbar mToolbar;

    /** 界面的内容 */
    protected abstract Fragment getFragment();

    /** 标题栏的标题；null时不显示标题栏 */
    protected abstract String getToolbarTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libbase_activity_base);
        mToolbar = findViewById(R.id.libbase_toolbar);
        setSupportActionBar(mToolbar);
        String title = getToolbarTitle();
        if (title == null) {
            mToolbar.setVisibility(View.GONE);
        } else {
            setTitle(title);
        }
        Fragment fragment = getFragment();
        // When the activity is restored, the fragment manager brings back the earlier fragment
        // itself, so adding it again would stack a second copy; getFragment is still called, but
        // its result is dropped.
        if (savedInstanceState == null && fragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.libbase_container, fragment).commit();
        }
    }

    /** 返回箭头：关闭界面 */
    protected void setBackNavigationIcon() {
        setBackNavigationIcon(null);
    }

    /** 返回箭头：listener为null时关闭界面 */
    protected void setBackNavigationIcon(View.OnClickListener listener) {
        mToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // A null listener is replaced by one that finishes the activity.
        mToolbar.setNavigationOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setToolBarTitle(String title) {
        setTitle(title);
    }

    /** 把布局放进标题栏（代替标题），返回它的根 */
    public View setToolBarCustomView(int layoutRes) {
        // Inflating against mToolbar without attaching gives the view Toolbar layout params;
        // addView then attaches it exactly once.
        View view = LayoutInflater.from(mToolbar.getContext()).inflate(layoutRes, mToolbar, false);
        // Not null here, because onCreate set the toolbar as the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.addView(view);
        return view;
    }

    public void hideSoftKeybord() {
        View focused = getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /** 触点在有焦点的输入框之外 */
    public boolean isShouldHideInput(View focused, MotionEvent event) {
        // A null or non-EditText focus gives false. Otherwise the touch point is compared with the
        // view's window position and size: for a view at x 100 with width 200, x 50 or x 350 gives
        // true and x 150 gives false.
        if (!(focused instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        focused.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        return x < location[0] || x > location[0] + focused.getWidth()
                || y < location[1] || y > location[1] + focused.getHeight();
    }
}
