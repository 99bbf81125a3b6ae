/*
 * A static facade that hands the engine's objects to callers through interface types. The create
 * methods build a new object on each call from their arguments. Many get methods return whatever
 * the backing class's getInstance gives. Others forward to static helpers on the media, camera and
 * web kit classes. Initialization goes through initUCMobileWebKit, which runs the WebView
 * preparation step before the web kit's own init.
 */
package com.MelvaLor.Public.Factory;

import android.content.Context;
import android.content.res.Resources;
import android.net.http.SslCertificate;

import com.MelvaLor.Network.HttpAuthHandlerImpl;
import com.MelvaLor.Network.MimeTypeMapImpl;
import com.MelvaLor.Network.LoadSslError;
import com.MelvaLor.Network.WebResourceResponseImpl;
import com.MelvaLor.Public.Annotation.Reflection;
import com.MelvaLor.Public.Interface.ICoreBusinessManager;
import com.MelvaLor.Public.Interface.ICoreInfo;
import com.MelvaLor.Public.Interface.ICoreStat;
import com.MelvaLor.Public.Interface.IGeolocationPermissions;
import com.MelvaLor.Public.Interface.IHttpAuthHandler;
import com.MelvaLor.Public.Interface.IMimeTypeMap;
import com.MelvaLor.Public.Interface.ISslError;
import com.MelvaLor.Public.Interface.IStateChangeDispatcher;
import com.MelvaLor.Public.Interface.IUCBrowserSettings;
import com.MelvaLor.Public.Interface.IUCMobileWebKit;
import com.MelvaLor.Public.Interface.IUcSensorManager;
import com.MelvaLor.Public.Interface.IUserAgent;
import com.MelvaLor.Public.Interface.IWebResourceResponse;
import com.MelvaLor.Public.Interface.IWebResources;
import com.MelvaLor.Public.Interface.IWebStorage;
import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.business.core.CoreBusinessManager;
import com.MelvaLor.business.stat.impl.CoreStatRecorder;
import com.MelvaLor.business.useragent.PageModeManager;
import com.MelvaLor.camera.Util;
import com.MelvaLor.media.MediaSystem;
import com.MelvaLor.uc.StateChangeDispatcher;
import com.MelvaLor.uc.UcSensorManager;
import com.MelvaLor.utils.CoreInfo;
import com.MelvaLor.webkit.CookieManager;
import com.MelvaLor.webkit.GeolocationPermissions;
import com.MelvaLor.webkit.UCBrowserSettings;
import com.MelvaLor.webkit.UCMobileWebKit;
import com.MelvaLor.webkit.WebStorage;
import com.MelvaLor.webkit.WebView;
import com.MelvaLor.webkit.WebResourceStore;
import com.MelvaLor.webkit.OverridableWebView;

import java.io.InputStream;
import java.security.cert.X509Certificate;
import java.util.HashMap;

@Reflection
public class CoreFactoryImpl {
    /**
     * Builds a new OverridableWebView on every call and exposes it only through the IWebViewU3
     * interface.
     */
    public static IWebViewU3 createWebView(Context context) {
        return new OverridableWebView(context);
    }

    /**
     * Passes the test item straight to OverridableWebView's static handler; no view instance is
     * needed.
     */
    public static void handlePerformanceTests(String item) {
        OverridableWebView.handlePerformanceTests(item);
    }

    /**
     * Wraps an Android SslCertificate; the overload below takes a java.security X509Certificate
     * instead, and both produce the same LoadSslError type.
     */
    public static ISslError createSslError(int error, SslCertificate certificate) {
        return new LoadSslError(error, certificate);
    }

    public static ISslError createX509SslError(int error, X509Certificate certificate) {
        return new LoadSslError(error, certificate);
    }

    /**
     * The data stream is handed to the response object as it is; this method neither reads nor
     * closes it.
     */
    public static IWebResourceResponse createWebResourceResponse(String mimeType, String encoding, InputStream data) {
        return new WebResourceResponseImpl(mimeType, encoding, data);
    }

    /**
     * Returns the CoreBusinessManager getInstance result typed as ICoreBusinessManager, so callers
     * see only the interface.
     */
    public static ICoreBusinessManager getCoreBusinessManager() {
        return CoreBusinessManager.getInstance();
    }

    /**
     * The user-agent interface is backed by PageModeManager, so user agent and page mode come from
     * the same object.
     */
    public static IUserAgent getUserAgent() {
        return PageModeManager.getInstance();
    }

    public static IUCBrowserSettings getWebSettings() {
        return UCBrowserSettings.getInstance();
    }

    /**
     * Unlike the singleton getters, this wraps the given Resources in a new WebResourceStore each
     * time.
     */
    public static IWebResources createWebResources(Resources res) {
        return new WebResourceStore(res);
    }

    /**
     * Keeps the method name as spelled; it forwards to MediaSystem.getRecommendedPlayerType with
     * the caller's context.
     */
    public static PlayerType getRecommandPlayerType(Context context) {
        return MediaSystem.getRecommendedPlayerType(context);
    }

    public static String getVideoViewFactoryFlag() {
        return MediaSystem.getVideoViewFactoryFlag();
    }

    /**
     * Returns the concrete CookieManager type rather than an interface, unlike the other getters
     * here.
     */
    public static CookieManager getCookieManager() {
        return CookieManager.getInstance();
    }

    public static IStateChangeDispatcher getStateChangeDispatcher() {
        return StateChangeDispatcher.getInstance();
    }

    public static ICoreStat getCoreStat() {
        return CoreStatRecorder.getInstance();
    }

    public static IHttpAuthHandler getHttpAuthHandler() {
        return HttpAuthHandlerImpl.getInstance();
    }

    /**
     * Forwards to the camera Util helper and returns its count unchanged.
     */
    public static int getCameraCount() {
        return Util.cameraCount();
    }

    public static IUCMobileWebKit getUCMobileWebKit() {
        return UCMobileWebKit.getInstance();
    }

    /**
     * Returns a raw, untyped HashMap chosen by the numeric code passed to the web kit.
     */
    public static HashMap getBusinessInfo(int code) {
        return UCMobileWebKit.getBusinessInfo(code);
    }

    /**
     * Forwards the context and native library path to UCMobileWebKit.initCoreSo and returns its
     * boolean result unchanged.
     */
    public static boolean initUCMobileWebkitCoreSo(Context mContext, String coreSoPath) {
        return UCMobileWebKit.initCoreSo(mContext, coreSoPath);
    }

    /**
     * Runs WebView.prepareWebKitInit and then UCMobileWebKit.init in that order. The instance that
     * init returns is passed back, along with the debug and monitor flags.
     */
    public static IUCMobileWebKit initUCMobileWebKit(Context context, boolean isDebug, boolean enableMonitor) {
        WebView.prepareWebKitInit();
        return UCMobileWebKit.init(context, isDebug, enableMonitor);
    }

    public static IUcSensorManager getUcSensorManager() {
        return UcSensorManager.getInstance();
    }

    public static ICoreInfo getCoreInfoInstance() {
        return CoreInfo.getInstance();
    }

    public static IGeolocationPermissions getGeolocationPermissions() {
        return GeolocationPermissions.getInstance();
    }

    public static IWebStorage getWebStorage() {
        return WebStorage.getInstance();
    }

    public static IMimeTypeMap getMimeTypeMap() {
        return MimeTypeMapImpl.getInstance();
    }
}
