/*
 * Carries a single money amount as a float, which the sample shows as 0.0.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class CallMoneyVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;

    /**
     * money : 0.0
     */
    public float money;
}
