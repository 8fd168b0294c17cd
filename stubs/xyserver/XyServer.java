/*
 * Stand-in for the xy server that com.example.xykjsdk (BaseActivity, HttpService) talks to (not
 * the real server): a small HTTP server on this machine. GET <base>?pid&type&time&sign&tiket...
 * with type xy.user.login (uname, session, token) or xy.user.token.verify (token); answers
 * {code, msg, data}, code 1 for success. It checks sign = md5(pid#key#time#type) with the
 * product's key and the tiket as the client builds it, and keeps accounts and login tokens in
 * memory.
 */
package xyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.Http;

public class XyServer {
    private final HttpServer server;
    private final Map<String, String> productKeys = new HashMap<>();
    /** uname -> md5(password) */
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Integer> uids = new HashMap<>();
    /** login token -> uname */
    private final Map<String, String> tokens = new HashMap<>();

    public XyServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public synchronized void addProduct(String pid, String key) {
        productKeys.put(pid, key);
    }

    public synchronized void addAccount(String uname, String password) {
        passwords.put(uname, md5(password));
        uids.put(uname, 20000 + uids.size() + 1);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            answer = answer(Http.form(exchange.getRequestURI().getRawQuery()));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        Http.reply(exchange, answer.toString());
    }

    private synchronized JSONObject answer(Map<String, String> p) throws JSONException {
        String pid = p.get("pid");
        String type = p.get("type");
        String time = p.get("time");
        if (pid == null || type == null || time == null || p.get("sign") == null || p.get("tiket") == null) {
            return error(1000, "missing parameter");
        }
        String key = productKeys.get(pid);
        if (key == null) {
            return error(1001, "unknown pid");
        }
        if (!md5(pid + "#" + key + "#" + time + "#" + type).equals(p.get("sign"))) {
            return error(1002, "bad sign");
        }
        String token = p.get("token") == null ? "" : p.get("token");
        if ("xy.user.login".equals(type)) {
            String uname = p.get("uname");
            String session = p.get("session");
            if (!md5(type + "#" + uname + "#" + session + "#" + token + "#" + time).equals(p.get("tiket"))) {
                return error(1003, "bad tiket");
            }
            String password = passwords.get(uname);
            if (password == null) {
                return error(1004, "no such account");
            }
            if (!md5(session + password).equals(token)) {
                return error(1005, "wrong password");
            }
            String loginToken = UUID.randomUUID().toString().replace("-", "");
            tokens.put(loginToken, uname);
            return ok(new JSONObject().put("uid", uids.get(uname)).put("uname", uname).put("token", loginToken)
                    .put("gid", p.get("gid")));
        }
        if ("xy.user.token.verify".equals(type)) {
            if (!md5(type + "#" + time + "#" + token).equals(p.get("tiket"))) {
                return error(1003, "bad tiket");
            }
            String uname = tokens.get(token);
            if (uname == null) {
                return error(1006, "invalid token");
            }
            return ok(new JSONObject().put("uid", uids.get(uname)).put("uname", uname));
        }
        return error(1007, "unknown type");
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("code", 1).put("msg", "ok").put("data", data);
    }

    private static JSONObject error(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
