/*
 * Reads one mask from a JsonReader already inside its object. The name comes from "nm" and the
 * mode id from "mm", and every other key is skipped.
 */
package com;

import android.util.JsonReader;

import java.io.IOException;

class MaskParser {

  static Mask parseMask(JsonReader reader) throws IOException {
    String name = null;
    Mask.MaskMode mode = null;

    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "nm":
          name = reader.nextString();
          break;
        case "mm":
          mode = Mask.MaskMode.forId(reader.nextInt());
          break;
        default:
          reader.skipValue();
      }
    }

    // A field whose key is absent stays null. The caller must open and close the enclosing object.
    return new Mask(name, mode);
  }
}
