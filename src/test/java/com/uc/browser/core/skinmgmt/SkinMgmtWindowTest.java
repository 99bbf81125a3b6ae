package com.uc.browser.core.skinmgmt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.MelvaLor.Row.R;
import com.uc.browser.BrowserController;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowController2Test;
import com.uc.framework.MainMenuPanel;
import com.uc.framework.ui.widget.toolbar.ToolBarMenuItem;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Themes: night mode from the menu darkens the window, day mode brings the day colours back. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SkinMgmtWindowTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowController2Test().forgetTheStart();
    }

    @Test
    public void nightModeDarkensTheWindowAndDayModeRestoresIt() throws Exception {
        BrowserController browser = WebWindowController2Test.start();
        BrowserWindow window = browser.webWindowHelper.currentWebWindow();
        tapMenuItem(window, 10004);
        assertEquals(window.getContext().getColor(R.color.night_inter_defaultwindow_title_bg_color),
                ((ColorDrawable) window.titleBar.getBackground()).getColor());
        tapMenuItem(window, 10005);
        assertEquals(window.getContext().getColor(R.color.inter_defaultwindow_title_bg_color),
                ((ColorDrawable) window.titleBar.getBackground()).getColor());
    }

    private static void tapMenuItem(View window, int id) {
        View decor = window.getRootView();
        WebWindowController2Test.findByClass(decor, ToolBarMenuItem.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuPanel menu = WebWindowController2Test.findByClass(decor, MainMenuPanel.class);
        menu.onItemClick(null, menu.menuInfo.findItem(id), 0, 0);
        // The day/night scene plays as the screen draws it; the theme changes when it ends.
        Canvas screen = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int ms = 0; ms < 3000; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            decor.draw(screen);
        }
    }
}
