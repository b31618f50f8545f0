/*
 * Keeps a process-wide image loading singleton that ties together the engine, two bitmap pools,
 * the disk cache, and registries of loaders, encoders and transcoders. get builds the instance
 * lazily. Each module declared in the manifest adjusts builder options before the build and
 * registers components after it. The constructor fills the encoder registry with decoders keyed by
 * input data and output type, and registers model loader factories for files, integers, strings,
 * URIs, URLs and byte arrays, along with bitmap and gif transcoders. Static helpers look up model
 * loaders through the singleton or clear a view's request on the main thread.
 */
package com;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.ImageVideoBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.u864;
import com.bumptech.glide.load.resource.bitmap.u868;
import com.bumptech.glide.load.resource.bitmap.u869;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

public class ImageLoader2 {
    /**
     * volatile lets the double-checked test in get see a fully published instance without taking
     * the lock.
     */
    private static volatile ImageLoader2 instance;
    private final Engine engine;
    /**
     * Holds the BitmapPool constructor argument, while bitmapPool holds the BitmapPool2 argument;
     * clearMemory and trimMemory act on both.
     */
    private final BitmapPool memoryCache;
    private final BitmapPool2 bitmapPool;
    private final LoaderRegistry loaderRegistry;
    private final u864 bitmapEncoder;
    private final u868 fileEncoder;
    private final TransformationChain bitmapEncoderLoader;
    private final TransformationChain fileEncoderLoader;
    private final EncoderRegistry encoderRegistry;
    private final ViewTargetFactory viewTargetFactory = new ViewTargetFactory();
    private final TranscoderRegistry transcoderRegistry = new TranscoderRegistry();
    private final DiskCache diskCache;
    /**
     * When false, getModules returns an empty list and no manifest modules are parsed.
     */
    private static boolean useManifestModules = true;


    /**
     * Order matters here: the stream and file-descriptor decoders are built first so the combined
     * and gif decoders reuse those same instances.
     */
    ImageLoader2(Engine engine, BitmapPool2 bitmapPool2, BitmapPool bitmapPool, Context context, DiskCache diskCache) {
        this.engine = engine;
        this.memoryCache = bitmapPool;
        this.bitmapPool = bitmapPool2;
        this.diskCache = diskCache;
        // The loader registry must exist before the register calls below, which write into it.
        this.loaderRegistry = new LoaderRegistry(context);
        new Handler(Looper.getMainLooper());
        new BitmapPreFiller(bitmapPool2, bitmapPool, diskCache);
        this.encoderRegistry=new EncoderRegistry();
        StreamBitmapDecoder streamBitmapDecoder= new StreamBitmapDecoder(bitmapPool,diskCache);
        encoderRegistry. put(InputStream.class, Bitmap.class,streamBitmapDecoder);
        FileDescriptorBitmapDecoder fileDescriptorBitmapDecoder=new FileDescriptorBitmapDecoder(bitmapPool,diskCache);
        encoderRegistry. put(ParcelFileDescriptor.class, Bitmap.class,fileDescriptorBitmapDecoder);
        // Combines the stream and descriptor bitmap decoders to serve ByteBufferData input.
        ImageVideoBitmapDecoder imageVideoBitmapDecoder=new ImageVideoBitmapDecoder(streamBitmapDecoder,fileDescriptorBitmapDecoder);
        encoderRegistry.put(ByteBufferData.class, Bitmap.class,imageVideoBitmapDecoder);
        GifDecoderFactory gifDecoderFactory=new GifDecoderFactory(context,bitmapPool);
        encoderRegistry.put(InputStream.class,GifDrawable.class,gifDecoderFactory);
        // ByteBufferData to CompositeResource uses both the combined bitmap decoder and the gif
        // decoder factory.
        encoderRegistry.put(ByteBufferData.class,CompositeResource.class,new ByteBufferGifDecoder(imageVideoBitmapDecoder,gifDecoderFactory,bitmapPool));
        encoderRegistry.put(InputStream.class,File.class,new StreamFileLoaderFactory());
        register(File.class,ParcelFileDescriptor.class,new FileDescriptorLoaderFactory.FileDescriptorFactory());
        register(File.class,InputStream.class,new FileStreamLoaderFactory.FileStreamFactory());
        // Both the primitive int class and boxed Integer get the same factories, so a model of
        // either class finds a loader.
        register(Integer.TYPE,ParcelFileDescriptor.class,new IntDescriptorLoaderFactory.IntDescriptorFactory());
        register(Integer.TYPE,InputStream.class,new IntStreamLoaderFactory.IntStreamFactory());
        register(Integer.class,ParcelFileDescriptor.class,new IntDescriptorLoaderFactory.IntDescriptorFactory());
        register(Integer.class,InputStream.class,new IntStreamLoaderFactory.IntStreamFactory());
        register(String.class,ParcelFileDescriptor.class,new StringDescriptorLoaderFactory.StringDescriptorFactory());
        register(String.class,InputStream.class,new StringStreamLoaderFactory.StringStreamFactory());
        register(Uri.class,ParcelFileDescriptor.class,new UriDescriptorLoaderFactory.UriDescriptorFactory());
        register(Uri.class,InputStream.class,new UriStreamLoaderFactory.UriStreamFactory());
        register(URL.class,InputStream.class,new UrlStreamLoaderFactory.UrlStreamFactory());
        register(UrlModel.class,InputStream.class,new UrlModelStreamLoaderFactory.UrlModelStreamFactory());
        register(byte[].class,InputStream.class,new ByteArrayStreamLoaderFactory.ByteArrayStreamFactory());
        ResourcesBitmapDecoder resourcesBitmapDecoder=new ResourcesBitmapDecoder(context.getResources(),bitmapPool);
        // Transcoders are keyed by decoded resource class and requested result class and are
        // looked up through getTranscoder.
        transcoderRegistry.register(Bitmap.class, u869.class,resourcesBitmapDecoder );
        transcoderRegistry.register(CompositeResource.class,GifDrawableResource.class,new GifDrawableTranscoder(new ResourcesBitmapDecoder(context.getResources(),bitmapPool)));
        // Each encoder is created before the TransformationChain that wraps it.
        this.bitmapEncoder = new u864(bitmapPool);
        this.bitmapEncoderLoader = new TransformationChain(bitmapPool, bitmapEncoder);
        this.fileEncoder = new u868(bitmapPool);
        this.fileEncoderLoader = new TransformationChain(bitmapPool,fileEncoder);
    }

    public static<T> ModelLoader<T, ParcelFileDescriptor> getFileDescriptorLoader(Class<T> clazz, Context context) {
        return getModelLoader(clazz, ParcelFileDescriptor.class, context);
    }
    /**
     * A null class is logged at debug level if enabled and gives null. Otherwise the lookup goes
     * through the singleton, so this call may trigger the first build in get.
     */
    public static<T, Y> ModelLoader<T, Y> getModelLoader(Class<T> modelClass, Class<Y> resourceClass, Context context) {
        if (modelClass == null) {
            if (Log.isLoggable("Glide", Log.DEBUG)) {
                Log.d("Glide", "Unable to load null model, setting placeholder only");
            }
            return null;
        }
        return ImageLoader2.get(context).getLoaderRegistry().get(modelClass, resourceClass);
    }
    public static<T> ModelLoader<T, InputStream> getStreamLoader(Class<T> clazz, Context context) {
        return getModelLoader(clazz, InputStream.class, context);
    }
    /**
     * Wraps the view in a target with no-op callbacks so clear can reach the request attached to
     * that view.
     */
    public static void clearView(View view) {
        clear(new ViewClearTarget(view));
    }
    /**
     * Must run on the main thread. When a request is attached it is cleared and then detached from
     * the target; with none attached nothing happens.
     */
    public static void clear(Target2<?> target) {
        ThreadUtil.assertMainThread();
        Element request = target.getRequest();
        if (request != null) {
            request.clear();
            target.setRequest(null);
        }
    }
    /**
     * Double-checked: the unsynchronized test skips the lock once built. The builder uses the
     * application context, not the passed one. With modules A and B the order is A.applyOptions,
     * B.applyOptions, build, A.registerComponents, B.registerComponents.
     */
    public static ImageLoader2 get(Context context) {
        if (instance == null) {
                synchronized (ImageLoader2.class) {
                    if (instance == null) {
                        Context applicationContext = context.getApplicationContext();
                        EngineBuilder  builder= new  EngineBuilder(applicationContext);
                        List<LibraryModule> modules = getModules(applicationContext);
                        for (LibraryModule module : modules) {
                            module.applyOptions(applicationContext, builder);
                        }
                        instance = builder.build();
                        for (LibraryModule module : modules) {
                            module.registerComponents(applicationContext,instance);
                        }
                    }
                }
            }

        return instance;
    }
    private static List<LibraryModule> getModules(Context context) {
        if (useManifestModules) {
            return new ManifestParser(context).parse();
        } else {
            return Collections.emptyList();
        }
    }
    private LoaderRegistry getLoaderRegistry() {
        return loaderRegistry;
    }
    public static RequestManager getRequestManager(Context context) {
        return RequestManagerRetriever.getInstance().get(context);
    }
    <T, Z> Encoder<T, Z> getEncoder(Class<T> dataClass, Class<Z> resourceClass) {
        return encoderRegistry.get(dataClass, resourceClass);

    }
    <R> Target2<R> buildTarget(ImageView view, Class<R> transcodeClass) {
        return viewTargetFactory.build(view, transcodeClass);
    }

    <Z, R> Transcoder<Z, R> getTranscoder(Class<Z> resourceClass, Class<R> transcodeClass) {
        return transcoderRegistry.get(resourceClass, transcodeClass);
    }
    /**
     * Main thread only; empties both pools.
     */
    public void clearMemory() {
        ThreadUtil.assertMainThread();
        bitmapPool.clearMemory();
        memoryCache.clearMemory();
    }
    u864 getBitmapEncoder() {
        return bitmapEncoder;
    }

    u868 getFileEncoder() {
        return fileEncoder;
    }
    public BitmapPool getMemoryCache() {
        return memoryCache;
    }

    DiskCache getDiskCache() {
        return diskCache;
    }
    TransformationChain getBitmapEncoderLoader() {
        return bitmapEncoderLoader;
    }

    TransformationChain getFileEncoderLoader() {
        return fileEncoderLoader;
    }
    Engine getEngine() {
        return engine;
    }

    /**
     * When a factory was already registered for the same model and resource pair, the one it
     * replaces is torn down.
     */
    public <T, Y> void register(Class<T> modelClass, Class<Y> resourceClass, RegisteredLoaderFactory<T, Y> factory) {
        RegisteredLoaderFactory previous = loaderRegistry.put(modelClass,resourceClass, factory);
        if (previous != null) {
            previous.teardown();
        }
    }

    /**
     * Main thread only; forwards the same trim level to both pools.
     */
    public void trimMemory(int level) {
        ThreadUtil.assertMainThread();
        bitmapPool.trimMemory(level);
        memoryCache.trimMemory(level);
    }

    /**
     * A target used only to clear the request of a view.
     */
    private static class ViewClearTarget extends ViewTarget<View, Object> {
        public ViewClearTarget(View view) {
            super(view);
        }

        /**
         * Every callback is empty because this target exists only to reach and clear the view's
         * request.
         */
        @Override
        public void onResourceReady(Object resource, Transition<? super Object> transition) {
            // Do nothing.
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            // Do nothing
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable){
            // Do nothing.
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            // Do nothing
        }
    }
}
