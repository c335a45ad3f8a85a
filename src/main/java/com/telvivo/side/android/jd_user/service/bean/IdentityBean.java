/*
 * Plain public-field holder for an identity record's status, image, name, number and type.
 */
package com.telvivo.side.android.jd_user.service.bean;

public class IdentityBean {
    public int status;
    public String headImg;
    public String name;
    public String number;
    public int type;
}
