// Small replacement for OkGo's entry point: starts a POST request that real OkHttp sends.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    // The type argument only mirrors the library's call form OkGo.<String>post(url).
    public static <T> PostRequest post(String url) {
        return new PostRequest(url);
    }
}
