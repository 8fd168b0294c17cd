/*
 * Loads images into Android views from local paths or http URLs, with a byte-sized in-memory
 * LruCache and a disk cache of files named by an md5 hex digest. A loadImage call checks the path,
 * tags the view, and checks the memory cache. On a miss, addTask queues a Runnable and posts a
 * message to a dedicated looper thread. That thread hands one queued task to a fixed thread pool
 * per message, then blocks on mSemaphoreThreadPool until a running task releases a permit. Each
 * task downloads or decodes, caches the bitmap and posts an ImgBeanHolder to a Handler on the
 * caller's thread, which checks the view's tag and either calls the listener or sets the image.
 * Before the first addTask can post, the looper thread must have created mPoolThreadHandler, and
 * mSemaphorePoolThreadHandler enforces that order.
 */
package com.raldanor.imageloader;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.raldanor.Constants;
import com.raldanor.resloader.ResSetting;

import java.io.File;
import java.io.FileDescriptor;
import java.security.MessageDigest;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader {
    private static final String TAG = "ImageLoader";

    /**
     * Single shared instance created lazily by either getInstance overload; whichever overload
     * runs first fixes the thread count and queue order for the life of the process.
     */
    private static ImageLoader mInstance;
    /**
     * With the no-argument getInstance only one task runs at a time, so images decode strictly one
     * after another in the order mType picks.
     */
    private static final int DEAFULT_THREAD_COUNT = 1;

    /**
     * Bitmaps keyed by md5 of the path plus the optional other suffix; capacity is counted in
     * bytes through the sizeOf override in init.
     */
    private LruCache<String, Bitmap> mLruCache;
    /**
     * sizeOf is not overridden here, so LruCache counts each entry as 1 and the limit becomes a
     * number of entries equal to cacheMemory; entries map a key to itself.
     */
    private LruCache<String, String> mLruDownloadIng;

    private ExecutorService mThreadPool;
    /**
     * Pending load tasks, appended at the tail by addTask and taken from the head or tail by
     * getTask according to mType; both methods are synchronized on this instance.
     */
    private LinkedList<Runnable> mTaskQueue;

    public enum Type {FIFO, LIFO}

    /**
     * LIFO takes the most recently queued task first when a pool slot frees, FIFO the oldest.
     */
    private Type mType = Type.LIFO;

    private Thread mPoolThread;
    /**
     * Bound to mPoolThread's looper and null until that thread has run Looper.prepare and built
     * it, which is why addTask may have to wait.
     */
    private Handler mPoolThreadHandler;

    /**
     * Starts with zero permits and is released once, after mPoolThreadHandler exists, so the first
     * addTask blocks until the dispatcher is ready.
     */
    private Semaphore mSemaphorePoolThreadHandler = new Semaphore(0);
    /**
     * Holds threadCount permits: the dispatcher takes one after each hand-off and every task
     * returns one in its finally block, so at most threadCount tasks run at once.
     */
    private Semaphore mSemaphoreThreadPool;

    //是否启用磁盘缓存
    private boolean isDiskCacheEnable = true;

    public static ImageLoader getInstance() {
        if (mInstance == null) {
            synchronized (ImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoader(DEAFULT_THREAD_COUNT, Type.LIFO);
                }
            }
        }
        return mInstance;
    }

    /**
     * Double-checked creation; if an instance already exists, threadCount and type are ignored and
     * the existing loader is returned.
     */
    public static ImageLoader getInstance(int threadCount, Type type) {
        if (mInstance == null) {
            synchronized (ImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoader(threadCount, type);
                }
            }
        }
        return mInstance;
    }

    private ImageLoader(int threadCount, Type type) {
        init(threadCount, type);
    }

    /**
     * Starts the dispatcher thread, which owns a Looper so that addTask can post messages to it
     * from any thread.
     */
    private void initBackThread() {
        mPoolThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();

                mPoolThreadHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        try {
                            // One message dispatches one task; addTask posts exactly one message
                            // per queued Runnable, so messages and queue entries stay paired.
                            // Exceptions from getTask or execute are dropped here.
                            mThreadPool.execute(getTask());
                        } catch (Exception e) {
                        }
                        try {
                            // Blocking after the hand-off stalls the looper once threadCount tasks
                            // are running. Example with threadCount 2: the first two messages
                            // pass, and the third waits until a task's finally releases. Meanwhile
                            // new tasks keep collecting in mTaskQueue, so with LIFO the newest
                            // request is the one picked next.
                            mSemaphoreThreadPool.acquire();
                        } catch (InterruptedException e) {
                        }
                    }
                };

                // Signals waiting addTask callers that mPoolThreadHandler is now set; it must come
                // after the handler is assigned.
                mSemaphorePoolThreadHandler.release();
                // Runs the dispatcher loop for the rest of the process; nothing here quits this
                // looper.
                Looper.loop();
            }
        };
        mPoolThread.start();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void init(int threadCount, Type type) {
        initBackThread();
        // Example: a 256 MB heap limit gives maxMemory 268435456, so cacheMemory is 33554432
        // bytes, enough for about four 1080x1920 ARGB_8888 bitmaps at 8294400 bytes each. The int
        // cast holds only while maxMemory fits in an int.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheMemory = maxMemory / 8;
        mLruCache = new LruCache<String, Bitmap>(cacheMemory) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Bytes per row times row count is the pixel memory of the bitmap. Example: 1080
                // px at 4 bytes each gives 4320 row bytes, times 1920 rows = 8294400.
                return value.getRowBytes() * value.getHeight();
            }
        };


        // 下载记录缓存
        mLruDownloadIng = new LruCache<String, String>(cacheMemory);

        mThreadPool = Executors.newFixedThreadPool(threadCount);
        mTaskQueue = new LinkedList<Runnable>();
        mType = type;
        // The permit count equals the pool size, so the semaphore throttling in the dispatcher
        // matches how many pool threads can actually run.
        mSemaphoreThreadPool = new Semaphore(threadCount);
    }

    /**
     * Removes and returns one task from the end selected by mType. getFirst and getLast throw on
     * an empty list rather than return null, and the dispatcher catches whatever is thrown.
     */
    private synchronized Runnable getTask() {
        if (mType == Type.FIFO) {
            if (mTaskQueue.getFirst() != null)
                return mTaskQueue.removeFirst();
        } else if (mType == Type.LIFO) {
            if (mTaskQueue.getLast() != null)
                return mTaskQueue.removeLast();
        }
        return null;
    }

    /**
     * Synchronized, so queue appends never interleave with getTask removals on the dispatcher
     * thread.
     */
    private synchronized void addTask(Runnable runnable) {
        mTaskQueue.add(runnable);

        try {
            if (mPoolThreadHandler == null) {
                // Waits only while the handler has not been created yet. The single permit
                // released by the dispatcher is consumed by the first caller that finds it null.
                mSemaphorePoolThreadHandler.acquire();
            }
        } catch (InterruptedException e) {
        }
        // The dispatcher ignores the message's what value; each message simply means "dispatch one
        // task".
        mPoolThreadHandler.sendEmptyMessage(0x110);
    }

    /**
     * Delegates with an empty other suffix, so cache keys and disk file names derive from the url
     * alone.
     */
    private Runnable buildTask(final String path,
                               final View imageView, final boolean isFromNet, final Drawable defaultDrawable, final int multiple, final Handler uiHandler) {
        return buildTask(path, imageView, isFromNet, defaultDrawable, multiple, "", uiHandler);
    }

    private Runnable buildTask(final String path, final View imageView, final boolean isFromNet, final Drawable defaultDrawable, final int multiple, final String other, final Handler uiHandler) {
        // Concatenating with an empty string gives a non-null String even when path is null.
        final String url = path + "";
        return new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bm = null;
                    // Only ImageView targets get a decoded bitmap. Any other View only has the
                    // image made available on disk, and the listener receives the cache file path.
                    if (imageView instanceof ImageView) {
                        if (isFromNet) {
                            // The disk file is named md5(url + other), so one url requested with
                            // different other values is stored and decoded as separate files.
                            File file = getDiskCacheDir(imageView.getContext(), md5(url + other));
                            if (file.exists()) {
                                Log.e(TAG, "find image :" + url + " in disk cache .");
                                // A disk hit skips the network and decodes at the view's measured
                                // size times multiple.
                                bm = loadImageFromLocal(file.getAbsolutePath(), (ImageView) imageView, multiple);
                            } else {
                                if (isDiskCacheEnable) {
                                    // The bitmap is decoded from the saved file only when the
                                    // download reports success; otherwise bm stays null.
                                    boolean downloadState = DownloadImgUtils.downloadImgByUrl(url, file);
                                    if (downloadState) {
                                        Log.e(TAG, "download image :" + url + " to disk cache . path is " + file.getAbsolutePath());
                                        bm = loadImageFromLocal(file.getAbsolutePath(), (ImageView) imageView, multiple);
                                    }
                                } else {
                                    Log.e(TAG, "load image :" + url + " to memory.");
                                    bm = DownloadImgUtils.downloadImgByUrl(url, (ImageView) imageView);
                                }
                            }
                        } else {
                            // Local paths are decoded straight from their own location; nothing is
                            // copied into the disk cache.
                            bm = loadImageFromLocal(url, (ImageView) imageView, multiple);
                        }

                        // The default drawable is posted only when decoding failed and one was
                        // supplied. With no default the else branch runs even for a null bm:
                        // addBitmapToLruCache ignores the null, and the handler later decides
                        // success from the disk file.
                        if (bm == null && defaultDrawable != null) {
                            refreashDrawable(url, imageView, defaultDrawable, uiHandler);
                        } else {
                            // Stored under url + other, the same string loadImage passes to
                            // getBitmapFromLruCache, so a later call with equal path and other can
                            // hit memory.
                            addBitmapToLruCache(url + other, bm);
                            refreashBitmap(url, imageView, bm, uiHandler);
                        }
                    } else {
                        // For a plain View the download result is not checked; only whether the
                        // cache file exists afterwards decides which message is posted.
                        if (isFromNet) {
                            File file = getDiskCacheDir(imageView.getContext(), md5(url + other));
                            if (file == null || !file.exists()) {
                                DownloadImgUtils.downloadImgByUrl(url, file);
                            }
                        }
                        // The file is checked again after any download. If it exists, a message
                        // with a null bitmap is posted, and the handler passes the file's path to
                        // the listener.
                        File file = getDiskCacheDir(imageView.getContext(), md5(url + other));
                        if (file == null || !file.exists()) {
                            refreashDrawable(url, imageView, defaultDrawable, uiHandler);
                        } else {
                            refreashBitmap(url, imageView, null, uiHandler);
                        }
                    }
                } finally {
                    // Every task must release exactly one permit on every path, even when it throws.
                    // Otherwise the dispatcher stays blocked on acquire and no later load runs.
                    mSemaphoreThreadPool.release();
                }
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private Bitmap getBitmapFromLruCache(String key) {
        // Hashing here means callers pass the raw key. md5 returns null on failure, and the
        // isEmpty check turns that into a cache miss instead of a lookup with a null key.
        key = md5(key);
        return TextUtils.isEmpty(key) ? null : mLruCache.get(key);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private String getDownloadFromLruCache(String key) {
        return TextUtils.isEmpty(key) ? null : mLruDownloadIng.get(key);
    }

    /**
     * The target size is the view's size scaled by multiple. Example: a 200x150 view with multiple
     * 2 asks for a bitmap sampled toward 400x300.
     */
    private Bitmap loadImageFromLocal(final String path, final ImageView imageView, final int multiple) {
        ImageSizeUtil.ImageSize imageSize = ImageSizeUtil.getImageViewSize(imageView);
        return decodeSampledBitmapFromPath(path, imageSize.width * multiple, imageSize.height * multiple, imageView.getContext());
    }

    private void refreashBitmap(String path, final View imageView,
                                Bitmap bm, Handler uiHandler) {
        // Runs on a worker thread and only posts; every view change happens later in uiHandler on
        // the caller's thread.
        Message message = Message.obtain();
        message.what = 1;
        ImgBeanHolder holder = new ImgBeanHolder();
        holder.bitmap = bm;
        holder.path = path;
        holder.imageView = imageView;
        message.obj = holder;
        // uiHandler treats what 1 and 2 alike, reading bitmap and drawable from the holder
        // whichever is set.
        uiHandler.sendMessage(message);
    }

    private void refreashDrawable(String path, View imageView,
                                  Drawable d, Handler uiHandler) {
        Message message = Message.obtain();
        message.what = 2;
        ImgBeanHolder holder = new ImgBeanHolder();
        holder.drawable = d;
        holder.path = path;
        holder.imageView = imageView;
        message.obj = holder;
        uiHandler.sendMessage(message);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    protected void addBitmapToLruCache(String key, Bitmap bitmap) {
        // The first bitmap stored for a key is kept; later puts for the same key are skipped, and
        // null bitmaps are never stored.
        key = md5(key);
        if (getBitmapFromLruCache(key) == null) {
            if (bitmap != null) mLruCache.put(key, bitmap);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    protected void addDownloadToLruCache(String key) {
        if (getDownloadFromLruCache(key) == null) {
            if (key != null) mLruDownloadIng.put(key, key);
        }
    }

    protected Bitmap decodeSampledBitmapFromPath(String path,
                                                 int width, int height, Context c) {
        Bitmap bitmap;
        // Two-pass decode: the bounds pass only fills outWidth and outHeight and returns no
        // pixels. On Android Q and later, and only when the app also targets Q or later, the pixel
        // pass reads through a ContentResolver URI instead of the raw file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && c.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(path, options);
            // The sample size comes from the bounds just read and the requested width and height;
            // BitmapFactory decodes every inSampleSize-th pixel, cutting memory for large sources.
            options.inSampleSize = ImageSizeUtil.caculateInSampleSize(options, width, height);

            options.inJustDecodeBounds = false;
            // If no URI can be found or opening it fails, getBitmapFromUri returns null and the
            // task treats that as a failed decode.
            bitmap = getBitmapFromUri(c, getImageContentUri(c, path), options);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(path, options);
            options.inSampleSize = ImageSizeUtil.caculateInSampleSize(options, width, height);

            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        return bitmap;
    }

    /**
     * Picks the cache directory in the order shown. Q or later without legacy storage uses the
     * app's external Documents directory. Otherwise mounted external storage uses the external
     * cache directory, and anything else uses the internal cache directory. Each case appends
     * Constants.LOG_PIC_PATH.
     */
    public File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        boolean isStorageLegacy = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // If the legacy-storage query throws, isStorageLegacy stays false and the
                // scoped-storage directory is used on Q or later.
                isStorageLegacy = Environment.isExternalStorageLegacy();
            }
        } catch (Exception e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isStorageLegacy) {
            cachePath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + File.separator + Constants.LOG_PIC_PATH;
        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                cachePath = context.getExternalCacheDir().getPath() + File.separator + Constants.LOG_PIC_PATH;
            } else {
                cachePath = context.getCacheDir().getPath() + File.separator + Constants.LOG_PIC_PATH;
            }
        }
        try {
            File file = new File(cachePath);
            if (!file.exists()) {
                // Ensures the parent directory exists so a download can write the file; the result
                // of mkdirs is not checked and failures are swallowed.
                file.mkdirs();
            }
        } catch (Exception e) {
        }
        // Returns a File naming the entry without creating it; callers test exists() to tell a
        // cache hit from a miss.
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 清理缓存数据
     *
     * @param context
     * @param isAll   true 清理所有 false 清理未使用
     */
    public void clearCache(Context context, boolean isAll) {
        // Repeats getDiskCacheDir's directory choice, so clearing works on the same folder the
        // loader writes to.
        String cachePath;
        boolean isStorageLegacy = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isStorageLegacy = Environment.isExternalStorageLegacy();
            }
        } catch (Exception e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isStorageLegacy) {
            cachePath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + File.separator + Constants.LOG_PIC_PATH;
        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                cachePath = context.getExternalCacheDir().getPath() + File.separator + Constants.LOG_PIC_PATH;
            } else {
                cachePath = context.getCacheDir().getPath() + File.separator + Constants.LOG_PIC_PATH;
            }
        }
        // A full clear empties the memory cache and removes the whole disk cache folder through
        // FileUtil.delDir. It takes this branch only when mLruCache is non-null.
        if (isAll && mLruCache != null) {
            if (mLruCache.size() > 0) {
                mLruCache.evictAll();
            }
            try {
                FileUtil.delDir(cachePath, true);
            } catch (Exception e) {
            }
        } else {
            File dir = new File(cachePath);
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            // A partial clear removes every subdirectory, and every file whose name is not a key
            // currently present in mLruCache. A missing directory makes listFiles return null and
            // the method returns early.
            for (File file : files) {
                if (file != null) {
                    if (file.isDirectory()) {
                        FileUtil.delDir(file.getAbsolutePath(), true);
                    } else {
                        // 还在内存中
                        if (mLruCache.get(file.getName()) != null) {
                            continue;
                        }
                        FileUtil.delFile(file.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * 清理当前的 图片
     *
     * @param path
     * @param isRemoveFromMemory
     */
    public void clearCacheByPath(Context context, String path, boolean isRemoveFromMemory) {
        // path is used unchanged, with no md5 applied, as the key for both caches and as the disk
        // file name under the cache directory.
        if (TextUtils.isEmpty(path))
            return;
        if (isRemoveFromMemory) {
            if (mLruCache != null && mLruCache.size() > 0) {
                mLruCache.remove(path);
            }
        }
        if (mLruDownloadIng != null && mLruDownloadIng.size() > 0) {
            mLruDownloadIng.remove(path);
        }
        File file = getDiskCacheDir(context, path);
        try {
            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must be called on a thread with a Looper, normally the main thread, because new Handler()
     * below binds to the calling thread's looper.
     */
    public void loadImage(ImageRequestListener requestListener, String path, View view, boolean isFromNet) {
        // set tag
        if (TextUtils.isEmpty(path) || path.toLowerCase().trim().equals("null")) {
            return;
        }
        // Network loads require the path to begin with http, which covers https as well.
        if (isFromNet && !path.startsWith("http")) {
            return;
        }
        // The tag identifies the request the view currently wants; the handler compares against it
        // before applying any result.
        view.setTag(path);
        // A new handler per call captures requestListener, so each request reports to the listener
        // it was started with.
        Handler uiHandler = new Handler() {
            public void handleMessage(Message msg) {
                ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
                Bitmap bm = holder.bitmap;
                Drawable d = holder.drawable;
                View imageView = holder.imageView;
                String path = holder.path;
                // Views are reused in lists, so a result is dropped if the view's tag now names
                // another path. holder.path is the url without other, so the variants that take
                // other compare against path + other, matching the tag set above.
                if (imageView.getTag().toString().equals(path)) {
                    String cachePath = null;
                    // Success is judged by whether the disk file named md5(path) exists, or for a
                    // local file by its decoded bm, so onResourceReady may receive a null bitmap.
                    File cacheFile = getDiskCacheDir(imageView.getContext(), md5(path));
                    if (cacheFile != null && cacheFile.exists()) {
                        cachePath = cacheFile.getAbsolutePath();
                    }
                    // For a local file no disk cache entry exists, so a decoded bitmap alone
                    // counts as success and the listener receives the original path.
                    if (cachePath == null && bm != null) cachePath = path;
                    if (!TextUtils.isEmpty(cachePath)) {
                        // A listener returning true takes over display; a null listener or a false
                        // return lets the loader set the bitmap itself.
                        if (requestListener == null || !requestListener.onResourceReady(cachePath, bm)) {
                            if (imageView instanceof ImageView && bm != null) {
                                ((ImageView) imageView).setImageBitmap(bm);
                            }
                        }
                    } else {
                        // The failure branch shows the drawable carried by the message, which is
                        // null unless a default drawable was passed in.
                        if (requestListener == null || !requestListener.onLoadFailed(d)) {
                            if (imageView instanceof ImageView && d != null) {
                                ((ImageView) imageView).setImageDrawable(d);
                            }
                        }
                    }
                }
            }
        };
        // Even a memory hit is posted through uiHandler, so the tag check and listener run the
        // same way as for loaded images, on a later pass of the looper.
        Bitmap bm = getBitmapFromLruCache(path);
        if (bm != null) {
            refreashBitmap(path, view, bm, uiHandler);
        } else {
            // A memory miss queues a task at multiple 1, meaning the view's own measured size.
            addTask(buildTask(path, view, isFromNet, null, 1, uiHandler));
        }

    }

    /**
     * Same flow as the three-argument form, but the decode target is the view size times multiple.
     */
    public void loadImage(ImageRequestListener requestListener, String path, View view, boolean isFromNet, int multiple) {
        // set tag
        if (TextUtils.isEmpty(path) || path.toLowerCase().trim().equals("null")) {
            return;
        }
        if (isFromNet && !path.startsWith("http")) {
            return;
        }
        view.setTag(path);
        Handler uiHandler = new Handler() {
            public void handleMessage(Message msg) {
                ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
                Bitmap bm = holder.bitmap;
                Drawable d = holder.drawable;
                View imageView = holder.imageView;
                String path = holder.path;
                if (imageView.getTag().toString().equals(path)) {
                    String cachePath = null;
                    File cacheFile = getDiskCacheDir(imageView.getContext(), md5(path));
                    if (cacheFile != null && cacheFile.exists()) {
                        cachePath = cacheFile.getAbsolutePath();
                    }
                    if (cachePath == null && bm != null) cachePath = path;
                    if (!TextUtils.isEmpty(cachePath)) {
                        if (requestListener == null || !requestListener.onResourceReady(cachePath, bm)) {
                            if (imageView instanceof ImageView && bm != null) {
                                ((ImageView) imageView).setImageBitmap(bm);
                            }
                        }
                    } else {
                        if (requestListener == null || !requestListener.onLoadFailed(d)) {
                            if (imageView instanceof ImageView && d != null) {
                                ((ImageView) imageView).setImageDrawable(d);
                            }
                        }
                    }
                }
            }
        };
        Bitmap bm = getBitmapFromLruCache(path);
        if (bm != null) {
            refreashBitmap(path, view, bm, uiHandler);
        } else {
            addTask(buildTask(path, view, isFromNet, null, multiple, uiHandler));
        }

    }


    /**
     * The other suffix is appended to path for the tag, the memory key and the disk file name, so
     * one url can be cached in several variants.
     */
    public void loadImage(ImageRequestListener requestListener, String path, View view, boolean isFromNet, int multiple, String other) {
        // set tag
        if (TextUtils.isEmpty(path) || path.toLowerCase().trim().equals("null")) {
            return;
        }
        if (isFromNet && !path.startsWith("http")) {
            return;
        }
        view.setTag(path + other);
        Handler uiHandler = new Handler() {
            public void handleMessage(Message msg) {
                ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
                Bitmap bm = holder.bitmap;
                Drawable d = holder.drawable;
                View imageView = holder.imageView;
                String path = holder.path;
                if (imageView.getTag().toString().equals(path + other)) {
                    String cachePath = null;
                    File cacheFile = getDiskCacheDir(imageView.getContext(), md5(path + other));
                    if (cacheFile != null && cacheFile.exists()) {
                        cachePath = cacheFile.getAbsolutePath();
                    }
                    if (cachePath == null && bm != null) cachePath = path;
                    if (!TextUtils.isEmpty(cachePath)) {
                        if (requestListener == null || !requestListener.onResourceReady(cachePath, bm)) {
                            if (imageView instanceof ImageView && bm != null) {
                                ((ImageView) imageView).setImageBitmap(bm);
                            }
                        }
                    } else {
                        if (requestListener == null || !requestListener.onLoadFailed(d)) {
                            if (imageView instanceof ImageView && d != null) {
                                ((ImageView) imageView).setImageDrawable(d);
                            }
                        }
                    }
                }
            }
        };
        Bitmap bm = getBitmapFromLruCache(path + other);
        if (bm != null) {
            // Only path goes into the holder; the handler appends other itself before comparing
            // with the tag.
            refreashBitmap(path, view, bm, uiHandler);
        } else {
            addTask(buildTask(path, view, isFromNet, null, multiple, other, uiHandler));
        }

    }

    /**
     * Invalid input shows defaultDrawable at once and clears the view's tag, so a pending load for
     * its previous path no longer matches and cannot replace the drawable.
     */
    public void loadImage(ImageRequestListener requestListener, String path, View view, boolean isFromNet, Drawable defaultDrawable, int multiple) {
        // set tag
        if (TextUtils.isEmpty(path) || path.toLowerCase().trim().equals("null")
                || isFromNet && !path.startsWith("http")) {
            //设置默认图片资源
            if (defaultDrawable != null && view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(defaultDrawable);
                // The tag is cleared only when a default drawable was applied to an ImageView; in
                // other cases of invalid input the view keeps its old tag.
                view.setTag("");
            }
            return;
        }
        view.setTag(path);
        Handler uiHandler = new Handler() {
            public void handleMessage(Message msg) {
                ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
                Bitmap bm = holder.bitmap;
                Drawable d = holder.drawable;
                View imageView = holder.imageView;
                String path = holder.path;
                if (imageView.getTag().toString().equals(path)) {
                    String cachePath = null;
                    File cacheFile = getDiskCacheDir(imageView.getContext(), md5(path));
                    if (cacheFile != null && cacheFile.exists()) {
                        cachePath = cacheFile.getAbsolutePath();
                    }
                    if (cachePath == null && bm != null) cachePath = path;
                    if (!TextUtils.isEmpty(cachePath)) {
                        if (requestListener == null || !requestListener.onResourceReady(cachePath, bm)) {
                            if (imageView instanceof ImageView && bm != null) {
                                ((ImageView) imageView).setImageBitmap(bm);
                            }
                        }
                    } else {
                        if (requestListener == null || !requestListener.onLoadFailed(d)) {
                            if (imageView instanceof ImageView && d != null) {
                                ((ImageView) imageView).setImageDrawable(d);
                            }
                        }
                    }
                }
            }
        };
        Bitmap bm = getBitmapFromLruCache(path);
        if (bm != null) {
            refreashBitmap(path, view, bm, uiHandler);
        } else {
            // The default drawable is passed on to the task, which posts it when decoding yields
            // no bitmap.
            addTask(buildTask(path, view, isFromNet, defaultDrawable, multiple, uiHandler));
        }

    }


    public void loadImage(ImageRequestListener requestListener, String path, View view, boolean isFromNet, Drawable defaultDrawable, int multiple, String other) {
        // set tag
        if (TextUtils.isEmpty(path) || path.toLowerCase().trim().equals("null")
                || isFromNet && !path.startsWith("http")) {
            //设置默认图片资源
            if (defaultDrawable != null && view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(defaultDrawable);
                view.setTag("");
            }
            return;
        }
        view.setTag(path + other);
        Handler uiHandler = new Handler() {
            public void handleMessage(Message msg) {
                ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
                Bitmap bm = holder.bitmap;
                Drawable d = holder.drawable;
                View imageView = holder.imageView;
                String path = holder.path;
                if (imageView.getTag().toString().equals(path + other)) {
                    String cachePath = null;
                    File cacheFile = getDiskCacheDir(imageView.getContext(), md5(path + other));
                    if (cacheFile != null && cacheFile.exists()) {
                        cachePath = cacheFile.getAbsolutePath();
                    }
                    if (cachePath == null && bm != null) cachePath = path;
                    if (!TextUtils.isEmpty(cachePath)) {
                        if (requestListener == null || !requestListener.onResourceReady(cachePath, bm)) {
                            if (imageView instanceof ImageView && bm != null) {
                                ((ImageView) imageView).setImageBitmap(bm);
                            }
                        }
                    } else {
                        if (requestListener == null || !requestListener.onLoadFailed(d)) {
                            if (imageView instanceof ImageView && d != null) {
                                ((ImageView) imageView).setImageDrawable(d);
                            }
                        }
                    }
                }
            }
        };
        Bitmap bm = getBitmapFromLruCache(path + other);
        if (bm != null) {
            refreashBitmap(path, view, bm, uiHandler);
        } else {
            // Combines the default drawable, multiple and other suffix; the task keys its disk
            // file by md5(path + other).
            addTask(buildTask(path, view, isFromNet, defaultDrawable, multiple, other, uiHandler));
        }

    }

    /**
     * Variant with the other suffix at multiple 1 and no default drawable.
     */
    public void loadImage(ImageRequestListener requestListener, String path, View view, boolean isFromNet, String other) {
        // set tag
        if (TextUtils.isEmpty(path) || path.toLowerCase().trim().equals("null")) {
            return;
        }
        if (isFromNet && !path.startsWith("http")) {
            return;
        }
        view.setTag(path + other);
        Handler uiHandler = new Handler() {
            public void handleMessage(Message msg) {
                ImgBeanHolder holder = (ImgBeanHolder) msg.obj;
                Bitmap bm = holder.bitmap;
                Drawable d = holder.drawable;
                View imageView = holder.imageView;
                String path = holder.path;
                if (imageView.getTag().toString().equals(path + other)) {
                    String cachePath = null;
                    File cacheFile = getDiskCacheDir(imageView.getContext(), md5(path + other));
                    if (cacheFile != null && cacheFile.exists()) {
                        cachePath = cacheFile.getAbsolutePath();
                    }
                    if (cachePath == null && bm != null) cachePath = path;
                    if (!TextUtils.isEmpty(cachePath)) {
                        if (requestListener == null || !requestListener.onResourceReady(cachePath, bm)) {
                            if (imageView instanceof ImageView && bm != null) {
                                ((ImageView) imageView).setImageBitmap(bm);
                            }
                        }
                    } else {
                        if (requestListener == null || !requestListener.onLoadFailed(d)) {
                            if (imageView instanceof ImageView && d != null) {
                                ((ImageView) imageView).setImageDrawable(d);
                            }
                        }
                    }
                }
            }
        };
        Bitmap bm = getBitmapFromLruCache(path + other);
        if (bm != null) {
            refreashBitmap(path, view, bm, uiHandler);
        } else {
            addTask(buildTask(path, view, isFromNet, null, 1, other, uiHandler));
        }

    }

    /**
     * Overloads without a listener forward null, so results are always applied directly to the
     * view.
     */
    public void loadImage(String path, View view, boolean isFromNet) {
        loadImage(null, path, view, isFromNet);
    }

    public void loadImage(String path, View view, boolean isFromNet, int multiple) {
        loadImage(null, path, view, isFromNet, multiple);
    }

    public void loadImage(String path, View view, boolean isFromNet, int multiple, String other) {
        loadImage(null, path, view, isFromNet, multiple, other);
    }

    public void loadImage(String path, View view, boolean isFromNet, Drawable defaultDrawable, int multiple) {
        loadImage(null, path, view, isFromNet, defaultDrawable, multiple);
    }

    public void loadImage(String path, View view, boolean isFromNet, Drawable defaultDrawable, int multiple, String other) {
        loadImage(null, path, view, isFromNet, defaultDrawable, multiple, other);
    }

    public void loadImage(String path, View view, boolean isFromNet, String other) {
        loadImage(null, path, view, isFromNet, other);
    }

    /**
     * The ImageView overloads forward to the View versions; the task then takes its decoding
     * branch because the view is an ImageView.
     */
    public void loadImage(String path, ImageView view, boolean isFromNet) {
        loadImage(null, path, view, isFromNet);
    }

    public void loadImage(String path, ImageView view, boolean isFromNet, int multiple) {
        loadImage(null, path, view, isFromNet, multiple);
    }

    public void loadImage(String path, ImageView view, boolean isFromNet, int multiple, String other) {
        loadImage(null, path, view, isFromNet, multiple, other);
    }

    public void loadImage(String path, ImageView view, boolean isFromNet, Drawable defaultDrawable, int multiple) {
        loadImage(null, path, view, isFromNet, defaultDrawable, multiple);
    }

    public void loadImage(String path, ImageView view, boolean isFromNet, String other) {
        loadImage(null, path, view, isFromNet, other);
    }


    /**
     * Carries one result from a worker thread to uiHandler; path holds the url without the other
     * suffix.
     */
    private class ImgBeanHolder {
        Bitmap bitmap;
        Drawable drawable;
        View imageView;
        String path;
    }

    /**
     * Converts bytes to lowercase hex, two characters per byte. Example: 0x0A gives a, which is
     * padded to 0a; the byte 0xFF gives ff.
     */
    public String bytes2hex02(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (byte b : bytes) {
            //将每个字节与0xFF进行与运算，然后借助于Integer转换为16进制
            tmp = Integer.toHexString(0xFF & b);
            if (tmp.length() == 1) {//每个字节8位，对应2个16进制位
                tmp = "0" + tmp;
            }
            sb.append(tmp);
        }
        return sb.toString();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset, or null for null input or when hashing throws. Callers use it for file names and
     * cache keys.
     */
    public String md5(String srcStr) {
        String result = null;
        if (srcStr != null) {
            char hexDigits[] = {'0', '1', '2', '3', '4',
                    '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            try {

                byte[] btInput = srcStr.getBytes();
                // 获得MD5摘要算法的 MessageDigest 对象
                MessageDigest mdInst = MessageDigest.getInstance("MD5");
                // 使用指定的字节更新摘要
                mdInst.update(btInput);
                // 完成哈希计算，产生128位的摘要
                byte[] md = mdInst.digest();
                // 把摘要转换成十六进制的字符串形式
                char str[] = new char[md.length * 2];
                int k = 0;
                for (byte byte0 : md) {
                    // The byte is widened to an int before shifting, and the mask keeps only the
                    // high nibble. Example: byte 0xA7 widens to 0xFFFFFFA7; shifting by 4 and
                    // masking gives 0xA, then the low nibble gives 7, producing a7.
                    str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                    str[k++] = hexDigits[byte0 & 0xf];
                }
                result = new String(str);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("出错啦啊啊啊啊");
            }
        }
        return result;
    }

    /**
     * Decodes pixels from a read-only descriptor opened through the ContentResolver; any
     * exception, including a null uri, yields null.
     */
    private Bitmap getBitmapFromUri(Context context, Uri uri, BitmapFactory.Options options) {
        try {
            ParcelFileDescriptor parcelFileDescriptor =
                    context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            // The descriptor is closed only after decoding has finished reading from it.
            parcelFileDescriptor.close();
            return image;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Resolves a file path to a URI for decoding on scoped storage: a file URI for paths inside
     * the app, otherwise a MediaStore image entry found or created for the path.
     */
    private Uri getImageContentUri(Context context, String imageFilePath) {
        boolean isInApp = imageFilePath.contains(context.getPackageName())
                || ResSetting.getInstance().isPluginPackageName();
        // On Android P and later, paths containing the package name, or any path while the
        // plugin-package flag is set, get a plain file URI without a MediaStore query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !TextUtils.isEmpty(imageFilePath) && isInApp) {
            File image = new File(imageFilePath);
            Uri uri = Uri.fromFile(image);
            if (uri != null) {
                return uri;
            } else {
                Log.e(TAG, "getImageContentUri : Uri is null");
            }
        }
        // Looks up an existing MediaStore image row whose data column equals the exact path.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{imageFilePath}, null);
        Uri baseUri = Uri.parse("content://media/external/images/media");
        Uri uri;
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            // A found row's id is appended to the external images base URI.
            uri = Uri.withAppendedPath(baseUri, "" + id);
            cursor.close();
        } else {
            if (cursor != null) cursor.close();
            if (new File(imageFilePath).exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imageFilePath);
                // With no matching row, an existing file is registered in MediaStore, and the URI
                // of the new row is returned.
                uri = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                // With no row and no file on disk, null is returned, so the decode step fails and
                // yields no bitmap.
                return null;
            }
        }
        return uri;
    }
}
