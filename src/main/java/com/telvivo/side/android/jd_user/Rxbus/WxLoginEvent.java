/*
 * Holds one code string from construction, returned unchanged by getDate.
 */
package com.telvivo.side.android.jd_user.Rxbus;

public class WxLoginEvent {
    private String code;

    public WxLoginEvent(String code){
        this.code=code;
    }

    public String getDate(){
        return code;
    }
}
