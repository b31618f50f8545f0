/*
 * Unchecked exception for an HTTP error response that keeps its code, its message and the response
 * itself.
 */
package com;

public class HttpException extends RuntimeException {
    private final int code;
    private final String message;
    private final transient Response2<?> response;

    public HttpException(Response2<?> response) {
        // getMessage checks for null before any field is read; code 404 with message "Not Found"
        // gives "HTTP 404 Not Found".
        super(getMessage(response));
        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    private static String getMessage(Response2<?> response) {
        Preconditions.checkNotNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Response2<?> response() {
        return response;
    }
}
