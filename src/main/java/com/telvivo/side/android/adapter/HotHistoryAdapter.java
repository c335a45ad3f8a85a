package com.telvivo.side.android.adapter;

/**
 * 热门/历史搜索（未使用：搜索页由LabelsView展示）
 */
public class HotHistoryAdapter {
}
