package com.uc.browser.webwindow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.uc.browser.BrowserController;
import com.uc.framework.MainMenuPanel;
import com.uc.framework.ui.widget.menu.MenuItemIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// The native shell library loads into one sandbox only: the one of the start test.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BrowserWindowToolBarTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowController2Test().forgetTheStart();
    }

    /** Robolectric's web view keeps no history of its loads, so the menu item's tap is the one seen. */
    @Test
    public void theToolBarsMenuItemOpensTheMainMenu() throws Exception {
        BrowserController browser = WebWindowController2Test.start();
        BrowserWindow window = browser.webWindowHelper.currentWebWindow();
        assertFalse(browser.webWindowHelper.mPanelManager.isShowing(1));

        assertTrue(window.getToolBar().items.findItem(MenuItemIds.MENU).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.webWindowHelper.mPanelManager.getPanel(1) instanceof MainMenuPanel);
        assertTrue(browser.webWindowHelper.mPanelManager.isShowing(1));
    }
}
