package com;

/**
 * A JSON handler whose failures arrive as RequestException.
 */
public abstract class RequestCallback<T extends BaseResponse> extends JsonResponseHandler<T> {

    public abstract void onFailure(RequestException exception);

    @Override
    public void onFailure(AdSdkException e) {
        onFailure(e instanceof RequestException ? (RequestException) e : new RequestException(e));
    }
}
