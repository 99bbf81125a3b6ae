/*
 * Adapts a platform ValueCallback to ValueReceiver: onResult forwards the value, drops errCode,
 * and does nothing when the callback is null.
 */
package com.uc.browser.webwindow;

import android.webkit.ValueCallback;

public final class ValueCallbackWrapper implements ValueReceiver {
    private ValueCallback callback;

    public ValueCallbackWrapper(ValueCallback cb) {
        this.callback = cb;
    }

    public final void onResult(int errCode, Object result) {
        if (this.callback != null) {
            this.callback.onReceiveValue(result);
        }
    }

}
