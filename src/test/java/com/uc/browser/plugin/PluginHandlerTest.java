package com.uc.browser.plugin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.uc.browser.BrowserController;
import com.uc.browser.core.guide.GuidePanel;
import com.uc.browser.webwindow.WebWindowController2Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PluginHandlerTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowController2Test().forgetTheStart();
    }

    @Test
    public void backClosesThePluginPrompt() throws Exception {
        BrowserController browser = WebWindowController2Test.start();
        // A page asks for a plug-in that the browser knows; the prompt shows while it is verified.
        browser.mDispatcher.sendMessage(1231, 1, 0, new Object[] {
                browser.webWindowHelper.currentWebWindow().webView, "application/x-qvod", "page", "movie"});
        shadowOf(Looper.getMainLooper()).idle();
        View decor = browser.activity.getWindow().getDecorView();
        assertNotNull(WebWindowController2Test.findByClass(decor, GuidePanel.class));

        browser.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        browser.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(WebWindowController2Test.findByClass(decor, GuidePanel.class));
    }
}
