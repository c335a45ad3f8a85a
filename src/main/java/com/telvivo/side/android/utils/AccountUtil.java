/*
 * Keeps the signed-in account's state in one process-wide instance and saves each value to app
 * preferences, so it survives a restart. The token, master device MAC and user info are also held
 * in fields. The token and MAC are read back from preferences only while their field is empty. The
 * push token, its type, its update flag, the first-run flag and the map location are read from and
 * written to preferences directly. Each setter writes the field and preferences together, and
 * clearUserCache resets the login-related subset on logout.
 */
package com.telvivo.side.android.utils;

import android.text.TextUtils;

import com.telvivo.base.lib.utils.Gsons;
import com.telvivo.base.lib.utils.PreferencesUtils;
import com.telvivo.side.android.MyApplication;
import com.telvivo.side.android.model.AMapLocationVO;
import com.telvivo.side.android.model.UserInfoBean;

public class AccountUtil {

    /**
     * Cached copy of the "token" preference; an empty value counts as not loaded, so getToken
     * re-reads preferences.
     */
    private String mToken;
    private UserInfoBean mUserInfo;
    private String mMasterDeviceMac;//主机物理地址

    /**
     * volatile is needed for the double-checked locking below, so no thread can see a half-built
     * instance through this field.
     */
    private volatile static AccountUtil instance;

    private AccountUtil() {
    }

    public static AccountUtil getInstance() {
        if (instance == null) {
            synchronized (AccountUtil.class) {
                // Second check inside the lock: two threads may both pass the outer check, and
                // only the first to lock may create the instance.
                if (instance == null) {
                    instance = new AccountUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Login is judged only by a non-empty token; after clearUserCache stores "" this returns
     * false.
     */
    public boolean hasLogin() {
        //根据是否有Token 来判断
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        // While the field is null or empty, every call reads preferences again, so a logged-out
        // state costs one preference read per call.
        if (TextUtils.isEmpty(mToken)) {
            mToken = PreferencesUtils.getString(MyApplication.getInstance(), "token");
        }
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
        PreferencesUtils.putString(MyApplication.getInstance(), "token", mToken);
    }

    public String getMasterDeviceMac() {
        if (TextUtils.isEmpty(mMasterDeviceMac)) {
            mMasterDeviceMac = PreferencesUtils.getString(MyApplication.getInstance(), "KEY_PREF_MASTER_DEVICE_MAC");
        }
        return mMasterDeviceMac;
    }

    public void setMasterDeviceMac(String mac) {
        this.mMasterDeviceMac = mac;
        PreferencesUtils.putString(MyApplication.getInstance(), "KEY_PREF_MASTER_DEVICE_MAC", mac);
    }

    public void setUserInfo(UserInfoBean userInfo) {
        mUserInfo = userInfo;
        // The bean is stored as Gson JSON under KEY_USER_INFO, which getUserInfo parses back.
        PreferencesUtils.putString(MyApplication.getInstance(), "KEY_USER_INFO", Gsons.get().toJson(userInfo));
    }

    public String getPushToken() {
        return PreferencesUtils.getString(MyApplication.getInstance(), "key_push_token");
    }

    public void setPushToken(String pushToken) {
        PreferencesUtils.putString(MyApplication.getInstance(), "key_push_token", pushToken);
    }

    public int getPushTokenType() {
        // Returns 1 when no type has been saved yet.
        return PreferencesUtils.getInt(MyApplication.getInstance(), "key_push_token_type", 1);
    }

    public void setPushTokenType(int type) {
        PreferencesUtils.putInt(MyApplication.getInstance(), "key_push_token_type", type);
    }

    /**
     * 判断切换用户并登陆之后的推送token是否有更新过
     */
    public boolean isPushTokenUpdate() {
        return PreferencesUtils.getBoolean(MyApplication.getInstance(), "key_push_token_has_update", false);
    }

    public void setPushTokenHasUpdate(boolean update){
        PreferencesUtils.putBoolean(MyApplication.getInstance(),"key_push_token_has_update",update);
    }

    public boolean isFirstRun() {
        // Stays true until setFirstRun(false) is saved.
        return PreferencesUtils.getBoolean(MyApplication.getInstance(), "KEY_FIRST_RUN", true);
    }

    public void setFirstRun(boolean firstRun) {
        PreferencesUtils.putBoolean(MyApplication.getInstance(), "KEY_FIRST_RUN", firstRun);
    }

    public UserInfoBean getUserInfo() {
        // The stored JSON takes priority: each call parses it again and overwrites mUserInfo. The
        // cached field is returned unchanged only when the preference is empty.
        String userInfoStr = PreferencesUtils.getString(MyApplication.getInstance(), "KEY_USER_INFO");
        if (!TextUtils.isEmpty(userInfoStr)) {
            mUserInfo = Gsons.get().fromJson(userInfoStr, UserInfoBean.class);
        }
        return mUserInfo;
    }

    public void setMapLocation(AMapLocationVO mAMapLocationVO) {
        PreferencesUtils.putString(MyApplication.getInstance(), "KEY_MAP_LOCATION_INFO", Gsons.get().toJson(mAMapLocationVO));
    }

    public AMapLocationVO getMapLocation() {
        // These built-in values are returned only when no location JSON has been saved by
        // setMapLocation.
        AMapLocationVO vo = new AMapLocationVO();
        vo.address = "示例省示例市示例县示例小区";
        vo.lng = "118.780361";
        vo.lat = "34.11924";
        vo.poiName = "沭阳县";

        String locationInfo = PreferencesUtils.getString(MyApplication.getInstance(), "KEY_MAP_LOCATION_INFO");
        if (!TextUtils.isEmpty(locationInfo)) {
            vo = Gsons.get().fromJson(locationInfo, AMapLocationVO.class);
        }
        // Copies address into adress when the stored JSON has no adress value, so callers reading
        // adress still get the address.
        if (vo.adress == null) vo.adress = vo.address;
        return vo;
    }

    public void clearUserCache() {
        // Clears the user info, the token and the push token, and resets the push token update
        // flag to false. The master MAC, first-run flag, push token type and map location are
        // kept.
        setUserInfo(null);
        setToken("");
        setPushToken("");
        setPushTokenHasUpdate(false);
    }
}
