/*
 * End-to-end Robolectric test of push sign-up. The package manager gets the messaging-service
 * package and an add-on receiver, and a server started over the www folder serves the sign-in
 * page, its cookies and the push register answers; the site and graph url parameters both point at
 * that server. The browser is started and the messaging registration is answered with id r1.
 * Dispatching 1796 then shows a view with string 2659 whose click brings the controller to
 * REGISTERED for user 100, the switch is turned off and on again, and a push is shown titled with
 * string 2671. until advances the main looper while background work finishes.
 */
package com.MelvaLor.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.uc.browser.BrowserController;
import com.uc.browser.core.setting.view.PreloadItemView;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.AddonManager;
import com.uc.framework.theme.ThemeResources;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    @After
    public void forgetTheStart() throws Exception {
        // The same reset the settings tests use, so a browser started here does not carry over
        // into the next test.
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void signedInOnTheSiteThePushSwitchesOnAndOffAndAPushShowsWithItsTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device with Google's messaging service and the Facebook add-on.
        PackageInfo gsf = new PackageInfo();
        gsf.packageName = "com.google.android.gsf";
        shadowOf(app.getPackageManager()).installPackage(gsf);
        ComponentName addon = new ComponentName("facebookua", "facebookua.Addon");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(addon);
        // The receiver with the addon.action.ADDON filter is registered so that the add-on lookup
        // awaited below can find facebookua.
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(addon, new IntentFilter("addon.action.ADDON"));
        // The site's stand-in: its page signs the user in, its push register answers with a signed url.
        File www = folder.newFolder("www");
        // The push folder must exist before the files under it are written.
        new File(www, "push").mkdirs();
        Files.write(new File(www, "index.html").toPath(), "<title>Facebook</title>".getBytes());
        // Beside the user, a cookie of the site's own whose value holds a bare percent sign.
        Files.write(new File(www, "index.html.headers").toPath(), "Set-Cookie: c_user=100; Path=/\nSet-Cookie: offer=50%; Path=/".getBytes());
        // The register body puts a for (;;); prefix before its JSON, which the client has to get
        // past for the test to reach REGISTERED.
        Files.write(new File(www, "push/register").toPath(), "for (;;);{\"success\":true}".getBytes());
        // The .headers file adds this header to the register answer, pointing the client at
        // /push/signed for its next request.
        Files.write(new File(www, "push/register.headers").toPath(), "X-FB-Signed-URL: /push/signed".getBytes());
        Files.write(new File(www, "push/signed").toPath(), "{\"success\":true}".getBytes());
        StandInServer server = StandInServer.start(www, folder.newFolder("received"), 0);
        // Both url parameters go to this one server, so the sign-in page and the push registration
        // are both answered from the files above.
        ConfigManager.getInstance().setParam("fb_site_url", server.url());
        ConfigManager.getInstance().setParam("fb_graph_url", server.url());
        try {
            BrowserController browser = WebWindowControllerImplTest.start();
            FacebookPushManager manager = FacebookPushManager.getInstance();
            // The dispatcher's handler for 1796 is the push controller whose state the waits below
            // poll.
            FacebookPushController controller = (FacebookPushController) browser.mDispatcher.getHandler(1796);
            // The start must have asked the messaging service to register (the pending flag) and
            // loaded the add-on before the reply is sent.
            until(() -> app.getSharedPreferences("com.google.android.gcm", 0).getBoolean("pending", false)
                    && AddonManager.getInstance().getAddon("facebookua") != null);
            // The messaging service answers the registration that the start asked for.
            shadowOf(app).clearStartedServices();
            app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "r1"));
            shadowOf(Looper.getMainLooper()).idle();
            // The started GCMIntentService is created and run by hand, since Robolectric records
            // started services without running them.
            Robolectric.buildService(GCMIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            until(() -> GcmSupport.isRegistered(app));
            browser.mDispatcher.sendMessage(1796);
            shadowOf(Looper.getMainLooper()).idle();
            View decor = browser.activity.getWindow().getDecorView();
            // Clicking the view with string 2659 must bring the controller to REGISTERED, with the
            // user id 100 that the page's c_user cookie set.
            WebWindowControllerImplTest.findByText(decor, ThemeResources.getString(2659)).performClick();
            until(() -> controller.state == FacebookPushState.REGISTERED);
            assertEquals("100", manager.getUserId());
            assertTrue(manager.isFbRegistered());

            browser.mDispatcher.sendMessage(1796);
            shadowOf(Looper.getMainLooper()).idle();
            // The switch is the PreloadItemView inside the settings window that the second 1796
            // message opens.
            View pushSwitch = WebWindowControllerImplTest.findByClass(
                    WebWindowControllerImplTest.findByClass(decor, FacebookSettingsWindow.class), PreloadItemView.class);
            pushSwitch.performClick();
            assertFalse(manager.isNotificationsOn());
            // Push off: the window asks to turn it on with the switch, which takes the tap.
            assertTrue(WebWindowControllerImplTest.findByText(decor, ThemeResources.getString(2663)).isShown());
            assertTrue(pushSwitch.isEnabled());
            // Switching back on has to register again, so the wait for REGISTERED is repeated.
            pushSwitch.performClick();
            until(() -> controller.state == FacebookPushState.REGISTERED);
            new GCMIntentService().onMessage(app, new Intent().putExtra("notification",
                    "{\"target_uid\":\"100\",\"type\":\"msg\",\"message\":\"Hi\",\"PushNotifID\":\"p1\"}"));
            NotificationManager notifications = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
            // The notification under id 1192227 must carry string 2671 as its title, though the
            // push JSON gives no title of its own.
            assertEquals(ThemeResources.getString(2671), shadowOf(shadowOf(notifications).getNotification(1192227)).getContentTitle());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running.
            server.stop();
        }
    }

    /** Runs the looper, and lets the background work run, until done holds (at most ten seconds). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Each round gives 100 ms of looper time and sleeps 20 ms of real time for background
        // threads; on timeout it returns without failing, so a later assertion reports the
        // failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
