/*
 * Implementers receive the tapped page's index through onItemSelectPosition.
 */
package com.telvivo.side.android.widget.autoscrollbanner;

/**
 * 轮播的某一页被点了
 */
public interface onItemViewPage {

    void onItemSelectPosition(int position);
}
