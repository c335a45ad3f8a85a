/*
 * Asks a fixed server whether a newer app build exists. It sends the installed version name,
 * version code and app id, parses the reply in parseJson into an UpdateAppBean, and shows the
 * update_app library's dialog when hasNewApp fires. The update decision compares the server's
 * integer newversion with the installed version code, not the names. onBefore, onAfter and
 * noNewApp are empty, so nothing is shown when there is no update or while the request runs.
 */
package com.telvivo.side.android.updateApp;

import android.app.Activity;

import com.telvivo.side.android.R;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LanuchUpdate {

    /**
     * 版本更新接口请求
     */
    public static final String url = "https://update.example:9999/version/version.do";

    /**
     * context is used both to read the installed version and as the dialog's activity; appID is
     * sent as the appId parameter.
     */
    public static void initUpdate(final Activity context, final String appID) {
        Map<String, String> params = new HashMap<>();
        params.put("versionName", AppUpdateUtils.getVersionName(context));//版本名
        // The version code is turned into a string by concatenation because params holds only
        // strings.
        params.put("version", AppUpdateUtils.getVersionCode(context) + "");//版本号
        params.put("appId", appID);
        // Requests go through OkGoUpdateHttpUtil, and the params map built above travels with the
        // request to url.
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(context)
                .setHttpManager(new OkGoUpdateHttpUtil())
                //更新地址
                .setUpdateUrl(url)
                .setPost(false)
                .setParams(params)
                .hideDialogOnDownloading(false)
                .setTopPic(R.mipmap.icon_update_top)
                .setThemeColor(0xff32b62f)
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        JSONObject jsonObject = null;
                        try {
                            // A missing key or bad JSON throws JSONException, which is caught
                            // below before any setter runs, so the bean comes back with nothing
                            // set.
                            jsonObject = new JSONObject(json);
                            int key = jsonObject.getInt("key");
                            String message = jsonObject.getString("message");
                            // With no result object, the bean is returned without an update flag.
                            if(jsonObject.has("result")){
                                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                                // newversion must be an integer code, since it is compared with
                                // the installed version code below.
                                int newversion = jsonObject1.getInt("newversion");//最新的版本号
                                boolean isforceupgrade = jsonObject1.getBoolean("isforceupgrade");//是否是强制更新
                                String newversion_name = jsonObject1.getString("newversion_name");//最新的版本号名称
                                String target_size = jsonObject1.getString("target_size");//apk的大小
                                String desc = jsonObject1.getString("desc");//更新描述
                                // This local url shadows the static update URL and holds the APK
                                // download address; the class field is unchanged.
                                String url = jsonObject1.getString("url");//apk的下载地址
                                String new_md5 = jsonObject1.getString("new_md5");//md5值,有可能为空
                                // Example: installed code 400 with newversion 401 gives "Yes";
                                // installed 401 with newversion 401 gives "No", as does any lower
                                // server code.
                                updateAppBean.setUpdate(AppUpdateUtils.getVersionCode(context) < newversion ? "Yes" : "No")
                                        .setNewVersion(newversion_name)//新版本号
                                        .setTargetSize(target_size)//fileSize
                                        .setApkFileUrl(url)//下载的地址apkUrl
                                        .setUpdateLog(desc)//更新的描述updateLog
                                        .setNewMd5(new_md5)//apk文件的md5值
                                        .setConstraint(isforceupgrade);//是否是强制下载force
                            }

                        } catch (JSONException e) {
                            // The error is only printed, so callers get an empty bean rather than
                            // an exception.
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Shows the library's built-in update dialog, filled from the bean that
                        // parseJson built.
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {

                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp() {
                    }
                });
    }



}
