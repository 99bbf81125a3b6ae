/*
 * Drives three launches of the launcher intent in one process through the licence screen. The
 * first launch presses Menu and then Back, and the second taps the decline text; each decline must
 * finish the activity. After each decline, two seconds of main-looper time pass before the next
 * launch. The third launch agrees, after which LicenseController.isDue() is false and Menu shows
 * the main menu panel.
 */
package com.uc.browser.core.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.MelvaLor.Row.R;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.framework.MainMenuPanel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Declining the licence keeps the user out: the next launch, in the same process, asks again. While
 * it shows it takes the keys: Menu opens nothing behind it and Back declines.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LicenseDeclineStartTest {
    @Test
    public void declinedLicenceShowsAgainOnTheNextLaunch() throws Exception {
        Activity first = launch();
        View decor = first.getWindow().getDecorView();
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_MENU);
        assertNull(WebWindowControllerImplTest.findShown(decor, MainMenuPanel.class));
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        // Back leaves no dialog showing, and the next check shows it finished the activity.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(first.isFinishing());
        // The finish ends the browser a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Activity second = launch();
        // The return value is ignored here: if the decline text is not shown, nothing is clicked
        // and the isFinishing check below fails instead.
        tapText(second, second.getString(R.string.license_decline));
        assertTrue(second.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Activity third = launch();
        // Here the tap's result is asserted, so a missing agree text fails at this line and not
        // later.
        assertTrue(tapText(third, third.getString(R.string.license_agree)));
        assertEquals(Boolean.FALSE, Boolean.valueOf(LicenseController.isDue()));
        WebWindowControllerImplTest.press(third.getWindow().getDecorView(), KeyEvent.KEYCODE_MENU);
        // The same Menu key that showed nothing on the first launch now finds a shown
        // MainMenuPanel.
        assertNotNull(WebWindowControllerImplTest.findShown(third.getWindow().getDecorView(), MainMenuPanel.class));
    }

    private static Activity launch() throws Exception {
        return WebWindowControllerImplTest.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * Looks under the activity's decor view for a shown view carrying the text, clicks it and
     * drains the main looper so work posted by the click runs. Returns false without clicking when
     * nothing matches.
     */
    private static boolean tapText(Activity activity, String text) {
        View view = WebWindowControllerImplTest.findShownText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            return false;
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }
}
