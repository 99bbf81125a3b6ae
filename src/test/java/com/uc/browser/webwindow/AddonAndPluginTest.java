/*
 * Two flows through a started browser. The first installs an add-on package in the shadow package
 * manager, with a receiver filtered on AddonLoader.ACTION_ADDON. It then opens the main menu,
 * clicks item 10045, and checks that the add-on's label heads the dialog's list and that a click
 * on it sends Addon.ACTION_EVENT to that package. The second sends dispatcher message 1231 for a
 * plug-in MIME type and checks the guide panel and that its question text fits. It closes the
 * panel with Back, then sends the message again with the player package installed and expects the
 * installed text.
 */
package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.uc.addon.engine.Addon;
import com.uc.addon.engine.AddonLoader;
import com.uc.browser.BrowserController;
import com.uc.browser.core.guide.GuidePanel;
import com.uc.framework.MainMenuPanel;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;
import com.uc.framework.ui.widget.toolbar.ToolBarMenuItem;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AddonAndPluginTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void anInstalledAddonIsListedAndRunsFromTheMenu() throws Exception {
        String pkg = "org.example.addon";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel is the text the add-on list is expected to show.
        info.applicationInfo.nonLocalizedLabel = "Example add-on";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName entry = new ComponentName(pkg, pkg + ".Entry");
        // The receiver is added first, then the filter is attached to that receiver.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addReceiverIfNotPresent(entry);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForReceiver(entry, new IntentFilter(AddonLoader.ACTION_ADDON));
        // The package is in place before start, so the engine can find it when it looks.
        BrowserController browser = WebWindowControllerImplTest.start();
        // The engine looks for installed add-ons a moment after the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View decor = browser.activity.getWindow().getDecorView();
        // The first ToolBarMenuItem found in the decor is clicked to open the main menu.
        WebWindowControllerImplTest.findByClass(decor, ToolBarMenuItem.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuPanel menu = WebWindowControllerImplTest.findByClass(decor, MainMenuPanel.class);
        // Every group is scanned, and onItemClick gets the matching view with a null parent and 0
        // for position and id.
        for (List<MenuItemView> items : menu.menuInfo.itemGroups) {
            for (MenuItemView item : items) {
                if (item.id == 10045) {
                    menu.onItemClick(null, item, 0, 0);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is cast to AlertDialog, and item 0 of its list adapter prints as the
        // label.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Example add-on", board.getListView().getAdapter().getItem(0).toString());

        shadowOf(board.getListView()).performItemClick(0);
        // Takes the first recorded broadcast addressed to the add-on's package; get() throws if
        // none was sent.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().filter(i -> pkg.equals(i.getPackage())).findFirst().get();
        assertEquals(Addon.ACTION_EVENT, sent.getAction());
        // The event extra carries the add-on action string itself.
        assertEquals(AddonLoader.ACTION_ADDON, sent.getStringExtra("event"));
    }

    @Test
    public void backClosesThePluginPrompt() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // A page asks for a plug-in that the browser knows; the prompt shows while it is verified.
        browser.mDispatcher.sendMessage(1231, 1, 0, new Object[] {
                browser.webWindowHelper.currentWebWindow().webView, "application/x-qvod", "page", "movie"});
        // Idling runs the posted work that shows the prompt.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = browser.activity.getWindow().getDecorView();
        assertNotNull(WebWindowControllerImplTest.findByClass(decor, GuidePanel.class));
        // The dimmed prompt lies over the page, which stays in sight.
        assertTrue(browser.webWindowHelper.currentWebWindow().isShown());
        // Its player is not installed: the user is asked to install it, in lines that each fit the
        // width, in a row that holds them all.
        TextView question = (TextView) WebWindowControllerImplTest.findByText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), ThemeResources.getString(660));
        // Each laid-out line must be no wider than the view, and the whole layout no taller than
        // its parent, so no text is cut.
        for (int i = 0; i < question.getLineCount(); i++) {
            assertTrue(question.getLayout().getLineWidth(i) <= question.getWidth());
        }
        assertTrue(question.getLayout().getHeight() <= ((View) question.getParent()).getHeight());

        // Back as a down, then an up, both sent to the activity.
        browser.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        browser.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(WebWindowControllerImplTest.findByClass(decor, GuidePanel.class));

        // With the player installed the prompt reports the plug-in installed.
        PackageInfo player = new PackageInfo();
        // Only the package name is set; the same message follows, so the package is the one thing
        // that differs from the first prompt.
        player.packageName = "com.qvod.player";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(player);
        browser.mDispatcher.sendMessage(1231, 1, 0, new Object[] {
                browser.webWindowHelper.currentWebWindow().webView, "application/x-qvod", "page", "movie"});
        shadowOf(Looper.getMainLooper()).idle();
        // The installed text is looked for inside the new guide panel, using the theme string
        // keyed plugin_install_success.
        assertNotNull(WebWindowControllerImplTest.findByText(WebWindowControllerImplTest.findByClass(decor, GuidePanel.class),
                ThemeResources.getString("plugin_install_success")));
    }
}
