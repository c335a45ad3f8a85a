/*
 * Part of the replacement server (see StubServer): the endpoints of this area (yc_publish): publishing and
 * editing a post, its detail, collecting it, my shop's info. A published post joins data.infos (the home lists,
 * search and my posts read it there) with what its detail needs: infoSn, infoDetailId, content (the category's
 * JSON), phone (plain), address, longitude, latitude, infoMainPictury; its pictures are listShowPicture. A post
 * seeded without them gets defaults (the publisher's phone; content "{}"). Category names are in
 * data.home.categories, fees per category (cents) in data.fees.publish: publishing there makes an unpaid order
 * (PayRoutes.newOrder). Collecting goes through UserRoutes.collect; shops are data.shops.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

class PublishRoutes {

    static final String ADVISER = "1001";

    static void register(StubServer server) {
        server.yc("infos/new/publish/info", request -> publish(server, request));
        server.yc("infos/new/publish/chef/info", request -> publish(server, request));
        server.yc("infos/new/publish/info/update", request -> update(server, request));
        server.yc("infos/new/publish/info/detail", request -> detail(server, request));
        server.yc("user/collect", request -> UserRoutes.collect(server, server.user(request), 1,
                ad(server, request.param("infoId")).get("id").getAsString()));
        server.yc("shop/shopinfo", request -> shopOf(server, server.user(request)));
        server.yc("shop/updateshopinfo", request -> updateShop(server, request));
    }

    /** E1/E2: stores a new ad of the signed-in user; a category with a fee gets an unpaid order and is not listed. */
    private static JsonObject publish(StubServer server, Request request) {
        JsonObject user = server.user(request);
        JsonObject req = request.json();
        String categoryId = str(req, "categoryId");
        String categoryName = categoryName(server, categoryId);
        JsonArray ads = server.data.getAsJsonArray("infos");
        int id = StubServer.nextId(ads, "id");
        JsonObject ad = new JsonObject();
        ad.addProperty("id", String.valueOf(id));
        ad.addProperty("infoSn", "SN" + (100000 + id));
        ad.addProperty("infoDetailId", "D" + id);
        ad.addProperty("userId", user.get("id").getAsInt());
        ad.addProperty("categoryId", categoryId);
        ad.addProperty("categoryName", categoryName);
        ad.addProperty("visitCount", 0);
        JsonObject fees = server.data.getAsJsonObject("fees").getAsJsonObject("publish");
        int fee = fees.has(categoryId) ? fees.get(categoryId).getAsInt() : 0;
        // an ad with a fee stays under review (not listed) while its order is unpaid
        ad.addProperty("status", fee > 0 ? 1 : 0);
        ad.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        fill(ad, req);
        ads.add(ad);

        JsonObject answer = answer(ad);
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
                || !or(ad, "infoDetailId", "D" + ad.get("id").getAsString()).equals(str(req, "infoDetailId"))) {
            throw new StubServer.Fail(403, "无权修改该信息");
        }
        fill(ad, req);
        return answer(ad);
    }

    private static void fill(JsonObject ad, JsonObject req) {
        for (String key : new String[]{"title", "infoDescribe", "content", "infoMainPictury", "phone", "provice", "city",
                "area", "address", "longitude", "latitude"}) {
            ad.addProperty(key, str(req, key));
        }
        ad.addProperty("listShowPicture", str(req, "listPicDetails"));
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

    /** E4: one post, seen once more; the phone XOR-encoded with the post's infoSn (EncryptUtil.XORdecode). */
    private static JsonObject detail(StubServer server, Request request) {
        JsonObject ad = ad(server, request.param("infoId"));
        ad.addProperty("visitCount", num(ad, "visitCount") + 1);
        String id = ad.get("id").getAsString();
        JsonObject publisher = HomeRoutes.userOf(server, ad);
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "categoryId", "title", "infoDescribe", "createTime", "provice", "city", "area"}) {
            out.addProperty(key, str(ad, key));
        }
        String infoSn = or(ad, "infoSn", "SN" + id);
        out.addProperty("infoSn", infoSn);
        out.addProperty("infoDetailId", or(ad, "infoDetailId", "D" + id));
        out.addProperty("content", or(ad, "content", "{}"));
        out.addProperty("listPicDetails", str(ad, "listShowPicture"));
        out.addProperty("address", or(ad, "address", str(ad, "provice") + str(ad, "city") + str(ad, "area")));
        out.addProperty("phone", xor(or(ad, "phone", str(publisher, "phone")), infoSn));
        out.addProperty("longitude", number(str(ad, "longitude")));
        out.addProperty("latitude", number(str(ad, "latitude")));
        out.addProperty("publishName", str(publisher, "nickName"));
        out.addProperty("publishIcon", str(publisher, "headImg"));
        out.addProperty("infoMainPictury", or(ad, "infoMainPictury", str(publisher, "headImg")));
        out.addProperty("shareUrl", server.baseUrl() + "info/share?infoId=" + id);
        JsonObject viewer = viewer(server, request);
        JsonObject collect = viewer == null ? null : UserRoutes.collectOf(server, viewer, 1, id);
        out.addProperty("collect", collect != null);
        out.addProperty("collectId", collect == null ? "" : collect.get("id").getAsString());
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

    static JsonObject ad(StubServer server, String infoId) {
        for (JsonElement e : server.data.getAsJsonArray("infos")) {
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

    private static String categoryName(StubServer server, String categoryId) {
        String name = HomeRoutes.categoryName(server, categoryId);
        if (name.isEmpty()) {
            throw new StubServer.Fail(400, "发布类型不存在");
        }
        return name;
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

    private static double number(String s) {
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** The post's own value, or the default when it was seeded without one. */
    private static String or(JsonObject o, String key, String fallback) {
        return o.has(key) ? str(o, key) : fallback;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
