/*
 * Stand-in for the CSDK server that com.lanritra.basicprj.utils.http.RequestApi talks to (not the
 * real server): a small HTTP server on this machine. Form POSTs to <base>/csdk/<name> (sign mode
 * "simple": md5 over fixed fields) or <base>/CSDK/<Name> (sign mode "sorted": md5 over the sorted
 * fields and key=<pkey>), for notice, deeplogin, checklogin, beforelogin, createorder and
 * submitgamedata. Answers {state, msg, ...}: state "1" is success, "0" an error. Games (pid ->
 * pkey), notices, accounts, tokens, orders and roles are kept in memory.
 */
package csdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import standin.Http;
import standin.StandIn;

public class CsdkServer {
    private final HttpServer server;
    private final Map<String, String> games = new HashMap<>();
    private final Map<String, JSONObject> notices = new HashMap<>();
    /** pid + "/" + openid -> username */
    private final Map<String, String> accounts = new HashMap<>();
    /** token -> username */
    private final Map<String, String> tokens = new HashMap<>();
    /** channel account -> uid */
    private final Map<String, String> channelUids = new HashMap<>();
    public final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    public final List<Map<String, String>> roles = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** the path of the last request */
    public volatile String lastPath;

    public CsdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized void addGame(String pid, String pkey) {
        games.put(pid, pkey);
    }

    /** the notice of a game; showWhere 0 shows it before login, 1 after */
    public synchronized void setNotice(String pid, String title, String url, int showWhere) throws JSONException {
        notices.put(pid, new JSONObject().put("title", title).put("url", url).put("showWhere", showWhere));
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            String path = exchange.getRequestURI().getPath();
            lastPath = path;
            boolean sorted = path.startsWith("/CSDK/");
            String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
            answer = answer(name, sorted, Http.form(Http.body(exchange)));
        } catch (Exception e) {
            answer = error("服务端异常:" + e.getMessage());
        }
        Http.reply(exchange, answer.toString());
    }

    private synchronized JSONObject answer(String name, boolean sorted, Map<String, String> p) throws Exception {
        String pid = p.get("pid");
        String pkey = pid == null ? null : games.get(pid);
        if (pkey == null) return error("未知游戏:" + pid);
        switch (name) {
            case "notice": {
                String bad = check(p, sorted, md5(pid + p.get("time") + pkey).toUpperCase(), "time");
                if (bad != null) return error(bad);
                return ok().put("data", notices.containsKey(pid) ? notices.get(pid) : JSONObject.NULL);
            }
            case "deeplogin": {
                String bad = check(p, sorted, md5(pid + p.get("time") + pkey), "time", "openid", "token");
                if (bad != null) return error(bad);
                String key = pid + "/" + p.get("openid");
                String username = accounts.get(key);
                if (username == null) {
                    username = "yl" + (100000 + accounts.size());
                    accounts.put(key, username);
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, username);
                return ok().put("username", username).put("token", token);
            }
            case "checklogin": {
                String token = p.get("token");
                if (blank(token)) return error("参数缺失:token");
                return tokens.containsKey(token) ? ok() : error("token无效");
            }
            case "beforelogin": {
                String channelToken = p.get("channelToken");
                if (blank(channelToken)) return error("参数缺失:channelToken");
                // the channel's account that the token was given to, as the channel answers it
                String channelAccount = StandIn.accountOf(channelToken);
                if (channelAccount == null) return error("channelToken无效");
                String uid = channelUids.get(channelAccount);
                if (uid == null) {
                    uid = "cu" + (1000 + channelUids.size());
                    channelUids.put(channelAccount, uid);
                }
                return ok().put("data", new JSONObject().put("userId", uid));
            }
            case "createorder": {
                String bad = check(p, sorted, md5(p.get("username") + p.get("time") + pid + pkey),
                        "time", "order", "username", "amount");
                if (bad != null) return error(bad);
                if (!tokens.containsValue(p.get("username"))) return error("用户未登录:" + p.get("username"));
                try {
                    if (Float.parseFloat(p.get("amount")) <= 0) return error("金额错误");
                } catch (NumberFormatException e) {
                    return error("金额错误");
                }
                Map<String, String> order = new TreeMap<>(p);
                order.put("orderid", "CS" + (10000 + orders.size()));
                orders.add(order);
                return ok().put("orderid", order.get("orderid"));
            }
            case "submitgamedata": {
                String bad = check(p, sorted, md5(pid + p.get("time") + pkey), "time", "username", "roleID", "server");
                if (bad != null) return error(bad);
                roles.add(new TreeMap<>(p));
                return ok();
            }
            default:
                return error("未知接口:" + name);
        }
    }

    /** the missing field or a bad flag, else null */
    private String check(Map<String, String> p, boolean sorted, String simpleFlag, String... required) throws Exception {
        for (String field : required) {
            if (blank(p.get(field))) return "参数缺失:" + field;
        }
        String flag = p.get("flag");
        String expected = sorted ? sortedSign(p, games.get(p.get("pid"))) : simpleFlag;
        return expected.equals(flag) ? null : "签名错误";
    }

    private static String sortedSign(Map<String, String> p, String pkey) throws Exception {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (e.getKey().equals("flag") || blank(e.getValue()) || e.getValue().startsWith("@")) continue;
            builder.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(builder + "key=" + pkey);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("state", "1").put("msg", "ok");
    }

    private static JSONObject error(String msg) {
        try {
            return new JSONObject().put("state", "0").put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
