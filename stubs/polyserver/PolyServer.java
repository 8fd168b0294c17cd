/*
 * Stand-in for the poly server that ApiRequest talks to (not the real server): a small HTTP server
 * on this machine. POST <base>/api/shouyou/sdk/ (xy_action init | role | pay) and
 * <base>/api/shouyou/login/, form fields in, {code, msg, data} out. It keeps games, accounts,
 * roles and orders in memory and answers the error codes of org.talvedor.sdk.base.util.Code.
 */
package polyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Http;
import standin.StandIn;

public class PolyServer {
    /** the channel's user id, under the names the channel classes send it */
    private static final String[] ACCOUNT_KEYS = {"uid", "user_id", "userId", "userid", "userID", "mem_id",
            "username", "userName", "user_name", "account", "name", "uname"};
    /** channels that send only a session token: the account is the one the channel gave the token to */
    private static final String[] TOKEN_KEYS = {"token", "user_token", "sessionid", "sessionId", "access_token"};

    /** the order fields, under the names the channel classes read them */
    private static final String[][] ORDER_KEYS = {
            {"orderId", "orderid", "OrderId", "order_number", "doid"},
            {"cpOrderId", "cp_order_id", "cporderid", "CpOrderId", "Cporder_sn", "GameOrderId", "app_trade_no",
                    "Cooperator_trade_no", "CpNumber", "other"},
            {"attach", "extinfo", "ext", "extString", "extension", "ExtParams", "ExtendInfo", "Extra_info",
                    "Extra_param", "ExtrasParams", "Dext", "callbackinfo", "goods_data"},
            {"money", "Money", "Amount", "amount", "pay_money", "dmoney", "total_fee", "total_momey", "sum", "Price",
                    "GoodPrice", "ProductPrice", "goodsPrices", "goods_price", "product_price", "sale_price", "CoinNum", "goodsPrices", "gold"},
            {"count", "Count", "BuyNum", "GoodsCount", "goods_count", "product_count", "productNum", "goodsAccount"},
            {"productId", "productid", "Product_id", "GoodsID", "goodsId", "good_id", "pid"},
            {"productName", "productname", "ProductName", "Product_name", "GoodName", "GoodsName", "goodsName",
                    "goods_name", "pname", "prop_name", "goodsName"},
            {"productDesc", "productdesc", "ProductDesc", "Product_des", "Product_desc", "GoodDes", "GoodsDesc",
                    "PropsDesc", "pdesc", "goods_info"},
            {"serverId", "serverid", "ServerId", "server_id", "GameServerId", "sid", "Sid", "sId", "servicearea_id", "server"},
            {"serverName", "servername", "ServerName", "sname", "sName"},
            {"roleId", "roleid", "RoleId", "Roleid", "role_id", "rId", "Charid", "charid", "roleNumber"},
            {"roleName", "rolename", "RoleName", "Rolename", "role_name", "rName", "role"},
            {"roleLevel", "RoleLevel", "level"},
            {"uid", "uId", "userId", "Hl_user_id"},
            {"username"},
            {"callbackurl", "Notify_url"},
            {"time", "Time"},
            {"Vip", "vip"},
            {"token", "login_token", "Hl_user_access_token"},
            {"gId"},
            {"gName"},
            {"quantifier"}};

    private final HttpServer server;
    private final Map<String, Map<String, String>> games = new HashMap<>();
    /** poly uid -> account {uid, uname, token, channel id} */
    private final Map<String, Map<String, String>> accounts = new HashMap<>();
    /** pid:gid:channel account -> poly uid */
    private final Map<String, String> channelAccounts = new HashMap<>();
    /** uid:server -> session id given at the role report */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Map<String, String>> roles = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(10001);

    public PolyServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** a game known by its pid and gid, with the channel parameters init hands down */
    public synchronized void addGame(String pid, String gid, Map<String, String> downParm) {
        games.put(pid + ":" + gid, new LinkedHashMap<>(downParm));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized Map<String, String> role(String uid, String serverId) {
        return roles.get(uid + ":" + serverId);
    }

    public synchronized JSONObject order(String orderId) {
        return orders.get(orderId);
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject answer;
        try {
            Map<String, String> p = Http.form(Http.body(ex) + "&"
                    + (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery()));
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                if (!"POST".equals(ex.getRequestMethod())) {
                    answer = fail(10);
                } else if (path.endsWith("/api/shouyou/login/")) {
                    answer = login(p);
                } else if (path.endsWith("/api/shouyou/sdk/")) {
                    String action = String.valueOf(p.get("xy_action"));
                    answer = "init".equals(action) ? init(p) : "role".equals(action) ? role(p)
                            : "pay".equals(action) ? pay(p) : fail(10);
                } else {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
            }
        } catch (Exception e) {
            answer = null;
        }
        Http.reply(ex, answer == null ? "{\"code\":0,\"msg\":\"bad request\"}" : answer.toString());
    }

    private JSONObject init(Map<String, String> p) throws JSONException {
        Integer bad = checkGame(p);
        if (bad != null) {
            return fail(bad);
        }
        return ok(new JSONObject().put("down_parm", new JSONObject(games.get(p.get("xy_pid") + ":" + p.get("xy_gid")))));
    }

    private JSONObject login(Map<String, String> p) throws JSONException {
        Integer bad = checkGame(p);
        if (bad != null) {
            return fail(bad);
        }
        String channelUser = first(p, ACCOUNT_KEYS);
        if (channelUser == null) {
            channelUser = StandIn.accountOf(first(p, TOKEN_KEYS));
        }
        if (channelUser == null) {
            return fail(6);
        }
        String key = p.get("xy_pid") + ":" + p.get("xy_gid") + ":" + channelUser;
        String uid = channelAccounts.get(key);
        if (uid == null) {
            uid = String.valueOf(nextId.getAndIncrement());
            channelAccounts.put(key, uid);
            Map<String, String> account = new HashMap<>();
            account.put("uid", uid);
            account.put("uname", "xy" + uid);
            account.put("channelUser", channelUser);
            accounts.put(uid, account);
        }
        Map<String, String> account = accounts.get(uid);
        account.put("channelToken", first(p, TOKEN_KEYS));
        account.put("token", UUID.randomUUID().toString().replace("-", ""));
        return ok(new JSONObject().put("Uid", uid).put("Uname", account.get("uname")).put("Token", account.get("token")));
    }

    private JSONObject role(Map<String, String> p) throws JSONException {
        Integer bad = checkGame(p);
        if (bad != null) {
            return fail(bad);
        }
        Map<String, String> account = accounts.get(p.get("xy_uid"));
        if (account == null) {
            return fail(6);
        }
        String gsid = p.get("xy_gsid");
        if (empty(gsid)) {
            return fail(5);
        }
        if (empty(p.get("roleid"))) {
            return fail(10);
        }
        String sessionKey = account.get("uid") + ":" + gsid;
        if (!sessions.containsKey(sessionKey)) {
            sessions.put(sessionKey, "s" + nextId.getAndIncrement());
        }
        roles.put(sessionKey, new HashMap<>(p));
        return ok(new JSONObject().put("xinyou_parm", new JSONObject().put("xy_sid", sessions.get(sessionKey)))
                .put("down_parm", new JSONObject().put("p_uid", account.get("channelUser"))));
    }

    private JSONObject pay(Map<String, String> p) throws JSONException {
        Integer bad = checkGame(p);
        if (bad != null) {
            return fail(bad);
        }
        Map<String, String> account = accounts.get(p.get("xy_uid"));
        if (account == null) {
            return fail(6);
        }
        String sessionKey = account.get("uid") + ":" + p.get("xy_gsid");
        if (!sessions.containsKey(sessionKey) || !sessions.get(sessionKey).equals(p.get("xy_sid"))) {
            return fail(5);
        }
        int money;
        try {
            money = Integer.parseInt(p.get("money"));
        } catch (Exception e) {
            money = 0;
        }
        if (money <= 0) {
            return fail(9);
        }
        String cpOrder = p.get("other");
        for (JSONObject o : orders.values()) {
            if (cpOrder != null && cpOrder.equals(o.optString("cpOrderId")) && p.get("xy_gid").equals(o.optString("gid"))) {
                return fail(8);
            }
        }
        Map<String, String> role = roles.get(sessionKey);
        String orderId = "XY" + System.currentTimeMillis() + nextId.getAndIncrement();
        String[] values = {orderId, cpOrder, orderId, String.valueOf(money), "1", p.get("goodid"), p.get("goodname"),
                p.get("goodname"), p.get("xy_gsid"), role.get("xy_gsname"), p.get("roleid"), p.get("rolename"),
                role.get("level"), account.get("channelUser"), account.get("channelUser"),
                baseUrl() + "/api/shouyou/notify/", String.valueOf(System.currentTimeMillis() / 1000), "0",
                account.get("channelToken"), p.get("xy_gid"), "game " + p.get("xy_gid"), "个"};
        JSONObject order = new JSONObject().put("gid", p.get("xy_gid"))
                .put("curcode", p.get("curcode"));
        for (int i = 0; i < ORDER_KEYS.length; i++) {
            for (String k : ORDER_KEYS[i]) {
                order.put(k, values[i] == null ? "" : values[i]);
            }
        }
        Map<String, String> game = games.get(p.get("xy_pid") + ":" + p.get("xy_gid"));
        for (Map.Entry<String, String> e : game.entrySet()) {
            if (!order.has(e.getKey())) {
                order.put(e.getKey(), e.getValue());
            }
        }
        orders.put(orderId, order);
        return ok(order);
    }

    /** null when the game is known, else the code for what is wrong */
    private Integer checkGame(Map<String, String> p) {
        String pid = p.get("xy_pid");
        if (empty(pid) || games.keySet().stream().noneMatch(k -> k.startsWith(pid + ":"))) {
            return 2;
        }
        return games.containsKey(pid + ":" + p.get("xy_gid")) ? null : 4;
    }

    private static String first(Map<String, String> p, String[] keys) {
        for (String k : keys) {
            if (!empty(p.get(k))) {
                return p.get(k);
            }
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0 || "null".equals(s);
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("code", 1).put("msg", "success").put("data", data);
    }

    private static JSONObject fail(int code) throws JSONException {
        return new JSONObject().put("code", code).put("msg", "error " + code).put("data", "");
    }
}
