/*
 * Adds twenty-two activity routes of the "user" group to the caller's map, each keyed by its path
 * and tagged with group "user", which matches the first path segment. Nineteen routes pass a null
 * parameter map; only the agreement, SMS code and user detail screens declare parameter names with
 * integer type codes. Entries are listed in path order, but since each key is distinct, the order
 * has no effect on the resulting map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvivo.side.android.jd_user.ui.activity.collect.MerchantsCollectActivity;
import com.telvivo.side.android.jd_user.ui.activity.collect.MyCollectActivity;
import com.telvivo.side.android.jd_user.ui.activity.identity.ConsultantIdentityActivity;
import com.telvivo.side.android.jd_user.ui.activity.identity.ConsultantSubmitActiviity;
import com.telvivo.side.android.jd_user.ui.activity.identity.MerchantIdentityActivity;
import com.telvivo.side.android.jd_user.ui.activity.identity.PersonIdentityActivity;
import com.telvivo.side.android.jd_user.ui.activity.identity.SelectIdentityActivity;
import com.telvivo.side.android.jd_user.ui.activity.identity.UserCertificationActivity;
import com.telvivo.side.android.jd_user.ui.activity.invite.MyInviteDetailActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.BindPhoneActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.LoginActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.SmsCodeActivity;
import com.telvivo.side.android.jd_user.ui.activity.login.perfectUserDetailActivity;
import com.telvivo.side.android.jd_user.ui.activity.setting.SettingActivity;
import com.telvivo.side.android.jd_user.ui.activity.statement.StatementActivity;
import com.telvivo.side.android.jd_user.ui.activity.user.ChangeNameActivity;
import com.telvivo.side.android.jd_user.ui.activity.user.ChangeSexAcitivity;
import com.telvivo.side.android.jd_user.ui.activity.user.MyPublishListActivity;
import com.telvivo.side.android.jd_user.ui.activity.user.UserCenterActivity;
import com.telvivo.side.android.jd_user.ui.activity.user.UserDetailActivity;
import com.telvivo.side.android.jd_user.ui.activity.user.UserHelpActivity;
import com.telvivo.side.android.jd_user.ui.activity.webview.AgreementActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The class holds no fields, so loadInto can be called on any map; calling it again overwrites the
 * same twenty-two keys with new RouteMeta objects and new parameter maps rather than adding
 * duplicates.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The agreement route declares a single parameter, webUrl, with code 8; no other names appear
    // in its type map.
    atlas.put("/user/agreement", RouteMeta.build(RouteType.ACTIVITY, AgreementActivity.class, "/user/agreement", "user", new HashMap<String, Integer>() {{put("webUrl", 8); }}, -1, -2147483648));
    atlas.put("/user/bindphone", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/user/bindphone", "user", null, -1, -2147483648));
    // The change-name and change-sex screens pass null, so this table records no parameter names
    // or types for them.
    atlas.put("/user/changename", RouteMeta.build(RouteType.ACTIVITY, ChangeNameActivity.class, "/user/changename", "user", null, -1, -2147483648));
    atlas.put("/user/changesex", RouteMeta.build(RouteType.ACTIVITY, ChangeSexAcitivity.class, "/user/changesex", "user", null, -1, -2147483648));
    // Two parameters with different codes: phoneNum gets 8 and LoginType gets 3. LoginType begins
    // with a capital letter, and map keys are case-sensitive, so "loginType" would be a different
    // key.
    atlas.put("/user/code", RouteMeta.build(RouteType.ACTIVITY, SmsCodeActivity.class, "/user/code", "user", new HashMap<String, Integer>() {{put("phoneNum", 8); put("LoginType", 3); }}, -1, -2147483648));
    // This entry and every entry through userconsultant pass null, recording no parameter types
    // for the identity, login, collect, setting and center screens.
    atlas.put("/user/consultant_submit", RouteMeta.build(RouteType.ACTIVITY, ConsultantSubmitActiviity.class, "/user/consultant_submit", "user", null, -1, -2147483648));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, -2147483648));
    atlas.put("/user/merchant_identity", RouteMeta.build(RouteType.ACTIVITY, MerchantIdentityActivity.class, "/user/merchant_identity", "user", null, -1, -2147483648));
    atlas.put("/user/merchants_collect", RouteMeta.build(RouteType.ACTIVITY, MerchantsCollectActivity.class, "/user/merchants_collect", "user", null, -1, -2147483648));
    atlas.put("/user/mycollect", RouteMeta.build(RouteType.ACTIVITY, MyCollectActivity.class, "/user/mycollect", "user", null, -1, -2147483648));
    atlas.put("/user/myhelp", RouteMeta.build(RouteType.ACTIVITY, UserHelpActivity.class, "/user/myhelp", "user", null, -1, -2147483648));
    atlas.put("/user/myinvite", RouteMeta.build(RouteType.ACTIVITY, MyInviteDetailActivity.class, "/user/myinvite", "user", null, -1, -2147483648));
    atlas.put("/user/mypublish", RouteMeta.build(RouteType.ACTIVITY, MyPublishListActivity.class, "/user/mypublish", "user", null, -1, -2147483648));
    atlas.put("/user/perfect_user", RouteMeta.build(RouteType.ACTIVITY, perfectUserDetailActivity.class, "/user/perfect_user", "user", null, -1, -2147483648));
    atlas.put("/user/person_identity", RouteMeta.build(RouteType.ACTIVITY, PersonIdentityActivity.class, "/user/person_identity", "user", null, -1, -2147483648));
    // The identity screens (selectidentity, person_identity, merchant_identity, userconsultant and
    // usercertification) each have their own path and target class, and none of them declares
    // parameters.
    atlas.put("/user/selectidentity", RouteMeta.build(RouteType.ACTIVITY, SelectIdentityActivity.class, "/user/selectidentity", "user", null, -1, -2147483648));
    atlas.put("/user/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/setting", "user", null, -1, -2147483648));
    atlas.put("/user/statement", RouteMeta.build(RouteType.ACTIVITY, StatementActivity.class, "/user/statement", "user", null, -1, -2147483648));
    atlas.put("/user/usercenter", RouteMeta.build(RouteType.ACTIVITY, UserCenterActivity.class, "/user/usercenter", "user", null, -1, -2147483648));
    atlas.put("/user/usercertification", RouteMeta.build(RouteType.ACTIVITY, UserCertificationActivity.class, "/user/usercertification", "user", null, -1, -2147483648));
    atlas.put("/user/userconsultant", RouteMeta.build(RouteType.ACTIVITY, ConsultantIdentityActivity.class, "/user/userconsultant", "user", null, -1, -2147483648));
    // All four user detail parameters share code 8: head, name, location and shopId. This puts
    // shopId under the same code as the text fields rather than the 3 used for LoginType.
    atlas.put("/user/userdetail", RouteMeta.build(RouteType.ACTIVITY, UserDetailActivity.class, "/user/userdetail", "user", new HashMap<String, Integer>() {{put("head", 8); put("name", 8); put("location", 8); put("shopId", 8); }}, -1, -2147483648));
  }
}
