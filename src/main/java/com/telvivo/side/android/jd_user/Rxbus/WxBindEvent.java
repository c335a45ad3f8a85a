/*
 * Carries one code string, set once and returned by getDate.
 */
package com.telvivo.side.android.jd_user.Rxbus;

public class WxBindEvent {
    private String code;

    public WxBindEvent(String code){
        this.code=code;
    }

    public String getDate(){
        return code;
    }
}
