/*
 * Bus event carrying an int status code, read back through getDate.
 */
package com.telvivo.side.android.jd_pay.rxbus;

public class PayEvent {
    private int type;

    public PayEvent(int type) {
        this.type = type;
    }

    public int getDate() {
        return type;
    }
}
