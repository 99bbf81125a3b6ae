package com.uc.browser.shell;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.notify.JsMessageHandler;
import com.uc.browser.webwindow.BrowserWindow;

/**
 * Takes the calls pages make to the browser shell (from a web window or from the background shell
 * view) and hands them, as a bundle (method, owner, args, callerUrl, windowId), to the shell's
 * message handler (JsMessageHandler) on the main thread. The answer to the page is empty: results
 * come back through notifications or later calls.
 */
public final class ShellCallDispatcher extends Handler {
    private static ShellCallDispatcher instance;

    private ShellCallDispatcher() {
        super(Looper.getMainLooper());
    }

    public static synchronized ShellCallDispatcher getInstance() {
        if (instance == null) {
            instance = new ShellCallDispatcher();
        }
        return instance;
    }

    public static String dispatch(BrowserWindow window, String method, String owner, String[] args, String callerUrl,
            int windowId) {
        Bundle bundle = new Bundle();
        bundle.putString("method", method);
        bundle.putString("owner", owner);
        bundle.putStringArray("args", args != null ? args : new String[0]);
        bundle.putString("callerUrl", callerUrl);
        bundle.putInt("windowId", windowId);
        getInstance().obtainMessage(0, bundle).sendToTarget();
        return "";
    }

    @Override
    public final void handleMessage(Message msg) {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            JsMessageHandler.getInstance(context).dispatch(msg);
        }
    }
}
