package com;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Renders one rich text into a TextView: HTML to spans, clickable links, and images
 * from the request's image getter, swapped in as they arrive. Also holds the process-wide settings
 * of the renderer: the debug switch, the shared objects and the disk cache.
 */
public class DebugFlags implements ResultCallback {

    public static boolean debug = false;

    /** Disk cache of images; null until init ran. */
    static DiskLruCache diskCache;

    private static final Map<String, Object> shared = new HashMap<>();
    private static final Map<Object, WeakReference<DebugFlags>> running = new WeakHashMap<>();

    private final Options options;
    private final TextView view;
    private final Map<String, RequestContext> images = new HashMap<>();
    private SpannableStringBuilder text;
    private boolean cancelled;

    private final DrawableLoader loader = new DrawableLoader() {
        @Override
        public Drawable load(String source) {
            RequestContext context = images.get(source);
            if (context == null) {
                context = new RequestContext(source);
                images.put(source, context);
            }
            return options.requestListener.provideDrawable(context, options, view);
        }
    };

    public DebugFlags(Options options, TextView view) {
        this.options = options;
        this.view = view;
    }

    public static Options.Builder load(String html) {
        return new Options.Builder(html, ContentFormat.html);
    }

    /**
     * Opens the image disk cache in the app's cache folder; requests with the disk cache enabled use
     * it from then on.
     */
    public static synchronized void init(Context context) {
        if (diskCache == null) {
            try {
                diskCache = DiskLruCache.open(new File(context.getCacheDir(), "richtext"), 1, 1, 50L * 1024 * 1024);
            } catch (IOException e) {
                RichTextLogger.logException(e);
            }
        }
    }

    public static Object get(String key) {
        synchronized (shared) {
            return shared.get(key);
        }
    }

    public static void put(String key, Object value) {
        synchronized (shared) {
            shared.put(key, value);
        }
    }

    /**
     * Makes next the render of target; a render still running there no longer updates it.
     */
    static void cancelPrevious(Object target, DebugFlags next) {
        WeakReference<DebugFlags> ref;
        synchronized (running) {
            ref = running.put(target, new WeakReference<>(next));
        }
        DebugFlags previous = ref == null ? null : ref.get();
        if (previous != null && previous != next) {
            previous.cancelled = true;
        }
    }

    /**
     * Must run on the main thread. Images load in the background and each one re-renders the text
     * when it arrives.
     */
    public void start() {
        cancelPrevious(view, this);
        String source = options.cacheKey == null ? "" : options.cacheKey;
        text = new SpannableStringBuilder(Html.fromHtml(source, s -> new ColorDrawable(Color.TRANSPARENT), null));
        options.requestListener.accept(this);
        if (new SpanConverter().convertSpans(text, loader, options) > 0) {
            // Later passes then replace the image spans already converted.
            text.setSpan(new SpanConverter.MarkerSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(text);
    }

    @Override
    public void done(RequestContext context) {
        if (!cancelled) {
            new SpanConverter().convertSpans(text, loader, options);
            view.setText(text);
        }
    }
}
