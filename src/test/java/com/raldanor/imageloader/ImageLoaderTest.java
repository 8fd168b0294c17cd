package com.raldanor.imageloader;

import static com.raldanor.imageloader.ImageLoaderExample.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ImageLoader loader = ImageLoader.getInstance();
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        server = ImageLoaderExample.serveImage(0, 64, 48);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static Bitmap shown(ImageView view) {
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void servedImageIsShownCachedOnDiskAndCleared() throws Exception {
        ImageView view = new ImageView(context);
        String url = base + "a.png";
        loader.loadImage(url, view, true);
        assertTrue(await(() -> shown(view) != null));
        assertEquals(64, shown(view).getWidth());
        File cached = loader.getDiskCacheDir(context, loader.md5(url));
        assertTrue(cached.exists());

        loader.clearCache(context, true);
        assertFalse(cached.exists());
    }

    @Test
    public void localFileIsShownAndMissingImageReportsFailure() throws Exception {
        File file = new File(context.getExternalFilesDir(null), "local.png");
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        ImageView view = new ImageView(context);
        loader.loadImage(file.getAbsolutePath(), view, false);
        assertTrue(await(() -> shown(view) != null));
        assertEquals(20, shown(view).getWidth());

        final String[] failed = {null};
        ImageView other = new ImageView(context);
        loader.loadImage(new ImageRequestListener() {
            public boolean onResourceReady(String cachePath, Bitmap bitmap) { failed[0] = "ready"; return true; }
            public boolean onLoadFailed(Drawable drawable) { failed[0] = "failed"; return true; }
        }, base + "missing.jpg", other, true);
        assertTrue(await(() -> failed[0] != null));
        assertEquals("failed", failed[0]);
    }
}
