/*
 * Clickable span that applies the default link style first and then clears the underline, so the
 * underline stays off; subclasses supply onClick.
 */
package com.solrovia.commonlib.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * @Description 将字段添加至TextView中，使其变成可点击形式且不带下划线
 */

public abstract class NoUnderlineSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
