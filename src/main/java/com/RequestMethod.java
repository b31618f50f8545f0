/*
 * Lists request methods whose toString returns a label identical to the constant's name.
 */
package com;

public enum RequestMethod {
    GET("GET"), POST("POST"), POST_ENCRY("POST_ENCRY");

    private final String value;

    RequestMethod(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
