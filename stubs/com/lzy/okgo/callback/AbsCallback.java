// Small replacement for OkGo's callback base: receives the answer as text, or the error.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    /** response is null on an I/O failure; e is null when the server answered with a non-2xx code. */
    public void onError(Call call, Response response, Exception e) {
    }
}
