/*
 * Exposes a static init hook whose body is empty, so calling it does nothing.
 */
package com;

import android.content.Context;

public final class Initializer {

    public static void init(Context context) {

    }
}
