/*
 * Rewrites the link and image spans of a SpannableStringBuilder in place, following an Options
 * request. convertSpans first looks for a MarkerSpan. If one is present, the existing
 * LongClickableURLSpan and u861 spans are rebuilt; otherwise plain URLSpan and ImageSpan spans are
 * converted into those types. Links are handled before images, and the result is the number of
 * image spans replaced, or 0 when none were.
 */
package com;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

import com.zzhoujay.richtext.spans.LongClickableURLSpan;
import com.zzhoujay.richtext.spans.u861;

import java.util.ArrayList;

public class SpanConverter {

    public int convertSpans(SpannableStringBuilder builder, DrawableLoader drawableLoader, Options request) {
        boolean containMark = hasMarkerSpans(builder);
        processUrlSpans(builder, request, containMark);
        return replaceImageSpans(builder, drawableLoader, request, containMark);
    }

    private boolean hasMarkerSpans(SpannableStringBuilder builder) {
        MarkerSpan[] markerSpans = builder.getSpans(0, builder.length(), MarkerSpan.class);
        return markerSpans != null && markerSpans.length > 0;
    }

    /**
     * Each image keeps its original text range, and a null drawable from the loader is replaced by
     * a transparent placeholder.
     */
    private int replaceImageSpans(SpannableStringBuilder ssb, DrawableLoader drawableLoader, Options request, boolean containMark) {
        if (containMark) {
            u861[] imageSpans = ssb.getSpans(0, ssb.length(), u861.class);
            if (imageSpans != null && imageSpans.length > 0) {
                for (u861 imageSpan : imageSpans) {
                    int start = ssb.getSpanStart(imageSpan);
                    int end = ssb.getSpanEnd(imageSpan);
                    ssb.removeSpan(imageSpan);

                    ImageSizer sizer = null;
                    ImageAction action = null;

                    // Sizer and callback are passed only when resourceId is above 0; with
                    // resourceId 0 or less, both stay null.
                    if (request.resourceId > 0) {
                        sizer = request.imageSizer;
                        action = request.callback;
                    }
                    Drawable drawable = drawableLoader.load(imageSpan.getSource());
                    if (drawable == null) {
                        drawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
                    }
                    u861 newSpan = new u861(drawable, imageSpan, sizer, action);
                    ssb.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // If a MarkerSpan is present but there are no u861 spans, the plain-span branch is
                // not tried and the method returns 0.
                return imageSpans.length;
            }
        } else if (!request.noImage) {
            // Reached only when noImage is false; with noImage set, plain ImageSpans stay as they
            // are and the result is 0.
            ImageSpan[] spans = ssb.getSpans(0, ssb.length(), ImageSpan.class);
            if (spans != null && spans.length > 0) {
                // Every new span gets this same list plus its own index i into it. The list grows
                // as the loop runs, so with three images the first span is built while the list
                // holds one URL.
                ArrayList<String> urls = new ArrayList<>(spans.length);
                for (int i = 0; i < spans.length; i++) {
                    ImageSpan span = spans[i];
                    String source = span.getSource();
                    urls.add(source);
                    int start = ssb.getSpanStart(span);
                    int end = ssb.getSpanEnd(span);

                    // 去掉span
                    ClickableSpan[] clickableSpans = ssb.getSpans(start, end, ClickableSpan.class);
                    // Clickable spans overlapping the image range are removed, so no link remains
                    // over the image.
                    if (clickableSpans != null && clickableSpans.length != 0) {
                        for (ClickableSpan clickableSpan : clickableSpans) {
                            ssb.removeSpan(clickableSpan);
                        }
                    }
                    ImageSizer sizer = null;
                    ImageAction action = null;
                    if (request.resourceId > 0) {
                        sizer = request.imageSizer;
                        action = request.callback;
                    }
                    Drawable drawable = drawableLoader.load(source);
                    if (drawable == null) {
                        drawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
                    }
                    u861 newSpan = new u861(drawable, urls, i, sizer, action);
                    ssb.removeSpan(span);
                    ssb.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return spans.length;
            }
        }
        return 0;
    }

    /**
     * Links and images use different thresholds: a resourceId of 0 still converts links, but
     * images then get no sizer or callback.
     */
    private void processUrlSpans(SpannableStringBuilder builder, Options request, boolean containMark) {

        if (containMark) {
            LongClickableURLSpan[] linkSpans = builder.getSpans(0, builder.length(), LongClickableURLSpan.class);
            if (linkSpans != null && linkSpans.length > 0) {
                for (LongClickableURLSpan linkSpan : linkSpans) {
                    convertUrlSpan(builder, request, linkSpan);
                }
            }
        } else if (request.resourceId >= 0) {
            // Plain URLSpans are converted only when resourceId is 0 or above.
            URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);
            int len;
            if (urlSpans == null)
                len = 0;
            else
                len = urlSpans.length;
            for (int i = 0; i < len; i++) {
                convertUrlSpan(builder, request, urlSpans[i]);
            }
        } else {
            // A negative resourceId strips every URLSpan, leaving the link text as plain text.
            URLSpan[] urlSpans = builder.getSpans(0, builder.length(), URLSpan.class);

            int len;
            if (urlSpans == null)
                len = 0;
            else
                len = urlSpans.length;

            for (int i = 0; i < len; i++) {
                builder.removeSpan(urlSpans[i]);
            }
        }
    }

    private void convertUrlSpan(SpannableStringBuilder builder, Options request, URLSpan urlSpan) {
        // The range is read before removal, because a detached span reports -1 for both its start
        // and its end.
        int start = builder.getSpanStart(urlSpan);
        int end = builder.getSpanEnd(urlSpan);
        builder.removeSpan(urlSpan);
        LinkUrl url = new LinkUrl(urlSpan.getURL());
        if (request.decoder != null) {
            // The decoder may change the LinkUrl before it is wrapped.
            request.decoder.decode(url);
        }
        LongClickableURLSpan longClickableURLSpan = new LongClickableURLSpan(url, request.transformation, request.fallback);
        // With exclusive-exclusive flags, text inserted later at either edge is not covered by the
        // new span.
        builder.setSpan(longClickableURLSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


    /**
     * Has no members; only its type matters, as the marker that hasMarkerSpans looks for.
     */
    public static class MarkerSpan {
    }
}
