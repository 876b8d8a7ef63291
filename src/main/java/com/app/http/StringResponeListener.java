package com.app.http;

import com.lzy.okgo.callback.AbsCallback;

/**
 * 返回字符串的回调：子类实现 onSuccess(String, Call, Response)，需要时覆盖 onError
 */
public abstract class StringResponeListener extends AbsCallback {
}
