package com;

import android.util.JsonReader;
import java.io.IOException;

/**
 * Reads one animated value from JSON.
 */
public interface ValueParser<V> {

    V parse(JsonReader reader, float scale) throws IOException;
}
