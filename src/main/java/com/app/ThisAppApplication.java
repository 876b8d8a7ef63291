/*
 * Keeps the running Application in a static field, set in onCreate, so code without a Context can
 * reach one, and wraps Glide image loading.
 */
package com.app;

import android.app.Application;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ThisAppApplication extends Application {

    private static ThisAppApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 全局 Context，SharedPreferencesUtil、DebugUntil、AppConfig 都用它
     */
    public static ThisAppApplication getInstance() {
        return instance;
    }

    /**
     * Glide is bound to the view's own Context, and the load completes asynchronously.
     */
    public static void loadImage(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
