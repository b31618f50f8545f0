/*
 * Fetches image bytes on a pool of three daemon threads, decodes them there, and posts the result
 * to the main thread, where deliver checks the view's tag before setting it. Decoded Bitmaps go
 * into a memory LruCache keyed by URL, so a later load of the same URL is set at once with no
 * task. Each Task joins a per-Context set when started and leaves it when delivered.
 * cancelRequests drops that set and flags its tasks, and both the worker and deliver honour the
 * flag.
 */
package com.solrovia.commonlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images into ImageViews: http(s) URLs through OkHttp and file:///android_asset/ paths,
 * read and decoded off the main thread and set on it. Each ImageView is tagged with its URL, so a
 * recycled view only shows the image it last asked for. Loads are tracked per Context and
 * cancelled with {@link #cancelRequests(Activity)}. The other method names are the same load.
 */
public class ImageLoader {

    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final ImageLoader INSTANCE = new ImageLoader();

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The budget is an eighth of the heap limit, in bytes, and sizeOf counts each Bitmap by its
     * byte count; a 256 MB limit allows 32 MB of bitmaps before the least recently used are
     * evicted.
     */
    private final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /**
     * Outstanding tasks per Context, guarded by synchronizing on the map itself, because load and
     * cancelRequests run on the caller's thread and deliver runs on the main thread.
     */
    private final Map<Context, Set<Task>> tasks = new HashMap<>();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /** Loads url into view; animate plays an animated image (e.g. a GIF) where the system can. */
    public void load(Context context, ImageView view, String url, boolean animate) {
        // The tag is set first, even for an empty URL, so an older task still in flight for this
        // view fails the tag check in deliver and cannot overwrite it.
        view.setTag(url);
        Bitmap cached = TextUtils.isEmpty(url) ? null : memoryCache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        // Clearing the view keeps a recycled view from showing its previous image while this one
        // loads; an empty URL leaves it blank and starts no task.
        view.setImageDrawable(null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Task task = new Task(context, view, url, animate);
        // The task is registered before execute, so cancelRequests can reach it even before a
        // worker picks it up.
        synchronized (tasks) {
            Set<Task> owned = tasks.get(context);
            if (owned == null) {
                owned = new HashSet<>();
                tasks.put(context, owned);
            }
            owned.add(task);
        }
        executor.execute(task);
    }

    public void load(Context context, ImageView view, String url) {
        load(context, view, url, false);
    }

    public void display(Activity activity, ImageView view, String url) {
        load(activity, view, url, false);
    }

    public void displayImage(Context context, ImageView view, String url) {
        load(context, view, url, false);
    }

    public void loadImage(Context context, ImageView view, String url) {
        load(context, view, url, false);
    }

    /** Cancels every load started for activity; their images are not set. */
    public void cancelRequests(Activity activity) {
        Set<Task> owned;
        synchronized (tasks) {
            // Removing the set under the lock means later deliveries find no set; the flags are
            // then set outside the lock, which works because cancelled is volatile.
            owned = tasks.remove(activity);
        }
        if (owned != null) {
            for (Task task : owned) {
                task.cancelled = true;
            }
        }
    }

    public void cancel(Activity activity) {
        cancelRequests(activity);
    }

    private byte[] read(Task task) throws IOException {
        if (task.url.startsWith(ASSET_PREFIX)) {
            String path = task.url.substring(ASSET_PREFIX.length());
            try (InputStream in = task.context.getAssets().open(path)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }
        try (Response response = client.newCall(new Request.Builder().url(task.url).build()).execute()) {
            // A non-2xx status becomes an IOException, which run catches, so the task delivers
            // null and the view stays blank.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + task.url);
            }
            return response.body().bytes();
        }
    }

    /** A Bitmap, or an animated Drawable. */
    private Object decode(byte[] bytes, boolean animate) {
        // ImageDecoder needs API 28. BitmapFactory decodes when animate is false, on older
        // systems, or when ImageDecoder throws, and it returns null for bytes it cannot decode.
        if (animate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                return ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private void deliver(Task task, Object image) {
        // The task is unregistered whatever the outcome, and an emptied set is dropped with its
        // Context key.
        synchronized (tasks) {
            Set<Task> owned = tasks.get(task.context);
            if (owned != null && owned.remove(task) && owned.isEmpty()) {
                tasks.remove(task.context);
            }
        }
        // Nothing is set when the task was cancelled, when loading failed, or when the view has
        // since been tagged with another URL.
        if (task.cancelled || image == null || !task.url.equals(task.view.getTag())) {
            return;
        }
        if (image instanceof Bitmap) {
            task.view.setImageBitmap((Bitmap) image);
        } else {
            task.view.setImageDrawable((Drawable) image);
            if (image instanceof Animatable) {
                ((Animatable) image).start();
            }
        }
    }

    private final class Task implements Runnable {
        final Context context;
        final ImageView view;
        final String url;
        final boolean animate;
        volatile boolean cancelled;

        Task(Context context, ImageView view, String url, boolean animate) {
            this.context = context;
            this.view = view;
            this.url = url;
            this.animate = animate;
        }

        @Override
        public void run() {
            Object image = null;
            // A task cancelled before it runs skips the fetch but still posts, so deliver can
            // unregister it.
            if (!cancelled) {
                try {
                    image = decode(read(this), animate);
                    if (image instanceof Bitmap) {
                        // Only Bitmaps are cached, so animated drawables are fetched again on each
                        // load.
                        memoryCache.put(url, (Bitmap) image);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final Object result = image;
            mainHandler.post(() -> deliver(this, result));
        }
    }
}
