/*
 * Tests ImageLoader against the local server from ImageLoaderExample. The tests cover a served PNG
 * reaching the view and the disk cache, a local file, failure reporting for a 404, a reused view
 * keeping its default, and gallery paths that must neither block later loads nor leave the
 * MediaStore cursor open. serve starts a fresh server on a free port before each test, and stop
 * shuts it down. The loader is the shared singleton.
 */
package com.raldanor.imageloader;

import static com.raldanor.imageloader.ImageLoaderExample.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A singleton shared by every test, so its caches may carry over from one test to the next.
     */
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
        // Returns null until a drawable is set. It is only called on views that receive loaded
        // bitmaps, since a ColorDrawable would fail the cast.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void servedImageIsShownCachedOnDiskAndCleared() throws Exception {
        ImageView view = new ImageView(context);
        String url = base + "a.png";
        loader.loadImage(url, view, true);
        assertTrue(await(() -> shown(view) != null));
        // Width 64 shows that the served image arrived, not some other drawable.
        assertEquals(64, shown(view).getWidth());
        File cached = loader.getDiskCacheDir(context, loader.md5(url));
        assertTrue(cached.exists());

        loader.clearCache(context, true);
        assertFalse(cached.exists());
    }

    @Test
    public void localFileIsShownAndMissingImageReportsFailure() throws Exception {
        File file = new File(context.getExternalFilesDir(null), "local.png");
        // A 20x10 PNG in the app's external files; its width of 20 tells it apart from the served
        // 64.
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        ImageView view = new ImageView(context);
        // A plain absolute path, not a URL, is loaded from the file system.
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

    @Test
    public void recycledViewGivenNoPathKeepsItsDefault() throws Exception {
        ColorDrawable none = new ColorDrawable();
        ImageView row = new ImageView(context);
        loader.loadImage(base + "b.png", row, true, none, 1);
        // The empty path is given to the same view before the first load finishes, so that load's
        // bitmap must not land on row.
        loader.loadImage("", row, true, none, 1); // the row is reused for an item without image
        ImageView next = new ImageView(context);
        loader.loadImage(base + "b.png", next, true); // runs after the first load
        // Waiting on next gives the earlier load on row time to finish before row is checked.
        assertTrue(await(() -> shown(next) != null));
        // assertSame requires the exact default object, not just some drawable.
        assertSame(none, row.getDrawable());
    }

    @Test
    public void galleryImagesNeitherStopLaterLoadsNorLeakTheMediaCursor() throws Exception {
        // a photo outside the app that MediaStore does not list: registering it is refused, its
        // task throws, and the app's own images loaded after it must still show
        File photo = File.createTempFile("photo", ".png");
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        File own = new File(context.getExternalFilesDir(null), "own.png");
        Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(own));
        // Three rounds. Each round pairs a refused gallery load with a load of the app's own
        // image, and a failure that stalled the loader would make await time out.
        for (int i = 0; i < 3; i++) {
            loader.loadImage(photo.getAbsolutePath(), new ImageView(context), false);
            ImageView view = new ImageView(context);
            loader.loadImage(own.getAbsolutePath(), view, false, 1, "row" + i);
            assertTrue(await(() -> shown(view) != null));
        }
        photo.delete();

        // a photo MediaStore lists: its row is read and the cursor closed
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
        rows.addRow(new Object[]{5});
        // Registers a provider under MediaStore's authority that answers every query with the
        // one-row cursor (_ID 5), so the listed path is found.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        loader.loadImage("/sdcard/DCIM/listed.png", new ImageView(context), false);
        // Passes once the loader has closed the cursor from its query. Otherwise await gives up
        // after about 5 seconds and returns false.
        assertTrue(await(rows::isClosed));
    }
}
