/*
 * Part of the replacement server (see StubServer): Half A's post detail, collecting, sharing, comments and
 * grabbing a red packet. Posts and users are HalfARoutes' halfa_posts and halfa_users.
 *
 * State in server.data (data.json):
 *   halfa_collects     {user_id, info_id}: a user's collected posts
 *   halfa_comments     {id, info_id, user_id, content}: comments on a post, listed newest first
 *   halfa_red_packets  {info_id, money (yuan left), num (packets left), users (user_ids who grabbed one)};
 *                      a red-packet post without a row has nothing left
 *   halfa_money_log    {user_id, logNote, money, addtime}: money added to a wallet
 */
package server;

import static server.HalfARoutes.FAILED;
import static server.HalfARoutes.num;
import static server.HalfARoutes.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class HalfADetailRoutes {

    static void register(StubServer server) {
        server.api("app_info.do", request -> {
            JsonObject post = post(server, request.param("id"));
            post.addProperty("view_number", num(post, "view_number") + 1);
            JsonObject info = HalfARoutes.row(server, post, 0, 0);
            JsonObject user = userOrNull(server, request);
            info.addProperty("is_collect", user != null && collect(server, user, post) != null ? 1 : 0);
            return info;
        });
        server.api("user_collect.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            JsonObject post = post(server, request.param("id"));
            JsonObject collect = collect(server, user, post);
            if ("1".equals(request.param("type")) && collect == null) {
                collect = new JsonObject();
                collect.add("user_id", user.get("user_id"));
                collect.add("info_id", post.get("id"));
                server.rows("halfa_collects").add(collect);
            } else if ("0".equals(request.param("type")) && collect != null) {
                server.rows("halfa_collects").remove(collect);
            }
            return null;
        });
        server.api("app_shareInfo.do", request -> {
            JsonObject post = post(server, request.param("id"));
            JsonObject share = new JsonObject();
            share.addProperty("title", str(post, "title").isEmpty() ? str(HalfAPublishRoutes.category(server, str(post, "cla_id")), "name") : str(post, "title"));
            share.add("content", post.get("remark"));
            share.addProperty("url", "https://app-server.example/share.html?id=" + num(post, "id"));
            share.addProperty("pic", str(post, "img").split(",")[0]);
            return share;
        });

        // ---- comments ----
        server.api("app_commentList.do", request -> {
            JsonObject post = post(server, request.param("id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : server.rows("halfa_comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (num(comment, "info_id") == num(post, "id")) {
                    JsonObject row = comment.deepCopy();
                    JsonObject poster = userById(server, num(comment, "user_id"));
                    for (String key : new String[]{"nick_name", "head_img", "is_auth"}) {
                        row.add(key, poster.get(key));
                    }
                    rows.add(0, row);
                }
            }
            return HalfARoutes.page(rows, request.intParam("page", 1), request.intParam("pageSize", 20));
        });
        server.api("user_addComment.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            JsonObject post = post(server, request.param("id"));
            String content = request.param("content", "").trim();
            if (content.isEmpty()) {
                throw new StubServer.Fail(FAILED, "内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", StubServer.nextId(server.rows("halfa_comments"), "id"));
            comment.add("info_id", post.get("id"));
            comment.add("user_id", user.get("user_id"));
            comment.addProperty("content", content);
            server.rows("halfa_comments").add(comment);
            return null;
        });
        server.api("user_deleteComment.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            for (JsonElement element : server.rows("halfa_comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (str(comment, "id").equals(request.param("id"))) {
                    if (num(comment, "user_id") != num(user, "user_id")) {
                        throw new StubServer.Fail(FAILED, "只能删除自己的评论");
                    }
                    server.rows("halfa_comments").remove(comment);
                    return null;
                }
            }
            throw new StubServer.Fail(FAILED, "评论不存在");
        });

        // ---- red packets ----
        server.api("user_getMoney.do", request -> {
            JsonObject user = HalfARoutes.user(server, request);
            JsonObject post = post(server, request.param("id"));
            JsonObject packet = null;
            for (JsonElement element : server.rows("halfa_red_packets")) {
                if (num(element.getAsJsonObject(), "info_id") == num(post, "id")) {
                    packet = element.getAsJsonObject();
                }
            }
            if (packet != null && packet.getAsJsonArray("users").contains(user.get("user_id"))) {
                throw new StubServer.Fail(FAILED, "你已经领过这个红包了");
            }
            if (packet == null || num(packet, "num") == 0) {
                throw new StubServer.Fail(FAILED, "红包已经领完了");
            }
            // an equal share of what is left, in whole fen; the last packet takes the rest
            BigDecimal left = packet.get("money").getAsBigDecimal();
            BigDecimal money = left.divide(BigDecimal.valueOf(num(packet, "num")), 2, RoundingMode.DOWN);
            packet.addProperty("money", left.subtract(money));
            packet.addProperty("num", num(packet, "num") - 1);
            packet.getAsJsonArray("users").add(user.get("user_id"));
            user.addProperty("money", user.get("money").getAsBigDecimal().add(money));
            JsonObject log = new JsonObject();
            log.add("user_id", user.get("user_id"));
            log.addProperty("logNote", "领取红包：" + str(post, "title"));
            log.addProperty("money", money);
            log.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            server.rows("halfa_money_log").add(log);
            JsonObject result = new JsonObject();
            result.addProperty("money", money);
            return result;
        });
    }

    /** The post of an id (not deleted). */
    static JsonObject post(StubServer server, String id) {
        for (JsonElement element : server.data.getAsJsonArray("halfa_posts")) {
            JsonObject post = element.getAsJsonObject();
            if (str(post, "id").equals(id) && num(post, "is_delete") == 0) {
                return post;
            }
        }
        throw new StubServer.Fail(FAILED, "信息不存在");
    }

    private static JsonObject collect(StubServer server, JsonObject user, JsonObject post) {
        for (JsonElement element : server.rows("halfa_collects")) {
            JsonObject collect = element.getAsJsonObject();
            if (num(collect, "user_id") == num(user, "user_id") && num(collect, "info_id") == num(post, "id")) {
                return collect;
            }
        }
        return null;
    }

    /** The user of the request's token; null when it has none (details are shown signed out too). */
    private static JsonObject userOrNull(StubServer server, Request request) {
        try {
            return HalfARoutes.user(server, request);
        } catch (StubServer.Fail notSignedIn) {
            return null;
        }
    }

    static JsonObject userById(StubServer server, int id) {
        for (JsonElement user : server.data.getAsJsonArray("halfa_users")) {
            if (num(user.getAsJsonObject(), "user_id") == id) {
                return user.getAsJsonObject();
            }
        }
        return new JsonObject();
    }
}
