/*
 * Holds a dish type and a transfer price range as two longs.
 */
package com.telvivo.side.android.yc_publish.service.bean;

public class FoodTransferBean {

    // 菜品类型
    public String dishesType;
    // 转让价格开始区间
    public long startTransPrice;
    // 转让价格结束区间
    public long endTransPrice;


}
