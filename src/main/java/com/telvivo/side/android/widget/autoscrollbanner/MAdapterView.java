/*
 * Declares a single init hook that implementing views use for setup.
 */
package com.telvivo.side.android.widget.autoscrollbanner;

public interface MAdapterView {

	/**
	 * 初始化View
	 */
	void init();
	
}
