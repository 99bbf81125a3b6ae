/*
 * Checks the install referrer path. A percent-encoded referrer that arrives by broadcast is
 * decoded, its utm_source and utm_content are stored as "ch" and "subpub" in the "referrer"
 * preferences with "issaved" set, and the app then sends a "com.android.google.referrer.receive"
 * broadcast. A referrer without utm_source is stored whole as the channel.
 */
package com.uc.browser.googleanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.uc.base.util.temp.TempPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleAnalyticsReceiverTest {
    @Test
    public void anInstallReferrerStoresItsChannelAndIsAnnounced() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage sends the broadcast to this app's receiver. %3D and %26 decode to "=" and
        // "&", so the referrer reads "utm_source=store&utm_content=banner".
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source%3Dstore%26utm_content%3Dbanner"));
        // Idling the main looper delivers the broadcast before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("store", TempPreferences.getString(app, "referrer", "ch", ""));
        assertEquals("banner", TempPreferences.getString(app, "referrer", "subpub", ""));
        assertTrue(TempPreferences.getBoolean(app, "referrer", "issaved"));
        boolean announced = false;
        // Scans every broadcast the app sent, in any order, for the announcement action.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            announced |= "com.android.google.referrer.receive".equals(sent.getAction());
        }
        assertTrue(announced);
    }

    @Test
    public void aReferrerWithoutSourceIsKeptWholeAsTheChannel() {
        Application app = RuntimeEnvironment.getApplication();
        // onReceive is called directly with an intent that has no action, only the referrer extra.
        new GoogleAnalyticsReceiver().onReceive(app, new Intent().putExtra("referrer", "partner42"));
        assertEquals("partner42", TempPreferences.getString(app, "referrer", "ch", ""));
        // After this, ReferrerStore reports a stored channel.
        assertTrue(ReferrerStore.getInstance().hasChannel());
    }
}
