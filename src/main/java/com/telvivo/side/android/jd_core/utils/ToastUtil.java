/*
 * Shows messages through one shared Toast that is reused, so a new message replaces the old one,
 * and a Handler timer cancels it after the given milliseconds.
 */
package com.telvivo.side.android.jd_core.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtil {
	private static Toast mToast;
	private static Handler mHandler = new Handler();
	private static Runnable run = new Runnable() {
		public void run() {
			mToast.cancel();

		}
	};

	public static void showToast(Context context, String strMsg, int duration) {
		// Removing the pending cancel first stops an earlier timer from closing the new message
		// early.
		mHandler.removeCallbacks(run);
		if (mToast != null) {
			mToast.setText(strMsg);
			mToast.setDuration(duration);
		} else {
			mToast = Toast.makeText(context.getApplicationContext(), strMsg, Toast.LENGTH_SHORT);
		}
		// 到时后取消提示
		mHandler.postDelayed(run, duration);
		mToast.show();
	}

	public static void ToastMsg(Context con, String strMsg) {
		ToastMsg(con, strMsg, 1000);
	}

	public static void ToastMsg(Context con, String strMsg, int iDuraTime) {
		showToast(con, strMsg, iDuraTime);
	}

}
