/*
 * Keeps one process-wide stack of live activities. Callers add and remove activities themselves,
 * and appExit finishes every activity still registered, then empties the stack.
 */
package com.telvivo.side.android.jd_core.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理，退出程序时关闭全部Activity
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void appExit() {
        // Iterates over a copy so a removeActivity call made while finishing cannot change the
        // stack under the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
