/*
 * Turns a JSON array such as [10, 20] into a PointF, multiplying both coordinates by the given
 * scale.
 */
package com;

import android.graphics.PointF;
import android.util.JsonReader;
import java.io.IOException;

/**
 * Reads points from JSON.
 */
public class PointParser {

    /** Reads [x, y], scaled. */
    public static PointF parse(JsonReader reader, float scale) {
        try {
            reader.beginArray();
            float x = (float) reader.nextDouble();
            float y = (float) reader.nextDouble();
            // Values beyond the first two are skipped: [10, 20, 0] at scale 2 gives (20, 40).
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
            return new PointF(x * scale, y * scale);
        } catch (IOException e) {
            // Read errors become unchecked, so callers need no IOException handling.
            throw new IllegalArgumentException("Bad point", e);
        }
    }
}
