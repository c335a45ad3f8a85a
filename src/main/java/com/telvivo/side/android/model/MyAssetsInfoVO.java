/*
 * Holds account totals as floats: the balance in money plus the totals for expend and income, each
 * shown as 100.00 in the sample.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class MyAssetsInfoVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;

    /**
     * money : 100.00
     * expend : 100.00
     * income : 100.00
     */

    public float money;
    public float expend;
    public float income;
}
