package com;

/**
 * Checks on API responses.
 */
public final class ResponseUtils {

    private ResponseUtils() {
    }

    /** True when there is no response, its code is not 0 or it carries no data. */
    public static boolean isError(BaseResponse response) {
        return response == null || response.getCode() != 0 || response.getData() == null;
    }

    public static boolean isInvalid(BaseResponse response) {
        return isError(response);
    }

    public static boolean isInvalidResponse(BaseResponse response) {
        return isError(response);
    }
}
