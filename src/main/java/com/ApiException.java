package com;

/**
 * An API answer with a non-zero code.
 */
public class ApiException extends AdSdkException {

    public ApiException(int code, String msg) {
        super(null, code, msg);
    }
}
