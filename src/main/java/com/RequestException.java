package com;

/**
 * A failed request, as RequestCallback reports it.
 */
public class RequestException extends AdSdkException {

    public RequestException(AdSdkException e) {
        super(e.getCause(), e.code, e.message);
    }
}
