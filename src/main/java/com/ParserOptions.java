package com;

/**
 * Settings of ContentParser.parse (none yet).
 */
public class ParserOptions {

    public static ParserOptions create() {
        return new ParserOptions();
    }
}
