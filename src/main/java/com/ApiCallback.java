/*
 * Receives either a failure throwable or a response for a call.
 */
package com;

public interface ApiCallback<T> {
     void onFailure(Call<T> call, Throwable t);

     void onResponse(Call<T> call, ApiResponse2<T> response);

}
