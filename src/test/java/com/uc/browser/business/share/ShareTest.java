/*
 * Runs the whole browser under Robolectric and shares pages to a fake chat app registered for
 * ACTION_SEND with any data type. A StandInServer serves a page titled The Page and a cd_param
 * file naming the app download link. The tests share from the main menu, the menu's bottom block,
 * a long press on the page and the doodle. Each picks org.chat.Send in the chooser dialog and
 * inspects the intent started next. assertSent holds the common checks on target, action, subject
 * and text. Page loads and dialogs arrive through the main looper, so waitFor and explicit idles
 * stand between the steps.
 */
package com.uc.browser.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.findByClass;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.findByText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.MelvaLor.model.ServiceModel;
import com.uc.browser.BrowserController;
import com.uc.browser.core.bookmark.BookmarkStore;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.BottomBlockView;
import com.uc.framework.MenuPanelBase;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.titlebar.CategoryItemView;
import com.uc.framework.ui.widget.menu.MenuItemIds;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Share from the main menu and from a long press: the chosen app gets the page's title and address. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;
    private BrowserController browser;

    @Before
    public void start() throws Exception {
        // Clears what an earlier start left, so the start at the end of this method is fresh.
        new WebWindowControllerImplTest().forgetTheStart();
        ComponentName chat = new ComponentName("org.chat", "org.chat.Send");
        // The activity is marked exported, so the chooser can list it and start it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chat).exported = true;
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("*/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chat, send);
        File served = folder.newFolder("served");
        // The served title is what openThePage waits for and what assertSent finds in the shared
        // text.
        Files.write(new File(served, "page").toPath(), "<html><title>The Page</title>Text</html>".getBytes("UTF-8"));
        server = StandInServer.start(served, folder.newFolder("received"), 0);
        new File(served, "usdata").mkdir();
        // The cd_param body names the /app address as the download link, and the usdata address
        // points at this server, so the start can fetch it.
        Files.write(new File(served, "usdata/cd_param").toPath(), ("lp_dl_url=" + server.url() + "/app").getBytes("UTF-8"));
        ConfigManager.getInstance().setParam("usdata_server_url", server.url() + "/usdata");
        // The start comes last, after the fake app, the server and the parameter are all in place.
        browser = WebWindowControllerImplTest.start();
    }

    /** Runs the main looper until the condition holds, 5 s at most. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up silently after about 5 s, so callers assert afterwards to fail on a timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void openThePage() throws InterruptedException {
        browser.mDispatcher.sendMessage(1106, server.url() + "/page");
        // A page title of "The Page" shows that the served page has loaded into the current
        // window.
        waitFor(() -> "The Page".equals(browser.webWindowHelper.currentWebWindow().getPageTitle()));
    }

    @After
    public void forget() throws Exception {
        server.stop();
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void theMenusShareSendsThePageToTheChosenApp() throws Exception {
        // On the home page that the start shows, the share carries the served download link, once.
        waitFor(() -> ServiceModel.getLpDownloadUrl().length() > 0);
        shareFromTheMenu();
        ((View) findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "org.chat.Send").getParent()).performClick();
        // The expected text is theme string 1594 with its #downloadurl# placeholder replaced by
        // the served /app address.
        assertEquals(ThemeResources.getString(1594).replace("#downloadurl#", server.url() + "/app"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        // After a real page is open, the same menu share must carry that page instead of the link.
        openThePage();
        shareFromTheMenu();
        assertSent();
    }

    private void shareFromTheMenu() {
        browser.webWindowHelper.currentWebWindow().getToolBar().items.findItem(MenuItemIds.MENU).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuPanelBase menu = (MenuPanelBase) browser.webWindowHelper.getPanelManager().getPanel(1);
        View share = menu.menuInfo.findItem(10006);
        // The share item sits in either the first or the second item group of the menu, and the
        // grid of that page is the one clicked.
        int page = menu.menuInfo.itemGroups.get(0).contains(share) ? 0 : 1;
        // The item's index within its group is passed as both the position and the id of the
        // click.
        int at = menu.menuInfo.itemGroups.get(page).indexOf(share);
        ((GridView) menu.menuInfo.getPage(page)).performItemClick(share, at, at);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMenusBottomBlockBookmarksAndSharesThePage() throws Exception {
        openThePage();
        theMenusBottomBlock().getChildAt(0).performClick();
        // Adding the bookmark finishes later, so the store is polled before it is asserted.
        waitFor(() -> BookmarkStore.containsUrl(server.url() + "/page"));
        assertTrue(BookmarkStore.containsUrl(server.url() + "/page"));
        // The third child of the bottom block opens the share chooser.
        theMenusBottomBlock().getChildAt(2).performClick();
        assertSent();
    }

    /** The block under the grid of the menu that the tool bar opens. */
    private BottomBlockView theMenusBottomBlock() {
        browser.webWindowHelper.currentWebWindow().getToolBar().items.findItem(MenuItemIds.MENU).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return WebWindowControllerImplTest.findShown(browser.webWindowHelper.getPanelManager().getPanel(1), BottomBlockView.class);
    }

    @Test
    public void aLongPressOnThePageSharesIt() throws Exception {
        openThePage();
        View page = browser.webWindowHelper.currentWebWindow().webView.getWebView();
        // Both events share one down time, and a second of looper time is held between them, so
        // the press is long enough to bring up the page's menu.
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Share page").performClick();
        assertSent();
    }

    @Test
    public void theDoodleSharesThePictureWithThePagesTitle() throws Exception {
        openThePage();
        shareFromTheMenu();
        ((View) findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ThemeResources.getString(2695)).getParent())
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View window = browser.activity.getWindow().getDecorView();
        // The typed text must come back in the shared text together with the page title.
        findByClass(window, EditText.class).setText("Lunch for $5");
        findByClass(window, CategoryItemView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "org.chat.Send").getParent()).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(browser.webWindowHelper.currentWebWindow().getPageTitle()));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Lunch for $5"));
        // A non-null stream extra shows that a picture was attached.
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    private void assertSent() {
        // The chooser comes from a click just made, so the looper is idled first to make it the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "org.chat.Send").getParent()).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.chat.Send", sent.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String title = browser.webWindowHelper.currentWebWindow().getPageTitle();
        assertEquals(title, sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(title));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("The Page"));
        // The page address is the last part of the text, after a single space.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + server.url() + "/page"));
    }
}
