/*
 * Holds the settings for one image request aimed at a TextView, built through a fluent Builder.
 * The Builder starts from defaults and takes setter calls. Its into() fills in a downloader,
 * snapshots the Builder into an immutable Options, cancels against any held target and starts a
 * DebugFlags request. computeHash reduces the cache-relevant settings to one int. The default
 * placeholder and error providers size a shape drawable to the screen, then post it to a
 * main-thread handler that refits it to the TextView's padded width.
 */
package com;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.Pair;
import android.widget.TextView;

import com.solrovia.commonlib.R;
import com.solrovia.commonlib.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class Options {

    public final String cacheKey;
    public final ContentFormat scaleType;
    public final boolean memoryCacheEnabled;
    public final boolean diskCacheEnabled;
    public final boolean lazyLoad;
    public final boolean animated;
    public final PlaceholderHolder loadingHolder;
    public final Decoder decoder;
    public final boolean noImage;
    public final CachePolicy cachePolicy;
    public final ImageSizer imageSizer;
    public final ImageTransform transformation;
    public final ImageAction callback;
    public final FallbackHolder fallback;
    final RequestListener requestListener;
    public final BooleanCallback downsampler;
    public final RequestContext.Priority priority;
    public final boolean skipMemory;
    public final int width;
    public final int height;
    public final ExtraOptions options;
    public final DataFetcherFactory downloader;
    public final DrawableProvider placeholderFactory;
    public final DrawableProvider errorFactory;

    /**
     * Fed from the builder's maxSize, raised from 0 to 1 when any image handler is set, and
     * included in computeHash.
     */
    public final int resourceId;

    private WeakReference<DebugFlags> target;

    /**
     * Besides maxSize, progressive lands in animated, placeholder in loadingHolder and
     * loadingFactory in placeholderFactory, so a reordered parameter list would silently swap
     * same-typed values such as the booleans.
     */
    private Options(Builder builder) {
        // Arguments match by position, not by name: maxSize feeds resourceId.
        this(builder.cacheKey, builder.scaleType, builder.memoryCacheEnabled
                ,
                builder.diskCacheEnabled, builder.cachePolicy
                , builder.placeholder, builder.decoder, builder.noImage, builder.maxSize, builder.imageSizer
                , builder.transformation, builder.callback, builder.fallback
                , builder.requestListener, builder.downsampler, builder.skipMemory
                , builder.priority, builder.width, builder.height
                , builder.options, builder.progressive, builder.lazyLoad,
                builder.downloader, builder.loadingFactory, builder.errorFactory);
    }

    private Options(String cacheKey, ContentFormat scaleType
            , boolean memoryCacheEnabled, boolean diskCacheEnabled,
                    CachePolicy cachePolicy, PlaceholderHolder loadingHolder, Decoder decoder
            , boolean noImage, int resourceId, ImageSizer imageSizer,
                    ImageTransform
            transformation, ImageAction callback, FallbackHolder fallback,
                    RequestListener requestListener, BooleanCallback downsampler, boolean skipMemory
            , RequestContext.Priority priority, int width, int height
            , ExtraOptions options, boolean animated
            , boolean lazyLoad, DataFetcherFactory downloader, DrawableProvider
            placeholderFactory,
                    DrawableProvider errorFactory) {
        this.cacheKey = cacheKey;
        this.scaleType = scaleType;
        this.memoryCacheEnabled = memoryCacheEnabled;
        this.diskCacheEnabled = diskCacheEnabled;
        this.loadingHolder = loadingHolder;
        this.decoder = decoder;
        this.noImage = noImage;
        this.cachePolicy = cachePolicy;
        this.imageSizer = imageSizer;
        this.transformation = transformation;
        this.callback = callback;
        this.fallback = fallback;
        this.requestListener = requestListener;
        this.downsampler = downsampler;
        this.priority = priority;
        this.skipMemory = skipMemory;
        this.width = width;
        this.height = height;
        this.options = options;
        this.animated = animated;
        this.lazyLoad = lazyLoad;
        this.downloader = downloader;
        this.placeholderFactory = placeholderFactory;
        this.errorFactory = errorFactory;
        // Any of these handlers being set forces a non-zero value
        this.resourceId =
                resourceId == 0 && (callback != null || fallback != null || imageSizer != null || transformation != null) ? 1 : resourceId;
        new HashMap<>();
    }

    /**
     * Covers cacheKey, scaleType, the cache flags, priority, cachePolicy, size, noImage,
     * resourceId and options. Handlers, decoder, downloader and factories are left out, so options
     * differing only there hash alike. A null cacheKey, scaleType, priority, cachePolicy or
     * options throws NullPointerException.
     */
    public int computeHash() {
        // Int arithmetic wraps silently, so the Integer.MIN_VALUE width and height left by the
        // Builder when setSize is never called hash without error.
        int result = cacheKey.hashCode();
        result = 31 * result + scaleType.hashCode();
        result = 31 * result + (memoryCacheEnabled ? 1 : 0);
        result = 31 * result + (diskCacheEnabled ? 1 : 0);
        result = 31 * result + (skipMemory ? 1 : 0);
        result = 31 * result + priority.hashCode();
        result = 31 * result + cachePolicy.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + (noImage ? 1 : 0);
        result = 31 * result + resourceId;
        result = 31 * result + options.hashCode();
        return result;
    }

    /**
     * Only the first target is kept and later calls leave it unchanged; the weak reference lets
     * that DebugFlags be collected while this Options still exists.
     */
    void setTarget(DebugFlags target) {
        if (this.target == null) {
            this.target = new WeakReference<>(target);
        }
    }

    public static final class Builder {

        // Resizes a posted drawable to the text view's content width once it is laid out
        private static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                // Only messages with what 9, as posted by the default providers, are handled; any
                // other message does nothing here.
                if (msg.what == 9) {
                    @SuppressWarnings("unchecked")
                    Pair<Drawable, TextView> pair = (Pair<Drawable, TextView>) msg.obj;
                    Drawable drawable = pair.first;
                    TextView view = pair.second;
                    // For a view 400 px wide with 16 px padding on each side, the bounds become
                    // 368 by 184, keeping the 2:1 ratio.
                    int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();

                    drawable.setBounds(0, 0, width, width / 2);
                }
            }
        };

        /**
         * Returns the shape drawable at a provisional size right away, then posts it so
         * mainHandler refits it when the message runs. Say the screen is 1080 px and
         * dipToPx(26.0F) gives 78: the drawable starts at 1002 by 501.
         */
        private static final DrawableProvider defaultPlaceholderFactory = new
                DrawableProvider() {
                    @Override
                    public Drawable provideDrawable(RequestContext context, Options options
                            , TextView view) {
                        Resources resources = view.getResources();
                        Drawable drawable = resources.getDrawable(R.drawable.shape_corner4_f3f3f3);
                        int width = DisplayUtils.getScreenWidth(view.getContext()) - DisplayUtils.dipToPx(26.0F);

                        drawable.setBounds(0, 0, width, width / 2);

                        // The view travels with the drawable in the Pair because the final width
                        // depends on the view's own width and padding.
                        mainHandler.obtainMessage(9, Pair.create(drawable, view)).sendToTarget();

                        return drawable;
                    }
                };
        final String cacheKey;
        /**
         * Builds the error drawable exactly as the placeholder provider does, with the same
         * provisional size and the same posted refit.
         */
        private static final DrawableProvider defaultErrorFactory = new
                DrawableProvider() {
                    @Override
                    public Drawable provideDrawable(RequestContext context, final Options options
                            , TextView view) {
                        Resources resources = view.getResources();
                        Drawable drawable = resources.getDrawable(R.drawable.shape_corner4_f3f3f3);
                        int width = DisplayUtils.getScreenWidth(view.getContext()) - DisplayUtils.dipToPx(26.0F);

                        drawable.setBounds(0, 0, width, width / 2);

                        mainHandler.obtainMessage(9, Pair.create(drawable, view)).sendToTarget();
                        return drawable;
                    }
                };
        PlaceholderHolder placeholder;
        Decoder decoder;
        boolean lazyLoad;
        ContentFormat scaleType;
        boolean skipMemory;
        RequestContext.Priority priority;
        boolean memoryCacheEnabled;
        boolean diskCacheEnabled;
        CachePolicy cachePolicy;
        boolean noImage;
        ImageSizer imageSizer;
        ImageTransform transformation;
        ImageAction callback;
        FallbackHolder fallback;
        RequestListener requestListener;
        BooleanCallback downsampler;
        int width;
        int height;
        /**
         * Passed on as Options.resourceId.
         */
        int maxSize;
        DataFetcherFactory downloader;
        DrawableProvider loadingFactory;
        DrawableProvider errorFactory;
        ExtraOptions options;
        /**
         * When set, into() passes what it refers to, which may already be collected and null, to
         * DebugFlags.cancelPrevious.
         */
        WeakReference<Object> target;
        boolean progressive;

        /**
         * Defaults are memory cache on, disk cache off, lazy loading on, progressive off, maxSize
         * 0, policy all, priority none and both sizes Integer.MIN_VALUE, plus a new ExtraOptions
         * and the default placeholder and error providers. Placeholder, decoder, handlers and
         * downloader stay null until set.
         */
        Builder(String url, ContentFormat scaleType) {
            this.cacheKey = url;
            this.scaleType = scaleType;
            this.memoryCacheEnabled = true;
            this.diskCacheEnabled = false;
            this.noImage = false;
            this.maxSize = 0;
            this.cachePolicy = CachePolicy.all;
            this.skipMemory = false;
            this.priority = RequestContext.Priority.none;
            this.width = Integer.MIN_VALUE;
            this.height = Integer.MIN_VALUE;
            this.options = new ExtraOptions();
            lazyLoad = true;
            loadingFactory = defaultPlaceholderFactory;
            errorFactory = defaultErrorFactory;
            progressive = false;

        }

        public Builder setNoImage(boolean noImage) {
            this.noImage = noImage;
            return this;
        }

        public Builder setPlaceholder(PlaceholderHolder placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        /**
         * A callback alone is enough to lift a zero maxSize to resourceId 1 in the built Options.
         */
        public Builder setCallback(SimpleImageCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setPriority(RequestContext.Priority priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Both values take part in computeHash and are not checked, so zero or negative sizes pass
         * through.
         */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setMemoryCacheEnabled(boolean memoryCacheEnabled) {
            this.memoryCacheEnabled = memoryCacheEnabled;
            return this;
        }

        public Builder setCachePolicy(CachePolicy cachePolicy) {
            this.cachePolicy = cachePolicy;
            return this;
        }

        public Builder setDiskCacheEnabled(boolean diskCacheEnabled) {
            this.diskCacheEnabled = diskCacheEnabled;
            return this;
        }

        /**
         * Resolves a downloader, freezes the Builder into Options, cancels against the held
         * target, then starts and returns the request.
         */
        public DebugFlags into(TextView view) {
            // Without a listener, a DefaultDownloader is installed, which also enables the
            // downloader lookup below.
            if (requestListener == null) {
                requestListener = new DefaultDownloader();
            }
            if (requestListener instanceof DefaultDownloader) {
                // A downloader already assigned is kept, and the lookup is skipped.
                if (downloader == null) {
                    // Reuse a cached downloader, creating it by reflection; fall back to the built-in one
                    try {
                        // The instance is looked up under a fixed key first and is only created
                        // reflectively and stored when none is found, so builds share one
                        // instance. Any failure, such as a missing class, failed instantiation or
                        // failed cast, falls through to the catch.
                        Class<?> downloaderClass = Class.forName("com.\u1855");
                        DataFetcherFactory df = (DataFetcherFactory)
                                DebugFlags.get("com.zzhoujay.okhttpimagedownloader.OkHttpImageDownloader");
                        if (df == null) {
                            df = (DataFetcherFactory) downloaderClass.newInstance();
                            DebugFlags.put("com.zzhoujay.okhttpimagedownloader.OkHttpImageDownloader", df);
                        }
                        downloader = df;
                    } catch (Exception e) {
                        // The fallback is shared the same way, stored under
                        // FallbackDownloader.CACHE_KEY.
                        FallbackDownloader df = (FallbackDownloader) DebugFlags.get(FallbackDownloader.CACHE_KEY);
                        if (df == null) {
                            df = new FallbackDownloader();
                            DebugFlags.put(FallbackDownloader.CACHE_KEY, df);
                        }
                        downloader = df;
                    }
                }
            }

            // Options copies the Builder's current values into final fields, so later setter calls
            // do not change this request; the ExtraOptions object itself is shared by reference.
            DebugFlags debugFlags = new DebugFlags(new Options(this), view);
            if (target != null) {
                DebugFlags.cancelPrevious(target.get(), debugFlags);
            }
            // Clearing target means a second into() on this Builder cancels nothing.
            target = null;
            debugFlags.start();
            return debugFlags;
        }
    }

}
