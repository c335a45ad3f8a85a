/*
 * Reads and writes the login token, user profile and location as Gson JSON strings in the SPUtil
 * preferences file. Writes go through SPUtil.put, which stores non-primitive objects as JSON.
 * Reads parse that JSON back and return null when a key was never stored. BaseApplication.context
 * must be set before any call.
 */
package com.telvivo.side.android.jd_core.http.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telvivo.side.android.jd_config.sharepreference.ShareKey;
import com.telvivo.side.android.jd_core.bean.LocationBean;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.utils.SPUtil;

/**
 * token、用户、定位信息的存取，保存在SPUtil的文件中（Gson JSON）
 */
public class YcTokenService {

    private final Gson gson = new Gson();

    public String getTokenKey() {
        return ShareKey.TOKEN_KEY;
    }

    public Token getToken() {
        return read(ShareKey.TOKEN_KEY, Token.class);
    }

    public LocationBean getLocation() {
        return read(ShareKey.LOCTION_KEY, LocationBean.class);
    }

    public YcUserBean getUser() {
        return read(ShareKey.USER_KEY, YcUserBean.class);
    }

    public void saveToken(Token token) {
        SPUtil.put(BaseApplication.context, ShareKey.TOKEN_KEY, token);
    }

    public void saveUser(YcUserBean user) {
        SPUtil.put(BaseApplication.context, ShareKey.USER_KEY, user);
    }

    public void SaveLocation(LocationBean location) {
        SPUtil.put(BaseApplication.context, ShareKey.LOCTION_KEY, location);
    }

    /**
     * Opens the same file name SPUtil writes to, so values saved by put are found here; an absent
     * key yields null without calling Gson.
     */
    private <T> T read(String key, Class<T> type) {
        SharedPreferences sp = BaseApplication.context.getSharedPreferences(SPUtil.FILE_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }
}
