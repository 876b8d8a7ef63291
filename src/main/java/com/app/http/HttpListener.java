/*
 * Typed callback with six hooks: network success and error, cache success and error, a final
 * onAfter, and parseError.
 */
package com.app.http;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpListener<T> {

    void onSuccess(T t, Call call, Response response);

    void onError(Call call, Response response, Exception e);

    void onCacheSuccess(T t, Call call);

    void onCacheError(Call call, Exception e);

    void onAfter(T t, Exception e);

    void parseError(Call call, Exception e);
}
