package com.MelvaLor.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MelvaLor.Row.R;

import com.uc.browser.BrowserController;
import com.uc.browser.core.download.service.RemoteDownloadService;
import com.uc.browser.webwindow.BrowserWindow;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start as Android runs it: the application, UCMobile from the launcher intent, the
 * activity that UCMobile starts, and the main looper until it is idle. Also the README's start
 * command: it writes a picture of the window that shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UCMobileStartTest {
    @Test
    public void launchReachesMainWindow() throws Exception {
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

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File picture = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: wrote " + picture);

        assertTrue(BrowserController.getInstance().mWindowMgr.getCurrentWindow() instanceof BrowserWindow);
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
