/*
 * Carries share content: link url, picture, title and text, which UmengMainUtil reads when it
 * shares.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class ShareInfoBean implements BaseModel {

    public String url;
    public String pic;
    public String title;
    public String content;
}
