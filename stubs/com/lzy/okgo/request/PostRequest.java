// Small replacement for OkGo's POST request: sends a JSON body with one shared real OkHttp client and answers on the main looper.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PostRequest {

    /**
     * Requests use a plain OkHttpClient, so settings from OkGo's global setup, such as common
     * headers, never apply here.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Request.Builder builder;

    public PostRequest(String url) {
        builder = new Request.Builder().url(url).post(RequestBody.create(JSON, ""));
    }

    public PostRequest tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public PostRequest upJson(String json) {
        builder.post(RequestBody.create(JSON, json));
        return this;
    }

    /** 2xx -> onSuccess with the body text; other codes -> onError with a response whose body is still readable. */
    public void execute(AbsCallback callback) {
        // Only onSuccess or onError is called; OkGo's callback also gets onBefore and onAfter.
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    Response kept = response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
                    main.post(() -> {
                        if (kept.isSuccessful()) {
                            callback.onSuccess(text, call, kept);
                        } else {
                            callback.onError(call, kept, null);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
