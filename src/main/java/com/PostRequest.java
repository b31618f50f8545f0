package com;

/**
 * A request sent as a POST with a text body.
 */
public abstract class PostRequest<T extends BaseResponse> extends BaseRequest<T> {

    public PostRequest(String url) {
        super(url);
        setMethod(RequestMethod.POST);
    }

    public abstract String getBody();
}
