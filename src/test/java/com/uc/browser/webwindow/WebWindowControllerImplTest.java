/*
 * Starts the whole browser under Robolectric the way Android would launch it, then drives
 * messages, menus, keys and dialogs against the current browser window and checks what shows.
 * forgetTheStart runs before and after each test and uses reflection to reset the static
 * singletons that a start fills, so every start() begins from cleared state. launch binds the
 * download service, builds the start activity, and then builds the activity that it started; start
 * accepts the licence if it shows and returns the controller singleton. The static view and input
 * helpers are shared with WindowStackTest, and the input helpers end by idling the main looper so
 * that posted work has run before any assertion.
 */
package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uc.browser.BrowserController;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.core.bookmark.callbacks.BookmarkTaskManager;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.download.DownloadModeButton;
import com.uc.browser.core.download.service.RemoteDownloadService;
import com.uc.browser.core.download.service.ServiceDelegate;
import com.uc.browser.core.setting.view.DefaultBrowserWindow;
import com.uc.browser.doodle.AlbumSelectorWindow;
import com.uc.framework.MainMenuPanel;
import com.uc.framework.PanelMessageData;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;
import com.uc.framework.ui.widget.toolbar.ToolBarMenuItem;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

// The native shell library loads into one sandbox only: the one of the start test.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class WebWindowControllerImplTest {
    /**
     * One process starts the program once; a start that ran before in this sandbox (the start test's)
     * is let go, and so is this one afterwards.
     */
    @Before
    @After
    public void forgetTheStart() throws Exception {
        // Reads the static "instance" field reflectively; getDeclaredField throws
        // NoSuchFieldException if the field is renamed, which fails the test rather than silently
        // skipping the reset.
        Field instance = BrowserController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object started = instance.get(null);
        // A controller left by an earlier start is unregistered from the notification centre
        // before its field is nulled, so the stale instance no longer receives notices sent during
        // the next start.
        if (started != null) {
            NotificationCenter.getInstance().unregister((NotificationObserver) started);
            instance.set(null, null);
        }
        ServiceDelegate.getInstance().release();
        // The controllers that watched its windows go with it.
        WindowRegistry.getInstance().windows.clear();
        // So is its download client.
        for (String name : new String[] {"instance", "client"}) {
            Field field = DownloadManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The list and map are emptied in place instead of being replaced, so any holder of the
        // same objects sees them empty too; raw casts are enough to call clear.
        Field managers = DownloadManager.class.getDeclaredField("managers");
        managers.setAccessible(true);
        ((java.util.List) managers.get(null)).clear();
        Field tasks = DownloadManager.class.getDeclaredField("sharedTasks");
        tasks.setAccessible(true);
        ((java.util.Map) tasks.get(null)).clear();
        // SettingFlags and SettingModel are reset the same way: their opened markers go back to
        // false and the cached flag values are emptied, with setAccessible letting reflection
        // write them whatever their declared access.
        Field flagsOpened = SettingFlags.class.getDeclaredField("mHasInited");
        flagsOpened.setAccessible(true);
        flagsOpened.setBoolean(null, false);
        Field flags = SettingFlags.class.getDeclaredField("mFlagsValueMap");
        flags.setAccessible(true);
        ((java.util.Map) flags.get(null)).clear();
        Field settingsOpened = SettingModel.class.getDeclaredField("sOpened");
        settingsOpened.setAccessible(true);
        settingsOpened.setBoolean(null, false);
        // And its file scan and image loader.
        FileDataManager.getInstance().release();
        // The image loader is destroyed only when a start initialised it, so a test that never
        // started leaves it untouched.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /** The program's start from the launcher, the licence accepted where it shows. */
    public static BrowserController start() throws Exception {
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent a home screen tap sends.
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The program's start from the intent (to UCMobile), the licence accepted where it shows. */
    public static BrowserController start(Intent launch) throws Exception {
        // The licence button is found by its localised text in the shown activity's window; if no
        // such view exists, for example because no licence page shows, the click and idle are
        // skipped.
        Activity shown = launch(launch);
        View accept = findByText(shown.getWindow().getDecorView(), shown.getString(R.string.license_agree));
        if (accept != null) {
            accept.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The controller returned is whatever getInstance holds once the start and the licence
        // click have run.
        return BrowserController.getInstance();
    }

    /** As Android launches the intent (to UCMobile): the bound download service, UCMobile, the activity it starts. */
    public static Activity launch(Intent launch) throws Exception {
        // The application's shadow maps the service component to the binder returned by a really
        // created RemoteDownloadService, so a bindService call for that component during start
        // connects to it.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), RemoteDownloadService.class)
                .setAction(RemoteDownloadService.class.getName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                bind.getComponent(), Robolectric.buildService(RemoteDownloadService.class, bind).create().get().onBind(bind));
        // setup runs create, start and resume on the start activity; Robolectric records but does
        // not launch the activity it starts, so its intent is taken and that class is built by
        // name.
        launch.setClassName(RuntimeEnvironment.getApplication(), UCMobile.class.getName());
        Robolectric.buildActivity(UCMobile.class, launch).setup();
        // If the start activity starts nothing, next is null and the lookup below throws, failing
        // the test.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    @Test
    public void aLoadRequestReachesTheCurrentWindow() throws Exception {
        BrowserController browser = start();
        // Message 1106 carries the URL as a plain String, and the current window reports it
        // unchanged once the looper is idle.
        browser.mDispatcher.sendMessage(1106, "http://127.0.0.1:9/first");
        shadowOf(Looper.getMainLooper()).idle();
        BrowserWindow window = browser.webWindowHelper.currentWebWindow();
        assertEquals("http://127.0.0.1:9/first", window.getUrl());

        PanelMessageData typed = new PanelMessageData();
        typed.url = " 127.0.0.1:9/typed ";
        browser.mDispatcher.sendMessage(1154, typed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:9/typed", browser.webWindowHelper.currentWebWindow().getUrl());
    }

    @Test
    public void theFirstWindowComesWithItsControlBarCountAndStartupTip() throws Exception {
        // windowCount of 1 means the first window counts itself.
        BrowserWindow window = start().webWindowHelper.currentWebWindow();
        assertTrue(window.controlBar instanceof WebWindowControlBar);
        assertEquals(1, window.windowCount);
        // onAppStarted ran its start-up tasks: the no-footmark tip shows on the page.
        assertNotNull(findByText(window, ThemeResources.getString(732)));
    }

    @Test
    public void theDownloadPanelShownAgainAfterItHidIsTheOnlyOneOnTheBar() throws Exception {
        WebWindowControlBar bar = (WebWindowControlBar) start().webWindowHelper.currentWebWindow().controlBar;
        // Show, hide, show again: counting DownloadModeButton children must give 1, so the second
        // show does not add a second panel next to the hidden one.
        bar.showDownloadModeButton(null, "1");
        bar.hideDownloadModeButton();
        bar.showDownloadModeButton(null, "1");
        int panels = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            panels += bar.getChildAt(i) instanceof DownloadModeButton ? 1 : 0;
        }
        assertEquals(1, panels);
    }

    @Test
    public void theMainMenuAndTheSettingsWindowShowWords() throws Exception {
        BrowserController browser = start();
        View decor = browser.webWindowHelper.currentWebWindow().getRootView();
        // Tapping the tool bar's menu item and idling makes the main menu panel appear in the same
        // decor tree.
        findByClass(decor, ToolBarMenuItem.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuPanel menu = findByClass(decor, MainMenuPanel.class);
        MenuItemView settings = null;
        // Every item with a nonzero id must have non-empty text; item.key becomes the failure
        // message. The last item with id 10011 is kept, and if none exists settings stays null and
        // the text lookup below throws.
        for (java.util.List<MenuItemView> items : menu.menuInfo.itemGroups) {
            for (MenuItemView item : items) {
                if (item.id != 0) {
                    assertTrue(item.key, findByClass(item, TextView.class).getText().length() > 0);
                }
                settings = item.id == 10011 ? item : settings;
            }
        }
        assertEquals("Settings", findByClass(settings, TextView.class).getText().toString());
        // A tap on the item is what the menu's grid hands on.
        menu.onItemClick(null, settings, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The settings window is captured before popWindow, so the assertions below read the
        // popped window's views: the title equals the resolved "setting_main" string, a row shows
        // the resolved "setting_layout_adapted" text, and the raw key appears nowhere.
        View window = (View) browser.getCurrentWindow();
        // The user leaves the settings; the controllers of this start hear later starts' notices.
        browser.mWindowMgr.popWindow(false);
        assertEquals(ThemeResources.getString("setting_main"), findByClass(window, TextView.class).getText().toString());
        assertNotNull(findByText(window, ThemeResources.getString("setting_layout_adapted")));
        assertNull(findByText(window, "layout_adapted"));
    }

    @Test
    public void backWithNothingToGoBackToAsksBeforeTheBrowserEnds() throws Exception {
        BrowserController browser = start();
        View decor = browser.activity.getWindow().getDecorView();
        // Back at the first window raises a dialog whose text is string 897; the button with
        // string 264 leaves the activity running.
        press(decor, KeyEvent.KEYCODE_BACK);
        View asked = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findByText(asked, ThemeResources.getString(897)));
        findByText(asked, ThemeResources.getString(264)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(browser.activity.isFinishing());
        // A second Back raises the dialog again, and the button with string 263 finishes the
        // activity.
        press(decor, KeyEvent.KEYCODE_BACK);
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ThemeResources.getString(263)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.activity.isFinishing());
    }

    @Test
    public void theMenuFollowsFullScreenAndThePageLayout() throws Exception {
        BrowserController browser = start();
        View decor = browser.activity.getWindow().getDecorView();
        findByClass(decor, ToolBarMenuItem.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuPanel menu = findByClass(decor, MainMenuPanel.class);
        // Item 10014 is on the menu before the layout changes; 10008 is then tapped directly on
        // the panel.
        assertNotNull(menu.menuInfo.findItem(10014));
        menu.onItemClick(null, menu.menuInfo.findItem(10008), 0, 0);
        // In full screen the menu key opens the menu; its item leaves full screen, and the tool bar is back.
        press(decor, KeyEvent.KEYCODE_MENU);
        assertEquals("Exit full screen", menu.menuInfo.findItem(10009).getTitle().toString());
        menu.onItemClick(null, menu.menuInfo.findItem(10009), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // After leaving full screen the tool bar is shown again and item 10008 is titled "Full
        // screen" once more.
        assertTrue(browser.webWindowHelper.currentWebWindow().getToolBar().isShown());
        assertEquals("Full screen", menu.menuInfo.findItem(10008).getTitle().toString());

        // Settings > Page layout = Zoom: the menu offers the other layout the next time it shows.
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        ((DefaultBrowserWindow) browser.getCurrentWindow()).findItem("LayoutStyle").performClick();
        findByText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Zoom").performClick();
        browser.mWindowMgr.popWindow(false);
        shadowOf(Looper.getMainLooper()).idle();
        findByClass(decor, ToolBarMenuItem.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The panel found at the first open is still the one read here, and its items now differ:
        // 10014 is gone and 10013 reads "Fit to screen".
        assertNull(menu.menuInfo.findItem(10014));
        assertEquals("Fit to screen", menu.menuInfo.findItem(10013).getTitle().toString());
    }

    @Test
    public void thePhotoPickersAlbumItemOpensTheAlbum() throws Exception {
        BrowserController browser = start();
        // A request with code -1 and no net disk support brings up a picker dialog offering "Take
        // photo" and "Choose from album".
        browser.webWindowHelper.handleRequest(new LoadRequest() {
            public void onResult(int code, Object result) {
            }

            public boolean supportsNetDisk() {
                return false;
            }
        }, -1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findByText(picker, "Take photo"));
        findByText(picker, "Choose from album").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Object album = browser.getCurrentWindow();
        assertTrue(album instanceof AlbumSelectorWindow);
        // Its albums load in the background; the list shows at least the album of all pictures.
        for (int i = 0; i < 100 && find((View) album, v -> v instanceof android.widget.AbsListView
                && ((android.widget.AbsListView) v).getCount() > 0) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The search is repeated after the loop, so a timeout fails here instead of passing
        // silently.
        assertNotNull(find((View) album, v -> v instanceof android.widget.AbsListView
                && ((android.widget.AbsListView) v).getCount() > 0));
        browser.mWindowMgr.popWindow(false);
    }

    /** The first view, depth first from view, that match takes. */
    public static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View findByText(View view, String text) {
        // contentEquals compares the whole text with any CharSequence, including styled text, so
        // only exact matches count.
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The view itself or its nearest parent that takes taps (the row of a label). */
    public static View tappable(View view) {
        // Walks up parents until one has a click listener; if none does, the walk reaches the top
        // of the tree and the cast or call throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static <T extends View> T findByClass(View view, Class<T> type) {
        // isInstance also accepts subclasses of type; the result is null when no view matches.
        return type.cast(find(view, type::isInstance));
    }

    public static View findShownText(View view, String text) {
        // isShown requires the view and every ancestor to be visible and attached, so hidden
        // copies of the same text are skipped.
        return find(view, v -> v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    public static <T extends View> T findShown(View view, Class<T> type) {
        // Like findByClass, but only views for which isShown holds.
        return type.cast(find(view, v -> type.isInstance(v) && v.isShown()));
    }

    /** A key pressed as Android hands it to the window: down, then up. */
    public static void press(View decor, int keyCode) {
        // Down and up go to the decor view in turn, then the looper is idled so handlers posted by
        // the key have run.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A touch on the window, then a frame. */
    public static void touch(View decor, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Event and down times are the same and the meta state is 0; the event is recycled after
        // dispatch, then one 16 ms frame runs.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        decor.dispatchTouchEvent(event);
        event.recycle();
        frames(decor, 16);
    }

    /** Runs the looper for the given time and draws a frame every 16 ms, as the display would (animations advance as they draw). */
    public static void frames(View decor, int millis) {
        // The bitmap is sized to the decor view, so the decor must already be laid out with a
        // nonzero size. For millis 300, t runs 0, 16, …, 288: 19 frames advancing 304 ms; millis
        // 16 gives one frame.
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            bookmarksDone();
            decor.draw(new Canvas(frame));
        }
    }

    /** Waits for the bookmark thread to finish what it was sent (history rows are marked there too), then runs its answers. */
    public static void bookmarksDone() {
        // The first idle lets main-thread work hand its tasks to the bookmark executor; get then
        // blocks until the empty task has run there, after the tasks queued before it.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            BookmarkTaskManager.getInstance().executor.submit(() -> { }).get();
        } catch (Exception e) {
            // Checked failures from get are rethrown as AssertionError, so the test fails with the
            // cause attached.
            throw new AssertionError(e);
        }
        // The second idle runs the answers the bookmark tasks posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
