/*
 * Opens the tools panel by dispatching message 1474, taps its night mode label and reads the theme
 * type from ThemeManager; the panel's labels are also checked for line breaks. The reset shared
 * with WebWindowControllerImplTest runs before and after each test.
 */
package com.uc.browser.core.tools.panel;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.uc.browser.BrowserController;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The tools panel's night mode turns the night theme on, and off again while it is on; its labels are whole words. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolPanelTest {
    /**
     * Runs both before and after each test, so the shared reset brackets it even when the test
     * fails.
     */
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void nightModeTogglesNightAndDay() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        tapNightMode(browser);
        // Theme type 1 after the first tap and 0 after the second: the one label switches both
        // ways.
        assertEquals(1, ThemeManager.getInstance().getTheme().getThemeType());
        tapNightMode(browser);
        assertEquals(0, ThemeManager.getInstance().getTheme().getThemeType());
    }

    @Test
    public void theLabelsBreakOnlyBetweenWords() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        browser.mDispatcher.sendMessage(1474, 0L);
        // 500 ms of frames let the panel appear before it is searched.
        WebWindowControllerImplTest.frames(browser.activity.getWindow().getDecorView(), 500);
        ToolPanel panel = WebWindowControllerImplTest.findShown(browser.activity.getWindow().getDecorView(), ToolPanel.class);
        for (String name : ToolPanel.NAMES) {
            TextView label = (TextView) WebWindowControllerImplTest.findByText(panel, ThemeResources.getString(name));
            for (int i = 0; i < label.getLineCount() - 1; i++) {
                assertEquals(label.getText() + " breaks inside a word", ' ',
                        label.getText().charAt(label.getLayout().getLineEnd(i) - 1));
            }
        }
    }

    private static void tapNightMode(BrowserController browser) {
        View decor = browser.activity.getWindow().getDecorView();
        // The panel is opened again on each call, so both taps in the toggle test find it shown.
        browser.mDispatcher.sendMessage(1474, 0L);
        WebWindowControllerImplTest.frames(decor, 500);
        ToolPanel panel = WebWindowControllerImplTest.findShown(decor, ToolPanel.class);
        WebWindowControllerImplTest.findByText(panel, ThemeResources.getString("tool_night_mode")).performClick();
        // The day/night scene plays as the screen draws it; the theme changes when it ends.
        WebWindowControllerImplTest.frames(decor, 3000);
    }
}
