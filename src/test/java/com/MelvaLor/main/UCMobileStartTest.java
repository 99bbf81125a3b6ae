package com.MelvaLor.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MelvaLor.Row.R;

import com.uc.browser.BrowserController;
import com.uc.business.ucparam.ConfigManager;
import com.uc.browser.core.download.service.RemoteDownloadService;
import com.uc.browser.core.h.a.drawable.AnimatedDrawable;
import com.uc.browser.core.h.a.drawable.DrawableButton;
import com.uc.browser.core.userguide.GuidePager;
import com.uc.browser.webwindow.BrowserWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_cd_params", 0).edit()
                .putString("upgrade_server", server.url()).commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("flags_counter", 0).edit()
                .putString("cricket_server", server.url()).commit();
        // Android creates a bound service when the program binds it: the download service.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), RemoteDownloadService.class)
                .setAction(RemoteDownloadService.class.getName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                bind.getComponent(), Robolectric.buildService(RemoteDownloadService.class, bind).create().get().onBind(bind));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), UCMobile.class.getName());
        Robolectric.buildActivity(UCMobile.class, launch).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The licence shows on a first start; the user accepts it.
        View decor = shown.getWindow().getDecorView();
        View accept = findByText(decor, shown.getString(R.string.license_agree));
        assertNotNull(accept);
        accept.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first-run guide, where the program shows one: the user swipes to its last page and taps its
        // start button there.
        GuidePager guide = findByClass(decor, GuidePager.class);
        if (guide != null) {
            passGuide(decor, guide);
        }
        assertNull(findByClass(decor, GuidePager.class));

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File picture = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: wrote " + picture);

        assertTrue(BrowserController.getInstance().mWindowMgr.getCurrentWindow() instanceof BrowserWindow);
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

    private static void touch(View decor, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        decor.dispatchTouchEvent(event);
        event.recycle();
        frames(decor, 16);
    }

    /** Runs the looper for the given time and draws a frame every 16 ms, as the display would. */
    private static void frames(View decor, int millis) {
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(frame));
        }
    }

    private static <T extends View> T findByClass(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findByClass(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
