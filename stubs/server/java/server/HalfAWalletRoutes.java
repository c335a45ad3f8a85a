/*
 * Part of the replacement server (see StubServer): Half A's profile edits, real-name verification, wallet (one bank
 * card, withdrawals, money records), my collections and my posts. Users and posts are HalfARoutes' halfa_users and
 * halfa_posts; a post is put on or off the shelf and deleted through user_editInfo (HalfAPublishRoutes); collections
 * (halfa_collects) and money added to a wallet (halfa_money_log) are HalfADetailRoutes'.
 *
 * State in server.data (data.json):
 *   halfa_auths     {user_id, person_id_front, person_id_back, business_license}: ID photos sent; the user's is_auth
 *                   becomes 1 (reviewing)
 *   halfa_banks     {user_id, name, cardNo, username}: a user's one bank card; binding one sets has_bank 1
 *   halfa_cash_log  {user_id, cardNo, logNote, money, status (1 reviewing, 2 paid, 3 refused), addtime}: withdrawals,
 *                   each taken off the balance when applied for
 */
package server;

import static server.HalfARoutes.FAILED;
import static server.HalfARoutes.num;
import static server.HalfARoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class HalfAWalletRoutes {

    static void register(StubServer server) {
        // ---- profile ----
        server.api("user_editMyCenter.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            for (Request.Part part : request.files()) {
                if ("head_img".equals(part.name)) {
                    user.addProperty("head_img", server.storePath(part));
                }
            }
            for (String key : new String[]{"nick_name", "link_tel"}) {
                if (request.param(key) != null) {
                    if (request.param(key).trim().isEmpty()) {
                        throw new StubServer.Fail(FAILED, "内容不能为空");
                    }
                    user.addProperty(key, request.param(key).trim());
                }
            }
            return null;
        });
        server.api("user_auth.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            JsonObject auth = new JsonObject();
            auth.add("user_id", user.get("user_id"));
            for (Request.Part part : request.files()) {
                auth.addProperty(part.name, server.storePath(part));
            }
            if (!auth.has("person_id_front")) {
                throw new StubServer.Fail(FAILED, "请上传身份证正面");
            }
            if (!auth.has("person_id_back")) {
                throw new StubServer.Fail(FAILED, "请上传身份证反面");
            }
            server.rows("halfa_auths").add(auth);
            user.addProperty("is_auth", 1);
            return null;
        });

        // ---- wallet ----
        server.api("user_bankList.do", request -> {
            JsonObject card = card(server, HalfARoutes.user(server, request));
            // no card: an empty one, which the list shows as "请添加银行卡"
            return card == null ? new JsonObject() : card;
        });
        server.api("user_bindBank.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            String name = HalfARoutes.required(request, "bankname", "银行名称不能为空");
            String number = HalfARoutes.required(request, "bankNo", "银行卡号不能为空");
            String holder = HalfARoutes.required(request, "username", "姓名不能为空");
            JsonObject card = card(server, user);
            if (card == null) {
                card = new JsonObject();
                card.add("user_id", user.get("user_id"));
                server.rows("halfa_banks").add(card);
            }
            card.addProperty("name", name);
            card.addProperty("cardNo", number);
            card.addProperty("username", holder);
            user.addProperty("has_bank", 1);
            return null;
        });
        server.api("user_applyCash.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            JsonObject card = card(server, user);
            if (card == null || !str(card, "cardNo").equals(request.param("addrId"))) {
                throw new StubServer.Fail(FAILED, "请选择银行卡");
            }
            BigDecimal money;
            try {
                money = new BigDecimal(request.param("money", "")).setScale(2, RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                money = BigDecimal.ZERO;
            }
            if (money.signum() <= 0) {
                throw new StubServer.Fail(FAILED, "请输入正确的金额");
            }
            BigDecimal balance = user.get("money").getAsBigDecimal();
            if (money.compareTo(balance) > 0) {
                throw new StubServer.Fail(FAILED, "余额不足");
            }
            user.addProperty("money", balance.subtract(money));
            JsonObject cash = new JsonObject();
            cash.add("user_id", user.get("user_id"));
            cash.add("cardNo", card.get("cardNo"));
            String number = str(card, "cardNo");
            cash.addProperty("logNote", "提现至" + str(card, "name") + "(尾号" + number.substring(Math.max(0, number.length() - 4)) + ")，");
            cash.addProperty("money", money.toPlainString());
            cash.addProperty("status", 1);
            cash.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            server.rows("halfa_cash_log").add(cash);
            return null;
        });
        server.api("user_findCashList.do", request -> newestFirst(server, request, "halfa_cash_log"));
        server.api("user_findMoneyList.do", request -> newestFirst(server, request, "halfa_money_log"));

        // ---- my collections, my posts ----
        server.api("user_myCollectList.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement collect : server.rows("halfa_collects")) {
                if (num(collect.getAsJsonObject(), "user_id") != num(user, "user_id")) {
                    continue;
                }
                for (JsonElement post : server.data.getAsJsonArray("halfa_posts")) {
                    if (num(collect.getAsJsonObject(), "info_id") == num(post.getAsJsonObject(), "id")
                            && num(post.getAsJsonObject(), "is_delete") == 0) {
                        list.add(0, HalfARoutes.row(server, post.getAsJsonObject(), 0, 0));
                    }
                }
            }
            return HalfARoutes.page(list, request.intParam("page", 1), request.intParam("pageSize", 20));
        });
        server.api("user_myPublishList.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("halfa_posts")) {
                JsonObject post = element.getAsJsonObject();
                if (num(post, "user_id") == num(user, "user_id") && num(post, "is_delete") == 0) {
                    list.add(0, HalfARoutes.row(server, post, 0, 0));
                }
            }
            return HalfARoutes.page(list, request.intParam("page", 1), request.intParam("pageSize", 50));
        });
    }

    private static JsonObject card(StubServer server, JsonObject user) {
        for (JsonElement card : server.rows("halfa_banks")) {
            if (num(card.getAsJsonObject(), "user_id") == num(user, "user_id")) {
                return card.getAsJsonObject();
            }
        }
        return null;
    }

    /** The signed-in user's rows of a log, newest first, paged. */
    private static JsonArray newestFirst(StubServer server, Request request, String log) {
        JsonObject user = HalfARoutes.user(server, request);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : server.rows(log)) {
            if (num(row.getAsJsonObject(), "user_id") == num(user, "user_id")) {
                list.add(0, row.getAsJsonObject());
            }
        }
        return HalfARoutes.page(list, request.intParam("page", 1), request.intParam("pageSize", 30));
    }
}
