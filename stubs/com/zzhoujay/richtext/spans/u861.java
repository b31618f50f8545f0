// Stand-in for the rich-text library's image span: an ImageSpan, declared as SpanConverter calls it.
package com.zzhoujay.richtext.spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.ImageAction;
import com.ImageSizer;

import java.util.ArrayList;

public class u861 extends ImageSpan {

    public u861(Drawable drawable, u861 previous, ImageSizer sizer, ImageAction action) {
        super(drawable, previous.getSource());
    }

    public u861(Drawable drawable, ArrayList<String> urls, int index, ImageSizer sizer, ImageAction action) {
        super(drawable, urls.get(index));
    }
}
