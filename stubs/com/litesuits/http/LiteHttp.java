/*
 * Stand-in for the LiteHttp client (com.litesuits.http), not served: executeAsync runs the
 * request's GET on a background thread with HttpURLConnection and answers its listener on the
 * main thread: onSuccess with the body (HTTP status below 400) or onFailure, then onEnd.
 */
package com.litesuits.http;

import android.os.Handler;
import android.os.Looper;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LiteHttp {
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "litehttp");
        t.setDaemon(true);
        return t;
    });

    public void executeAsync(final StringRequest request) {
        pool.execute(() -> {
            final Response<String> response = new Response<>(request.getUri());
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(request.getUri()).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                response.setHttpStatus(c.getResponseCode());
                InputStream in = response.getHttpStatus() < 400 ? c.getInputStream() : c.getErrorStream();
                response.setResult(in == null ? "" : read(in));
                if (response.getHttpStatus() >= 400) {
                    response.setException(new HttpException("HTTP " + response.getHttpStatus()));
                }
            } catch (IOException | RuntimeException e) {
                response.setException(new HttpException(e.toString()));
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                HttpListener<String> listener = request.getHttpListener();
                if (listener == null) {
                    return;
                }
                if (response.getException() == null) {
                    listener.onSuccess(response.getResult(), response);
                } else {
                    listener.onFailure(response.getException(), response);
                }
                listener.onEnd(response);
            });
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
