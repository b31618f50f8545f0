/*
 * Hands out one RequestManager per context from a single shared instance, creating it on first
 * request.
 */
package com;

import android.content.Context;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One RequestManager per context.
 */
public class RequestManagerRetriever {

    private static final RequestManagerRetriever INSTANCE = new RequestManagerRetriever();
    /**
     * Weak keys let a context that is no longer used elsewhere be collected together with its
     * manager.
     */
    private final Map<Context, RequestManager> managers = new WeakHashMap<>();

    public static RequestManagerRetriever getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads asking for one new context cannot create two managers.
     */
    public synchronized RequestManager get(Context context) {
        RequestManager manager = managers.get(context);
        if (manager == null) {
            manager = new RequestManager();
            managers.put(context, manager);
        }
        return manager;
    }
}
