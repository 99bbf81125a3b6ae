package com.MelvaLor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.findByText;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.findShown;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.frames;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.Row.R;

import com.uc.browser.BrowserController;
import com.uc.business.ucparam.ConfigManager;
import com.uc.browser.core.h.a.drawable.AnimatedDrawable;
import com.uc.browser.core.h.a.drawable.DrawableButton;
import com.uc.browser.core.homepage.navigation.FamousSiteGrid;
import com.uc.browser.core.userguide.GuidePager;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The program's start as Android runs it: the application, UCMobile from the launcher intent, the
 * activity that UCMobile starts, and the main looper until it is idle; then a user accepts the
 * licence and passes the first-run guide. Also the README's start command: it writes a picture of
 * the window that shows to target/start.png. The servers' stand-in serves stubs/standin/www and keeps
 * what it receives under target/standin/received.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UCMobileStartTest {
    @Test
    public void launchReachesMainWindow() throws Exception {
        // The browser's servers: their stand-in on this machine, and the settings that point at it.
        StandInServer server = StandInServer.start(new File("stubs/standin/www"), new File("target/standin/received"), 0);
        System.out.println("start: servers' stand-in at " + server.url());
        ConfigManager.getInstance().setParam("wa_server_url", server.url() + "/wa");
        ConfigManager.getInstance().setParam("log_server_url", server.url() + "/log");
        ConfigManager.getInstance().setParam("usdata_server_url", server.url() + "/usdata");
        ConfigManager.getInstance().setParam("fb_site_url", server.url() + "/facebook");
        ConfigManager.getInstance().setParam("fb_graph_url", server.url() + "/facebook");
        ConfigManager.getInstance().setParam("advise_menu", server.url() + "/feedback/");
        ConfigManager.getInstance().setParam("suggestion_server_url", server.url() + "/suggest");
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_cd_params", 0).edit()
                .putString("upgrade_server", server.url()).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("flags_counter", 0).edit()
                .putString("cricket_server", server.url()).commit();
        // The program tells when the start's server data (the home page's sites among them) are in.
        final boolean[] serverDataIn = new boolean[1];
        NotificationCenter.getInstance().register(event -> serverDataIn[0] = true, NotificationIds.REFRESH_REQUESTED);
        // Android creates a bound service when the program binds it (the download service), then UCMobile from the launcher.
        Activity shown = WebWindowControllerImplTest.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The licence shows on a first start; the user accepts it.
        View decor = shown.getWindow().getDecorView();
        View accept = findByText(decor, shown.getString(R.string.license_agree));
        assertNotNull(accept);
        accept.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first-run guide, where the program shows one: the user swipes to its last page and taps its
        // start button there.
        GuidePager guide = findShown(decor, GuidePager.class);
        if (guide != null) {
            passGuide(decor, guide);
        }
        assertNull(findShown(decor, GuidePager.class));
        // The main window as a user sees it once the start's server data are in: the home page's sites.
        for (int i = 0; i < 400 && !serverDataIn[0]; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        frames(decor, 100);

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File picture = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: wrote " + picture);

        assertTrue(BrowserController.getInstance().mWindowMgr.getCurrentWindow() instanceof BrowserWindow);
        // The two sites that the stand-in serves in lp_navi.
        assertEquals(2, findShown(decor, FamousSiteGrid.class).getChildCount());
    }

    private static void passGuide(View decor, GuidePager guide) {
        int[] at = new int[2];
        guide.getLocationInWindow(at);
        int y = at[1] + guide.getHeight() / 2;
        for (int page = 1; page < guide.pages.length; page++) {
            touch(decor, MotionEvent.ACTION_DOWN, at[0] + guide.getWidth() * 4 / 5, y);
            for (int step = 1; step <= 6; step++) {
                touch(decor, MotionEvent.ACTION_MOVE, at[0] + guide.getWidth() * (4 - step * 3 / 6f) / 5, y);
            }
            touch(decor, MotionEvent.ACTION_UP, at[0] + guide.getWidth() / 5, y);
            frames(decor, 1500);
        }
        Rect start = null;
        for (AnimatedDrawable element : guide.pages[guide.pages.length - 1].getElements()) {
            if (element instanceof DrawableButton) {
                start = element.getDstRect();
            }
        }
        assertNotNull(start);
        touch(decor, MotionEvent.ACTION_DOWN, at[0] + start.centerX(), at[1] + start.centerY());
        touch(decor, MotionEvent.ACTION_UP, at[0] + start.centerX(), at[1] + start.centerY());
        frames(decor, 1000);
    }
}
