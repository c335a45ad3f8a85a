/*
 * Part of the replacement server (see StubServer): orders and their payment. An order is made by the
 * endpoint that sells something (a paid post, the consultant fee, an urgent upgrade) through newOrder and
 * stays unpaid: no payment service answers WeChat or Alipay here. order/pay answers, for an order of the
 * signed-in user, what the chosen SDK takes: WeChat's signed prepay parameters or Alipay's signed order string.
 *
 * State in server.data (data.json):
 *   orders  {id, userId, orderName, totalPayMoney (cents), paid (false), createTime (ms), kind, targetId};
 *           order/pay adds payType and, for WeChat, prepayId
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

class PayRoutes {

    /** The merchant the parameters are made for: the app's UrlConstant.APP_ID and PARTNER_ID. */
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WX_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    /** The WeChat merchant key the prepay parameters are signed with. */
    private static final String WX_KEY = "replacement-server-merchant-key";
    private static final String ALIPAY_APP_ID = "2088000000000000";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static KeyPair alipayKey;

    static void register(StubServer server) {
        // type 1 Alipay, 2 WeChat; the order stays unpaid
        server.yc("order/pay", request -> {
            JsonObject user = server.user(request);
            JsonObject order = null;
            for (JsonElement e : orders(server)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsString().equals(request.param("orderId"))
                        && o.get("userId").getAsInt() == user.get("id").getAsInt()) {
                    order = o;
                }
            }
            if (order == null) {
                throw new StubServer.Fail(500, "订单不存在");
            }
            int type = request.intParam("type", 0);
            String name = order.get("orderName").getAsString();
            int amount = order.get("totalPayMoney").getAsInt();
            JsonObject pay = new JsonObject();
            pay.addProperty("mchOrderNo", order.get("id").getAsString());
            if (type == 1) {
                pay.addProperty("payLoad", alipayOrder(order.get("id").getAsString(), name, amount));
            } else if (type == 2) {
                JsonObject prepay = wxPrepay();
                order.addProperty("prepayId", prepay.get("prepayid").getAsString());
                pay.addProperty("payLoad", server.gson.toJson(prepay));
            } else {
                throw new StubServer.Fail(500, "不支持的支付方式");
            }
            order.addProperty("payType", type);
            pay.addProperty("payType", type);
            pay.addProperty("subject", name);
            pay.addProperty("body", name);
            pay.addProperty("amount", amount);
            return pay;
        });
    }

    /** A new unpaid order of the user for what is sold (kind, e.g. "publish", and the id of the thing bought). */
    static JsonObject newOrder(StubServer server, JsonObject user, String orderName, int totalPayMoney, String kind, String targetId) {
        JsonObject order = new JsonObject();
        order.addProperty("id", "O" + (10001 + orders(server).size()));
        order.add("userId", user.get("id"));
        order.addProperty("orderName", orderName);
        order.addProperty("totalPayMoney", totalPayMoney);
        order.addProperty("paid", false);
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("kind", kind);
        order.addProperty("targetId", targetId);
        orders(server).add(order);
        return order;
    }

    private static JsonArray orders(StubServer server) {
        return server.data.getAsJsonArray("orders");
    }

    /** WeChat's app-pay parameters for a new prepay session, signed (MD5 over the sorted pairs and the key). */
    static JsonObject wxPrepay() {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", WX_APP_ID);
        p.put("partnerid", WX_PARTNER_ID);
        p.put("prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + hex(9));
        p.put("package", "Sign=WXPay");
        p.put("noncestr", hex(16));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject prepay = new JsonObject();
        p.forEach(prepay::addProperty);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((join(p, false) + "&key=" + WX_KEY).getBytes(StandardCharsets.UTF_8));
            prepay.addProperty("sign", hexOf(md5).toUpperCase());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return prepay;
    }

    /** Alipay's app-pay order string: the sorted, URL-encoded pairs and their RSA2 signature. */
    static String alipayOrder(String orderId, String subject, int cents) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", orderId);
        biz.addProperty("total_amount", String.format("%d.%02d", cents / 100, cents % 100));
        biz.addProperty("subject", subject);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", ALIPAY_APP_ID);
        p.put("biz_content", biz.toString());
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        p.put("version", "1.0");
        try {
            if (alipayKey == null) {
                alipayKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            }
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(alipayKey.getPrivate());
            rsa.update(join(p, false).getBytes(StandardCharsets.UTF_8));
            return join(p, true) + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(rsa.sign()), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String join(Map<String, String> pairs, boolean encode) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> pair : pairs.entrySet()) {
            s.append(s.length() == 0 ? "" : "&").append(pair.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(pair.getValue(), StandardCharsets.UTF_8) : pair.getValue());
        }
        return s.toString();
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hexOf(b);
    }

    private static String hexOf(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }
}
