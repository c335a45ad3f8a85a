/*
 * Placeholder list for screen testing: getTestList(3) gives item 0, item 1 and item 2, and a zero
 * or negative n gives an empty list.
 */
package com.telvivo.base.lib.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面调试用的占位数据
 */
public final class DataTest {

    private DataTest() {
    }

    /** n个占位项 */
    public static List<Object> getTestList(int n) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add("item " + i);
        }
        return list;
    }
}
