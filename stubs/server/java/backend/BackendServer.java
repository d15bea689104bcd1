/*
 * Stands in for the app's backend, which is not part of this project: a small HTTP server (JDK
 * com.sun.net.httpserver and fastjson) on 127.0.0.1 serving every path under /integrate/web that
 * the app calls. Seed data comes from backend/seed.json, placeholder images from backend/images/;
 * everything else lives in memory. SMS codes are printed (and kept for lastSmsCode) instead of sent.
 *
 * Retrofit endpoints answer {"code":0,"msg":..,"data":<JSON value>} as FastJsonResponseBodyConverter
 * reads it ("" when there is nothing to return); the HttpClient endpoints answer what BaseReturn
 * reads. Code 1001: the userId/token pair is missing or stale. Refusals use 1..1999 where the
 * caller gets a BaseEntity and checks its code, 2000..9999 (an error message) where it does not.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class BackendServer {

    private static final String ROOT = "/integrate/web";

    /** One endpoint: answers the value sent as "data", or throws a Refusal. */
    private interface Api {
        Object call(Call c);
    }

    /** A refusal; its code and message go back to the app. */
    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (query string and form body), path, base URL and user. */
    private static class Call {
        final Map<String, String> p;
        final String path;
        final String base;
        JSONObject user;

        Call(Map<String, String> p, String path, String base) {
            this.p = p;
            this.path = path;
            this.base = base;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        long n(String k) {
            try {
                return Long.parseLong(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private final Map<String, Api> open = new HashMap<>();   // Retrofit, no login
    private final Map<String, Api> login = new HashMap<>();  // Retrofit, userId and token checked
    private final Map<String, Api> plain = new HashMap<>();  // HttpClient (BaseReturn)
    private final JSONObject seed;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();  // by mobile
    private final Map<String, String> codes = new HashMap<>();            // SMS code by mobile
    private final List<JSONObject> orders = new ArrayList<>();   // type 0 recharge, 1 exchange
    private final List<JSONObject> records = new ArrayList<>();  // points records
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private long seq = 100;

    private BackendServer(int port) throws IOException {
        seed = JSON.parseObject(new String(resource("/backend/seed.json"), StandardCharsets.UTF_8));
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            u.put("area", region(u.getLongValue("cityCode"), u.getLongValue("areaCode")));
            users.put(u.getString("mobile"), u);
        }
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext(ROOT, this::handle);
        server.start();
    }

    private void routes() {
        open.put("user/login", c -> {
            JSONObject u = registered(c.s("mobile"), 2001);
            if (!c.s("loginPwd").equals(u.getString("loginPwd"))) throw new Refusal(2002, "密码错误");
            u.put("token", UUID.randomUUID().toString().replace("-", ""));
            return loginInfo(u);
        });
        open.put("user/registerCode", c -> {
            if (!c.s("mobile").matches("1\\d{10}")) throw new Refusal(1101, "手机号码有误");
            if (users.containsKey(c.s("mobile"))) throw new Refusal(1102, "该手机号已注册");
            return sendCode(c.s("mobile"));
        });
        open.put("user/mobileRegister", c -> {
            String mobile = c.s("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Refusal(2101, "手机号码有误");
            if (users.containsKey(mobile)) throw new Refusal(2102, "该手机号已注册");
            checkCode(mobile, c.s("regCode"), 2103);
            String area = region(c.n("cityCode"), c.n("areaCode"));
            if (area == null) throw new Refusal(2104, "请选择正确的地区");
            JSONObject u = new JSONObject(true);
            u.put("userId", ++seq);
            u.put("mobile", mobile);
            u.put("nickname", c.s("nickname"));
            u.put("loginPwd", c.s("loginPwd"));
            u.put("tradePwd", c.s("tradePwd"));
            u.put("cityCode", c.n("cityCode"));
            u.put("areaCode", c.n("areaCode"));
            u.put("area", area);
            u.put("recommendPerson", c.s("recommendPerson"));
            u.put("proxy", 0);
            u.put("integrate", 0L);
            u.put("token", UUID.randomUUID().toString().replace("-", ""));
            users.put(mobile, u);
            return loginInfo(u);
        });
        open.put("user/findpwd", c -> sendCode(registered(c.s("mobile"), 1103).getString("mobile")));
        open.put("user/updatepwd", c -> {
            JSONObject u = registered(c.s("mobile"), 2001);
            checkCode(u.getString("mobile"), c.s("code"), 1104);
            u.put("loginPwd", c.s("pwd"));
            return null;
        });
        open.put("city/areaList", c -> seed.getJSONArray("regions"));
        open.put("user/appversion", c -> new JSONObject().fluentPut("version", seed.getString("version")));
        open.put("user/bankinfoList", c -> seed.getJSONArray("banks"));
        open.put("user/rechargGoods", c -> seed.getJSONArray("rechargeGoods"));
        open.put("user/exchangeGoods", c -> seed.getJSONArray("exchangeGoods"));
        open.put("user/proxyList", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject u : users.values()) {
                if (u.getIntValue("proxy") == 1 && u.getLongValue("areaCode") == c.n("areaCode")) {
                    list.add(new JSONObject(true).fluentPut("userId", u.get("userId"))
                            .fluentPut("nickname", u.get("nickname")));
                }
            }
            return list;
        });

        login.put("user/myBaseInfo", c -> baseInfo(c.user));
        login.put("user/userIntegrate", c -> new JSONObject().fluentPut("integrate", c.user.get("integrate")));
        login.put("user/updateUserNickName", c -> {
            if (c.s("name").isEmpty()) throw new Refusal(1201, "昵称不能为空");
            c.user.put("nickname", c.s("name"));
            return null;
        });
        login.put("user/updateLoginPwd", c -> changePwd(c, "loginPwd"));
        login.put("user/updateTradePwd", c -> changePwd(c, "tradePwd"));
        login.put("user/updateTradepwdCode", c -> sendCode(ownMobile(c)));
        login.put("user/updatetradepwdbymobile", c -> {
            checkCode(ownMobile(c), c.s("code"), 1203);
            c.user.put("tradePwd", c.s("pwd"));
            return null;
        });
        login.put("user/userBankInfo", c -> c.user.get("card"));
        login.put("user/bondBankcard", c -> {
            if (c.user.get("card") != null) throw new Refusal(1301, "已绑定银行卡");
            c.user.put("card", card(c, ++seq));
            return null;
        });
        login.put("user/updateBankcard", c -> {
            JSONObject old = c.user.getJSONObject("card");
            if (old == null || old.getLongValue("bid") != c.n("bid")) {
                throw new Refusal(1304, "银行卡不存在");
            }
            c.user.put("card", card(c, c.n("bid")));
            return null;
        });
        login.put("user/withdrawals", c -> {
            if (c.user.get("card") == null) throw new Refusal(1401, "请先绑定银行卡");
            if (c.n("money") <= 0) throw new Refusal(1402, "提现金额有误");
            addPoints(c.user, -c.n("money"), 1403);
            record(c.user, 1, "W" + tradeNo(), c.n("money"));
            return null;
        });
        login.put("user/withdrawalsTotal", c -> {
            long total = 0;
            for (JSONObject r : records) {
                if (r.getLongValue("userId") == c.user.getLongValue("userId") && r.getIntValue("type") == 1) {
                    total += r.getLongValue("money");
                }
            }
            return new JSONObject().fluentPut("total", total);
        });
        login.put("user/userRecorde", c -> page(records, "recordId", c.n("recordId"), c.n("pageSize"),
                r -> r.getLongValue("userId") == c.user.getLongValue("userId"),
                "recordId", "orderId", "type", "money", "state", "time", "createTime"));
        login.put("user/userOrders", c -> page(orders, "rechargeId", c.n("lastId"), c.n("pageSize"),
                o -> mine(c, o) && o.getLongValue("type") == c.n("type"),
                "rechargeId", "tradeNo", "money", "time"));
        login.put("user/userOrdersTotal", c -> new JSONObject().fluentPut("total",
                page(orders, "rechargeId", 0, Integer.MAX_VALUE, o -> mine(c, o)).size()));
        login.put("user/areaRecharge", c -> {
            if (c.user.getIntValue("proxy") != 1) throw new Refusal(2201, "仅代理可查看区域充值记录");
            Predicate<JSONObject> area = o -> o.getIntValue("type") == 0 && o.getIntValue("status") == 1
                    && o.getLongValue("areaCode") == c.user.getLongValue("areaCode");
            long total = 0;
            for (JSONObject o : page(orders, "rechargeId", 0, Integer.MAX_VALUE, area)) {
                total += o.getLongValue("money");
            }
            return new JSONObject(true).fluentPut("total", total)
                    .fluentPut("areaRecharge", page(orders, "rechargeId", c.n("lastId"), c.n("pageSize"), area,
                            "rechargeId", "mobile", "money", "time"));
        });
        login.put("unionpay/getTn", c -> {
            if (c.n("amount") <= 0 || c.n("amount") % 100 != 0) throw new Refusal(2301, "充值金额有误");
            if (region(c.n("cityCode"), c.n("areaCode")) == null) {
                throw new Refusal(2302, "请选择正确的地区");
            }
            if (find(seed.getJSONArray("rechargeGoods"), "goodsId", c.n("goodsId")) == null) {
                throw new Refusal(2303, "充值商品不存在");
            }
            JSONObject o = order(c.user, 0, c.n("amount") / 100);
            o.put("status", 0);
            o.put("tn", System.currentTimeMillis() + String.format("%08d", random.nextInt(100000000)));
            o.put("goodsId", c.n("goodsId"));
            o.put("cityCode", c.n("cityCode"));
            o.put("areaCode", c.n("areaCode"));
            return new JSONObject(true).fluentPut("tn", o.get("tn")).fluentPut("orderId", o.get("tradeNo"));
        });
        login.put("user/recharge", login.get("unionpay/getTn"));   // no screen calls it; same order
        login.put("unionpay/query", c -> {
            for (JSONObject o : orders) {
                if (o.getLongValue("userId") == c.user.getLongValue("userId") && o.getIntValue("type") == 0
                        && o.getString("tradeNo").equals(c.s("orderId"))) {
                    return new JSONObject().fluentPut("status", o.get("status"));
                }
            }
            throw new Refusal(2304, "订单不存在");
        });
        login.put("user/exchange", c -> {
            checkTradePwd(c.user, c.s("tradePwd"));
            if (find(seed.getJSONArray("exchangeGoods"), "goodsId", c.n("goodsId")) == null) {
                throw new Refusal(1502, "兑换商品不存在");
            }
            exchange(c.user, c.n("integrate"), c.n("goodsId"));
            return null;
        });

        plain.put("news/images", c -> {
            JSONArray list = new JSONArray();
            for (Object a : seed.getJSONArray("ads")) {
                list.add(image(c, (JSONObject) a));
            }
            return list;
        });
        plain.put("articles/titles", c -> {
            JSONArray list = new JSONArray();
            for (Object o : seed.getJSONArray("articles")) {
                JSONObject a = (JSONObject) o;
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(a.getLongValue("time")));
                list.add(new JSONObject(true).fluentPut("id", a.get("id")).fluentPut("title", a.get("title"))
                        .fluentPut("dateTime", date));
            }
            return list;
        });
        plain.put("articles/*", c -> {
            JSONObject a = find(seed.getJSONArray("articles"), "id", idOf(c));
            if (a == null) throw new Refusal(1601, "文章不存在");
            return new JSONObject(true).fluentPut("title", a.get("title"))
                    .fluentPut("dateTime", String.valueOf(a.get("time")))   // milliseconds, as text
                    .fluentPut("detail", a.get("detail"));
        });
        plain.put("products", c -> {
            List<JSONObject> hits = new ArrayList<>();
            for (Object o : seed.getJSONArray("products")) {
                JSONObject p = (JSONObject) o;
                if (p.getString("name").contains(c.s("keyword"))) hits.add(product(c, p));
            }
            long size = c.n("pageSize") <= 0 ? 10 : c.n("pageSize");
            // the app sends the page number (from 1) as lastId
            int from = (int) Math.min(hits.size(), (Math.max(1, c.n("lastId")) - 1) * size);
            return hits.subList(from, (int) Math.min(hits.size(), from + size));
        });
        plain.put("products/*", c -> {
            JSONObject p = find(seed.getJSONArray("products"), "id", idOf(c));
            if (p == null) throw new Refusal(1602, "商品不存在");
            return product(c, p);
        });
        plain.put("user/exchange2", c -> {
            JSONObject u = byId(c.n("userId"));   // this call carries no token
            if (u == null) throw new Refusal(1603, "用户不存在");
            checkTradePwd(u, c.s("tradePwd"));
            JSONObject p = find(seed.getJSONArray("products"), "id", c.n("productId"));
            if (p == null) throw new Refusal(1602, "商品不存在");
            if (c.n("amount") <= 0) throw new Refusal(1604, "兑换数量有误");
            if (c.s("userName").isEmpty() || c.s("mobile").isEmpty() || c.s("address").isEmpty()) {
                throw new Refusal(1605, "请填写收货信息");
            }
            JSONObject o = exchange(u, p.getLongValue("integrate") * c.n("amount"), c.n("productId"));
            o.put("amount", c.n("amount"));
            o.put("receiver", c.s("userName") + " " + c.s("mobile") + " " + c.s("address"));
            return new JSONObject().fluentPut("orderId", o.get("tradeNo"));
        });
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ROOT.length()).replaceAll("^/+|/+$", "");
        byte[] body;
        String type = "application/json;charset=utf-8";
        int status = 200;
        if (path.startsWith("images/")) {
            body = resource("/backend/" + path);
            type = "image/png";
        } else {
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String form = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] sent = readAll(ex.getRequestBody());
            if (form != null && form.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(sent, StandardCharsets.UTF_8), params);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Call c = new Call(params, path, "http://" + (host != null ? host : "127.0.0.1:" + port()) + ROOT);
            boolean retrofit = open.containsKey(path) || login.containsKey(path);
            Api api = login.containsKey(path) ? login.get(path)
                    : retrofit ? open.get(path) : plain.get(path.replaceAll("/\\d+$", "/*"));
            JSONObject out = new JSONObject(true);
            try {
                if (api == null) throw new Refusal(9404, "接口不存在: " + path);
                if (login.containsKey(path)) c.user = checkToken(c);
                Object data = api.call(c);
                out.fluentPut("code", 0).fluentPut("msg", "成功");
                out.put("data", data == null && retrofit ? "" : data);
            } catch (Refusal r) {
                out.fluentPut("code", r.code).put("msg", r.getMessage());
            }
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + out.get("code"));
            body = out.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            body = new byte[0];
            status = 404;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private JSONObject checkToken(Call c) {
        JSONObject u = byId(c.n("userId"));
        if (u == null || c.s("token").isEmpty() || !c.s("token").equals(u.getString("token"))) {
            throw new Refusal(1001, "登录已失效，请重新登录");
        }
        return u;
    }

    private JSONObject byId(long userId) {
        for (JSONObject u : users.values()) {
            if (u.getLongValue("userId") == userId) return u;
        }
        return null;
    }

    private JSONObject registered(String mobile, int refusal) {
        JSONObject u = users.get(mobile);
        if (u == null) throw new Refusal(refusal, "该手机号未注册");
        return u;
    }

    private JSONObject baseInfo(JSONObject u) {
        return new JSONObject(true).fluentPut("nickname", u.get("nickname")).fluentPut("mobile", u.get("mobile"))
                .fluentPut("area", u.get("area")).fluentPut("proxy", u.get("proxy"))
                .fluentPut("isBond", u.get("card") == null ? 0 : 1);
    }

    private JSONObject loginInfo(JSONObject u) {
        return baseInfo(u).fluentPut("userId", u.get("userId")).fluentPut("token", u.get("token"));
    }

    /** "province city county" of a county in the seed's region tree, or null. */
    private String region(long cityCode, long areaCode) {
        for (Object p : seed.getJSONArray("regions")) {
            for (Object o : ((JSONObject) p).getJSONArray("cityList")) {
                JSONObject city = (JSONObject) o;
                JSONObject county = find(city.getJSONArray("areaList"), "areaCode", areaCode);
                if (city.getLongValue("cityCode") == cityCode && county != null) {
                    return ((JSONObject) p).getString("provinceName") + " " + city.getString("viewCityName")
                            + " " + county.getString("areaName");
                }
            }
        }
        return null;
    }

    private Object sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[SMS stand-in] to " + mobile + ": 验证码 " + code);
        return null;
    }

    private void checkCode(String mobile, String code, int refusal) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw new Refusal(refusal, "验证码错误");
    }

    private String ownMobile(Call c) {
        if (!c.s("mobile").equals(c.user.getString("mobile"))) {
            throw new Refusal(1202, "手机号与当前账号不符");
        }
        return c.s("mobile");
    }

    private Object changePwd(Call c, String key) {
        if (!c.s("oldPwd").equals(c.user.getString(key))) throw new Refusal(1204, "原密码错误");
        c.user.put(key, c.s("newPwd"));
        return null;
    }

    private void checkTradePwd(JSONObject u, String tradePwd) {
        if (!tradePwd.equals(u.getString("tradePwd"))) throw new Refusal(1501, "交易密码错误");
    }

    private JSONObject card(Call c, long bid) {
        if (!c.s("number").matches("\\d{16,19}")) throw new Refusal(1302, "银行卡号有误");
        if (c.s("cardholder").isEmpty() || c.s("bankName").isEmpty() || c.s("branch").isEmpty()) {
            throw new Refusal(1303, "请填写完整的银行卡信息");
        }
        return new JSONObject(true).fluentPut("bid", bid).fluentPut("number", c.s("number"))
                .fluentPut("cardholder", c.s("cardholder")).fluentPut("bankName", c.s("bankName"))
                .fluentPut("branch", c.s("branch"));
    }

    private void addPoints(JSONObject u, long delta, int refusal) {
        if (u.getLongValue("integrate") + delta < 0) throw new Refusal(refusal, "积分不足");
        u.put("integrate", u.getLongValue("integrate") + delta);
    }

    private String tradeNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
    }

    private JSONObject order(JSONObject u, int type, long money) {
        JSONObject o = new JSONObject(true).fluentPut("rechargeId", ++seq).fluentPut("tradeNo", tradeNo())
                .fluentPut("money", String.valueOf(money)).fluentPut("time", System.currentTimeMillis())
                .fluentPut("type", type).fluentPut("userId", u.get("userId"))
                .fluentPut("mobile", u.get("mobile"));
        orders.add(o);
        return o;
    }

    private void record(JSONObject u, int type, String orderId, long money) {
        records.add(new JSONObject(true).fluentPut("recordId", ++seq).fluentPut("orderId", orderId)
                .fluentPut("type", type).fluentPut("money", String.valueOf(money)).fluentPut("state", 0)
                .fluentPut("time", 0).fluentPut("createTime", System.currentTimeMillis())
                .fluentPut("userId", u.get("userId")));
    }

    /** Points for goods: lowers the points, adds an exchange order and its points record. */
    private JSONObject exchange(JSONObject u, long points, long goodsId) {
        if (points <= 0) throw new Refusal(1503, "兑换积分有误");
        addPoints(u, -points, 1504);
        JSONObject o = order(u, 1, points).fluentPut("goodsId", goodsId);
        record(u, 2, o.getString("tradeNo"), points);
        return o;
    }

    private boolean mine(Call c, JSONObject o) {
        return o.getLongValue("userId") == c.user.getLongValue("userId")
                && (o.getIntValue("type") == 1 || o.getIntValue("status") == 1);
    }

    /**
     * Newest first: the rows older than the cursor id (0: from the newest) that pass keep, with only
     * the given keys (all when none are given).
     */
    private List<JSONObject> page(List<JSONObject> rows, String idKey, long cursor, long size,
                                  Predicate<JSONObject> keep, String... keys) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0 && out.size() < (size <= 0 ? 10 : size); i--) {
            JSONObject row = rows.get(i);
            if (keep.test(row) && (cursor <= 0 || row.getLongValue(idKey) < cursor)) {
                JSONObject view = keys.length == 0 ? row : new JSONObject(true);
                for (String k : keys) {
                    view.put(k, row.get(k));
                }
                out.add(view);
            }
        }
        return out;
    }

    private static JSONObject find(JSONArray list, String key, long id) {
        for (Object o : list) {
            if (((JSONObject) o).getLongValue(key) == id) return (JSONObject) o;
        }
        return null;
    }

    private static long idOf(Call c) {
        return Long.parseLong(c.path.substring(c.path.lastIndexOf('/') + 1));
    }

    private static JSONObject image(Call c, JSONObject a) {
        return new JSONObject().fluentPut("imageUrl", c.base + "/" + a.getString("imageUrl"));
    }

    /** A seed product with its image paths made absolute on this server. */
    private static JSONObject product(Call c, JSONObject p) {
        JSONArray images = new JSONArray();
        for (Object a : p.getJSONArray("images")) {
            images.add(image(c, (JSONObject) a));
        }
        String detail = p.getString("detail").replace("src=\"images/", "src=\"" + c.base + "/images/");
        return new JSONObject(true).fluentPut("id", p.get("id")).fluentPut("name", p.get("name"))
                .fluentPut("integrate", p.get("integrate"))
                .fluentPut("thumbnail", c.base + "/" + p.getString("thumbnail"))
                .fluentPut("images", images).fluentPut("detail", detail);
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!key.isEmpty()) {
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] resource(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream(name);
        if (in == null) return null;
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private int port() {
        return server.getAddress().getPort();
    }

    // ---- API for tests and the README command ----

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code "sent" to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return codes.get(mobile);
    }

    /** Marks the recharge order of this UnionPay tn paid: its points go to the user. */
    public synchronized void markPaid(String tn) {
        for (JSONObject o : orders) {
            if (tn.equals(o.getString("tn")) && o.getIntValue("status") == 0) {
                JSONObject u = byId(o.getLongValue("userId"));
                o.put("status", 1);
                addPoints(u, o.getLongValue("money"), 0);
                record(u, 0, o.getString("tradeNo"), o.getLongValue("money"));
                return;
            }
        }
        throw new IllegalArgumentException("no pending order with tn " + tn);
    }

    /** The stored user record (mobile, nickname, loginPwd, tradePwd, integrate, token, card, ...). */
    public synchronized JSONObject user(String mobile) {
        return users.get(mobile);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }
}
