/*
 * Stand-in for WeChat's OAuth API (api.weixin.qq.com) that WXEntryActivity talks to (not the real
 * server): a small HTTP server on this machine. issueCode(appid) is the WeChat app's part: it
 * signs this device's WeChat user in to that app and gives a one-time login code.
 * GET <base>/sns/oauth2/access_token?appid&secret&code&grant_type=authorization_code answers
 * access_token, expires_in, refresh_token, openid, scope for a code issued to that app id with the
 * app's secret; GET <base>/sns/userinfo?access_token&openid answers openid and nickname for a
 * token it gave out. Anything else gets WeChat's error JSON {errcode, errmsg}. Apps, codes,
 * openids and tokens are kept in memory.
 */
package wxserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.Http;

public class WxServer {
    private final HttpServer server;
    /** appid -> secret */
    private final Map<String, String> secrets = new HashMap<>();
    /** appid -> openid of this device's WeChat user for that app */
    private final Map<String, String> openids = new HashMap<>();
    /** unused login code -> appid */
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    /** access token -> openid */
    private final Map<String, String> tokens = new HashMap<>();

    public WxServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public synchronized void addApp(String appid, String secret) {
        secrets.put(appid, secret);
        openids.put(appid, "o" + UUID.randomUUID().toString().replace("-", ""));
    }

    /** the WeChat app's part: a login code for this app id */
    public synchronized String issueCode(String appid) {
        if (!secrets.containsKey(appid)) {
            throw new IllegalArgumentException("unknown appid " + appid);
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, appid);
        return code;
    }

    /** the openid of this device's WeChat user for this app id */
    public synchronized String openid(String appid) {
        return openids.get(appid);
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

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), Http.form(exchange.getRequestURI().getRawQuery()));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        Http.reply(exchange, answer.toString());
    }

    private synchronized JSONObject answer(String path, Map<String, String> p) throws JSONException {
        if ("/sns/oauth2/access_token".equals(path)) {
            String appid = p.get("appid");
            String secret = secrets.get(appid);
            if (secret == null) {
                return error(40013, "invalid appid");
            }
            if (!secret.equals(p.get("secret"))) {
                return error(40125, "invalid appsecret");
            }
            if (!"authorization_code".equals(p.get("grant_type"))) {
                return error(40002, "invalid grant_type");
            }
            String code = p.get("code");
            if (usedCodes.contains(code)) {
                return error(40163, "code been used");
            }
            if (!appid.equals(codes.get(code))) {
                return error(40029, "invalid code");
            }
            codes.remove(code);
            usedCodes.add(code);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, openids.get(appid));
            return new JSONObject().put("access_token", token).put("expires_in", 7200)
                    .put("refresh_token", UUID.randomUUID().toString().replace("-", ""))
                    .put("openid", openids.get(appid)).put("scope", "snsapi_userinfo");
        }
        if ("/sns/userinfo".equals(path)) {
            String openid = tokens.get(p.get("access_token"));
            if (openid == null) {
                return error(40001, "invalid credential, access_token is invalid or not latest");
            }
            if (!openid.equals(p.get("openid"))) {
                return error(40003, "invalid openid");
            }
            return new JSONObject().put("openid", openid).put("nickname", "wx_" + openid.substring(1, 9));
        }
        return error(40066, "invalid url");
    }

    private static JSONObject error(int errcode, String errmsg) throws JSONException {
        return new JSONObject().put("errcode", errcode).put("errmsg", errmsg);
    }
}
