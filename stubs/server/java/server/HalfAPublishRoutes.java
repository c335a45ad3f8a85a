/*
 * Part of the replacement server (see StubServer): Half A's publishing and paying for a post. A post of the signed-in
 * user joins halfa_posts (HalfARoutes) listed at once (is_publish 1); its pictures are uploaded "img" parts, kept by
 * StubServer.store and held as a CSV of server paths ("/files/…"). Paying makes an unpaid order (no payment service
 * answers here); PayRoutes signs what WeChat and Alipay take.
 *
 * State in server.data (data.json):
 *   halfa_fees    {day}: the fee (yuan) per day shown, or per red packet, that app_calMoney answers
 *   halfa_orders  {osn, user_id, info_id, type (0 Alipay, 1 WeChat), days, money, publish_time, status (0 unpaid,
 *                 2 reported failed)}; made by user_payInfo
 * A post's detail (app_info, also read by the forms when editing) is HalfADetailRoutes'.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class HalfAPublishRoutes {

    /** What a publish form (or my posts' publish / delete switch) may send, stored on the post as sent. */
    private static final String[] FIELDS = {"title", "remark", "property_one", "property_two", "type", "gender", "require",
            "address", "lng", "lat", "link_tel", "is_publish", "is_delete"};
    private static final List<String> NUMBERS = Arrays.asList("type", "gender", "is_publish", "is_delete");

    static void register(StubServer server) {
        server.api("user_addInfo.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            JsonObject category = category(server, request.param("cla_id"));
            if (category == null) {
                throw new StubServer.Fail(HalfARoutes.FAILED, "分类不存在");
            }
            JsonArray posts = server.data.getAsJsonArray("halfa_posts");
            JsonObject post = new JsonObject();
            post.addProperty("id", StubServer.nextId(posts, "id"));
            post.add("user_id", user.get("user_id"));
            post.add("cla_id", category.get("id"));
            post.add("cla_pid", category.get("pid"));
            post.addProperty("type", 0);
            post.addProperty("is_publish", 1);
            post.addProperty("is_delete", 0);
            post.addProperty("view_number", 0);
            post.addProperty("img", "");
            post.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            fill(server, post, request);
            posts.add(post);
            return idOf(post);
        });
        server.api("user_editInfo.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            JsonObject post = HalfADetailRoutes.post(server, request.param("id"));
            if (HalfARoutes.num(post, "user_id") != HalfARoutes.num(user, "user_id")) {
                throw new StubServer.Fail(HalfARoutes.FAILED, "只能修改自己的发布");
            }
            fill(server, post, request);
            return idOf(post);
        });
        server.api("app_calMoney.do", request -> {
            JsonObject money = new JsonObject();
            money.addProperty("money", request.intParam("number", 0) * server.data.getAsJsonObject("halfa_fees").get("day").getAsDouble());
            return money;
        });
        server.api("user_payInfo.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            JsonObject post = HalfADetailRoutes.post(server, request.param("id"));
            int type = request.intParam("type", -1);
            if (type != 0 && type != 1) {
                throw new StubServer.Fail(HalfARoutes.FAILED, "不支持的支付方式");
            }
            JsonArray orders = server.rows("halfa_orders");
            JsonObject order = new JsonObject();
            order.addProperty("osn", "HA" + (10001 + orders.size()));
            order.add("user_id", user.get("user_id"));
            order.add("info_id", post.get("id"));
            order.addProperty("type", type);
            order.addProperty("days", request.intParam("days", 0));
            order.addProperty("money", Double.parseDouble(request.param("money", "0")));
            order.addProperty("publish_time", request.param("publish_time", ""));
            order.addProperty("status", 0);
            orders.add(order);

            String name = "发布" + HalfARoutes.str(category(server, HalfARoutes.str(post, "cla_id")), "name");
            int cents = (int) Math.round(order.get("money").getAsDouble() * 100);
            JsonObject pay = type == 0 ? new JsonObject() : PayRoutes.wxPrepay();
            if (type == 0) {
                pay.addProperty("orderString", PayRoutes.alipayOrder(HalfARoutes.str(order, "osn"), name, cents));
            } else {
                pay.add("paySign", pay.get("sign"));
            }
            pay.add("osn", order.get("osn"));
            pay.add("money", order.get("money"));
            return pay;
        });
        server.api("user_updatePayStatus.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            for (JsonElement element : server.rows("halfa_orders")) {
                JsonObject order = element.getAsJsonObject();
                if (HalfARoutes.str(order, "osn").equals(request.param("osn"))
                        && HalfARoutes.num(order, "user_id") == HalfARoutes.num(user, "user_id")) {
                    order.addProperty("status", 2);
                    return null;
                }
            }
            throw new StubServer.Fail(HalfARoutes.FAILED, "订单不存在");
        });
    }

    /**
     * Copies what the form sent onto the post. Pictures change when the request carries files or old_pic: the kept
     * server paths (old_pic) and the uploads, in that order. A start time "y-M-d H:m" is kept as "yyyy-MM-dd HH:mm:ss".
     */
    private static void fill(StubServer server, JsonObject post, Request request) {
        for (String field : FIELDS) {
            String value = request.param(field);
            if (value != null && NUMBERS.contains(field)) {
                post.addProperty(field, Integer.parseInt(value));
            } else if (value != null) {
                post.addProperty(field, value);
            }
        }
        if (request.param("start_time") != null) {
            try {
                Date time = new SimpleDateFormat("y-M-d H:m", Locale.US).parse(request.param("start_time"));
                post.addProperty("start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time));
            } catch (ParseException e) {
                throw new StubServer.Fail(HalfARoutes.FAILED, "时间格式不对");
            }
        }
        if (!request.files().isEmpty() || request.param("old_pic") != null) {
            StringBuilder img = new StringBuilder(request.param("old_pic", ""));
            for (Request.Part part : request.files()) {
                img.append(img.length() == 0 ? "" : ",").append(server.storePath(part));
            }
            post.addProperty("img", img.toString());
        }
        // 代检: the chosen sub-type's name is the store's kind shown with the post
        JsonObject subType = category(server, HalfARoutes.str(post, "type"));
        if (HalfARoutes.num(post, "cla_id") == 7 && subType != null) {
            post.add("store_name", subType.get("name"));
        }
    }

    static JsonObject category(StubServer server, String id) {
        for (JsonElement element : server.data.getAsJsonArray("halfa_categories")) {
            if (HalfARoutes.str(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject idOf(JsonObject post) {
        JsonObject bean = new JsonObject();
        bean.add("id", post.get("id"));
        return bean;
    }
}
