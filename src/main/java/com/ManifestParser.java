/*
 * Builds one LibraryModule per manifest meta-data entry that marks a class as a module, reading
 * the application's meta-data once per parse call.
 */
package com;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the image loader's modules from the manifest.
 */
public class ManifestParser {

    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    /** Each application meta-data entry whose value is "LibraryModule" names a module class. */
    public List<LibraryModule> parse() {
        List<LibraryModule> modules = new ArrayList<>();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An application with no meta-data yields an empty list rather than an error.
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    if ("LibraryModule".equals(metaData.get(key))) {
                        // Each named class must be a LibraryModule with a public no-argument
                        // constructor; otherwise the cast or newInstance fails.
                        modules.add((LibraryModule) Class.forName(key).newInstance());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading or instantiating, including a missing class, ends the
            // whole parse, so no partial list is returned.
            throw new RuntimeException("Unable to read library modules", e);
        }
        return modules;
    }
}
