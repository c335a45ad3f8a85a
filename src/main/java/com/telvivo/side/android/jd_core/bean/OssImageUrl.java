/*
 * Links an image's position and local file path to its ossUrl.
 */
package com.telvivo.side.android.jd_core.bean;

public class OssImageUrl {
    public int pos;
    public String filepath;
    public String ossUrl;
}
