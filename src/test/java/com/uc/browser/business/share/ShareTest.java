package com.uc.browser.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.uc.browser.BrowserController;
import com.uc.browser.webwindow.WebWindowController2Test;
import com.uc.framework.MenuPanelBase;
import com.uc.framework.ui.widget.menu.MenuItemIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Share from the main menu and from a long press: the chosen app gets the page's title and address. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private BrowserController browser;

    @Before
    public void start() throws Exception {
        new WebWindowController2Test().forgetTheStart();
        ComponentName chat = new ComponentName("org.chat", "org.chat.Send");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chat).exported = true;
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("*/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chat, send);
        browser = WebWindowController2Test.start();
        browser.mDispatcher.sendMessage(1106, "http://127.0.0.1:9/page");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void forget() throws Exception {
        new WebWindowController2Test().forgetTheStart();
    }

    @Test
    public void theMenusShareSendsThePageToTheChosenApp() throws Exception {
        browser.webWindowHelper.currentWebWindow().getToolBar().items.findItem(MenuItemIds.MENU).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuPanelBase menu = (MenuPanelBase) browser.webWindowHelper.getPanelManager().getPanel(1);
        View share = menu.menuInfo.findItem(10006);
        int page = menu.menuInfo.itemGroups.get(0).contains(share) ? 0 : 1;
        int at = menu.menuInfo.itemGroups.get(page).indexOf(share);
        ((GridView) menu.menuInfo.getPage(page)).performItemClick(share, at, at);
        assertSent();
    }

    @Test
    public void aLongPressOnThePageSharesIt() throws Exception {
        View page = browser.webWindowHelper.currentWebWindow().webView.getWebView();
        // Robolectric's web view hands a long press to no one: the engine's long press is its listener's call.
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        shadowOf(Looper.getMainLooper()).idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Share page").performClick();
        assertSent();
    }

    private void assertSent() {
        shadowOf(Looper.getMainLooper()).idle();
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "org.chat.Send").getParent()).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.chat.Send", sent.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String title = browser.webWindowHelper.currentWebWindow().getPageTitle();
        assertEquals(title, sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(title));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(" http://127.0.0.1:9/page"));
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
