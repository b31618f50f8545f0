package com;

import android.graphics.PointF;
import android.util.JsonReader;

/**
 * Stateless singleton with a private constructor. Parsing is delegated to PointParser with the
 * given scale.
 */
public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    private PointFParser() {
    }

    @Override
    public PointF parse(JsonReader reader, float scale) {
        return PointParser.parse(reader, scale);
    }
}
