/*
 * Loads each image of a rich text once per RequestContext. The first provideDrawable call stores a
 * placeholder in the context and queues a background load, and later calls return whatever
 * drawable the context holds. The worker takes the bytes from the disk cache or the request's
 * downloader, then decodes and scales them. It then posts to the main thread, where show swaps in
 * the bitmap or an error drawable and tells the ResultCallback given to accept, so the text
 * re-renders. That one callback serves every context of this instance.
 */
package com;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The image getter of a request that sets none: shows the placeholder, fetches the image off the
 * main thread through the request's downloader (and the disk cache when enabled), then shows it at
 * the asked size, or the error drawable after telling the request's callback.
 */
public class DefaultDownloader implements RequestListener {

    /**
     * At most three images load at once; daemon threads do not keep the process from exiting.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "richtext-image");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Results are posted here because the view and its text may only change on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ResultCallback result;

    @Override
    public void accept(ResultCallback result) {
        this.result = result;
    }

    @Override
    public Drawable provideDrawable(final RequestContext context, final Options options, final TextView view) {
        // Only a context without a drawable starts a load, so each re-render of the same source
        // reuses its placeholder or result instead of downloading again.
        if (context.drawable == null) {
            context.drawable = options.placeholderFactory.provideDrawable(context, options, view);
            // A view not yet laid out has width 0, which can make width 0 or negative; load then
            // keeps the image's own width.
            final int width = options.width > 0 ? options.width
                    : view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            executor.execute(() -> {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = load(context.source, options, width);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap image = bitmap;
                final Exception failure = error;
                mainHandler.post(() -> show(context, options, view, image, failure));
            });
        }
        return context.drawable;
    }

    private void show(RequestContext context, Options options, TextView view, Bitmap image, Exception error) {
        Drawable drawable;
        if (image != null) {
            drawable = new BitmapDrawable(view.getResources(), image);
            drawable.setBounds(0, 0, image.getWidth(), image.getHeight());
        } else {
            if (options.callback instanceof SimpleImageCallback) {
                ((SimpleImageCallback) options.callback).onError(context, error);
            }
            drawable = options.errorFactory.provideDrawable(context, options, view);
            // A nonzero resourceId replaces the error drawable with that resource, drawn within
            // the error drawable's bounds.
            if (context.resourceId != 0) {
                Drawable own = view.getResources().getDrawable(context.resourceId);
                own.setBounds(drawable.getBounds());
                drawable = own;
            }
        }
        context.drawable = drawable;
        // result is null until accept runs; once set, done reconverts the spans so the new
        // drawable appears.
        if (result != null) {
            result.done(context);
        }
    }

    /**
     * Reads the image from the disk cache or the downloader (caching it once it decodes), then fits
     * it to width: center_crop fills width x options.height, none keeps the proportions. A width of
     * 0 or less keeps the image's own size.
     */
    private static Bitmap load(String url, Options options, int width) throws IOException {
        DiskLruCache cache = options.diskCacheEnabled ? DebugFlags.diskCache : null;
        String key = key(url);
        InputStream cached = DiskCache2.STREAM_CACHE.get(key, cache);
        byte[] data = cached != null ? readAll(cached) : download(url, options);
        // The size is cached under the url key plus "_size", so later loads skip the bounds-only
        // decode.
        CacheEntry size = DiskCache2.ENTRY_CACHE.get(key + "_size", cache);
        if (size == null) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            // Bytes that yield no size are not an image; throwing here also keeps them out of the
            // stream cache, which is only written after a full decode.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("Not an image: " + url);
            }
            size = new CacheEntry(bounds.outWidth, bounds.outHeight);
            DiskCache2.ENTRY_CACHE.put(key + "_size", size, cache);
        }
        boolean crop = options.priority == RequestContext.Priority.center_crop && options.height > 0;
        int outWidth = width > 0 ? width : size.width;
        // Math.max keeps a very wide image from giving a height of 0, which createBitmap rejects.
        int outHeight = crop ? options.height : Math.max(1, size.height * outWidth / size.width);
        Rect part = new Rect(0, 0, size.width, size.height);
        // Longs keep the ratio test from overflowing. Example: an 800x600 image, width 400,
        // center_crop with height 200. 800*200 is less than 600*400, so the else branch trims
        // (600-400)/2 = 100 rows from the top and the bottom, leaving an 800x400 part. Without
        // crop the output would be 400 by 600*400/800 = 300.
        if (crop && (long) size.width * outHeight > (long) size.height * outWidth) {
            part.inset((size.width - size.height * outWidth / outHeight) / 2, 0);
        } else if (crop) {
            part.inset(0, (size.height - size.width * outHeight / outWidth) / 2);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        // Doubles the sample size while half the current resolution would still cover the output,
        // which saves memory without upscaling. In the example, 2 gives 400x200 and 4 would give
        // 200x100, which is too small.
        while (part.width() / (decode.inSampleSize * 2) >= outWidth && part.height() / (decode.inSampleSize * 2) >= outHeight) {
            decode.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length, decode);
        if (source == null) {
            throw new IOException("Cannot decode image: " + url);
        }
        // Maps the part from full-image pixels to the subsampled bitmap: at inSampleSize 2 the
        // scale is 0.5, so rows 100 to 500 become 50 to 250.
        float scale = source.getWidth() / (float) size.width;
        Rect from = new Rect((int) (part.left * scale), (int) (part.top * scale), (int) (part.right * scale), (int) (part.bottom * scale));
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(source, from, new Rect(0, 0, outWidth, outHeight), new Paint(Paint.FILTER_BITMAP_FLAG));
        source.recycle();
        // Only freshly downloaded bytes are written, and only after they decoded; a cache hit is
        // not rewritten.
        if (cached == null) {
            DiskCache2.STREAM_CACHE.put(key, new ByteArrayInputStream(data), cache);
        }
        return out;
    }

    private static byte[] download(String url, Options options) throws IOException {
        DataFetcher fetcher = options.downloader.createFetcher(url);
        try {
            return readAll(fetcher.getInputStream());
        } finally {
            // The fetcher is closed even when reading fails.
            fetcher.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            // Closes the stream it was given, so a caller cannot read it again.
            in.close();
        }
    }

    /** Disk cache keys must be short lowercase words: the MD5 of the url in hex. */
    private static String key(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes("UTF-8"));
            // %032x keeps leading zeros, so every key has 32 characters; String.valueOf turns a
            // null url into "null" instead of failing.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
