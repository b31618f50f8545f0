/*
 * Checked exception that carries a cause, a numeric code and an optional message; toString puts
 * both before the standard Throwable text.
 */
package com;

public class AdSdkException extends Exception {

    public int code;
    public String message;

    public AdSdkException(Throwable cause, int code) {
        this(cause, code, null);
    }

    public AdSdkException(Throwable cause, int code, String message) {
        super(cause);
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "code:" + code + ",message:" + message + "," + super.toString();
    }
}
