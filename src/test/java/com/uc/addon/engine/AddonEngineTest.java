/*
 * Installs a fake add-on package in Robolectric's package manager, with a receiver that answers
 * the add-on action. It then starts the singleton engine and sends the package-added and
 * package-removed broadcasts, checking that the engine finds and then drops the add-on and that
 * its listener hears state 2, then 3.
 */
package com.uc.addon.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddonEngineTest {
    private static final String PKG = "org.example.addon";

    @Test
    public void anInstalledAddonIsFoundAndItsRemovalIsTold() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = PKG;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = PKG;
        shadowOf(app.getPackageManager()).installPackage(pkg);
        ComponentName receiver = new ComponentName(PKG, PKG + ".Entry");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(receiver);
        // The receiver's filter on the add-on action is what marks this package as an add-on in
        // this test.
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(receiver, new IntentFilter(AddonLoader.ACTION_ADDON));

        final List<Integer> states = new ArrayList<Integer>();
        AddonStateListener listener = new AddonStateListener() {
            @Override
            public void onStateChanged(int state) {
                states.add(state);
            }
        };
        AddonEngine engine = AddonEngine.getInstance();
        engine.addListener(listener);
        try {
            engine.start(app);
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
            // Three seconds of looper time let delayed work run, such as the loader's refresh task
            // cancelled in the finally block.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNotNull(engine.getAddon(PKG));
            assertEquals("[2]", states.toString());

            shadowOf(app.getPackageManager()).deletePackage(PKG);
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + PKG)));
            // After removal, a plain idle is enough before checking.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(engine.getAddon(PKG));
            assertEquals("[2, 3]", states.toString());
        } finally {
            engine.removeListener(listener);
            app.unregisterReceiver(engine.receiver);
            engine.loader.handler.removeCallbacks(engine.loader.refreshTask);
        }
    }
}
