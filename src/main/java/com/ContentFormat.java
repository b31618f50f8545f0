package com;

/**
 * 文章内容格式枚举
 */
public enum ContentFormat {
    /**
     * Constant names are lowercase, so name() and valueOf() use "html" and "markdown".
     */
    html,        // HTML格式
    markdown     // Markdown格式
}
