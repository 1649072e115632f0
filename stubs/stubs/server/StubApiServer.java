// A stand-in for the app's own HTTP API server (/piano/*) and its media host (/media/*), because the
// real ones cannot be had here: in memory, on 127.0.0.1, speaking the PascalCase JSON of
// com.quaberen.data wrapped in {Code, Message, Data}. No SMS is sent (codes go to System.out and to
// verifyCode), and WeChat Pay answers unpaid: nothing here marks an order paid by itself.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each /piano/ request has its JSON body parsed and, under the instance lock, is dispatched by the
 * path after /piano/; the reply is sent as HTTP 200 with the result code inside.
 * GetPhoneVerifyCode, UserLogin and ListSku need no session, while the rest need an sid header
 * from UserLogin, else code 1002. A login must come within 300 seconds of its code request and
 * uses the code up. An order counts as paid only through markPaid, and GetUserVipInfo and
 * ApplyRefundOrder skip or refuse unpaid ones. /media/ serves plain files from one folder, with
 * byte ranges and HEAD.
 */
public final class StubApiServer {
    static final int OK = 0, FAILED = 1, SID_EXPIRED = 1002;
    static final int PENDING = 2, PAID = 3;
    static final int CODE_TTL = 300;
    static final String WX_APP_ID = "WECHAT_APP_ID", WX_PARTNER_ID = "PARTNER_ID"; // the app's placeholders

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final String merchantKey = UUID.randomUUID().toString().replace("-", "");
    private final File mediaDir;
    private HttpServer http;

    // SKUs on sale: ID, Title, Price in cents, Type (1 = one year, 2 = forever).
    private final List<Map<String, Object>> skus = List.of(
            sku(1, "年度会员", 6800, 1, 1), sku(2, "永久会员", 12800, 2, 2));
    private final Map<String, String[]> codes = new HashMap<>();      // phone -> {code, expiry s}
    private final Map<String, Integer> userIds = new HashMap<>();     // phone -> user ID
    private final Map<String, Map<String, Object>> sessions = new HashMap<>(); // sid -> User
    private final Map<Integer, Map<String, Object>> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> refunds = new ArrayList<>();

    private StubApiServer(File mediaDir) {
        this.mediaDir = mediaDir;
    }

    /** Starts on 127.0.0.1:port (0 = any free port). Media come from system property stubs.media or stubs/media. */
    public static StubApiServer start(int port) throws IOException {
        String dir = System.getProperty("stubs.media");
        File media = dir != null ? new File(dir) : new File("stubs/media").isDirectory() ? new File("stubs/media") : new File("../stubs/media");
        StubApiServer s = new StubApiServer(media);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/piano/", s::api);
        s.http.createContext("/media/", s::media);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last issued for this phone and still unused, or null. */
    public synchronized String verifyCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** For test code only: plays the payment provider's notice that the order was paid. */
    public synchronized void markPaid(int orderId) {
        Map<String, Object> o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.put("Status", PAID);
        o.put("UpdatedAt", now());
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubs.port", 8080);
        System.out.println("[stub-server] listening at " + start(port).baseUrl());
        Thread.currentThread().join();
    }

    private void api(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject req = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        byte[] bytes;
        synchronized (this) {
            Object[] r = handle(ex.getRequestURI().getPath().substring("/piano/".length()), req,
                    ex.getRequestHeaders().getFirst("sid"), ex.getRequestHeaders().getFirst("app_id"));
            bytes = gson.toJson(map("Code", r[0], "Message", r[1], "Data", r[2])).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object[] handle(String name, JsonObject req, String sid, String appId) {
        switch (name) {
            case "GetPhoneVerifyCode": {
                String phone = str(req, "phone");
                if (phone.isEmpty()) return fail("手机号不能为空");
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone, new String[]{code, String.valueOf(now() + CODE_TTL)});
                System.out.println("[stub-server] verify code for " + phone + ": " + code);
                return ok(map("Ttl", CODE_TTL));
            }
            case "UserLogin": {
                String phone = str(req, "loginId");
                String[] c = codes.get(phone);
                if (num(req, "type") != 1 || c == null || !c[0].equals(str(req, "loginSecret"))
                        || Long.parseLong(c[1]) < now()) return fail("验证码错误");
                codes.remove(phone);
                int id = userIds.computeIfAbsent(phone, p -> userIds.size() + 1);
                String newSid = UUID.randomUUID().toString();
                Map<String, Object> user = map("ID", id, "Name", phone.replaceAll("^(.{3}).*(.{4})$", "$1****$2"));
                sessions.put(newSid, user);
                return ok(map("SessionId", newSid, "User", user));
            }
            case "ListSku": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> s : skus)
                    if (!req.has("Status") || num(req, "Status") == (int) s.get("Status")) list.add(s);
                return ok(map("List", page(list, req), "Total", list.size()));
            }
        }
        Map<String, Object> user = sid == null ? null : sessions.get(sid);
        if (user == null) return new Object[]{SID_EXPIRED, "登录已失效，请重新登录", null};
        int userId = (int) user.get("ID");
        switch (name) {
            case "GetUserVipInfo": {
                long expiry = 0;
                boolean forever = false;
                int relation = 0, vipAt = 0;
                for (Map<String, Object> o : orders.values()) {
                    if ((int) o.get("UserId") != userId || (int) o.get("Status") != PAID) continue;
                    int paidAt = (int) o.get("UpdatedAt");
                    if (vipAt == 0) vipAt = paidAt;
                    if ((int) ((Map<?, ?>) o.get("Sku")).get("Type") == 2) forever = true;
                    else expiry = Math.max(expiry, paidAt) + 365L * 24 * 3600;
                    relation = (int) o.get("ID");
                }
                return ok(map("UserVipInfo", map("AppId", appId == null ? "" : appId, "ID", relation == 0 ? 0 : userId,
                        "UserId", userId, "CreatedAt", vipAt, "UpdatedAt", vipAt, "ExpiredAt", expiry,
                        "IsNotExpired", forever, "RelationOrderId", relation)));
            }
            case "CreateOrder": {
                Map<String, Object> sku = null;
                for (Map<String, Object> s : skus) if ((int) s.get("ID") == num(req, "SkuId")) sku = s;
                if (sku == null) return fail("商品不存在");
                int id = orders.size() + 1, t = now(), payType = num(req, "PayType");
                String no = String.format("%d%06d", t, id);
                Map<String, Object> o = map("AppId", appId == null ? "" : appId, "ID", id, "OrderNo", no,
                        "PayType", payType, "Price", sku.get("Price"), "Sku", sku, "SkuId", sku.get("ID"),
                        "Status", PENDING, "CreatedAt", t, "UpdatedAt", t, "UserId", userId, "TransOuter", "", "SkuStatus", 0);
                orders.put(id, o);
                Map<String, Object> wx = map("AppId", WX_APP_ID, "NonceStr", UUID.randomUUID().toString().replace("-", ""),
                        "Package", "Sign=WXPay", "PartnerId", WX_PARTNER_ID, "PrePayId", "wx" + no, "Timestamp", String.valueOf(t));
                wx.put("Sign", sign(wx));
                return ok(map("Order", o, "PayInfo", map("Type", payType, "WxParams", wx)));
            }
            case "GetOrder": {
                Map<String, Object> o = orders.get(num(req, "ID"));
                if (o == null || (int) o.get("UserId") != userId) return fail("订单不存在");
                return ok(map("Order", o, "PayInfo", map("Type", o.get("PayType"))));
            }
            case "ApplyRefundOrder": {
                int orderId = num(req, "OrderId");
                Map<String, Object> o = orders.get(orderId);
                if (o == null || (int) o.get("UserId") != userId || (int) o.get("Status") != PAID) return fail("订单不可退款");
                for (Map<String, Object> r : refunds) if ((int) r.get("OrderId") == orderId) return fail("已申请退款");
                int t = now();
                Map<String, Object> r = map("ID", refunds.size() + 1, "CreatedAt", t, "UpdatedAt", t, "DeletedAt", 0,
                        "AppId", o.get("AppId"), "UserId", userId, "OrderId", orderId, "RefundOrderNo", "R" + o.get("OrderNo"),
                        "Type", 1, "Status", 0, "RefundAt", 0, "Reason", str(req, "Reason"), "SkuStatus", 0, "RefundTransOuter", "");
                refunds.add(r);
                return ok(r);
            }
            case "ListRefundOrder": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> r : refunds)
                    if ((int) r.get("UserId") == userId && (!req.has("Status") || num(req, "Status") == (int) r.get("Status"))) list.add(r);
                return ok(map("List", page(list, req), "Total", list.size()));
            }
            default:
                return fail("unknown method " + name);
        }
    }

    private void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        File f = new File(mediaDir, name);
        if (name.isEmpty() || name.contains("/") || name.startsWith(".") || !f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        long len = f.length(), from = 0, to = len - 1;
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) from = Math.max(0, len - Long.parseLong(m.group(2)));
            else {
                from = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Long.parseLong(m.group(2)));
            }
            if (from >= len || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        long count = to - from + 1;
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(count == len ? 200 : 206, head ? -1 : count);
        if (head) {
            ex.close();
            return;
        }
        try (RandomAccessFile in = new RandomAccessFile(f, "r"); OutputStream os = ex.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[8192];
            for (int n; count > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, count))) > 0; count -= n)
                os.write(buf, 0, n);
        }
    }

    // WeChat Pay's app-pay signature: MD5 of the sorted lower-case params and the merchant key, upper case.
    private String sign(Map<String, Object> wx) {
        String s = "appid=" + wx.get("AppId") + "&noncestr=" + wx.get("NonceStr") + "&package=" + wx.get("Package")
                + "&partnerid=" + wx.get("PartnerId") + "&prepayid=" + wx.get("PrePayId") + "&timestamp=" + wx.get("Timestamp")
                + "&key=" + merchantKey;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, JsonObject req) {
        int page = Math.max(1, req.has("Page") ? num(req, "Page") : 1);
        int size = req.has("PageSize") ? num(req, "PageSize") : list.size();
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static Map<String, Object> sku(int id, String title, int price, int type, int sort) {
        return map("ID", id, "Title", title, "Price", price, "Type", type, "Sort", sort, "Category", 1, "Status", 0,
                "CreatedAt", 0, "UpdatedAt", 0);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int num(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    private static Object[] ok(Object data) {
        return new Object[]{OK, "success", data};
    }

    private static Object[] fail(String msg) {
        return new Object[]{FAILED, msg, null};
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
