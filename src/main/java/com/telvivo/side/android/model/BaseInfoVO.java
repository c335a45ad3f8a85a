/*
 * Holds only the substance text, which the sample shows nested in the result object of a
 * code/message response rather than being the whole response.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class BaseInfoVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;

    /**
     * code : 200
     * message : 发送成功
     * result : {"substance":"服务描述"}
     */

    public String substance;
}
