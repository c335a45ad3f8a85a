/*
 * Part of the replacement server (see StubServer): the endpoints of this area (yc_publish).
 *
 * State in server.data (data.json):
 *   ads           {id, infoSn, infoDetailId, userId, categoryId, categoryName, title, infoDescribe, content (the
 *                 category's JSON), listPicDetails (comma URLs), infoMainPictury, phone (plain), provice, city, area,
 *                 address, longitude, latitude, urgent, status, visitCount, createTime (ms), workCompany (advisers)};
 *                 read by the home lists and my posts too
 *   adCategories  {categoryId: name};  publishFees {categoryId: cents}: publishing there makes an unpaid order
 *   shops         {shopId, userId, shopName, shopIntroduce, shopAddress, shopIcon, provice, city, area, latitude,
 *                 longitude}
 * Collecting an ad goes through UserRoutes.collect (data.collects), an ad's fee through PayRoutes.newOrder.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

class PublishRoutes {

    static final int PAGE_SIZE = 10;
    static final String ADVISER = "1001";

    static void register(StubServer server) {
        server.yc("infos/new/publish/info", request -> publish(server, request));
        server.yc("infos/new/publish/chef/info", request -> publish(server, request));
        server.yc("infos/new/publish/info/update", request -> update(server, request));
        server.yc("infos/new/publish/info/detail", request -> detail(server, request));
        server.yc("info/search/page", request -> search(server, request));
        server.yc("user/collect", request -> UserRoutes.collect(server, server.user(request), 1,
                ad(server, request.param("infoId")).get("id").getAsString()));
        server.yc("shop/shopinfo", request -> shopOf(server, server.user(request)));
        server.yc("shop/updateshopinfo", request -> updateShop(server, request));
    }

    /** E1/E2: stores a new ad of the signed-in user; a category with a fee gets an unpaid order. */
    private static JsonObject publish(StubServer server, Request request) {
        JsonObject user = server.user(request);
        JsonObject req = request.json();
        String categoryId = str(req, "categoryId");
        String categoryName = categoryName(server, categoryId);
        JsonArray ads = server.data.getAsJsonArray("ads");
        int id = nextId(ads, "id");
        JsonObject ad = new JsonObject();
        ad.addProperty("id", String.valueOf(id));
        ad.addProperty("infoSn", "SN" + (100000 + id));
        ad.addProperty("infoDetailId", "D" + id);
        ad.addProperty("userId", user.get("id").getAsInt());
        ad.addProperty("categoryId", categoryId);
        ad.addProperty("categoryName", categoryName);
        ad.addProperty("visitCount", 0);
        ad.addProperty("status", 0);
        ad.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        fill(ad, req);
        ads.add(ad);

        JsonObject answer = answer(ad);
        int fee = server.data.getAsJsonObject("publishFees").has(categoryId)
                ? server.data.getAsJsonObject("publishFees").get(categoryId).getAsInt() : 0;
        if (fee > 0) {
            JsonObject order = PayRoutes.newOrder(server, user, "发布" + categoryName, fee, "publish", ad.get("id").getAsString());
            answer.addProperty("pay", 1);
            answer.addProperty("orderId", order.get("id").getAsString());
            answer.addProperty("title", order.get("orderName").getAsString());
            answer.addProperty("totalPayMoney", fee);
        }
        return answer;
    }

    /** E5: changes an ad of the signed-in user. */
    private static JsonObject update(StubServer server, Request request) {
        JsonObject user = server.user(request);
        JsonObject req = request.json();
        JsonObject ad = ad(server, str(req, "infoId"));
        if (ad.get("userId").getAsInt() != user.get("id").getAsInt()
                || !ad.get("infoDetailId").getAsString().equals(str(req, "infoDetailId"))) {
            throw new StubServer.Fail(403, "无权修改该信息");
        }
        fill(ad, req);
        return answer(ad);
    }

    private static void fill(JsonObject ad, JsonObject req) {
        for (String key : new String[]{"title", "infoDescribe", "content", "listPicDetails", "infoMainPictury", "phone",
                "provice", "city", "area", "address", "longitude", "latitude"}) {
            ad.addProperty(key, str(req, key));
        }
        ad.addProperty("urgent", req.has("urgent") ? req.get("urgent").getAsInt() : 0);
        if (ADVISER.equals(ad.get("categoryId").getAsString()) && !ad.get("content").getAsString().isEmpty()) {
            JsonObject adviser = JsonParser.parseString(ad.get("content").getAsString()).getAsJsonObject();
            ad.addProperty("workCompany", str(adviser, "takeOffice"));
        }
    }

    private static JsonObject answer(JsonObject ad) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"infoDetailId", "categoryId", "categoryName", "title", "infoMainPictury"}) {
            answer.add(key, ad.get(key));
        }
        answer.add("infoId", ad.get("id"));
        answer.addProperty("pay", 0);
        answer.addProperty("totalPayMoney", 0);
        return answer;
    }

    /** E4: one ad, seen once more; the phone XOR-encoded with the ad's infoSn (EncryptUtil.XORdecode). */
    private static JsonObject detail(StubServer server, Request request) {
        JsonObject ad = ad(server, request.param("infoId"));
        ad.addProperty("visitCount", ad.get("visitCount").getAsInt() + 1);
        JsonObject out = record(server, ad);
        for (String key : new String[]{"infoSn", "infoDetailId", "content", "listPicDetails", "address"}) {
            out.add(key, ad.get(key));
        }
        out.addProperty("phone", xor(ad.get("phone").getAsString(), ad.get("infoSn").getAsString()));
        out.addProperty("longitude", number(ad.get("longitude").getAsString()));
        out.addProperty("latitude", number(ad.get("latitude").getAsString()));
        String main = ad.get("infoMainPictury").getAsString();
        out.addProperty("infoMainPictury", main.isEmpty() ? out.get("publishIcon").getAsString() : main);
        out.addProperty("shareUrl", server.baseUrl() + "info/share?infoId=" + ad.get("id").getAsString());
        JsonObject viewer = viewer(server, request);
        JsonObject collect = viewer == null ? null : findCollect(server, viewer, ad.get("id").getAsString());
        out.addProperty("collect", collect != null);
        out.addProperty("collectId", collect == null ? "" : collect.get("id").getAsString());
        return out;
    }

    /** E3 (also the home search): ads newest first, filtered by category, place, title keyword, urgency; paged. */
    private static JsonObject search(StubServer server, Request request) {
        int current = request.intParam("current", 1);
        int size = request.intParam("size", PAGE_SIZE);
        String title = request.param("title", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (matches(ad, "categoryId", request.param("categoryId")) && matches(ad, "provice", request.param("provice"))
                    && matches(ad, "city", request.param("city")) && matches(ad, "area", request.param("area"))
                    && (!"1".equals(request.param("urgent")) || ad.get("urgent").getAsInt() == 1)
                    && ad.get("title").getAsString().contains(title)) {
                found.add(ad);
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(b.get("createTime").getAsString()),
                Long.parseLong(a.get("createTime").getAsString())));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(found.size(), current * size); i++) {
            records.add(record(server, found.get(i)));
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", current);
        page.addProperty("size", size);
        page.addProperty("total", found.size());
        page.addProperty("pages", (found.size() + size - 1) / size);
        page.add("records", records);
        return page;
    }

    /** A list row of an ad, with its publisher's name and head picture. */
    static JsonObject record(StubServer server, JsonObject ad) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "categoryId", "categoryName", "title", "infoDescribe", "visitCount",
                "createTime", "provice", "city", "area", "urgent", "status"}) {
            out.add(key, ad.get(key));
        }
        out.add("listShowPicture", ad.get("listPicDetails"));
        out.addProperty("workCompany", ad.has("workCompany") ? ad.get("workCompany").getAsString() : "");
        JsonObject publisher = userById(server, ad.get("userId").getAsInt());
        out.addProperty("publishName", str(publisher, "nickName"));
        out.addProperty("publishIcon", str(publisher, "headImg"));
        out.addProperty("authType", publisher.has("shopAuthType") ? publisher.get("shopAuthType").getAsInt() : 0);
        return out;
    }

    /** E8: the signed-in user's shop. */
    private static JsonObject shopOf(StubServer server, JsonObject user) {
        for (JsonElement e : server.data.getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == user.get("id").getAsInt()) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Fail(404, "您还没有店铺");
    }

    /** E9: changes the signed-in user's shop. */
    private static boolean updateShop(StubServer server, Request request) {
        JsonObject shop = shopOf(server, server.user(request));
        JsonObject req = request.json();
        if (!shop.get("shopId").getAsString().equals(str(req, "shopId"))) {
            throw new StubServer.Fail(403, "无权修改该店铺");
        }
        for (String key : new String[]{"shopName", "shopIntroduce", "shopAddress", "shopIcon", "provice", "city", "area",
                "latitude", "longitude"}) {
            shop.addProperty(key, str(req, key));
        }
        return true;
    }

    private static JsonObject findCollect(StubServer server, JsonObject user, String infoId) {
        for (JsonElement e : server.data.getAsJsonArray("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("type").getAsInt() == 1 && infoId.equals(str(c, "targetId"))
                    && c.get("userId").getAsInt() == user.get("id").getAsInt()) {
                return c;
            }
        }
        return null;
    }

    static JsonObject ad(StubServer server, String infoId) {
        for (JsonElement e : server.data.getAsJsonArray("ads")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(infoId)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Fail(404, "信息不存在");
    }

    /** The signed-in user if the request bears a known token, else null (details are public). */
    private static JsonObject viewer(StubServer server, Request request) {
        try {
            return server.user(request);
        } catch (StubServer.Fail notSignedIn) {
            return null;
        }
    }

    private static JsonObject userById(StubServer server, int id) {
        for (JsonElement e : server.data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static String categoryName(StubServer server, String categoryId) {
        JsonObject names = server.data.getAsJsonObject("adCategories");
        if (categoryId == null || !names.has(categoryId)) {
            throw new StubServer.Fail(400, "发布类型不存在");
        }
        return names.get(categoryId).getAsString();
    }

    /** Base64 of the phone's UTF-8 bytes XOR-ed with the key's bytes: what EncryptUtil.XORdecode undoes. */
    static String xor(String plain, String key) {
        byte[] data = plain.getBytes(StandardCharsets.UTF_8);
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return Base64.getEncoder().encodeToString(data);
    }

    private static boolean matches(JsonObject ad, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(ad.get(key).getAsString());
    }

    private static int nextId(JsonArray rows, String key) {
        int max = 0;
        for (JsonElement e : rows) {
            String id = e.getAsJsonObject().get(key).getAsString().replaceAll("\\D", "");
            max = Math.max(max, id.isEmpty() ? 0 : Integer.parseInt(id));
        }
        return max + 1;
    }

    private static double number(String s) {
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
