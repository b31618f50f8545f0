// Stand-in for the rich-text library's link span: a URLSpan, so a tap opens the link.
package com.zzhoujay.richtext.spans;

import android.text.style.URLSpan;

import com.FallbackHolder;
import com.ImageTransform;
import com.LinkUrl;

public class LongClickableURLSpan extends URLSpan {

    public LongClickableURLSpan(LinkUrl url, ImageTransform clickHandler, FallbackHolder longClickHandler) {
        super(url.url);
    }
}
