/*
 * Reaches the engine's factory class by name and calls its static methods through reflection, so
 * each public method is a typed wrapper around invoke. Methods are looked up once and cached in a
 * lock-guarded map, and the class is resolved on each cache miss. A missing class or method, and
 * any checked exception the engine throws, becomes an IllegalStateException. The engine's
 * unchecked exceptions and errors pass through unchanged.
 */
package com.MelvaLor.Public.Interface;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The shell's entry to the web engine. The engine's side, CoreFactoryImpl, is reached by
 * reflection (it is marked @Reflection for that), so the shell does not link against the engine.
 */
public final class CoreFactory {
    private static final String IMPL = "com.MelvaLor.Public.Factory.CoreFactoryImpl";
    /**
     * Keyed by method name alone; each name here is always looked up with one fixed parameter
     * list.
     */
    private static final HashMap<String, Method> sMethods = new HashMap<String, Method>();

    private CoreFactory() {
    }

    public static IWebViewU3 createWebView(Context context) {
        return (IWebViewU3) invoke("createWebView", new Class[] {Context.class}, context);
    }

    public static IUserAgent getUserAgent() {
        return (IUserAgent) invoke("getUserAgent", new Class[0]);
    }

    public static ICookieManager getCookieManager() {
        return (ICookieManager) invoke("getCookieManager", new Class[0]);
    }

    public static boolean initUCMobileWebkitCoreSo(Context context, String coreSoPath) {
        // The result is unboxed here, so a null from the engine throws NullPointerException.
        return (Boolean) invoke("initUCMobileWebkitCoreSo", new Class[] {Context.class, String.class}, context, coreSoPath);
    }

    public static IUCMobileWebKit getUCMobileWebKit() {
        return (IUCMobileWebKit) invoke("getUCMobileWebKit", new Class[0]);
    }

    public static HashMap getBusinessInfo(int code) {
        return (HashMap) invoke("getBusinessInfo", new Class[] {int.class}, code);
    }

    public static IStateChangeDispatcher getStateChangeDispatcher() {
        return (IStateChangeDispatcher) invoke("getStateChangeDispatcher", new Class[0]);
    }

    public static ICoreStat getCoreStat() {
        return (ICoreStat) invoke("getCoreStat", new Class[0]);
    }

    public static IUcSensorManager getUcSensorManager() {
        return (IUcSensorManager) invoke("getUcSensorManager", new Class[0]);
    }

    /**
     * Calls the engine's static method. What the engine throws reaches the caller as it is; an
     * engine that lacks the method is an IllegalStateException.
     */
    private static Object invoke(String name, Class[] types, Object... args) {
        try {
            // The null receiver means only static methods can be called this way.
            return method(name, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps what the engine method threw; unwrapping it lets
            // callers see the engine's own RuntimeException and Error types.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // Only checked exceptions reach this line, and they are wrapped with their cause.
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            // ClassNotFoundException, NoSuchMethodException and IllegalAccessException end up
            // here, labelled with the method name.
            throw new IllegalStateException("web engine: " + name, e);
        }
    }

    private static Method method(String name, Class[] types) throws ReflectiveOperationException {
        synchronized (sMethods) {
            Method method = sMethods.get(name);
            if (method == null) {
                // A failed lookup throws before the put, so nothing is cached and the next call
                // tries again.
                method = Class.forName(IMPL).getMethod(name, types);
                sMethods.put(name, method);
            }
            return method;
        }
    }
}
