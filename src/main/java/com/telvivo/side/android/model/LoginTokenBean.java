/*
 * Carries the login token and the is_auth verification status that come back at sign-in.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class LoginTokenBean implements BaseModel {

    public String token;
    /**
     * 是否认证返回	 1，认证通过 ；3，认证中 ；-1，未认证
     */
    public int     is_auth;
}
