/*
 * Turns markdown text into a Spanned with the MarkDown library, handing it the TextView given at
 * construction.
 */
package com;

import android.text.Spanned;
import android.widget.TextView;

import com.zzhoujay.markdown.MarkDown;

/**
 * Markdown格式的内容解析器，完成markdown的解析
 */
public class MarkdownRenderer implements ContentParser {

    private TextView textView;

    public MarkdownRenderer(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Spanned parseMarkdown(String content) {
        return MarkDown.fromMarkdown(content, null, this.textView);
    }
}
