/*
 * An example of ImageLoader working against a local HTTP server. serveImage encodes a blank PNG of
 * the given size and serves it for any path ending in .png, answering 404 for other paths. run
 * loads that image into an ImageView, waits with await and prints the bitmap size and the disk
 * cache file. It then clears the cache and prints whether the file still exists. ImageLoaderTest
 * reuses serveImage and await.
 */
package com.raldanor.imageloader;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Example: serves a 64x48 PNG on this machine, lets ImageLoader load it into an ImageView and
 * clears the cache.
 * mvn -q -o test -Dtest=ImageLoaderExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderExample {
    /** serves a w x h PNG under any path on 127.0.0.1 (port 0 = a free port) */
    static HttpServer serveImage(int port, int w, int h) throws Exception {
        // The PNG is encoded once, before the server starts, and the same bytes are sent on every
        // request.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            // Only .png paths get the image. Others get 404 with length -1, which sends headers
            // and no body.
            int code = ex.getRequestURI().getPath().endsWith(".png") ? 200 : 404;
            ex.sendResponseHeaders(code, code == 200 ? png.size() : -1);
            if (code == 200) ex.getResponseBody().write(png.toByteArray());
            // Closing the exchange ends the response, so the client's read completes.
            ex.close();
        });
        server.start();
        return server;
    }

    /** runs the main looper until done, as the UI thread would while the loader works */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 25 ms sleep followed by a looper idle, about 5 seconds in all, so
        // that posted results reach the view.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns the final state instead of asserting. The example can then print "nothing" on a
        // timeout, and tests assert on the result themselves.
        return done.getAsBoolean();
    }

    @Test
    public void run() throws Exception {
        HttpServer server = serveImage(0, 64, 48);
        // The port is read back because port 0 let the system choose it.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png";
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance().loadImage(url, view, true);
        await(() -> view.getDrawable() != null);
        BitmapDrawable d = (BitmapDrawable) view.getDrawable();
        System.out.println("loaded " + url + " -> " + (d == null ? "nothing" : d.getBitmap().getWidth() + "x" + d.getBitmap().getHeight()));
        // The cache file is named by md5 of the URL inside the loader's disk cache directory.
        java.io.File cached = ImageLoader.getInstance().getDiskCacheDir(view.getContext(), ImageLoader.getInstance().md5(url));
        System.out.println("disk cache: " + cached + " exists=" + cached.exists());
        ImageLoader.getInstance().clearCache(view.getContext(), true);
        System.out.println("after clearCache: exists=" + cached.exists());
        server.stop(0);
    }
}
