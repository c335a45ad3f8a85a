/*
 * Part of the replacement server (see StubServer): the endpoints of this area (home, lists, search,
 * merchants, consultants, mine, the publish sheet). Reads the posts (data.infos; one with a shopId is
 * that shop's; status 1 = under review, not listed) and shops (data.shops); its own settings, the
 * categories among them, are in data.home. Lists are newest first, 10 a page.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class HomeRoutes {

    static final String CONSULTANT = "1001";

    static void register(StubServer server) {
        server.yc("index/banner", r -> banners(server, "home", r));
        server.yc("index/chef/banner", r -> banners(server, "chef", r));
        server.yc("index/banner/mine", r -> banners(server, "mine", r));
        server.yc("index/category", r -> {
            JsonArray categories = new JsonArray();
            for (JsonElement c : home(server).getAsJsonArray("categories")) {
                if (!str(c, "id").equals(CONSULTANT)) {
                    categories.add(category(server, str(c, "id"), "categoryId"));
                }
            }
            return categories;
        });
        server.yc("infos/cate/publish", r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement g : home(server).getAsJsonArray("publishGroups")) {
                JsonObject group = new JsonObject();
                group.add("id", g.getAsJsonObject().get("id"));
                group.add("name", g.getAsJsonObject().get("name"));
                JsonArray childs = new JsonArray();
                for (JsonElement child : g.getAsJsonObject().getAsJsonArray("childs")) {
                    childs.add(category(server, child.getAsString(), "id"));
                }
                group.add("childs", childs);
                groups.add(group);
            }
            return groups;
        });
        server.yc("index/tenant/list", r -> home(server).get("openCities"));
        server.yc("index/tenant/get", r -> {
            for (JsonElement province : home(server).getAsJsonArray("openCities")) {
                for (JsonElement city : province.getAsJsonObject().getAsJsonArray("citys")) {
                    if (str(city, "cityCode").equals(r.param("cityCode"))) {
                        return true;
                    }
                }
            }
            return false;
        });
        server.yc("info/search/getqueryconditon", r -> home(server).get("queryConditions"));
        server.yc("infomshotkey/list", r -> {
            JsonArray words = new JsonArray();
            JsonArray hot = home(server).getAsJsonObject("hotWords").getAsJsonArray(r.param("type", ""));
            for (JsonElement word : hot == null ? new JsonArray() : hot) {
                JsonObject name = new JsonObject();
                name.add("name", word);
                words.add(name);
            }
            return words;
        });
        server.yc("index/index/page", r -> feed(server, r, info -> true));
        server.yc("index/index/shop/page", r -> feed(server, r, info -> info.has("shopId")));
        server.yc("info/search/page", r -> feed(server, r, info -> matches(info, r.param("title"))
                && (empty(r.param("categoryId")) || r.param("categoryId").equals(str(info, "categoryId")))));
        server.yc("infos/new/chef/info", r -> consultants(server, r, "", "", "", ""));
        server.yc("info/search/chef/page", r -> consultants(server, r, r.param("provice"), r.param("city"), r.param("area"), r.param("title")));
        server.yc("shop/shopList", r -> {
            List<JsonObject> shops = new ArrayList<>();
            for (JsonElement s : server.data.getAsJsonArray("shops")) {
                JsonObject shop = s.getAsJsonObject();
                if (same(r.param("city"), shop, "city") && contains(shop, "shopName", r.param("shopName"))) {
                    JsonObject record = shop.deepCopy();
                    record.addProperty("publishCount", UserRoutes.shopPosts(server, str(shop, "shopId")).size());
                    shops.add(record);
                }
            }
            return page(shops, r.intParam("current", 1), null);
        });
    }

    /** Banners of the city (tenantId) and the nationwide ones ("000000"). */
    private static JsonArray banners(StubServer server, String place, Request r) {
        JsonArray banners = new JsonArray();
        for (JsonElement b : home(server).getAsJsonObject("banners").getAsJsonArray(place)) {
            String tenant = str(b, "tenantId");
            if (tenant.equals("000000") || tenant.equals(r.param("tenantId"))) {
                JsonObject banner = b.getAsJsonObject().deepCopy();
                banner.addProperty("bannerPicture", url(server, str(b, "bannerPicture")));
                banners.add(banner);
            }
        }
        return banners;
    }

    /**
     * A home list: posts other than consultants' in the place asked for (empty = anywhere), urgent
     * ones only when urgent=1, filtered by fileterConditonJson {"1": categoryId, "3": "asc"|"desc"}.
     */
    private static JsonObject feed(StubServer server, Request r, Predicate<JsonObject> filter) {
        JsonObject conditions = empty(r.param("fileterConditonJson")) ? new JsonObject()
                : JsonParser.parseString(r.param("fileterConditonJson")).getAsJsonObject();
        String category = conditions.has("1") ? conditions.get("1").getAsString() : "";
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement i : server.data.getAsJsonArray("infos")) {
            JsonObject info = i.getAsJsonObject();
            if (!str(info, "categoryId").equals(CONSULTANT) && num(info, "status") != 1 && inPlace(info, r.param("provice"), r.param("city"), r.param("area"))
                    && (r.intParam("urgent", 0) == 0 || num(info, "urgent") == 1)
                    && (category.isEmpty() || category.equals(str(info, "categoryId"))) && filter.test(info)) {
                records.add(record(server, info));
            }
        }
        boolean oldestFirst = conditions.has("3") && conditions.get("3").getAsString().equals("asc");
        return page(records, r.intParam("current", 1), oldestFirst);
    }

    private static JsonObject consultants(StubServer server, Request r, String provice, String city, String area, String keyword) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement i : server.data.getAsJsonArray("infos")) {
            JsonObject info = i.getAsJsonObject();
            if (str(info, "categoryId").equals(CONSULTANT) && num(info, "status") != 1 && inPlace(info, provice, city, area)
                    && (matches(info, keyword) || contains(info, "workCompany", keyword))) {
                JsonObject record = record(server, info);
                record.addProperty("workCompany", str(info, "workCompany"));
                records.add(record);
            }
        }
        return page(records, r.intParam("current", 1), false);
    }

    /** A post as the lists show it, with its shop's or else its publisher's name and picture. */
    private static JsonObject record(StubServer server, JsonObject info) {
        JsonObject record = new JsonObject();
        for (String key : new String[]{"id", "categoryId", "title", "infoDescribe", "infoMainPictury", "provice", "city", "area"}) {
            record.addProperty(key, str(info, key));
        }
        record.addProperty("categoryName", info.has("categoryName") ? str(info, "categoryName") : categoryName(server, str(info, "categoryId")));
        record.addProperty("listShowPicture", str(info, "listShowPicture"));
        JsonObject shop = shopOf(server, info);
        JsonObject publisher = shop.size() == 0 ? userOf(server, info) : shop;
        record.addProperty("publishName", str(publisher, shop.size() == 0 ? "nickName" : "shopName"));
        record.addProperty("publishIcon", str(publisher, shop.size() == 0 ? "headImg" : "shopIcon"));
        record.addProperty("authType", shop.size() == 0 ? 1 : 2);
        for (String key : new String[]{"createTime", "visitCount", "urgent"}) {
            record.addProperty(key, num(info, key));
        }
        return record;
    }

    /** One page (UserRoutes.page) of the rows sorted by createTime: newest first, or oldest first; null keeps their order. */
    static JsonObject page(List<JsonObject> all, int current, Boolean oldestFirst) {
        if (oldestFirst != null) {
            Comparator<JsonObject> byTime = Comparator.comparingLong(o -> o.get("createTime").getAsLong());
            all.sort(oldestFirst ? byTime : byTime.reversed());
        }
        return UserRoutes.page(all, current);
    }

    private static boolean inPlace(JsonObject info, String provice, String city, String area) {
        return same(provice, info, "provice") && same(city, info, "city") && same(area, info, "area");
    }

    private static boolean matches(JsonObject info, String keyword) {
        return contains(info, "title", keyword) || contains(info, "infoDescribe", keyword) || contains(info, "publishName", keyword);
    }

    /** The post's shop; empty when none. */
    private static JsonObject shopOf(StubServer server, JsonObject info) {
        for (JsonElement shop : server.data.getAsJsonArray("shops")) {
            if (info.has("shopId") && str(info, "shopId").equals(str(shop, "shopId"))) {
                return shop.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    static JsonObject userOf(StubServer server, JsonObject info) {
        for (JsonElement user : server.data.getAsJsonArray("users")) {
            if (str(user, "id").equals(str(info, "userId"))) {
                return user.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject category(StubServer server, String id, String idKey) {
        JsonObject category = new JsonObject();
        category.addProperty(idKey, Integer.parseInt(id));
        category.addProperty("name", categoryName(server, id));
        category.addProperty("categoryIcon", url(server, categoryField(server, id, "categoryIcon")));
        return category;
    }

    static String categoryName(StubServer server, String id) {
        return categoryField(server, id, "name");
    }

    private static String categoryField(StubServer server, String id, String key) {
        for (JsonElement c : home(server).getAsJsonArray("categories")) {
            if (str(c, "id").equals(id)) {
                return str(c, key);
            }
        }
        return "";
    }

    /** A server path of the data ("/files/…") as the full URL Half B's images load from. */
    private static String url(StubServer server, String path) {
        return path.isEmpty() ? "" : server.baseUrl() + path.substring(1);
    }

    private static JsonObject home(StubServer server) {
        return server.data.getAsJsonObject("home");
    }

    private static String str(JsonElement e, String key) {
        JsonElement value = e.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** An empty wanted value matches anything. */
    private static boolean same(String wanted, JsonObject o, String key) {
        return empty(wanted) || wanted.equals(str(o, key));
    }

    private static boolean contains(JsonObject o, String key, String keyword) {
        return empty(keyword) || str(o, key).contains(keyword);
    }
}
