/*
 * Part of the replacement server (see StubServer): the endpoints of the user area (Half B accounts: SMS codes,
 * login, WeChat, profile, certifications, collections, my posts, invitations, statement, version, feedback).
 *
 * State in server.data (data.json):
 *   users          {id, phone, token, nickName, headImg, gender, weixinBindStatus, realAuthType, shopAuthType,
 *                   bindPhone, bindTenant, cityCode, inviteCode, inviterId, inviteTime, wxOpenId}
 *   infos          posts {id, userId, shopId, categoryId, categoryName (else from home.categories), title,
 *                   infoDescribe, listShowPicture, createTime (ms), visitCount, status (1 under review), urgent, ...}
 *   shops          {shopId, shopName, shopIcon, shopIntroduce, provice, city, area}; a shop's posts are the infos
 *                   with its shopId
 *   collects       {id, userId, type (1 post, 2 shop), targetId (infoId or shopId), time}
 *   orders         (PayRoutes) the statement lists the user's paid ones
 *   certifications {userId, type (1 personal, 2 merchant), status (-2 failed, 0 reviewing, 1 passed), name,
 *                   number, headImg, ...images}
 *   a user's consultant application: user.counselor {counselorId, name, headImg, ...} and user.counselorStatus
 *                   (-1 failed, 0 reviewing, 1 passed unpaid, 2 certified)
 *   feedback       {userId, content, time};  home.appVersion {version, downUrl, description, forced}
 * SMS codes are kept per phone in memory (smsCodes) and logged to stdout; none is sent.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

class UserRoutes {

    static final int PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        // ---- SMS codes, login, binding ----
        server.yc("system/code/register", request -> issueCode(server, request));
        server.yc("system/code/bindwx", request -> issueCode(server, request));
        server.yc("auth/phone/code", request -> {
            String phone = checkCode(server, request);
            JsonObject user = find(server, "users", u -> phone.equals(str(u, "phone")));
            if (user == null) {
                user = newUser(server);
                user.addProperty("phone", phone);
                user.addProperty("bindPhone", 1);
            }
            return token(user);
        });
        server.yc("auth/wx/app", request -> {
            String openId = wxOpenId(request);
            JsonObject user = find(server, "users", u -> openId.equals(str(u, "wxOpenId")));
            if (user == null) {
                user = newUser(server);
                user.addProperty("wxOpenId", openId);
                user.addProperty("weixinBindStatus", 1);
                user.addProperty("bindPhone", 0);
            }
            return token(user);
        });
        server.yc("bind/phone", request -> {
            JsonObject user = server.user(request);
            String phone = checkCode(server, request);
            JsonObject owner = find(server, "users", u -> phone.equals(str(u, "phone")));
            if (owner == null) {
                owner = user;
                owner.addProperty("phone", phone);
                owner.addProperty("bindPhone", 1);
            } else if (owner != user) {
                // the phone's account takes over this WeChat identity
                if (str(owner, "wxOpenId") != null) {
                    throw new StubServer.Fail(400, "该手机号已绑定其他微信");
                }
                owner.addProperty("wxOpenId", str(user, "wxOpenId"));
                owner.addProperty("weixinBindStatus", 1);
                server.data.getAsJsonArray("users").remove(user);
            }
            JsonObject bind = new JsonObject();
            bind.addProperty("bindStatus", 1);
            bind.addProperty("token", str(owner, "token"));
            return bind;
        });
        server.yc("bind/is/bindcitycode", request -> str(server.user(request), "cityCode") != null);
        server.yc("bind/bindcitycode", request -> {
            JsonObject user = server.user(request);
            String cityCode = request.param("cityCode", "");
            if (cityCode.isEmpty()) {
                throw new StubServer.Fail(400, "请选择入驻城市");
            }
            String inviterCode = request.param("inviterCode", "").trim();
            if (!inviterCode.isEmpty()) {
                JsonObject inviter = find(server, "users", u -> inviterCode.equalsIgnoreCase(str(u, "inviteCode")));
                if (inviter == null || inviter == user) {
                    throw new StubServer.Fail(400, "邀请码不存在");
                }
                user.addProperty("inviterId", inviter.get("id").getAsInt());
                user.addProperty("inviteTime", String.valueOf(System.currentTimeMillis()));
            }
            user.addProperty("cityCode", cityCode);
            user.addProperty("bindTenant", true);
            return token(user);
        });
        server.yc("bind/wx", request -> {
            JsonObject user = server.user(request);
            String openId = wxOpenId(request);
            JsonObject other = find(server, "users", u -> openId.equals(str(u, "wxOpenId")));
            if (other != null && other != user) {
                throw new StubServer.Fail(400, "该微信已绑定其他账号");
            }
            user.addProperty("wxOpenId", openId);
            user.addProperty("weixinBindStatus", 1);
            return true;
        });

        // ---- profile ----
        server.yc("user/info", request -> {
            JsonObject user = server.user(request);
            JsonObject info = new JsonObject();
            for (String key : new String[]{"nickName", "headImg", "phone"}) {
                info.addProperty(key, str(user, key) == null ? "" : str(user, key));
            }
            for (String key : new String[]{"gender", "weixinBindStatus", "realAuthType", "shopAuthType"}) {
                info.addProperty(key, num(user, key));
            }
            return info;
        });
        server.yc("user/update/userinfo", request -> {
            JsonObject user = server.user(request);
            if (request.param("nickname") != null) {
                if (request.param("nickname").trim().isEmpty()) {
                    throw new StubServer.Fail(400, "昵称不能为空");
                }
                user.addProperty("nickName", request.param("nickname").trim());
            }
            if (request.param("headImg") != null) {
                user.addProperty("headImg", request.param("headImg"));
            }
            if (request.param("sex") != null) {
                int sex = request.intParam("sex", 0);
                if (sex != 1 && sex != 2) {
                    throw new StubServer.Fail(400, "性别有误");
                }
                user.addProperty("gender", sex);
            }
            return true;
        });
        server.yc("infomsfeedback/add", request -> {
            JsonObject user = server.user(request);
            String content = request.param("content", "").trim();
            if (content.isEmpty()) {
                throw new StubServer.Fail(400, "请填写您的反馈建议");
            }
            JsonObject feedback = new JsonObject();
            feedback.add("userId", user.get("id"));
            feedback.addProperty("content", content);
            feedback.addProperty("time", System.currentTimeMillis());
            server.rows("feedback").add(feedback);
            return true;
        });
        server.yc("index/checkAppVersion", request -> {
            JsonObject latest = server.data.getAsJsonObject("home").getAsJsonObject("appVersion");
            JsonObject answer = latest.deepCopy();
            answer.addProperty("update", compareVersions(str(latest, "version"), request.param("version", "0")) > 0);
            return answer;
        });

        // ---- certifications ----
        server.yc("real/info/authinfo", request -> {
            JsonObject user = server.user(request);
            JsonArray list = new JsonArray();
            for (JsonObject c : all(server, "certifications", c -> sameUser(c, user))) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"type", "status", "headImg", "name", "number"}) {
                    item.add(key, c.get(key));
                }
                list.add(item);
            }
            return list;
        });
        server.yc("real/info/submit/user", request -> {
            JsonObject user = server.user(request);
            String name = request.param("realName", "").trim();
            String number = request.param("identityCard", "").trim();
            if (request.param("identityCardFrontImg", "").isEmpty() || request.param("identityCardBackImg", "").isEmpty()) {
                throw new StubServer.Fail(400, "请上传身份证照片");
            }
            if (name.isEmpty() || !number.matches("\\d{17}[\\dXx]")) {
                throw new StubServer.Fail(400, "身份证信息有误");
            }
            JsonObject c = certification(server, user, 1);
            c.addProperty("name", name);
            c.addProperty("number", number.substring(0, 4) + "**********" + number.substring(14));
            c.addProperty("headImg", str(user, "headImg") == null ? "" : str(user, "headImg"));
            c.addProperty("frontImg", request.param("identityCardFrontImg"));
            c.addProperty("backImg", request.param("identityCardBackImg"));
            return true;
        });
        server.yc("shop/submit/shop", request -> {
            JsonObject user = server.user(request);
            JsonObject body = request.json();
            for (String key : new String[]{"shopCardFrontImg", "identityCardFrontImg", "identityCardBackImg", "shopName", "shopCardNo"}) {
                if (str(body, key) == null || str(body, key).trim().isEmpty()) {
                    throw new StubServer.Fail(400, "商家资料不完整");
                }
            }
            JsonObject c = certification(server, user, 2);
            c.addProperty("name", str(body, "shopName"));
            c.addProperty("number", str(body, "shopCardNo"));
            c.addProperty("headImg", str(body, "shopCardFrontImg"));
            c.addProperty("identityCardFrontImg", str(body, "identityCardFrontImg"));
            c.addProperty("identityCardBackImg", str(body, "identityCardBackImg"));
            return true;
        });
        server.yc("real/info/authcounselor", request -> {
            JsonObject user = server.user(request);
            JsonObject answer = new JsonObject();
            if (user.has("counselor")) {
                answer = user.getAsJsonObject("counselor").deepCopy();
                answer.add("status", user.get("counselorStatus"));
            }
            return answer;
        });
        server.yc("real/info/iscounselor", request -> {
            JsonObject user = server.user(request);
            return num(user, "counselorStatus") == 2;
        });
        server.yc("real/info/submit/counselor", request -> {
            JsonObject user = server.user(request);
            JsonObject body = request.json();
            for (String key : new String[]{"counmselorName", "prize", "professionImg", "skillCuisine", "workCompany", "workTime"}) {
                if (str(body, key) == null || str(body, key).trim().isEmpty()) {
                    throw new StubServer.Fail(400, "顾问资料不完整");
                }
            }
            if (!str(body, "workTime").trim().matches("\\d{1,2}")) {
                throw new StubServer.Fail(400, "任职年限请填写数字");
            }
            if (user.has("counselor") && num(user, "counselorStatus") != -1) {
                throw new StubServer.Fail(400, "您已提交过顾问认证");
            }
            JsonObject c = new JsonObject();
            c.addProperty("counselorId", "c" + user.get("id").getAsString());
            user.add("counselor", c);
            user.addProperty("counselorStatus", 0);
            c.addProperty("name", str(body, "counmselorName"));
            c.addProperty("headImg", str(body, "professionImg"));
            for (String key : new String[]{"prize", "skillCuisine", "workCompany", "workTime"}) {
                c.addProperty(key, str(body, key));
            }
            return true;
        });
        server.yc("order/order/counselo", request -> {
            JsonObject user = server.user(request);
            String id = request.param("counselorId", "");
            if (!user.has("counselor") || !id.equals(str(user.getAsJsonObject("counselor"), "counselorId")) || num(user, "counselorStatus") != 1) {
                throw new StubServer.Fail(400, "顾问认证未通过审核");
            }
            return order(server, user, "顾问认证费", server.data.getAsJsonObject("fees").get("counselor").getAsInt(), "counselor", id);
        });

        // ---- my posts ----
        server.yc("infos/new/mine/info", request -> {
            JsonObject user = server.user(request);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject info : all(server, "infos", i -> sameUser(i, user))) {
                rows.add(post(server, info, "createTime", "visitCount", "status", "urgent"));
            }
            return HomeRoutes.page(rows, request.intParam("current", 1), false);
        });
        server.yc("info/opt/refresh", request -> {
            JsonObject info = myInfo(server, request);
            info.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            return true;
        });
        server.yc("info/opt/urgent", request -> {
            JsonObject user = server.user(request);
            JsonObject info = myInfo(server, request);
            if (num(info, "urgent") == 1) {
                throw new StubServer.Fail(400, "该信息已加急");
            }
            return order(server, user, "信息加急", server.data.getAsJsonObject("fees").get("urgent").getAsInt(), "urgent", str(info, "id"));
        });

        // ---- shops and collections ----
        server.yc("shop/info", request -> {
            JsonObject user = server.user(request);
            String shopId = request.param("shopId", "");
            JsonObject shop = find(server, "shops", s -> shopId.equals(str(s, "shopId")));
            if (shop == null) {
                throw new StubServer.Fail(400, "商家不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject info : shopPosts(server, shopId)) {
                rows.add(post(server, info, "createTime"));
            }
            JsonObject collect = collectOf(server, user, 2, shopId);
            JsonObject model = new JsonObject();
            model.addProperty("collectId", collect == null ? "" : str(collect, "id"));
            model.addProperty("status", collect == null ? 0 : 1);
            JsonObject answer = new JsonObject();
            answer.add("collectShopModel", model);
            answer.add("infoModelPage", HomeRoutes.page(rows, request.intParam("current", 1), false));
            return answer;
        });
        server.yc("user/collect/shop", request -> {
            JsonObject user = server.user(request);
            String shopId = request.param("shopId", "");
            if (find(server, "shops", s -> shopId.equals(str(s, "shopId"))) == null) {
                throw new StubServer.Fail(400, "商家不存在");
            }
            return collect(server, user, 2, shopId);
        });
        server.yc("user/collect/cancle", request -> {
            JsonObject user = server.user(request);
            String id = request.param("collectId", "");
            int type = request.intParam("type", 0);
            JsonObject collect = find(server, "collects", c -> sameUser(c, user) && id.equals(str(c, "id")) && num(c, "type") == type);
            if (collect == null) {
                throw new StubServer.Fail(400, "收藏不存在");
            }
            server.rows("collects").remove(collect);
            return true;
        });
        server.yc("user/collect/page", request -> {
            JsonObject user = server.user(request);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : collects(server, user, request.intParam("type", 1))) {
                JsonObject info = find(server, "infos", i -> str(c, "targetId").equals(str(i, "id")));
                if (info != null) {
                    JsonObject row = post(server, info);
                    row.remove("id");
                    row.addProperty("collectId", str(c, "id"));
                    row.addProperty("infoId", str(info, "id"));
                    row.addProperty("collectDescribe", str(info, "infoDescribe"));
                    row.addProperty("publishTime", Long.parseLong(str(info, "createTime")));
                    rows.add(row);
                }
            }
            return page(rows, request.intParam("current", 1));
        });
        server.yc("user/collect/shop/page", request -> {
            JsonObject user = server.user(request);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : collects(server, user, 2)) {
                JsonObject shop = find(server, "shops", s -> str(c, "targetId").equals(str(s, "shopId")));
                if (shop != null) {
                    JsonObject row = shop.deepCopy();
                    row.remove("userId");
                    row.addProperty("collectId", str(c, "id"));
                    row.addProperty("publishCount", shopPosts(server, str(shop, "shopId")).size());
                    rows.add(row);
                }
            }
            return page(rows, request.intParam("current", 1));
        });

        // ---- invitations and statement ----
        server.yc("invitat/mine/code", request -> {
            JsonObject user = server.user(request);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", str(user, "inviteCode"));
            answer.addProperty("count", invitees(server, user).size());
            return answer;
        });
        server.yc("invitat/mine/invitationlist", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject invitee : invitees(server, server.user(request))) {
                JsonObject item = new JsonObject();
                item.addProperty("inviteTime", str(invitee, "inviteTime"));
                item.addProperty("phone", str(invitee, "phone") == null ? "" : str(invitee, "phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                item.addProperty("realAuthType", num(invitee, "realAuthType"));
                list.add(item);
            }
            return list;
        });
        server.yc("order/consumDetail", request -> {
            JsonObject user = server.user(request);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : all(server, "orders", o -> sameUser(o, user) && o.get("paid").getAsBoolean())) {
                JsonObject row = new JsonObject();
                row.add("createTime", order.get("createTime"));
                row.add("orderName", order.get("orderName"));
                row.add("amount", order.get("totalPayMoney"));
                rows.add(row);
            }
            return HomeRoutes.page(rows, request.intParam("current", 1), false);
        });
    }

    // ---- helpers ----

    /** Issues a 6-digit code for the phone, logs it, answers the code's id (smsId). */
    private static Object issueCode(StubServer server, Request request) {
        String phone = request.param("phone", "");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Fail(400, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject old;
        while ((old = find(server, "smsCodes", s -> phone.equals(str(s, "phone")))) != null) {
            server.rows("smsCodes").remove(old);
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("smsId", "sms" + RANDOM.nextInt(1_000_000));
        sms.addProperty("phone", phone);
        sms.addProperty("code", code);
        server.rows("smsCodes").add(sms);
        System.out.println("[stub sms] " + phone + " code " + code);
        return str(sms, "smsId");
    }

    /** Checks phone + smsCode against the code issued under smsId (used once); returns the phone. */
    private static String checkCode(StubServer server, Request request) {
        String phone = request.param("phone", "");
        String smsId = request.param("smsId", "");
        JsonObject sms = find(server, "smsCodes", s -> smsId.equals(str(s, "smsId")) && phone.equals(str(s, "phone")));
        if (sms == null || !str(sms, "code").equals(request.param("smsCode"))) {
            throw new StubServer.Fail(400, "验证码错误");
        }
        server.rows("smsCodes").remove(sms);
        return phone;
    }

    /** The WeChat account an authorisation code stands for (no WeChat server here: the code names it). */
    private static String wxOpenId(Request request) {
        String code = request.param("wxCode", "");
        if (code.isEmpty()) {
            throw new StubServer.Fail(400, "微信授权失败");
        }
        // In this stub the same wxCode always maps to the same openId and can be used any number
        // of times, unlike WeChat's own login, where the app's authorisation code is exchanged
        // once with WeChat's server for the openid.
        return "wx-" + code;
    }

    private static JsonObject newUser(StubServer server) {
        JsonArray users = server.data.getAsJsonArray("users");
        int id = StubServer.nextId(users, "id");
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("token", "t-" + Long.toHexString(RANDOM.nextLong()));
        user.addProperty("nickName", "用户" + id);
        user.addProperty("headImg", "");
        user.addProperty("inviteCode", String.format("YC%04d", id));
        user.addProperty("bindTenant", false);
        users.add(user);
        return user;
    }

    private static JsonObject token(JsonObject user) {
        JsonObject token = new JsonObject();
        token.add("accessToken", user.get("token"));
        token.addProperty("bindPhone", num(user, "bindPhone"));
        token.addProperty("bindTenant", user.has("bindTenant") && user.get("bindTenant").getAsBoolean());
        return token;
    }

    /** The user's record of this type, new or failed ones reset to reviewing; refuses while one is pending or passed. */
    private static JsonObject certification(StubServer server, JsonObject user, int type) {
        JsonObject c = find(server, "certifications", x -> sameUser(x, user) && num(x, "type") == type);
        if (c != null && num(c, "status") != -2) {
            throw new StubServer.Fail(400, num(c, "status") == 0 ? "认证审核中，请勿重复提交" : "您已通过认证");
        }
        if (c == null) {
            c = new JsonObject();
            c.add("userId", user.get("id"));
            c.addProperty("type", type);
            server.rows("certifications").add(c);
        }
        c.addProperty("status", 0);
        return c;
    }

    private static JsonObject myInfo(StubServer server, Request request) {
        JsonObject user = server.user(request);
        String id = request.param("infoId", "");
        JsonObject info = find(server, "infos", i -> id.equals(str(i, "id")) && sameUser(i, user));
        if (info == null) {
            throw new StubServer.Fail(400, "信息不存在");
        }
        return info;
    }

    /** A post as the lists show it: its own fields plus the publisher's name and head image. */
    private static JsonObject post(StubServer server, JsonObject info, String... extra) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "categoryId", "categoryName", "workCompany", "title", "infoDescribe", "listShowPicture"}) {
            row.addProperty(key, str(info, key) == null ? "" : str(info, key));
        }
        if (str(info, "categoryName") == null) {
            row.addProperty("categoryName", HomeRoutes.categoryName(server, str(info, "categoryId")));
        }
        for (String key : extra) {
            row.add(key, info.get(key) == null ? new JsonPrimitive(0) : info.get(key));
        }
        JsonObject publisher = find(server, "users", u -> sameUser(info, u));
        row.addProperty("publishName", str(info, "publishName") != null ? str(info, "publishName") : publisher == null ? "" : str(publisher, "nickName"));
        row.addProperty("publishIcon", str(info, "publishIcon") != null ? str(info, "publishIcon") : publisher == null ? "" : str(publisher, "headImg"));
        return row;
    }

    static String collect(StubServer server, JsonObject user, int type, String targetId) {
        JsonObject old = collectOf(server, user, type, targetId);
        if (old != null) {
            return str(old, "id");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", "k" + StubServer.nextId(server.rows("collects"), "id"));
        c.add("userId", user.get("id"));
        c.addProperty("type", type);
        c.addProperty("targetId", targetId);
        c.addProperty("time", System.currentTimeMillis());
        server.rows("collects").add(c);
        return str(c, "id");
    }

    /** The user's collection of a post (type 1) or shop (type 2); null when it has none. */
    static JsonObject collectOf(StubServer server, JsonObject user, int type, String targetId) {
        return find(server, "collects", c -> sameUser(c, user) && num(c, "type") == type && targetId.equals(str(c, "targetId")));
    }

    /** The user's collections of a type, newest first. */
    private static List<JsonObject> collects(StubServer server, JsonObject user, int type) {
        List<JsonObject> list = all(server, "collects", c -> sameUser(c, user) && num(c, "type") == type);
        list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return list;
    }

    static List<JsonObject> shopPosts(StubServer server, String shopId) {
        return all(server, "infos", i -> shopId.equals(str(i, "shopId")) && num(i, "status") != 1);
    }

    private static List<JsonObject> invitees(StubServer server, JsonObject user) {
        return all(server, "users", u -> u.has("inviterId") && u.get("inviterId").getAsInt() == user.get("id").getAsInt());
    }

    /** A new unpaid order (PayRoutes.newOrder), answered as the app reads it. */
    private static JsonObject order(StubServer server, JsonObject user, String name, int cents, String kind, String targetId) {
        JsonObject order = PayRoutes.newOrder(server, user, name, cents, kind, targetId);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", str(order, "id"));
        answer.addProperty("orderName", name);
        answer.addProperty("totalPayMoney", cents);
        return answer;
    }

    /** One page (1-based) of rows: {records, total, current, pages, size}. */
    static JsonObject page(List<JsonObject> rows, int current) {
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * PAGE_SIZE; i >= 0 && i < Math.min(rows.size(), current * PAGE_SIZE); i++) {
            records.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", rows.size());
        page.addProperty("current", current);
        page.addProperty("pages", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        page.addProperty("size", PAGE_SIZE);
        return page;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static boolean sameUser(JsonObject row, JsonObject user) {
        return row.has("userId") && row.get("userId").getAsInt() == user.get("id").getAsInt();
    }

    static JsonObject find(StubServer server, String key, Predicate<JsonObject> test) {
        List<JsonObject> list = all(server, key, test);
        return list.isEmpty() ? null : list.get(0);
    }

    static List<JsonObject> all(StubServer server, String key, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.rows(key)) {
            if (test.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }
}
