/*
 * Holds one shared ResourceLoader and NetworkSession, and lets one speculative request run ahead
 * so that a later matching real request can be answered by it. requestWithPrefetch cancels any
 * pending prefetch, starts the new one through doRequest and remembers its listener. When
 * doRequest is later called with priority 0, it compares the incoming task with that remembered
 * prefetch: on a match it consumes the prefetch and returns true without a new load, otherwise it
 * cancels the prefetch and loads normally. StatCollector counters are recorded at each decision
 * point.
 */
package com.MelvaLor.Network;

import android.content.Context;
import android.util.SparseArray;

import com.MelvaLor.Network.log.NetworkLogger;
import com.MelvaLor.Public.Interface.IWebResourceResponse;
import com.MelvaLor.business.store.BusinessInfoStore;
import com.MelvaLor.business.stat.StatCollector;
import com.MelvaLor.uc.UcHandler;
import com.MelvaLor.utils.UrlUtils;

import java.util.Map;

public final class PrefetchManager {

    /**
     * Created only by getInstance(Context); until then the no-argument getInstance returns null.
     */
    private static PrefetchManager instance = null;

    public ResourceLoader loader;

    public NetworkSession networkSession;

    /**
     * Keyed by the request hash passed to cacheResponse.
     */
    private SparseArray responses = new SparseArray(8);   //保存预请求的结果

    public PrefetchLoadListener prefetchListener = null;

    private PrefetchManager(Context context) {
        this.loader = new ResourceLoader(context, ResourceLoader.DEFAULT_PRIORITY);
        this.networkSession = new NetworkSession();

        String dataDir = context.getApplicationInfo().dataDir;

        UrlUtils.setDataPath(dataDir);

        NetworkLogger.initialize(2, null);

        UcHandler contextHandler = UcHandler.getInstance();
        // The first context stored wins; later instances never replace it.
        if (contextHandler.context == null) {
            contextHandler.context = context.getApplicationContext();
        }

        // Register the network listener once and notify the handler about it
        UcHandler listenerHandler = UcHandler.getInstance();
        NetworkListener networkListener = NetworkListener.getInstance();
        new StringBuilder("Thread :").append(Thread.currentThread().getName()).append(" add new Listener :").append(networkListener);
        // The listener is added and announced with message 1000 only if it is not already in the
        // list, so repeated construction cannot register it twice; the list lock guards the
        // check-then-add, and any failure is ignored.
        if (networkListener != null) {
            synchronized (listenerHandler.listeners) {
                try {
                    if (!listenerHandler.listeners.contains(networkListener)) {
                        listenerHandler.listeners.add(networkListener);
                        listenerHandler.sendMessage(listenerHandler.obtainMessage(1000, 0, 0, networkListener));
                    }
                } catch (Exception e) {
                }
            }
        }

        // Loads the forbidden-app list from the business store key so AppCallFilter is set up as
        // soon as the manager exists.
        AppCallFilter.getInstance().setForbiddenApps(BusinessInfoStore.getInstance().getValue("bwlist_apps_call_forbid"));
    }

    /**
     * Never creates the instance; callers must tolerate null before getInstance(Context) has run.
     */
    public static synchronized PrefetchManager getInstance() {
        if (instance == null)
            return null;
        return instance;
    }

    public static synchronized PrefetchManager getInstance(Context context) {
        if (instance == null) {
            // Stores the application context, so an Activity passed in is not kept alive by the
            // singleton.
            instance = new PrefetchManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 进行预请求的封装
     */
    public final boolean requestWithPrefetch(String url, String method, boolean isBringCookies, Map headers,
                                             Map postData, PrefetchLoadListener prefetchLoadListener,
                                             int prefetchPriority, Map fileMap, Map extraFormData, int contentLength) {
        boolean r;
        StatCollector.getInstance().networkType = this.loader.networkInfo.getNetworkType();
        // Prefetching only proceeds when the loader reports a network type above 3; otherwise a
        // counter is recorded and false is returned with the current prefetch left in place.
        if (!(this.loader.networkInfo.getNetworkType() > 3)) {
            StatCollector.getInstance().record("h_125");
            return false;
        }

        try {
            // The old prefetch is cancelled and cleared before doRequest runs, so doRequest skips
            // its matching block and treats this call as a plain load.
            if (this.prefetchListener != null) {
                StatCollector.getInstance().record("h_117");
                this.prefetchListener.cancel();
                this.prefetchListener = null;
            }

            StatCollector.getInstance().record("h_111");

            if (isBringCookies) {
                StatCollector.getInstance().record("h_119");
            }

            // The listener itself is the RequestTask, and requestType 3 marks this load.
            r = doRequest(url, method, isBringCookies, headers, postData, fileMap, extraFormData, contentLength, prefetchLoadListener, prefetchPriority, 3);
            // doRequest catches its own exceptions, so the listener is remembered even when r is
            // false.
            this.prefetchListener = prefetchLoadListener;

        } catch (Exception e) {
            r = false;
        }

        return r;
    }

    /**
     * Synchronized on the manager; a second response for the same hash replaces the first.
     */
    public final synchronized void cacheResponse(int requestHash, IWebResourceResponse response) {
        this.responses.put(requestHash, response);
    }

    public final boolean doRequest(String url, String method, boolean isBringCookies, Map headers, Map postData, Map fileMap, Map extraFormData, long contentLength, RequestTask requestTask, int prefetchPriority, int requestType) {
        try {
            ResourceLoader resourceLoader;

            HttpLog.log("Network.java:requestURL: " + url);
            resourceLoader = this.loader;

            // A standalone task gets its own loader with priority 1 built from the task's context,
            // which is released in the finally block; other tasks share this.loader.
            if (requestTask.isStandalone()) {
                resourceLoader = new ResourceLoader(
                        requestTask.getContext(), 1);
            }

            // These settings stay on the shared loader until the next call overwrites them.
            resourceLoader.fileMap = fileMap;
            resourceLoader.extraFormData = extraFormData;
            resourceLoader.contentLength = contentLength;
            resourceLoader.bringCookies = isBringCookies;

            // Matching is only tried for priority 0 callers while a prefetch is pending; every
            // path through this block ends with the prefetch consumed or cancelled.
            if (this.prefetchListener != null && prefetchPriority == 0) {

                String targetUrl = requestTask.getUrl();
                String targetMethod = requestTask.getMethod();

                // Standalone tasks or tasks with a null URL or method skip matching and fall
                // through to cancellation below.
                if (!requestTask.isStandalone() && targetUrl != null && targetMethod != null) {

                    PrefetchLoadListener prefetchRequest = this.prefetchListener;
                    boolean internalRequest = requestTask.isInternalRequest();
                    boolean isUrlMatch = targetUrl != null && targetUrl.equalsIgnoreCase(prefetchRequest.getUrl());
                    boolean isMethodMatch = targetMethod != null && targetMethod.equalsIgnoreCase(prefetchRequest.getMethod());
                    boolean isInternalReqsMatch = PrefetchLoadListener.flagMatches(
                            prefetchRequest.internalRequest, internalRequest);
                    boolean isCookieMatch = PrefetchLoadListener.flagMatches(prefetchRequest.bringCookies,
                            isBringCookies);
                    // A POST never reuses a prefetch, even when URL, method and flags all match.
                    boolean isNotPostMethod = !targetMethod.equalsIgnoreCase("POST");

                    // Mismatch counters are recorded only when the internal flag matches, and the
                    // cookie-specific set only when cookies are requested.
                    if (isInternalReqsMatch) {

                        if (isBringCookies) {
                            if (!isUrlMatch) {
                                StatCollector.getInstance().record("h_122");
                            }
                            if (!isMethodMatch) {
                                StatCollector.getInstance().record("h_123");
                            }
                            if (!isCookieMatch) {
                                StatCollector.getInstance().record("h_124");
                            }
                        }

                        if (!isUrlMatch) {
                            StatCollector.getInstance().record("h_114");
                        }
                        if (!isMethodMatch) {
                            StatCollector.getInstance().record("h_115");
                        }
                        if (!isCookieMatch) {
                            StatCollector.getInstance().record("h_116");
                        }

                    }

                    boolean reqMatchResult = isInternalReqsMatch && isCookieMatch && isUrlMatch && isMethodMatch && isNotPostMethod;

                    if (reqMatchResult && this.prefetchListener.matches(requestTask)) {

                        StatCollector statCollector = StatCollector.getInstance();
                        double timeNow = (double) System.currentTimeMillis();

                        // The hit delay is only computed when a start time has been recorded, that
                        // is, when it is not negative.
                        if (!(statCollector.prefetchStartTime < 0.0d)) {
                            statCollector.prefetchHitDelay = timeNow - statCollector.prefetchStartTime;
                        }

                        StatCollector.getInstance().record("h_112");

                        if (isBringCookies) {
                            StatCollector.getInstance().record("h_120");
                        }

                        // Cleared so the same prefetch can answer only one request.
                        this.prefetchListener = null;

                        return true;
                    }
                }


                // Reached whenever the prefetch was not consumed; it is dropped before the real
                // load starts.
                this.prefetchListener.cancel();
                this.prefetchListener = null;
            }

            IWebResourceResponse webResourceResponse;
            try {
                // The response is attached to the task; only standalone tasks are completed here,
                // and their private loader is released even if the request throws.
                webResourceResponse = resourceLoader.request(url, method, headers, postData, requestTask, prefetchPriority, requestType);
                requestTask.setResponse(webResourceResponse);

                if (requestTask.isStandalone()) {
                    requestTask.complete();
                }
            } finally {
                if (requestTask.isStandalone()) {
                    resourceLoader.release();
                }
            }
            return true;

        } catch (Exception e) {
            // Any exception, including one from cancel or the loader, yields false.
            return false;
        }
    }

}
