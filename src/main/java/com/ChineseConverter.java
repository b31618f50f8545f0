package com;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Converts text between Traditional and Simplified Chinese script.
 */
public final class ChineseConverter {

    /**
     * @param mode 1: Traditional to Simplified; any other value: Simplified to Traditional
     * @return the converted text, or the text unchanged below API 29
     */
    public static String convert(String text, int mode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        String id = mode == 1 ? "Traditional-Simplified" : "Simplified-Traditional";
        return Transliterator.getInstance(id).transliterate(text);
    }
}
