package com.telvivo.side.android.adapter;

/**
 * 首页头部分类（未使用：首页分类由GridPager展示）
 */
public class HeadSortAdapter {
}
