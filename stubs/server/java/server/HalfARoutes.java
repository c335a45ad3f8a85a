/*
 * Part of the replacement server (see StubServer): the endpoints of Half A ({code, message, result}; the token is a
 * form field). Half A keeps its own accounts, apart from Half B's data.users.
 *
 * State in server.data (data.json):
 *   halfa_users       {user_id, phone, password (plain), token, nick_name, head_img, money, has_bank, is_auth
 *                      (0 none, 1 reviewing, 2 passed, 3 failed), link_tel}
 *   halfa_categories  {id, pid, name, logo, pic}: groups 1, 2, 3 (pid 0), their categories, and pid 7 sub-types
 *   halfa_posts       {id, user_id, cla_id, cla_pid, type, store_name, title, remark, property_one, property_two,
 *                      require, gender, start_time, img, address, lng, lat, link_tel, create_time, view_number,
 *                      is_publish, is_delete}
 *   halfa_banners, halfa_version, halfa_base_info, halfa_feedback
 * SMS codes are kept per phone in memory (halfa_codes) and logged to stdout; none is sent.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

class HalfARoutes {

    /** Register: the phone has an account already. */
    static final int REGISTERED = 10002;
    /** Log out: the token is no longer signed in. */
    static final int LOGGED_OUT = 10003;
    static final int FAILED = 10001;
    static final int NOT_SIGNED_IN = 10004;
    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        // ---- accounts ----
        server.api("app_sendmobile.do", request -> {
            String phone = required(request, "phone", "手机号不能为空");
            if ("1".equals(request.param("type")) && userByPhone(server, phone) == null) {
                throw new StubServer.Fail(FAILED, "该手机号未注册");
            }
            String code = String.format(Locale.US, "%06d", RANDOM.nextInt(1_000_000));
            codes(server).addProperty(phone, code);
            System.out.println("[halfa] SMS code for " + phone + ": " + code);
            return null;
        });
        server.api("app_regsiter.do", request -> {
            String phone = required(request, "mobile", "手机号不能为空");
            if (userByPhone(server, phone) != null) {
                throw new StubServer.Fail(REGISTERED, "该手机号已注册");
            }
            checkCode(server, phone, request.param("mobile_verify"));
            codes(server).remove(phone);
            JsonObject user = new JsonObject();
            user.addProperty("user_id", StubServer.nextId(server.data.getAsJsonArray("halfa_users"), "user_id"));
            user.addProperty("phone", phone);
            user.addProperty("password", password(request));
            user.addProperty("nick_name", "");
            user.addProperty("head_img", "");
            user.addProperty("money", 0);
            user.addProperty("has_bank", 0);
            user.addProperty("is_auth", 0);
            user.addProperty("link_tel", phone);
            server.data.getAsJsonArray("halfa_users").add(user);
            return token(user);
        });
        server.api("app_login.do", request -> {
            JsonObject user = userByPhone(server, request.param("mobile"));
            if (user == null || !str(user, "password").equals(password(request))) {
                throw new StubServer.Fail(FAILED, "手机号或密码错误");
            }
            return token(user);
        });
        server.api("app_checkSendCode.do", request -> {
            checkCode(server, request.param("mobile"), request.param("mobile_verify"));
            return null;
        });
        server.api("app_findPassword.do", request -> {
            String phone = request.param("mobile");
            checkCode(server, phone, request.param("verificationCode"));
            JsonObject user = userByPhone(server, phone);
            if (user == null) {
                throw new StubServer.Fail(FAILED, "该手机号未注册");
            }
            codes(server).remove(phone);
            user.addProperty("password", password(request));
            user.remove("token");
            return null;
        });
        server.api("user_app_logout.do", request -> {
            JsonObject user = userByToken(server, request.param("token"));
            if (user == null) {
                throw new StubServer.Fail(LOGGED_OUT, "已退出登录");
            }
            user.remove("token");
            return null;
        });
        server.api("user_myCenter.do", request -> {
            JsonObject user = user(server, request);
            JsonObject center = new JsonObject();
            for (String key : new String[]{"user_id", "phone", "money", "has_bank", "nick_name", "head_img", "is_auth", "link_tel", "token"}) {
                center.add(key, user.get(key));
            }
            center.addProperty("id", str(user, "user_id"));
            int posts = 0;
            for (JsonElement post : server.data.getAsJsonArray("halfa_posts")) {
                if (num(post.getAsJsonObject(), "user_id") == num(user, "user_id") && num(post.getAsJsonObject(), "is_delete") == 0) {
                    posts++;
                }
            }
            center.addProperty("pulish_num", posts);
            return center;
        });
        server.api("user_addFeedback.do", request -> {
            JsonObject user = user(server, request);
            JsonObject feedback = new JsonObject();
            feedback.add("user_id", user.get("user_id"));
            feedback.addProperty("content", required(request, "content", "请简要描述你的问题和意见"));
            server.rows("halfa_feedback").add(feedback);
            return null;
        });

        // ---- app information ----
        server.api("app_version.do", request -> server.data.get("halfa_version"));
        server.api("app_getBaseInfo.do", request -> server.data.get("halfa_base_info"));
        server.api("app_bannerList.do", request -> server.data.get("halfa_banners"));
        server.api("app_claList.do", request -> server.data.get("halfa_categories"));

        // ---- posts ----
        server.api("app_infoList.do", request -> {
            String claId = request.param("cla_id", "0");
            String group = request.param("type", "");
            String word = request.param("search_word", "");
            String typeId = request.param("type_id", "");
            double lng = dbl(request.param("lng"));
            double lat = dbl(request.param("lat"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("halfa_posts")) {
                JsonObject post = element.getAsJsonObject();
                if (num(post, "is_delete") != 0 || num(post, "is_publish") != 1
                        || !"0".equals(claId) && !claId.equals(str(post, "cla_id"))
                        || !group.isEmpty() && !group.equals(str(post, "cla_pid"))
                        || !typeId.isEmpty() && !typeId.equals(str(post, "cla_id")) && !typeId.equals(str(post, "type"))
                        || !word.isEmpty() && !(str(post, "title") + str(post, "remark")).contains(word)) {
                    continue;
                }
                rows.add(row(server, post, lng, lat));
            }
            rows.sort(Comparator.comparingDouble(r -> dbl(str(r, "distance"))));
            return page(rows, request.intParam("page", 1), request.intParam("pageSize", 10));
        });
    }

    /** A post as a list row: the poster's name, avatar and state, the category's name, the distance in km. */
    static JsonObject row(StubServer server, JsonObject post, double lng, double lat) {
        JsonObject row = post.deepCopy();
        JsonObject poster = HalfADetailRoutes.userById(server, num(post, "user_id"));
        for (String key : new String[]{"nick_name", "head_img", "is_auth"}) {
            row.add(key, poster.get(key));
        }
        JsonObject category = HalfAPublishRoutes.category(server, str(post, "cla_id"));
        if (category != null) {
            row.add("cla_name", category.get("name"));
        }
        row.addProperty("distance", String.format(Locale.US, "%.1f", km(lng, lat, dbl(str(post, "lng")), dbl(str(post, "lat")))));
        return row;
    }

    static JsonArray page(List<JsonObject> rows, int page, int pageSize) {
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < rows.size() && i < page * pageSize; i++) {
            result.add(rows.get(i));
        }
        return result;
    }

    private static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The signed-in user of a request's token field. */
    static JsonObject user(StubServer server, Request request) {
        JsonObject user = userByToken(server, request.param("token"));
        if (user == null) {
            throw new StubServer.Fail(NOT_SIGNED_IN, "请先登录");
        }
        return user;
    }

    private static JsonObject userByToken(StubServer server, String token) {
        for (JsonElement user : server.data.getAsJsonArray("halfa_users")) {
            if (token != null && token.equals(str(user.getAsJsonObject(), "token"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject userByPhone(StubServer server, String phone) {
        for (JsonElement user : server.data.getAsJsonArray("halfa_users")) {
            if (phone != null && phone.equals(str(user.getAsJsonObject(), "phone"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new token for the user: {token, is_auth}. */
    private static JsonObject token(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonObject bean = new JsonObject();
        bean.add("token", user.get("token"));
        bean.add("is_auth", user.get("is_auth"));
        return bean;
    }

    private static JsonObject codes(StubServer server) {
        if (!server.data.has("halfa_codes")) {
            server.data.add("halfa_codes", new JsonObject());
        }
        return server.data.getAsJsonObject("halfa_codes");
    }

    private static void checkCode(StubServer server, String phone, String code) {
        if (phone == null || code == null || !code.equals(str(codes(server), phone))) {
            throw new StubServer.Fail(FAILED, "验证码错误");
        }
    }

    /** The password the app sends Base64-encoded (with a line break at the end). */
    private static String password(Request request) {
        String sent = required(request, "password", "密码不能为空");
        return new String(Base64.getMimeDecoder().decode(sent), StandardCharsets.UTF_8);
    }

    static String required(Request request, String name, String message) {
        String value = request.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StubServer.Fail(FAILED, message);
        }
        return value;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int num(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static double dbl(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
