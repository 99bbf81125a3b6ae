/*
 * End-to-end Robolectric tests start the browser against a local HTTP server whose answers are
 * files written in start. They cover the home page's site grid and cards, the web-app banner, a
 * promotion banner, recent history, the page-version rows and night/day colours. start resets two
 * once-a-process singletons, writes each served key, points usdata_server_url at the server and
 * reports Wi-Fi. It then starts the browser and waits for the two served sites; stop undoes this.
 * Tests drive the UI by clicks, touches and dispatcher messages, idling the main looper after each
 * step.
 */
package com.uc.usdata.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.findByClass;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.findByText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.HistoryModel;
import com.MelvaLor.webkit.UCBrowserSettings;
import com.uc.analytics.wa.WaManager;
import com.uc.base.util.device.DeviceInfo;
import com.uc.browser.BrowserController;
import com.uc.browser.core.homepage.navigation.FamousSiteGrid;
import com.uc.browser.core.homepage.navigation.FoldingItemView;
import com.uc.browser.core.homepage.navigation.FullPageTitleBar;
import com.uc.browser.core.homepage.navigation.HomepageFoldingBar;
import com.uc.browser.core.homepage.navigation.NavigationController;
import com.uc.browser.core.homepage.navigation.RecentHistoryFoldingItem;
import com.uc.browser.core.homepage.navigation.RecentHistoryItemView;
import com.uc.browser.core.homepage.navigation.RecentHistoryListView;
import com.uc.browser.core.homepage.specsite.HomepageDataManager;
import com.uc.browser.core.setting.view.DefaultBrowserWindow;
import com.uc.browser.core.skinmgmt.SkinMgmtWindowTest;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.TouchAreaLayout;
import com.uc.framework.ui.widget.banner.CloseIconView;
import com.uc.usdata.model.UsItem;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The us-data server's items (the stand-in here) reach the home page, the web-app and the promotion banners, the page versions' sites. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class UsDataManagerTest {
    /**
     * JUnit makes and deletes this folder for each test, so served and received files never carry
     * over.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;
    private BrowserController browser;
    /**
     * The wait loop in start sets this field. Tests read its child count as the number of
     * home-page sites: 2 served, 3 after an add.
     */
    private FamousSiteGrid grid;

    @Before
    public void start() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
        // The home page's controller and data are made once a process; this start makes its own.
        for (Class<?> once : new Class<?>[] {NavigationController.class, HomepageDataManager.class}) {
            // getDeclaredField throws NoSuchFieldException if a class has no field named instance,
            // which fails start before any test runs.
            Field instance = once.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        File served = folder.newFolder("served");
        // lp_navi serves two sites, which the wait loop below counts, plus two cards: one with a
        // title and subtitle, and one of type 2.
        serve(served, "lp_navi", "{\"sites\":[{\"title\":\"News\",\"url\":\"http://127.0.0.1:9/news\"},"
                + "{\"title\":\"Mail\",\"url\":\"http://127.0.0.1:9/mail\"}],"
                + "\"cards\":[{\"type\":1,\"title\":\"Card\",\"subtitle\":\"Today\",\"url\":\"http://127.0.0.1:9/card\"},{\"type\":2}]}");
        // Only the web-app test reaches this entry, by rewriting the server's host to localhost;
        // the other tests load pages from 127.0.0.1.
        serve(served, "webapp_hosts", "localhost|http://apps.test/app|The App|Add The App\n0\n");
        // The switch here and the site list in cd_param together put the event_banner, whose
        // button reads "Open", on pages from 127.0.0.1.
        serve(served, "cp_param", "promotion_switch_cricket=1\n");
        serve(served, "cd_param", "ResCoreCricketPromotionSiteList=127.0.0.1\n");
        serve(served, "event_banner", "|Big sale|Today only||||Open|http://127.0.0.1:9/sale");
        serve(served, "page", "<html><title>Page</title>Text</html>");
        serve(served, "other", "<html><title>Other</title>Text</html>");
        // example.org from this line is the row the page-version test looks for.
        serve(served, "inter_special_site_ua_list", "specialua^|^google,example.org||lite\n");
        // Port 0 lets the system choose a free port, and server.url() reports the one chosen.
        server = StandInServer.start(served, folder.newFolder("received"), 0);
        // The param is set before the browser starts, so the start's fetches go to this server.
        ConfigManager.getInstance().setParam("usdata_server_url", server.url());
        Context app = RuntimeEnvironment.getApplication();
        // A connected Wi-Fi network is reported to any code that asks ConnectivityManager for the
        // active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        browser = WebWindowControllerImplTest.start();
        // The fetch runs off the main thread, so this polls up to 200 times at 25 ms, about 5 s.
        // It stops once the grid shows both served sites; otherwise the first grid assertion
        // fails.
        for (int i = 0; i < 200 && (grid == null || grid.getChildCount() != 2); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            grid = findByClass(browser.webWindowHelper.currentWebWindow(), FamousSiteGrid.class);
        }
        // The controllers that wait for the start's warm-up (the promotions') are set up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    @After
    public void stop() throws Exception {
        server.stop();
        // The warm-up made the analytics core, once a process; the next start makes its own.
        WaManager.getInstance().core = null;
        WaManager.getInstance().initialized = false;
        // This is the same reset as in start, so the next test does not begin with this browser.
        new WebWindowControllerImplTest().forgetTheStart();
    }

    private static void serve(File served, String key, String data) throws Exception {
        // Each key becomes a file of that name in the served folder, holding the data as UTF-8
        // bytes.
        Files.write(new File(served, key).toPath(), data.getBytes("UTF-8"));
    }

    @Test
    public void theHomePageShowsTheServedSitesAndATapOpensOne() throws Exception {
        assertEquals(2, grid.getChildCount());
        // The folding bar's card gets its share of the bar's height, its subtitle drawn inside it.
        FoldingItemView card = findByClass(browser.webWindowHelper.currentWebWindow(), FoldingItemView.class);
        assertEquals(findByClass(browser.webWindowHelper.currentWebWindow(), HomepageFoldingBar.class).getHeight(), card.getHeight());
        assertEquals("Today", ReflectionHelpers.getField(card, "visibleSubtitle"));
        // A bottom edge within the card's height means the subtitle is not clipped by the card.
        assertTrue(((Rect) ReflectionHelpers.getField(card, "subtitleBounds")).bottom <= card.getHeight());
        // Child 1 is the second served site, Mail, whose url is the one expected next.
        grid.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:9/mail", browser.webWindowHelper.currentWebWindow().getUrl());
    }

    @Test
    public void aListedSiteShowsTheWebAppBannerThatAddsItToTheHomePageWhereItCanBeDeleted() throws Exception {
        // Swapping the host for localhost makes the page match the webapp_hosts entry, and loaded
        // waits for the title "Page".
        BrowserWindow window = loaded(server.url().replace("127.0.0.1", "localhost") + "/page", "Page");
        // The banner's close area and its message each keep their own room.
        View message = findByText(window, "Add The App");
        // The message's left edge must not lie before the close area's right edge, so the two
        // never overlap.
        assertTrue(message.getLeft() >= findByClass((View) message.getParent(), TouchAreaLayout.class).getRight());
        // The clicked text is ThemeResources string 334. The add is checked by the grid growing
        // from 2 to 3.
        findByText(window, ThemeResources.getString(334)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Message 1106 is sent with HOME_URL, as loaded sends it with a page url, so the home page
        // and its grid are shown again.
        browser.mDispatcher.sendMessage(1106, BrowserWindow.HOME_URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getChildCount());

        // The long-press on the added site at index 2 opens a dialog, and clicking its string-235
        // entry takes the grid back to 2.
        grid.getChildAt(2).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ThemeResources.getString(235)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void theRecentHistoryCardWithNothingVisitedSaysSoWhole() throws Exception {
        findByClass(browser.webWindowHelper.currentWebWindow(), RecentHistoryFoldingItem.class).performClick();
        View decor = browser.activity.getWindow().getDecorView();
        WebWindowControllerImplTest.frames(decor, 300);
        TextView words = (TextView) WebWindowControllerImplTest.findShownText(decor, ThemeResources.getString(1186));
        // A height of at least one line height shows that the empty-state text is not cut to a
        // partial line.
        assertTrue(words.getHeight() >= words.getLineHeight());
    }

    @Test
    public void aRecentlyVisitedPageIsAddedToTheHomePageFromItsLongPressMenu() throws Exception {
        // A page is visited first so that the recent-history card has a row to long-press.
        loaded(server.url() + "/page", "Page");
        browser.mDispatcher.sendMessage(1106, BrowserWindow.HOME_URL);
        shadowOf(Looper.getMainLooper()).idle();
        findByClass(browser.webWindowHelper.currentWebWindow(), RecentHistoryFoldingItem.class).performClick();
        View decor = browser.activity.getWindow().getDecorView();
        WebWindowControllerImplTest.frames(decor, 300);
        // The first opening's bubble: its words within the screen, above the home button; a tap closes it,
        // and a finger's long-press on the row then gives the row's menu.
        View words = WebWindowControllerImplTest.findShownText(decor, ThemeResources.getString(2583));
        View home = browser.webWindowHelper.currentWebWindow().getToolBar().itemContainer.findItem(30040);
        int[] at = new int[2];
        int[] homeAt = new int[2];
        words.getLocationInWindow(at);
        home.getLocationInWindow(homeAt);
        // The words must have a positive size and lie within the decor's width and height. Their
        // span must strictly contain the home button's centre x, and their bottom must not pass
        // the home button's top.
        assertTrue(words.getWidth() > 0 && words.getHeight() > 0 && at[0] >= 0 && at[0] + words.getWidth() <= decor.getWidth()
                && at[0] < homeAt[0] + home.getWidth() / 2 && homeAt[0] + home.getWidth() / 2 < at[0] + words.getWidth()
                && at[1] >= 0 && at[1] + words.getHeight() <= homeAt[1]);
        // A tap at (10, 300) is away from the row; the next line expects the bubble's text to be
        // gone.
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, 10, 300);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, 10, 300);
        assertNull(WebWindowControllerImplTest.findShownText(decor, ThemeResources.getString(2583)));
        View row = findByClass(browser.webWindowHelper.currentWebWindow(), RecentHistoryItemView.class);
        row.getLocationInWindow(at);
        // The 1000 ms of frames between down and up make the hold count as a long-press rather
        // than a tap.
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10);
        WebWindowControllerImplTest.frames(decor, 1000);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog entry with string 1170 adds the row's page to the grid, taking it from 2 to
        // 3.
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ThemeResources.getString(1170)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void aPromotedSiteShowsItsBannerWhoseOpenOpensThePromotion() throws Exception {
        BrowserWindow window = loaded(server.url() + "/page", "Page");
        // The banner appears after the load, so this polls up to 200 times at 25 ms for its "Open"
        // text.
        for (int i = 0; i < 200 && findByText(window, "Open") == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Its close icon is drawn from the moment it shows.
        assertNotNull(((ImageView) findByClass(window, CloseIconView.class).getChildAt(0)).getBackground());
        // A tap at the centre of the banner's Open button, as a finger would.
        View open = (View) findByText(window, "Open").getParent();
        int[] at = new int[2];
        open.getLocationInWindow(at);
        // DOWN then UP go through the decor at the same point, so the view under that point gets
        // them.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            browser.activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + open.getWidth() / 2f, at[1] + open.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The window must show event_banner's url, not a page on the promoted host.
        assertEquals("http://127.0.0.1:9/sale", browser.webWindowHelper.currentWebWindow().getUrl());
    }

    @Test
    public void theServedSitesArePageVersionRowsAndOtherSitesDesktopReachesEveryOtherHost() throws Exception {
        // Message 1051 opens the window that the next line casts to DefaultBrowserWindow, and its
        // ua_switcher item leads to the page-version rows.
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        ((DefaultBrowserWindow) browser.getCurrentWindow()).findItem("ua_switcher").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View window = (View) browser.getCurrentWindow();
        // example.org comes from the served inter_special_site_ua_list line.
        assertNotNull(findByText(window, "example.org"));
        ((View) findByText(window, ThemeResources.getString(1463)).getParent().getParent()).performClick();
        findByText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Desktop").performClick();
        // example.net is not in the served list, so its user agent shows what the "Desktop" choice
        // gives every other host.
        assertEquals(DeviceInfo.getUserAgent(DeviceInfo.UA_DESKTOP), UCBrowserSettings.getInstance().getUserAgent("http://example.net/", null));
    }

    @Test
    public void theRecentHistoryCardIsRefilledWithTheVisitsNewestFirstOnceEachAndARowOpensItsPage() throws Exception {
        View decor = browser.activity.getWindow().getDecorView();
        // History's Clear (the history is kept once a process).
        HistoryModel.getInstance().delAllCommonReadModelAllHistory();
        // An empty list right after the clear confirms that no earlier test's visits remain.
        assertEquals(Arrays.asList(), recentRows());
        // The first opening's bubble closes at a tap, the card at its title bar's close.
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, 10, 300);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, 10, 300);
        ((ViewGroup) findByClass(decor, FullPageTitleBar.class)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        loaded(server.url() + "/page", "Page");
        loaded(server.url() + "/other", "Other");
        // The visits run Page, Other, Page, yet Page is expected once and first. A revisit
        // therefore moves its row to the top instead of adding a second one.
        loaded(server.url() + "/page", "Page");
        browser.mDispatcher.sendMessage(1106, BrowserWindow.HOME_URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Page", "Other"), recentRows());
        View row = findByText(browser.webWindowHelper.currentWebWindow(), "Other");
        // findByText returns the text view, and walking up through its parents reaches the row
        // that takes the click.
        while (!(row instanceof RecentHistoryItemView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.url() + "/other", browser.webWindowHelper.currentWebWindow().getUrl());
    }

    @Test
    public void underNightAnExpandedCardsSubtitleAndTheRecentHistoryPageReadAndDayBringsTheDayColoursBack() throws Exception {
        View decor = browser.activity.getWindow().getDecorView();
        HistoryModel.getInstance().delAllCommonReadModelAllHistory();
        // The server's cards: the second marked expanded (sflag 1), then Recent history.
        HomepageDataManager.getInstance().onUsItemChange(new UsItem("lp_navi", "2", ("{\"sites\":[],\"cards\":["
                + "{\"type\":1,\"title\":\"Card\",\"subtitle\":\"Today\",\"url\":\"http://127.0.0.1:9/card\"},"
                + "{\"type\":1,\"title\":\"Hot\",\"subtitle\":\"Now\",\"url\":\"http://127.0.0.1:9/hot\","
                + "\"flags\":[{\"key\":\"sflag\",\"value\":\"1\"}]},{\"type\":2}]}").getBytes("UTF-8"), 0));
        WebWindowControllerImplTest.frames(decor, 300);
        // The title field and isShown pick out this card, since other FoldingItemViews exist.
        FoldingItemView hot = (FoldingItemView) WebWindowControllerImplTest.find(decor, view -> view instanceof FoldingItemView
                && view.isShown() && "Hot".equals(ReflectionHelpers.getField(view, "title")));
        // The day subtitle colour is kept for comparison under night and after the return to day,
        // and subtitleReads also checks its contrast.
        int day = subtitleReads(decor, hot);
        SkinMgmtWindowTest.night(decor);
        assertNotEquals(day, subtitleReads(decor, hot));
        findByClass(browser.webWindowHelper.currentWebWindow(), RecentHistoryFoldingItem.class).performClick();
        WebWindowControllerImplTest.frames(decor, 300);
        FullPageTitleBar page = findByClass(decor, FullPageTitleBar.class);
        TextView title = ReflectionHelpers.getField(page, "titleView");
        View bar = (View) title.getParent();
        TextView words = (TextView) WebWindowControllerImplTest.findShownText(decor, ThemeResources.getString(1186));
        // These are the day resources for the page ground, the title bar ground, the title text
        // and the empty-state text, in the order colours returns them.
        int[] dayColours = {R.color.inter_fullpage_background_color, R.color.inter_fullpage_title_bg,
                R.color.inter_fullpage_title_text_color, R.color.homepage_most_recent_history_empty_textcolor};
        int[] pageColours = colours(page, bar, title, words);
        for (int i = 0; i < dayColours.length; i++) {
            // Under night, each of the four colours must differ from its day resource.
            assertNotEquals(decor.getContext().getColor(dayColours[i]), pageColours[i]);
        }
        // Title on title bar (indexes 2 and 1) and words on page ground (3 and 0) must each reach
        // 4.5:1.
        assertTrue(SkinMgmtWindowTest.contrast(pageColours[2], pageColours[1]) >= 4.5);
        assertTrue(SkinMgmtWindowTest.contrast(pageColours[3], pageColours[0]) >= 4.5);

        // After menu item 10005 is tapped, every colour must equal its day resource again.
        SkinMgmtWindowTest.tapMenuItem(decor, 10005);
        pageColours = colours(page, bar, title, words);
        for (int i = 0; i < dayColours.length; i++) {
            assertEquals(decor.getContext().getColor(dayColours[i]), pageColours[i]);
        }
        // The card's paint must be back at the day colour recorded before night.
        assertEquals(day, ((Paint) ReflectionHelpers.getField(hot, "subtitlePaint")).getColor());
    }

    /** The card page's ground, its title bar's ground, its title's and its words' colours. */
    private static int[] colours(View page, View bar, TextView title, TextView words) {
        // Both grounds are cast to ColorDrawable, so any other background throws
        // ClassCastException here.
        return new int[] {((ColorDrawable) page.getBackground()).getColor(), ((ColorDrawable) bar.getBackground()).getColor(),
                title.getCurrentTextColor(), words.getCurrentTextColor()};
    }

    /** A card's subtitle colour; it reads 4.5:1 or better on the ground drawn beside it. */
    private static int subtitleReads(View decor, FoldingItemView card) {
        int colour = ((Paint) ReflectionHelpers.getField(card, "subtitlePaint")).getColor();
        Rect bounds = ReflectionHelpers.getField(card, "subtitleBounds");
        int[] at = new int[2];
        card.getLocationInWindow(at);
        // One pixel inside the bottom-left of the subtitle bounds, in window coordinates, is
        // sampled as the ground behind the text.
        int ground = SkinMgmtWindowTest.pixel(decor, at[0] + bounds.left + 1, at[1] + bounds.bottom - 1);
        assertTrue(SkinMgmtWindowTest.contrast(colour, ground) >= 4.5);
        return colour;
    }

    /** Opens the Recent history card; the titles of its rows. */
    private List<String> recentRows() throws Exception {
        // Clicking the card opens it, and the 300 ms of frames let it lay out before the rows are
        // read.
        findByClass(browser.webWindowHelper.currentWebWindow(), RecentHistoryFoldingItem.class).performClick();
        WebWindowControllerImplTest.frames(browser.activity.getWindow().getDecorView(), 300);
        RecentHistoryListView list = findByClass(browser.webWindowHelper.currentWebWindow(), RecentHistoryListView.class);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only RecentHistoryItemView children count, and the list's other children are
            // skipped.
            if (list.getChildAt(i) instanceof RecentHistoryItemView) {
                // The first TextView found in a row is taken as that row's title.
                titles.add(String.valueOf(findByClass(list.getChildAt(i), TextView.class).getText()));
            }
        }
        return titles;
    }

    /** The served page, loaded by the engine. */
    private BrowserWindow loaded(String url, String title) throws Exception {
        // The helper waits up to 200 times 25 ms for the title. It then idles 100 more times at 10
        // ms so that work queued after the title settles before returning. The final assertion
        // fails if the title never arrived.
        browser.mDispatcher.sendMessage(1106, url);
        BrowserWindow window = browser.webWindowHelper.currentWebWindow();
        for (int i = 0; i < 200 && !title.equals(window.getPageTitle()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(title, window.getPageTitle());
        return window;
    }
}
