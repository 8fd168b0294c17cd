/*
 * Sends form-encoded POST requests and turns JSON replies into beans, with all failures reported
 * as PuddingException. doPost returns the raw UTF-8 body, and dataSwitch maps that text onto a
 * bean class with Gson. Each call opens and disconnects its own connection and blocks the calling
 * thread.
 */
package com.lanritra.basicprj.utils.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * 表单 POST 与 JSON 应答解析
 */
public class HttpToolkit {

    /**
     * Builds the body as name=value pairs joined by '&' in list order, for example [a=1, b=x y]
     * gives "a=1&b=x+y", because URLEncoder turns spaces into '+'. An empty list sends an empty
     * body.
     */
    public static String doPost(String url, List<NameValuePair> params) throws PuddingException {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (NameValuePair pair : params) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Writing the body triggers the connection, and the stream must be closed before the
            // response code is read.
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, fails with only the code in
            // the message.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new PuddingException("http " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, count);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (PuddingException e) {
            throw e;
        } catch (Exception e) {
            throw new PuddingException("网络请求失败:" + e.getMessage(), e);
        } finally {
            // Runs on success and on every failure path, including the thrown status-code error.
            if (connection != null) connection.disconnect();
        }
    }

    /** 应答 JSON 转为 beanClass 对象 */
    public static Object dataSwitch(String json, Class<?> beanClass) throws PuddingException {
        try {
            // Gson's exception is kept as the cause. A reply that does not match beanClass only
            // fails when Gson cannot parse it; unknown fields are ignored.
            return new Gson().fromJson(json, beanClass);
        } catch (JsonParseException e) {
            throw new PuddingException("数据解析失败:" + e.getMessage(), e);
        }
    }
}
