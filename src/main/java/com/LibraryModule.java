package com;

import android.content.Context;

/**
 * Configures the image loader; listed in the manifest (see ManifestParser).
 */
public interface LibraryModule {

    void applyOptions(Context context, EngineBuilder builder);

    void registerComponents(Context context, ImageLoader2 loader);
}
