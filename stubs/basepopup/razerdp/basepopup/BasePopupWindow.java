// Stand-in for BasePopup 2.x (razerdp.basepopup), written for this project from its callers.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A PopupWindow around the view onCreateContentView() returns; that view is made in the
 * constructor, so a subclass can bind it right after super(context). The window is as large as
 * the content's layout params ask, focusable (back closes it) and closes on an outside tap.
 * Showing needs an Activity as context (its window is the token).
 */
public abstract class BasePopupWindow {

    private static final String TAG = "BasePopupWindow";

    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        popupWindow = new PopupWindow(contentView,
                params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT,
                params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BasePopupWindow.this.onDismiss();
            }
        });
    }

    public abstract View onCreateContentView();

    /** Inflates the layout keeping its root's layout params. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    /** Played on the content when the window shows; none by default. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** Hook for a closing animation; not played here: the window closes at once. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Moves the view vertically, from and to in multiples of its own height. */
    protected Animation getTranslateVerticalAnimation(float from, float to, int durationMillis) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(durationMillis);
        return animation;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Shows below the view with that id in the activity, or, when the activity has no such view,
     * at the bottom of its window.
     */
    public void showPopupWindow(int anchorViewResid) {
        Activity activity = activityOf(context);
        if (activity == null) {
            Log.e(TAG, "can not get token from context: not an Activity, the popup is not shown");
            return;
        }
        View anchor = activity.findViewById(anchorViewResid);
        if (anchor != null) {
            popupWindow.showAsDropDown(anchor);
        } else {
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** Called once the window has closed. */
    public void onDismiss() {
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
