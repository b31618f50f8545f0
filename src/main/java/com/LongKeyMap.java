package com;

import java.util.HashMap;

/**
 * A map keyed by long.
 */
public class LongKeyMap<V> extends HashMap<Long, V> {
}
