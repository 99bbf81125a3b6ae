/*
 * Handles the install referrer broadcast. It URL-decodes the referrer extra and stores its
 * utm_source as channel "ch", or the whole referrer when utm_source is missing, and its
 * utm_content as "subpub", through ReferrerStore. It then sets the saved flag and broadcasts
 * com.android.google.referrer.receive. After that the same intent goes to AppsFlyer, and timer key
 * c487 spans the whole method.
 */
package com.uc.browser.googleanalytics;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.google.android.apps.analytics.AnalyticsReceiver;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.stats.PaControl;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class GoogleAnalyticsReceiver extends AnalyticsReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        PaControl.endTimer("c487");
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String stringExtra = extras.getString("referrer");
            if (stringExtra != null) {
                // ReferrerStore writes through its shared context field, so that field must be set
                // before putValue and setFlag run.
                ReferrerStore.getInstance().context = context;
                ReferrerStore store = ReferrerStore.getInstance();
                if (stringExtra != null) {
                    try {
                        // If UTF-8 decoding throws, the raw referrer is kept and parsed as it is.
                        stringExtra = URLDecoder.decode(stringExtra, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        ErrorReporter.processSilentException();
                    }
                    String source = ReferrerStore.extractParam("utm_source", stringExtra);
                    String content = ReferrerStore.extractParam("utm_content", stringExtra);
                    // Example: utm_source=abc&utm_content=x gives ch abc and subpub x. A referrer
                    // without utm_source is stored whole as ch. Unlike InstallConversionListener,
                    // this path overwrites any stored channel.
                    if (source != null && !source.equals("")) {
                        store.putValue("ch", source);
                    } else {
                        store.putValue("ch", stringExtra);
                    }
                    if (content != null && !content.equals("")) {
                        store.putValue("subpub", content);
                    }
                    store.setFlag("issaved");
                }
                context.sendBroadcast(new Intent("com.android.google.referrer.receive"));
            }
        }
        // AppsFlyer gets the intent even without a referrer extra, but only on API level 9 and up.
        // Its exceptions are caught, so the c487 timer is still reported.
        if (Build.VERSION.SDK_INT >= 9) {
            try {
                new AppsFlyerLib().onReceive(context, intent);
            } catch (Exception e) {
                ErrorReporter.processSilentException();
            }
        }
        PaControl.reportTimer("c487");
    }
}
