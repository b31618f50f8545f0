/*
 * Parses one shape entry into ShapeContent. It peeks at the next token without consuming it, and
 * tells ContentParser whether the data sits inside an object.
 */
package com;

import android.util.JsonReader;
import android.util.JsonToken;

import com.airbnb.lottie.LottieComposition;

import java.io.IOException;

class ShapeParser {
  static ShapeContent parseShape(JsonReader reader, LottieComposition composition)
      throws IOException {
    // the shape data may be wrapped in an object
    boolean isInBlock = reader.peek() == JsonToken.BEGIN_OBJECT;
    ContentResult result = ContentParser.parse(reader, composition, ParserOptions.create(), PointFParser.INSTANCE, isInBlock);
    return new ShapeContent(composition, result);
  }
}
