/*
 * A Robolectric test opens the main menu by clicking the toolbar's menu item. It then sets the
 * panel's showRightDot flag and posts a theme-change event. Finally it checks that the bottom
 * block's left BlockIconItem now ends with a RoundPointView.
 */
package com.uc.framework;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.uc.browser.BrowserController;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.ui.widget.toolbar.ToolBarMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MainMenuPanelTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void theBottomBlocksIconItemGetsItsDotWhenTheRightDotIsSet() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        View decor = browser.activity.getWindow().getDecorView();
        WebWindowControllerImplTest.findByClass(decor, ToolBarMenuItem.class).performClick();
        // The click's work is queued on the main looper, and idling runs it so that the panel is
        // in the view tree before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuPanel menu = WebWindowControllerImplTest.findByClass(decor, MainMenuPanel.class);
        BlockIconItem icon = menu.getBottomBlock().getLeftButton();
        menu.showRightDot = true;
        NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.THEME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last child is checked, so the dot has to be appended after the icon's other
        // children.
        assertTrue(icon.getChildAt(icon.getChildCount() - 1) instanceof RoundPointView);
    }
}
