package com.uc.browser.core.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.main.UCMobile;
import com.uc.browser.core.download.service.RemoteDownloadService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Declining the licence keeps the user out: the next launch, in the same process, asks again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LicenseDeclineStartTest {
    @Test
    public void declinedLicenceShowsAgainOnTheNextLaunch() throws Exception {
        Activity first = launch();
        tapText(first, first.getString(R.string.license_decline));
        assertTrue(first.isFinishing());
        // The finish ends the browser a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Activity second = launch();
        assertTrue(tapText(second, second.getString(R.string.license_agree)));
        assertEquals(Boolean.FALSE, Boolean.valueOf(LicenseController.isDue()));
    }

    private static Activity launch() throws Exception {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), RemoteDownloadService.class)
                .setAction(RemoteDownloadService.class.getName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                bind.getComponent(), Robolectric.buildService(RemoteDownloadService.class, bind).create().get().onBind(bind));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), UCMobile.class.getName());
        Robolectric.buildActivity(UCMobile.class, launch).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    private static boolean tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            return false;
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
