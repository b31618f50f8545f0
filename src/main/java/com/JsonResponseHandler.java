/*
 * Turns a raw response body into a BaseResponse subtype with fastjson and routes it. An empty body
 * gives onResult(null). Code 0 calls onSuccess and then onResult with the same object. Any other
 * code goes to onFailure as an ApiException carrying the server's code and message.
 */
package com;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public abstract  class JsonResponseHandler<O extends BaseResponse> extends HttpCallback<O> {
    @Override
    public void onResponse(String responseString)  {
        if (TextUtils.isEmpty(responseString)) {
            onResult(null);
            return;
        }
        // When no model class was set, the body is parsed as a plain BaseResponse.
        if (modelClass == null) {
            modelClass = (Class<O>) BaseResponse.class;
        }
        BaseResponse baseResponse =JSON.parseObject(responseString,modelClass);
        // A body of JSON null parses to no response and fails like a body that is not JSON.
        if (baseResponse == null) {
            onFailure(new AdSdkException(null, -2, responseString));
            return;
        }
        int code = baseResponse.getCode();
        String msg = baseResponse.getMsg();
        if (code == 0) {
            onSuccess((O) baseResponse);
            onResult((O) baseResponse);
        } else {
            onFailure(new ApiException(code, msg));
        }
    }
}
