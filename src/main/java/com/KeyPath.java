/*
 * Matches content names depth by depth against a list of keys, where "*" at a depth accepts any
 * name; addKey and resolve each return a new KeyPath and leave this one unchanged.
 */
package com;

import java.util.ArrayList;
import java.util.List;

/**
 * A path of content names, one per depth; "*" matches any name.
 */
public class KeyPath {

    private final List<String> keys;
    private KeyPathElement resolvedElement;

    private KeyPath(List<String> keys) {
        this.keys = keys;
    }

    public KeyPath addKey(String key) {
        List<String> longer = new ArrayList<>(keys);
        longer.add(key);
        return new KeyPath(longer);
    }

    /**
     * Shares this path's key list rather than copying it, which holds up because addKey copies
     * before adding.
     */
    public KeyPath resolve(KeyPathElement element) {
        KeyPath resolved = new KeyPath(keys);
        resolved.resolvedElement = element;
        return resolved;
    }

    public boolean matches(String key, int depth) {
        // For keys [a, *], depth 1 matches "x"; any depth at or past the list's size matches
        // nothing.
        return depth < keys.size() && ("*".equals(keys.get(depth)) || keys.get(depth).equals(key));
    }

    public boolean fullyResolvesKeyPath(String key, int depth) {
        return depth == keys.size() - 1 && matches(key, depth);
    }

    public boolean propagatesToChildren(String key, int depth) {
        return depth < keys.size() - 1;
    }

    public int getDepthIncrement(String key, int depth) {
        return 1;
    }
}
