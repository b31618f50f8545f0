// Stand-in for the markdown library: a small markdown to Spanned converter (headings, **bold**,
// *italic*, bullet and numbered lists, [links](url)).
package com.zzhoujay.markdown;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarkDown {

    private static final Pattern HEADING = Pattern.compile("(#{1,6})\\s+(.*)");
    private static final Pattern BULLET = Pattern.compile("\\s*[-*+]\\s+(.*)");
    private static final Pattern NUMBERED = Pattern.compile("\\s*(\\d+\\.)\\s+(.*)");
    private static final Pattern INLINE = Pattern.compile(
            "\\*\\*(.+?)\\*\\*|\\*(.+?)\\*|\\[(.+?)]\\((.+?)\\)");

    /**
     * imageGetter and textView are ignored here, so image markdown is left as plain text, unlike
     * the library, which loads images through the ImageGetter.
     */
    public static Spanned fromMarkdown(String source, Html.ImageGetter imageGetter, TextView textView) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        for (String line : source.split("\n")) {
            int start = out.length();
            Matcher m;
            if ((m = HEADING.matcher(line)).matches()) {
                inline(out, m.group(2));
                span(out, new RelativeSizeSpan(1.9f - 0.15f * m.group(1).length()), start);
                span(out, new StyleSpan(Typeface.BOLD), start);
            } else if ((m = BULLET.matcher(line)).matches()) {
                inline(out, m.group(1));
                span(out, new BulletSpan(), start);
            } else if ((m = NUMBERED.matcher(line)).matches()) {
                inline(out.append(m.group(1)).append(' '), m.group(2));
            } else {
                inline(out, line);
            }
            out.append('\n');
        }
        return out;
    }

    private static void inline(SpannableStringBuilder out, String text) {
        Matcher m = INLINE.matcher(text);
        int last = 0;
        while (m.find()) {
            out.append(text, last, m.start());
            int start = out.length();
            if (m.group(1) != null) {
                span(out.append(m.group(1)), new StyleSpan(Typeface.BOLD), start);
            } else if (m.group(2) != null) {
                span(out.append(m.group(2)), new StyleSpan(Typeface.ITALIC), start);
            } else {
                span(out.append(m.group(3)), new URLSpan(m.group(4)), start);
            }
            last = m.end();
        }
        out.append(text, last, text.length());
    }

    private static void span(SpannableStringBuilder out, Object span, int start) {
        out.setSpan(span, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
