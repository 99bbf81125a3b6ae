package com.MelvaLor.Public.Interface;

import android.content.Context;

import com.MelvaLor.Public.Factory.CoreFactoryImpl;

import java.util.HashMap;

/**
 * The shell's entry to the web engine: each call goes to the engine's CoreFactoryImpl.
 */
public final class CoreFactory {
    private CoreFactory() {
    }

    public static IWebViewU3 createWebView(Context context) {
        return CoreFactoryImpl.createWebView(context);
    }

    public static IUserAgent getUserAgent() {
        return CoreFactoryImpl.getUserAgent();
    }

    public static ICookieManager getCookieManager() {
        return CoreFactoryImpl.getCookieManager();
    }

    public static boolean initUCMobileWebkitCoreSo(Context context, String coreSoPath) {
        return CoreFactoryImpl.initUCMobileWebkitCoreSo(context, coreSoPath);
    }

    public static IUCMobileWebKit initUCMobileWebKit(Context context, boolean isDebug, boolean enableMonitor) {
        return CoreFactoryImpl.initUCMobileWebKit(context, isDebug, enableMonitor);
    }

    public static IUCMobileWebKit getUCMobileWebKit() {
        return CoreFactoryImpl.getUCMobileWebKit();
    }

    public static HashMap getBusinessInfo(int code) {
        return CoreFactoryImpl.getBusinessInfo(code);
    }

    public static IStateChangeDispatcher getStateChangeDispatcher() {
        return CoreFactoryImpl.getStateChangeDispatcher();
    }

    public static IUcSensorManager getUcSensorManager() {
        return CoreFactoryImpl.getUcSensorManager();
    }
}
