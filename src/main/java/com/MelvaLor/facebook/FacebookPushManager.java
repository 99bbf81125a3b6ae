/*
 * Keeps a Facebook account's push settings, cookie and user id in a PushSettingStore. It obtains a
 * GCM or C2DM push token and registers or unregisters that token with the Facebook mobile site.
 * Each register or unregister is a cookie-carrying GET that is confirmed by a second GET to a
 * signed URL the server returns. Server work runs as PushCallback objects, and setState moves the
 * shared int state between idle, registering and unregistering. setState starts a callback only on
 * a real change and holds a partial wake lock while not idle. refreshRegistration starts
 * GcmRegisterCallback when no token exists and FbRegisterCallback when one does, and
 * FbRegisterCallback sets the state back to idle. onPushReceived filters incoming payloads by
 * settings, target user and repeated id before posting one of two notification slots.
 */
package com.MelvaLor.facebook;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.app.Notification;

import com.MelvaLor.Row.R;
import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.StatsModelOffline;
import com.google.android.c2dm.C2DMessaging;
import com.google.android.gcm.GCMRegistrar;
import com.uc.base.net.url.UrlInfo;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.NotificationBuilder;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.text.StringUtil;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;
import com.uc.browser.stats2.BusinessStatsReporter;
import com.uc.business.ucparam.ConfigManager;

import java.util.HashMap;
import java.util.Map;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FacebookPushManager {
    /**
     * Created lazily by getInstance; every field below lives in this one shared object.
     */
    private static FacebookPushManager instance;
    /**
     * The class object, used as the monitor around creating and releasing wakeLock in setState.
     */
    private static final Object lock;
    /**
     * May be null; every call on it below checks that first.
     */
    PushListener listener;
    PushSettingStore prefs;
    private HttpRequestRetryHandler retryHandler;
    /**
     * One of the PushState int values; setState indexes PushStateSwitchMap.mapping with state
     * minus one, so it must stay within that array's range.
     */
    int state;
    /**
     * PushNotifID values already shown, kept only in memory, so a repeated push is counted as a
     * duplicate instead of shown again; it starts empty with each new manager.
     */
    private List notifIds;
    /**
     * Created on the first non-idle state and reused after that; lock guards its creation and
     * release.
     */
    private PowerManager.WakeLock wakeLock;

    static {
        lock = FacebookPushManager.class;
    }

    /**
     * Starts IDLE; the store and the retry handler are made once and shared by every request this
     * manager sends.
     */
    private FacebookPushManager() {
        super();
        this.state = PushState.IDLE;
        this.notifIds = new ArrayList();
        this.retryHandler = new PushRetryHandler(this);
        this.prefs = new PushSettingStore();
    }

    public static FacebookPushManager getInstance() {
        if (instance == null) {
            instance = new FacebookPushManager();
        }

        return instance;
    }

    /** The Facebook mobile site: the cloud parameter "fb_site_url" where one is set, else m.facebook.com. */
    public static String siteUrl() {
        return address("fb_site_url", "https://m.facebook.com");
    }

    /** A Facebook server's address: its cloud parameter where one is set, else the fixed one. */
    private static String address(String param, String fixed) {
        String url = ConfigManager.getInstance().getValue(param);
        return StringUtil.isEmpty(url) ? fixed : url;
    }

    public static boolean isPushAvailable(Context context) {
        return GcmSupport.checkDeviceSupported(context);
    }

    public static boolean isPushRegistered(Context context) {
        return GcmSupport.isRegistered(context);
    }

    // Old platforms register through C2DM instead of GCM.
    public static boolean isLegacyDevice() {
        // True for SDK_INT up to and including ICE_CREAM_SANDWICH_MR1; getRegistrationId and
        // GcmRegisterCallback use it to choose C2DM or GCM.
        boolean legacy = true;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            legacy = false;
        }

        return legacy;
    }

    /**
     * Runs GcmRegisterCallback in the background without going through setState, so the state and
     * the wake lock stay as they are.
     */
    public final void registerPush(Context context) {
        this.runInBackground(new GcmRegisterCallback(this), context);
    }

    /**
     * Also applied to the user id: null, empty, or any value containing delete, such as deleted,
     * counts as unusable.
     */
    public static boolean isUsableCookie(String value) {
        return !StringUtil.isEmpty(value) && !value.contains("delete");
    }

    public final String getUserId() {
        return this.prefs.getString("c_user");
    }

    public final void setUserId(String userId) {
        this.prefs.putString("c_user", userId);
    }

    public final String getCookie() {
        return this.prefs.getString("cookie");
    }

    public final void setCookie(String cookie) {
        this.prefs.putString("cookie", cookie);
    }

    public final boolean isPushEnabled() {
        return this.prefs.getBoolean("push_enabled");
    }

    public final void setPushEnabled(boolean enabled) {
        this.prefs.putBoolean("push_enabled", enabled);
    }

    public final void setDeviceName(String deviceName) {
        this.prefs.putString("dn", deviceName);
    }

    private String getDeviceName() {
        return this.prefs.getString("dn");
    }

    public final boolean isIncognito() {
        return this.prefs.getBoolean("incognito");
    }

    public final void setIncognito(boolean incognito) {
        this.prefs.putBoolean("incognito", incognito);
    }

    private String getUserAgent() {
        return this.prefs.getString("ua");
    }

    public final void setUserAgent(String userAgent) {
        this.prefs.putString("ua", userAgent);
    }

    public final void setTitle(String title) {
        this.prefs.putString("title", title);
    }

    /**
     * getPref, isPrefEnabled and setPref reach the same store under any key; flags such as
     * fb_noti_on, fb_gcm_t and fb_noti_sys and values such as fb_client_t and fb_push_url are read
     * through them.
     */
    public final String getPref(String key) {
        return this.prefs.getString(key);
    }

    public final boolean isPrefEnabled(String key) {
        return this.prefs.getBoolean(key);
    }

    public final void setPref(String key, String value) {
        this.prefs.putString(key, value);
    }

    /**
     * Reports one push server request that was tried up to four times, as FbRegisterCallback
     * reports the registration: api is "2" for the unregister, retries how many attempts failed.
     */
    static void reportRetry(String api, boolean success, int retries, PushRequestResult result) {
        Map stats = new HashMap();
        stats.put("_api", api);
        stats.put("_rst", success ? "1" : "0");
        stats.put("_arc", String.valueOf(retries));
        stats.put("ap", String.valueOf(NetworkUtil.getAccessPointType()));
        if (!success) {
            stats.put("_err", String.valueOf(result.errorCode));
        }
        StatManager.commit("cbusi", new StatEvent().put("ev_ct", "fb").put("ev_ac", "push").putAll(stats));
    }

    public final void setPrefFlag(String key, boolean value) {
        this.prefs.putBoolean(key, value);
    }

    /**
     * The token of whichever messaging service isLegacyDevice selects; it is sent to the servers
     * as token or push_token.
     */
    private static String getRegistrationId(Context context) {
        return isLegacyDevice() ? C2DMessaging.getRegistrationId(context) : GCMRegistrar.getRegistrationId(context);
    }

    final boolean isGtSent() {
        return this.prefs.getBoolean("send_gt");
    }

    public final boolean isFbRegistered() {
        return this.prefs.getBoolean("reg_fb");
    }

    public final boolean isNotificationsOn() {
        // Example: fb_noti_on and push_enabled true but incognito true gives false, so
        // refreshRegistration does nothing and onPushReceived unregisters.
        return this.isPrefEnabled("fb_noti_on") && this.isPushEnabled() && !this.isIncognito();
    }

    public final void refreshRegistration(Context context) {
        // Needs a context, no registration already running, notifications on and a usable user id;
        // if any of these fails the call does nothing.
        if (context != null && this.state != PushState.REGISTERING && this.isNotificationsOn() && FacebookPushManager.isUsableCookie(this.getUserId())) {
            // With a push token the site registration runs; without one, a token is requested
            // first.
            if (GcmSupport.isRegistered(context)) {
                // FacebookGtSender is started only while send_gt is false and fb_gcm_t is on.
                if (!this.isGtSent() && this.isPrefEnabled("fb_gcm_t")) {
                    this.runInBackground(new FacebookGtSender(this, (byte) 0), context);
                }

                // setState queues the callback and takes the wake lock; the cookie is read now and
                // stays fixed for this run.
                this.setState(PushState.REGISTERING, context, new FbRegisterCallback(this, this.getCookie()));
                BusinessStatsReporter.reportUserAction("_rgc");
            } else {
                this.setState(PushState.REGISTERING, context, new GcmRegisterCallback(this));
                BusinessStatsReporter.reportUserAction("_rug");
            }
        }
    }

    public final void unregisterFb(Context context) {
        // The local flag is cleared and notifications are cancelled before any server request, so
        // the device counts as unregistered even if that request fails or is skipped.
        if (context != null && this.isFbRegistered()) {
            this.clearFbRegistration();
            FacebookPushManager.cancelNotifications(context);
            // The server request needs a usable user id; it runs as FacebookStatsTracker under
            // UNREGISTERING, which holds the wake lock.
            if (FacebookPushManager.isUsableCookie(this.getUserId())) {
                this.setState(PushState.UNREGISTERING, context, new FacebookStatsTracker(this, this.getCookie()));
            }
        }
    }

    /** The user left Facebook: his registration, id, cookie and notifications go. */
    public final void logout(Context context) {
        // unregisterFb must run first because it reads the user id and cookie that the next lines
        // clear; without them no server unregistration would be sent.
        unregisterFb(context);
        // Repeated here because unregisterFb does nothing at all when context is null.
        clearFbRegistration();
        setUserId(null);
        setCookie(null);
        cancelNotifications(context);
    }

    public final void clearFbRegistration() {
        this.prefs.putBoolean("reg_fb", false);
    }

    // A partial wake lock is held while a (un)registration is running and released when idle.
    final void setState(int newState, Context context, PushCallback callback) {
        // A call with the current state does nothing and its callback never runs, which is what
        // lets refreshRegistration rely on its REGISTERING guard.
        if (this.state != newState) {
            this.state = newState;
            if (callback != null) {
                // The callback is queued before the wake lock below is handled and runs on another
                // thread, so it may start before or after that.
                this.runInBackground(callback, context);
            }

            // mapping gives 1 for IDLE, 2 for REGISTERING and 3 for UNREGISTERING.
            switch (PushStateSwitchMap.mapping[this.state - 1]) {
                case 1: {
                    // Idle: pending statistics are flushed, and the wake lock is released if it
                    // exists and is held; the object is kept for reuse.
                    StatManager.flush(2);
                    if (this.wakeLock != null) {
                        synchronized (FacebookPushManager.lock) {
                            // Checked again inside the monitor, since another thread may have
                            // released it in the meantime.
                            if (this.wakeLock != null && this.wakeLock.isHeld()) {
                                try {
                                    this.wakeLock.release();
                                } catch (Throwable releaseError) {
                                    ErrorReporter.reportError();
                                }
                            }
                        }
                    }
                    break;
                }
                case 2:
                case 3: {
                    // Busy states: the lock is created once, with a second check under the
                    // monitor, then acquired if not already held; any failure is reported and the
                    // work goes on without it.
                    if (this.wakeLock == null) {
                        synchronized (FacebookPushManager.lock) {
                            if (this.wakeLock == null) {
                                try {
                                    this.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "FB_PUSH");
                                } catch (Throwable createError) {
                                    ErrorReporter.reportError();
                                }
                            }
                        }
                    }

                    if (this.wakeLock != null && !this.wakeLock.isHeld()) {
                        try {
                            this.wakeLock.acquire();
                        } catch (Throwable acquireError) {
                            ErrorReporter.reportError();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void runInBackground(PushCallback callback, Context context) {
        // context must not be null, since getApplicationContext is called on it; the task receives
        // the application context rather than the one given.
        Context applicationContext = context.getApplicationContext();
        BackgroundTaskExecutor.execute(new BackgroundCallbackTask(this, callback, applicationContext));
    }

    static void runCallback(PushCallback callback, Context context) {
        // Does nothing when either argument is null; otherwise the callback runs on the calling
        // thread.
        if (callback != null && context != null) {
            callback.onReady(context);
        }
    }

    /**
     * POSTs the token as a non-user push token; the access token is the app id, a bar and
     * fb_client_t. The result is true only for a 200 response whose JSON has success true.
     */
    boolean registerNonUserToken(Context context, PushRequestResult result) {
        List params = new ArrayList();
        params.add(new BasicNameValuePair("access_token", "YOUR_FACEBOOK_APP_ID|" + this.getPref("fb_client_t")));
        params.add(new BasicNameValuePair("device_id", this.getDeviceName()));
        params.add(new BasicNameValuePair("locale", this.prefs.getString("locale")));
        params.add(new BasicNameValuePair("token", FacebookPushManager.getRegistrationId(context)));
        params.add(new BasicNameValuePair("push_url", this.getPref("fb_push_url")));
        String url = String.format("%s/%s/nonuserpushtokens", address("fb_graph_url", "https://graph.facebook.com"), "YOUR_FACEBOOK_APP_ID");
        HttpClient client = this.createHttpClient();
        boolean success = FacebookPushManager.checkResponse(FacebookPushManager.execute(client, FacebookPushManager.buildPostRequest(url, params)), result);
        FacebookPushManager.shutdownClient(client);
        return success;
    }

    boolean registerWithCookie(Context context, String cookie, PushRequestResult result) {
        boolean success = false;
        // A null or empty cookie sends nothing and returns false, leaving result untouched.
        if (!StringUtil.isEmpty(cookie)) {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("access_token", "YOUR_FACEBOOK_APP_ID|" + this.getPref("fb_client_t")));
            params.add(new BasicNameValuePair("push_token", FacebookPushManager.getRegistrationId(context)));
            params.add(new BasicNameValuePair("device_id", this.getDeviceName()));
            params.add(new BasicNameValuePair("push_url", this.getPref("fb_push_url")));
            // Parameters go in the query string, and the session cookie and the stored user agent
            // go in headers.
            HttpRequestBase request = FacebookPushManager.buildGetRequest(siteUrl() + "/push/register", params);
            request.setHeader("Cookie", cookie);
            request.setHeader("User-Agent", this.getUserAgent());
            HttpClient client = this.createHttpClient();
            HttpResponse response = FacebookPushManager.execute(client, request);
            if (FacebookPushManager.checkResponse(response, result)) {
                // The registration is completed by requesting the signed URL the server returns.
                Header signedUrlHeader = response.getFirstHeader("X-FB-Signed-URL");
                if (signedUrlHeader != null) {
                    String signedPath = signedUrlHeader.getValue();
                    // step 6 marks that any failure from here on comes from the signed URL
                    // request, which reuses the same client before it is shut down.
                    result.step = 6;
                    success = this.getWithCookie(client, siteUrl() + signedPath, cookie, result);
                    FacebookPushManager.shutdownClient(client);
                    return success;
                }

                // A 200 success response without the signed URL header still fails, with error 6.
                result.setError(6);
            }

            FacebookPushManager.shutdownClient(client);
        }

        return success;
    }

    /**
     * Same two-request flow as registerWithCookie but against /push/unregister, sending only the
     * access token and the push token. If the signed URL header is missing, it returns false
     * without this method recording an error.
     */
    final boolean unregisterWithCookie(Context context, String cookie, PushRequestResult result) {
        boolean success = false;
        if (!StringUtil.isEmpty(cookie)) {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("access_token", "YOUR_FACEBOOK_APP_ID|" + this.getPref("fb_client_t")));
            params.add(new BasicNameValuePair("push_token", FacebookPushManager.getRegistrationId(context)));
            HttpRequestBase request = FacebookPushManager.buildGetRequest(siteUrl() + "/push/unregister", params);
            request.setHeader("Cookie", cookie);
            request.setHeader("User-Agent", this.getUserAgent());
            HttpClient client = this.createHttpClient();
            HttpResponse response = FacebookPushManager.execute(client, request);
            if (FacebookPushManager.checkResponse(response, result)) {
                Header signedUrlHeader = response.getFirstHeader("X-FB-Signed-URL");
                if (signedUrlHeader != null) {
                    String signedPath = signedUrlHeader.getValue();
                    result.step = 6;
                    success = this.getWithCookie(client, siteUrl() + signedPath, cookie, result);
                    FacebookPushManager.shutdownClient(client);
                    return success;
                }
            }

            FacebookPushManager.shutdownClient(client);
        }

        return success;
    }

    /**
     * The signed path already carries its own query, so null params leave the URL unchanged.
     */
    private boolean getWithCookie(HttpClient client, String url, String cookie, PushRequestResult result) {
        HttpRequestBase request = FacebookPushManager.buildGetRequest(url, null);
        request.setHeader("Cookie", cookie);
        request.setHeader("User-Agent", this.getUserAgent());
        return FacebookPushManager.checkResponse(FacebookPushManager.execute(client, request), result);
    }

    private static boolean checkResponse(HttpResponse response, PushRequestResult result) {
        // Error codes set here: 1 no response, 2 a status other than 200, 3 an empty body, 4 a
        // body that is not JSON or has no boolean success, 5 success false.
        boolean statusOk = response != null && response.getStatusLine().getStatusCode() == 200;
        if (statusOk) {
            String body = FacebookPushManager.readBody(response);
            if (StringUtil.isEmpty(body)) {
                result.setError(3);
            } else {
                // Strip the anti-JSON-hijacking prefix before parsing.
                body = body.replace("for (;;);", "");
                try {
                    // Example: the body for (;;);{"success":true} becomes {"success":true} and
                    // yields true.
                    boolean success = new JSONObject(body).getBoolean("success");
                    if (!success) {
                        result.setError(5);
                    }

                    return success;
                } catch (Exception parseError) {
                    ErrorReporter.reportException();
                    result.setError(4);
                }
            }
        } else if (response == null) {
            result.setError(1);
        } else {
            result.setError(2);
        }

        return false;
    }

    private static HttpResponse execute(HttpClient client, HttpRequestBase request) {
        HttpResponse response = null;
        if (client != null && request != null) {
            // Both 30000 ms timeouts, for connecting and for reading, are set on the client
            // itself, so they also cover later requests on the same client.
            client.getParams().setIntParameter("http.connection.timeout", 30000);
            client.getParams().setIntParameter("http.socket.timeout", 30000);
            try {
                // Any exception is reported and becomes a null response, which checkResponse
                // records as error 1.
                response = client.execute(request);
            } catch (Exception executeError) {
                ErrorReporter.reportException();
            }
        }

        return response;
    }

    /**
     * Each request sequence gets its own client sharing retryHandler; the caller must pass it to
     * shutdownClient to free its connections.
     */
    private HttpClient createHttpClient() {
        DefaultHttpClient client = new DefaultHttpClient();
        client.setHttpRequestRetryHandler(this.retryHandler);
        return client;
    }

    private static HttpRequestBase buildGetRequest(String url, List params) {
        HttpGet request;
        if (params == null) {
            request = new HttpGet(url);
        } else {
            // Example: /push/register has no question mark, so the UTF-8 form-encoded query is
            // joined with one; a URL that already has a query is joined with an ampersand instead.
            String query = URLEncodedUtils.format(params, "UTF-8");
            String fullUrl = url + (url.contains("?") ? "&" : "?") + query;
            request = new HttpGet(fullUrl);
        }

        return request;
    }

    private static HttpRequestBase buildPostRequest(String url, List params) {
        HttpEntityEnclosingRequestBase request = new HttpPost(url);
        UrlEncodedFormEntity entity;
        try {
            // If the form cannot be encoded, the POST is still returned and sent without a body.
            entity = new UrlEncodedFormEntity(params);
        } catch (UnsupportedEncodingException encodingError) {
            entity = null;
            ErrorReporter.reportException();
        }

        if (entity != null) {
            request.setEntity(entity);
        }

        return request;
    }

    private static void shutdownClient(HttpClient client) {
        if (client != null) {
            try {
                client.getConnectionManager().shutdown();
            } catch (Exception shutdownError) {
                ErrorReporter.reportException();
            }
        }
    }

    private static String readBody(HttpResponse response) {
        String body = null;
        if (response != null) {
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                try {
                    // The body is decoded as UTF-8; any read failure gives null, which
                    // checkResponse treats as an empty body.
                    body = EntityUtils.toString(entity, "utf-8");
                } catch (Exception readError) {
                    ErrorReporter.reportException();
                }
            }
        }

        return body;
    }

    private boolean showNotification(Context context, String message, String path, String type, int notificationId) {
        boolean shown;
        // Returns false when context or message is null or when the notification service cannot be
        // obtained; path is appended to siteUrl.
        if (context != null && message != null) {
            NotificationManager notificationManager;
            try {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            } catch (Exception serviceError) {
                ErrorReporter.reportError();
                return false;
            }

            String url = siteUrl() + path;
            Intent intent = new Intent(context, UCMobile.class);
            intent.setPackage(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("com.MelvaLor.intent.action.INVOKE");
            intent.putExtra("tp", "UCM_OPEN_FB_NOTIF_URL");
            intent.putExtra("policy", "UCM_NO_NEED_BACK|UCM_NEW_WINDOW|UCM_REUSE_WHEN_MAX");
            intent.putExtra("url", url);
            intent.putExtra("msg_t", type);
            // notificationId doubles as the request code, so the two slots keep separate
            // PendingIntents, and FLAG_UPDATE_CURRENT replaces the extras of an earlier one with
            // the same id.
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationBuilder builder = new NotificationBuilder(context);
            builder.tickerIcon = R.drawable.fb_notif_ticker_icon;
            builder.largeIcon = R.drawable.fb_notif_large_icon;
            builder.smallIcon = R.drawable.notification_small_icon;
            builder.tickerText = message;
            builder.showWhen = true;
            builder.addFlags(Notification.FLAG_AUTO_CANCEL);
            builder.defaults = Notification.DEFAULT_ALL;
            // The title is the value stored by setTitle; the ticker and the content text both show
            // the message.
            builder.title = this.prefs.getString("title");
            builder.contentText = message;
            builder.contentIntent = contentIntent;

            // Posting under a fixed id replaces any earlier notification in that slot, so at most
            // one message notification and one other notification from here are shown at a time.
            notificationManager.notify(notificationId, builder.build());

            shown = true;
        } else {
            shown = false;
        }

        return shown;
    }

    public static void cancelNotifications(Context context) {
        if (context != null) {
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The two ids onPushReceived posts under: one for msg pushes, one for every other
                // type.
                notificationManager.cancel(1192227);
                notificationManager.cancel(1192228);
            } catch (Exception cancelError) {
                ErrorReporter.reportError();
            }
        }
    }

    public final void onPushReceived(Context context, Intent intent) {
        String notifId = null;
        if (context != null && intent != null) {
            // Every received push is counted here, including ones dropped later.
            StatsModelOffline.addOfflineCustomStats("fb_ts_8");
            BusinessStatsReporter.reportUserAction("_msg");
            // A missing user id is only reported at this point; processing goes on.
            if (!FacebookPushManager.isUsableCookie(this.getUserId())) {
                BusinessStatsReporter.reportUserAction("_mlo");
            }

            // With notifications off, the payload is ignored and unregisterFb removes the site
            // registration.
            if (!this.isNotificationsOn()) {
                if (!this.isPushEnabled()) {
                    BusinessStatsReporter.reportUserAction("_msc");
                }

                if (this.isIncognito()) {
                    BusinessStatsReporter.reportUserAction("_min");
                }

                this.unregisterFb(context);
            } else {
                // The payload is a JSON string in the notification extra; a missing or empty one
                // is counted and dropped.
                String payload = intent.getStringExtra("notification");
                if (StringUtil.isEmpty(payload)) {
                    BusinessStatsReporter.reportUserAction("_mem");
                } else {
                    String href = null;
                    String type = null;
                    String targetUid = null;
                    String message = null;
                    try {
                        // optString returns an empty string for a missing key, so absent fields
                        // fail the check below; if the JSON cannot be parsed, every field stays
                        // null.
                        JSONObject json = new JSONObject(payload);
                        targetUid = json.optString("target_uid");
                        type = json.optString("type");
                        message = json.optString("message");
                        href = json.optString("href");
                        notifId = json.optString("PushNotifID");
                    } catch (Exception parseError) {
                        ErrorReporter.reportException();
                        StatsModelOffline.addOfflineCustomStats("fb_ts_9");
                        BusinessStatsReporter.reportUserAction("_mpe");
                    }

                    // A push needs a message, a type and a PushNotifID; href and target_uid may be
                    // empty.
                    if (!StringUtil.isEmpty(message) && !StringUtil.isEmpty(type) && !StringUtil.isEmpty(notifId)) {
                        // Duplicates are found by PushNotifID only within this manager's in-memory
                        // list.
                        if (this.notifIds.contains(notifId)) {
                            BusinessStatsReporter.reportUserAction("_mdu");
                        } else {
                            StatsModelOffline.addOfflineShellSelfStats("fb_type", type);
                            if ("system_msg_uc".equals(type)) {
                                BusinessStatsReporter.reportUserAction("_msy");
                                // System messages are skipped when disabled or when they link to an APK.
                                if (!this.isPrefEnabled("fb_noti_sys") || !StringUtil.isEmpty(href) && href.endsWith(".apk")) {
                                    return;
                                }
                            } else {
                                String userId = this.getUserId();
                                // Every type other than system messages must belong to the
                                // signed-in user; with no usable user id, the registration is
                                // removed.
                                if (!FacebookPushManager.isUsableCookie(userId)) {
                                    this.unregisterFb(context);
                                    return;
                                }

                                // A push addressed to a different user id removes the registration
                                // and starts a new one for the current user.
                                if (!userId.equals(targetUid)) {
                                    BusinessStatsReporter.reportUserAction("_mum");
                                    this.unregisterFb(context);
                                    this.refreshRegistration(context);
                                    return;
                                }
                            }

                            // The id is recorded only when the push is about to be shown, so
                            // skipped pushes are not remembered.
                            this.notifIds.add(notifId);
                            boolean isMessage = "msg".equals(type);
                            // msg goes to 1192227, and every other type to 1192228.
                            int notificationId = isMessage ? 1192227 : 1192228;
                            this.showNotification(context, message, FacebookPushManager.toRelativeUrl(href), type, notificationId);
                            StatsModelOffline.addOfflineCustomStats("fb_num");
                            if (isMessage) {
                                BusinessStatsReporter.reportUserAction("_mmsg");
                            } else {
                                BusinessStatsReporter.reportUserAction("_mot");
                            }
                        }
                    }
                }
            }
        }
    }

    // Reduces a valid absolute URL to its path so it can be appended to the mobile site host.
    private static String toRelativeUrl(String url) {
        String path;
        // An empty href gives an empty path, so the notification opens siteUrl itself.
        if (StringUtil.isEmpty(url)) {
            path = "";
        } else {
            UrlInfo urlInfo;
            try {
                urlInfo = new UrlInfo(url);
            } catch (Exception parseError) {
                urlInfo = null;
                ErrorReporter.reportException();
            }

            // A URL that UrlInfo rejects, or fails to parse, is used as given.
            if (urlInfo == null || !urlInfo.isValid()) {
                path = url;
            } else {
                int schemeEnd = url.indexOf("://");
                int slashIndex;
                if (schemeEnd > 0) {
                    int hostStart = schemeEnd + 3;
                    slashIndex = url.indexOf(47, hostStart + 1);
                } else {
                    slashIndex = url.indexOf(47);
                }

                // A match at index 0, or no match at all, keeps the whole URL.
                path = slashIndex > 0 ? url.substring(slashIndex) : url;
            }
        }

        return path;
    }

    public final void onSessionStarted(Context context) {
        // Clearing reg_fb first lets the FbRegisterCallback below pass its isFbRegistered check
        // and register again.
        this.clearFbRegistration();
        if (this.listener != null) {
            this.listener.onLoginChanged();
        }

        // FacebookGtSender runs here whatever send_gt says.
        this.runInBackground(new FacebookGtSender(this, (byte) 0), context);
        if (this.state == PushState.REGISTERING) {
            // Runs synchronously on the caller's thread with the cookie current at this moment,
            // and only while a registration is pending.
            FacebookPushManager.runCallback(new FbRegisterCallback(this, this.getCookie()), context);
        }

        BusinessStatsReporter.reportUserAction("_rgs");
    }

    public final void onSessionStopped(Context context) {
        if (this.listener != null) {
            this.listener.onRefreshRequested();
        }

        // Both values are read before setState, which releases the wake lock and flushes
        // statistics when leaving REGISTERING.
        boolean wasRegistering = this.state == PushState.REGISTERING;
        boolean networkAvailable = NetworkUtil.isNetworkAvailable();
        if (wasRegistering) {
            this.setState(PushState.IDLE, context, null);
        }

        BusinessStatsReporter.reportUserAction("_rge");
        if (!networkAvailable) {
            BusinessStatsReporter.reportUserAction("_gne");
        }

        if (wasRegistering) {
            StatsModelOffline.addOfflineCustomStats("fb_ts_6");
            if (!networkAvailable) {
                StatsModelOffline.addOfflineCustomStats("fb_ts_7");
            }
        }
    }

    public final void onUserSignedOut(Context context) {
        this.clearFbRegistration();
        if (this.listener != null) {
            this.listener.onCookieChanged();
        }

        // A pending registration requests a token at once on this thread; otherwise registerPush
        // does so in the background when fb_noti_on is set.
        if (this.state == PushState.REGISTERING) {
            FacebookPushManager.runCallback(new GcmRegisterCallback(this), context);
        } else if (this.isPrefEnabled("fb_noti_on")) {
            this.registerPush(context);
        }

        BusinessStatsReporter.reportUserAction("_ugs");
    }

    public final void resetPushState(Context context) {
        // unregisterFb runs before the id and cookie are cleared, because it needs both to send
        // the server request.
        this.unregisterFb(context);
        this.setUserId(null);
        this.setCookie(null);
    }

    public static void scheduleRetryAlarm(Context context) {
        if (context != null) {
            // Any earlier alarm is cancelled first, so at most one stays pending.
            FacebookPushManager.cancelRetryAlarm(context);
            Intent intent = new Intent(context, FacebookPushAlarmReceiver.class);
            intent.setPackage(context.getPackageName());
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 1192228, intent, 0x10000000);
            try {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Fires once, 86,400,000 ms (24 hours) from now, as a broadcast to
                // FacebookPushAlarmReceiver.
                alarmManager.set(0, System.currentTimeMillis() + 86400000L, broadcast);
            } catch (Exception alarmError) {
                ErrorReporter.reportError();
            }
        }
    }

    public static void cancelRetryAlarm(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, FacebookPushAlarmReceiver.class);
            intent.setPackage(context.getPackageName());
            // Uses the same receiver, package and request code as scheduleRetryAlarm so it matches
            // that PendingIntent; a null result leaves nothing to cancel.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 1192228, intent, 0x20000000);
            if (broadcast != null) {
                try {
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(broadcast);
                } catch (Exception alarmError) {
                    ErrorReporter.reportError();
                }
            }
        }
    }
}
