package com;

import android.text.Spanned;
import android.util.JsonReader;
import com.airbnb.lottie.LottieComposition;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses content: a content format into styled text (MarkdownRenderer), and animation values from JSON.
 */
public interface ContentParser {

    /** Content text of one format to styled text. */
    Spanned parseMarkdown(String content);

    /**
     * Reads an animated value with parser: from the "k" member of an object when inBlock, else the
     * value itself.
     */
    static ContentResult parse(JsonReader reader, LottieComposition composition, ParserOptions options,
                               ValueParser<?> parser, boolean inBlock) throws IOException {
        List<Object> values = new ArrayList<>();
        if (!inBlock) {
            values.add(parser.parse(reader, 1f));
            return new ContentResult(values);
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if ("k".equals(reader.nextName())) {
                values.add(parser.parse(reader, 1f));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new ContentResult(values);
    }
}
