/*
 * Drives the browser's start-up UI through touch and key events under Robolectric native graphics.
 * Actions go through private helpers. tapBar touches the address bar at a share of its width (0.3
 * opens the address input, 0.8 the search input), then drawn sleeps and draws frames for about a
 * second, because the bar's animation follows the wall clock. tap and typeInBar build on it, and
 * listed and rows read what the open input's list shows. Server tests start a StandInServer and
 * stop it in finally; the restart tests call forgetTheStart and start again, so saved state is
 * read back.
 */
package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.findShown;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.findShownText;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.frames;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.touch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.HistoryModel;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.uc.browser.BrowserController;
import com.uc.browser.core.history.HistoryItemData;
import com.uc.browser.msgpush.NotificationAction;
import com.uc.browser.msgpush.RemoteBackgroundProcess;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.titlebar.AddressBarView;
import com.uc.framework.ui.widget.titlebar.SearchInputView;
import com.uc.framework.ui.widget.titlebar.SuperSearchInputView;
import com.uc.framework.ui.widget.titlebar.SmartURLListInfo;
import com.uc.framework.ui.widget.toolbar.ToolBarWindowItem;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** What a user opens from the start: the address bar, the search box, the windows, Home, and intents. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AddressBarTest {
    /**
     * Set by each test from WebWindowControllerImplTest.start; every helper reads it, so no helper
     * may run before that.
     */
    private BrowserController browser;

    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void typedAddressesLoadAWordSearchesAndEarlierAddressesAreSuggested() throws Exception {
        browser = WebWindowControllerImplTest.start();
        // A full address is loaded unchanged as the active window's url, while a bare word becomes
        // the default search URL for it.
        assertEquals("http://127.0.0.1:9/a", typeInBar("http://127.0.0.1:9/a").url);
        assertEquals("http://127.0.0.1:9/b", typeInBar("http://127.0.0.1:9/b").url);
        assertEquals(SmartUriModel.getDefaultSearchUrl("kittens"), typeInBar("kittens").url);

        tapBar(0.3f);
        SearchInputView input = findShown(decor(), SearchInputView.class);
        // "127" begins both typed addresses, so both must be listed once a second of frames lets
        // the list update.
        input.inputBar.editText.setText("127");
        frames(decor(), 1000);
        java.util.List<Object> listed = listed(input);
        assertTrue(listed.toString(), listed.contains("http://127.0.0.1:9/a") && listed.contains("http://127.0.0.1:9/b"));
        input.inputBar.editText.setText("");
        input.inputBar.editText.onEditorAction(EditorInfo.IME_ACTION_GO);
        frames(decor(), 1000);
    }

    @Test
    public void theEmptyBoxListsTheTypedAddressesMostUsedFirstWithARowThatClearsThemOnceConfirmed() throws Exception {
        browser = WebWindowControllerImplTest.start();
        typeInBar("http://127.0.0.1:9/a");
        typeInBar("http://127.0.0.1:9/b");
        // b is typed twice and a once, so b ranks higher and is listed first.
        typeInBar("http://127.0.0.1:9/b");
        // The bottom-right tap that the windows test shows to bring up the home page.
        tap(decor().getWidth() - 10, decor().getHeight() - 10);
        tapBar(0.3f);
        ListView rows = findShown(findShown(decor(), SearchInputView.class), ListView.class);
        // Three rows: b, a, then the clear-all row.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("http://127.0.0.1:9/b", ((SmartURLListInfo) rows.getAdapter().getItem(0)).mVisitURL);
        assertEquals("http://127.0.0.1:9/a", ((SmartURLListInfo) rows.getAdapter().getItem(1)).mVisitURL);
        // The last row asks first: Cancel keeps the list, OK empties it.
        tap(rows.getChildAt(2));
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.negativeButtonId).performClick();
        assertEquals(3, rows.getAdapter().getCount());
        tap(rows.getChildAt(2));
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
        // After a second of frames the count is 0: the clear-all row goes as well.
        frames(decor(), 1000);
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void theBoxOpenedOnAPageSelectsItsAddressAndEmptiedListsTheTypedAddressesWithARowWhoseDialogAsksToClearThem()
            throws Exception {
        browser = WebWindowControllerImplTest.start();
        typeInBar("http://127.0.0.1:9/a");
        tapBar(0.3f);
        SearchInputView input = findShown(decor(), SearchInputView.class);
        EditText field = input.inputBar.editText;
        // The text between the selection's start and end must be the whole page address.
        assertEquals("http://127.0.0.1:9/a",
                field.getText().subSequence(field.getSelectionStart(), field.getSelectionEnd()).toString());
        // A typed letter replaces the selected address; the delete key empties the box.
        WebWindowControllerImplTest.press(decor(), KeyEvent.KEYCODE_P);
        assertEquals("p", input.getInputText());
        WebWindowControllerImplTest.press(decor(), KeyEvent.KEYCODE_DEL);
        frames(decor(), 1000);
        // The typed addresses, then the clear-all row (null).
        java.util.List<Object> listed = listed(input);
        // The last entry must be null, which listed maps from the clear-all row.
        assertTrue(listed.toString(), listed.contains("http://127.0.0.1:9/a") && listed.get(listed.size() - 1) == null);
        ListView rows = findShown(input, ListView.class);
        tap(rows.getChildAt(rows.getChildCount() - 1));
        assertNotNull(findShownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Clear input history?"));
    }

    @Test
    public void anAddressTypedWithoutItsSchemeIsOneHistoryRowWithItsPagesTitleAndOfferedOnce() throws Exception {
        // A temp folder holding one page titled Tide Table; the server also gets a second temp
        // folder for what it receives.
        File served = Files.createTempDirectory("served").toFile();
        Files.write(new File(served, "tides.html").toPath(), "<title>Tide Table</title>Tides".getBytes("UTF-8"));
        StandInServer server = StandInServer.start(served, Files.createTempDirectory("received").toFile(), 0);
        try {
            browser = WebWindowControllerImplTest.start();
            String typed = server.url().replace("http://127.0.0.1", "localhost") + "/tides.html";
            typeInBar(typed);
            // Polls up to 200 × 25 ms = 5 s, drawing 16 ms frames, until the page's title has
            // loaded.
            for (int i = 0; i < 200 && !"Tide Table".equals(window().getPageTitle()); i++) {
                Thread.sleep(25);
                frames(decor(), 16);
            }
            java.util.List<String> rowsOfThePage = new java.util.ArrayList<String>();
            for (Object row : HistoryModel.getInstance().getToday()) {
                if (((HistoryItemData) row).getUrl().contains("/tides.html")) {
                    rowsOfThePage.add(((HistoryItemData) row).getName() + " " + ((HistoryItemData) row).getUrl());
                }
            }
            assertEquals(java.util.Arrays.asList("Tide Table http://" + typed), rowsOfThePage);
            tapBar(0.3f);
            SearchInputView input = findShown(decor(), SearchInputView.class);
            // "loc" matches the typed address; the count skips the null clear-all row and must
            // find /tides.html in exactly one row.
            input.inputBar.editText.setText("loc");
            frames(decor(), 1000);
            int offered = 0;
            for (Object url : listed(input)) {
                offered += url != null && ((String) url).contains("/tides.html") ? 1 : 0;
            }
            assertEquals(1, offered);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aLetterListsThePageTypedBeforeWithTheSuggestionServersWordsAndAWordGoesWhereGoGoes() throws Exception {
        StandInServer server = StandInServer.start(new File("stubs/standin/www"), Files.createTempDirectory("received").toFile(), 0);
        try {
            // Set before start, pointing suggestion queries at the local server's /suggest path.
            ConfigManager.getInstance().setParam("suggestion_server_url", server.url() + "/suggest");
            browser = WebWindowControllerImplTest.start();
            typeInBar("http://127.0.0.1:9/pier");
            tapBar(0.3f);
            SearchInputView input = findShown(decor(), SearchInputView.class);
            input.inputBar.editText.setText("p");
            // The query goes out 0.8 s after the last key; its answer reaches the box as message 1514.
            java.util.List<Object> listed = listed(input);
            // Up to 400 × 25 ms = 10 s for the delayed query and its answer; listed is read again
            // on each pass.
            for (int i = 0; i < 400 && !listed.contains("piano"); i++) {
                Thread.sleep(25);
                frames(decor(), 16);
                listed = listed(input);
            }
            // The lines of stubs/standin/www/suggest/words.txt that begin with "p", beside the typed page.
            assertTrue(listed.toString(), listed.containsAll(
                    java.util.Arrays.asList("pancake", "paper", "parrot", "piano", "http://127.0.0.1:9/pier")));
            // Tapping a word row loads the default search URL for that word.
            tap(findShownText(input, "piano"));
            assertEquals(SmartUriModel.getDefaultSearchUrl("piano"), window().url);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theExitDialogsClearHistoryBoxForgetsTheHistoryAndTheTypedAddresses() throws Exception {
        browser = WebWindowControllerImplTest.start();
        typeInBar("http://127.0.0.1:9/a");
        assertFalse(HistoryModel.getInstance().isEmpty());
        Dialog exit = null;
        // Back is pressed up to five times until a dialog shows; if none does, exit stays null and
        // the next line throws.
        for (int i = 0; i < 5 && exit == null; i++) {
            WebWindowControllerImplTest.press(decor(), KeyEvent.KEYCODE_BACK);
            Dialog latest = ShadowDialog.getLatestDialog();
            exit = latest != null && latest.isShowing() ? latest : null;
        }
        CheckBox box = WebWindowControllerImplTest.findByClass(exit.getWindow().getDecorView(), CheckBox.class);
        // A click toggles, so it happens only when the box is unchecked; the box must end up
        // checked.
        if (!box.isChecked()) {
            box.performClick();
        }
        exit.findViewById(BaseDialog.positiveButtonId).performClick();
        assertTrue(HistoryModel.getInstance().isEmpty());
        // An empty generatePreloadUrlList(5) means no typed address is left.
        assertTrue(SmartUriModel.generatePreloadUrlList(5).isEmpty());
    }

    @Test
    public void theSearchBoxsPanelShowsItsCategoriesWholeAndEachSearchesWithTheEnginePicked() throws Exception {
        browser = WebWindowControllerImplTest.start();
        tapBar(0.8f);
        SuperSearchInputView search = findShown(decor(), SuperSearchInputView.class);
        EditText box = findShown(search, EditText.class);
        // The middle pixel of the engine picture as drawn; a different value later shows the
        // engine changed without naming any icon.
        int google = enginePicture(box);
        // A tap at (10, 10) inside the box opens the panel with the categories and the engines.
        tap(box, 10, 10);
        for (String name : new String[] {"Web", "News", "Image", "Video"}) {
            TextView category = (TextView) findShownText(search, name);
            // Each category label's measured width must fit its TextView's width, so none is
            // clipped.
            assertTrue(name, category.getPaint().measureText(name) <= category.getWidth());
        }
        tap(findShownText(search, "Bing"));
        assertNotEquals(google, enginePicture(box));
        box.setText("kittens");
        enter(box);
        String url = window().url;
        // The url must start with the chosen engine's search address and contain the query.
        assertTrue(url, url.startsWith("https://www.bing.com/") && url.contains("kittens"));
        // Nothing left over from that search closes the input when it opens again.
        tapBar(0.8f);
        assertTrue(browser.mWindowMgr.getCurrentWindow() instanceof SuperSearchInputView);
        // A category chosen lists its engine at once, searches with it, and holds at the next opening.
        search = findShown(decor(), SuperSearchInputView.class);
        box = findShown(search, EditText.class);
        tap(box, 10, 10);
        tap(findShownText(search, "News"));
        tap(findShownText(search, "Google"));
        // Types "kiwi" as key events from the virtual keyboard map rather than setText, so the
        // box's key handling runs.
        for (KeyEvent key : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD)
                .getEvents("kiwi".toCharArray())) {
            box.dispatchKeyEvent(key);
        }
        enter(box);
        // The News category with the engine picked must give that engine's news search URL for the
        // word.
        assertEquals("https://news.google.com/search?q=kiwi", window().url);
        tapBar(0.8f);
        search = findShown(decor(), SuperSearchInputView.class);
        tap(findShown(search, EditText.class), 10, 10);
        assertNull(findShownText(search, "Bing"));
        tap(findShownText(search, "Google"));
        // Enter on the empty box closes it once: the bar is at rest, and its left part opens the address input.
        enter(findShown(search, EditText.class));
        tapBar(0.3f);
        // Tapping at 0.3 must now open the address input, which shows the search box really
        // closed.
        assertTrue(browser.mWindowMgr.getCurrentWindow() instanceof SearchInputView);
    }

    /** The colour at the middle of the box's engine picture, as drawn. */
    private static int enginePicture(EditText box) {
        Drawable icon = box.getCompoundDrawables()[0];
        Bitmap drawn = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(drawn));
        // x is the left padding plus half the icon's width and y the box's middle; e.g. padding 12
        // and a 40-wide icon sample x = 32.
        return drawn.getPixel(box.getPaddingLeft() + icon.getBounds().width() / 2, box.getHeight() / 2);
    }

    @Test
    public void theEmptySearchBoxListsThePastSearchesAfterARestartWithARowThatClearsThem() throws Exception {
        browser = WebWindowControllerImplTest.start();
        for (String word : new String[] {"paris", "kiwi"}) {
            tapBar(0.8f);
            EditText box = findShown(findShown(decor(), SuperSearchInputView.class), EditText.class);
            box.setText(word);
            enter(box);
        }
        // A restart: a new process, which reads the preferences back from their files.
        forgetTheStart();
        // waitToFinish blocks until pending SharedPreferences writes reach disk; then
        // ContextImpl's static sSharedPrefsCache is cleared by reflection, so the next start loads
        // the files instead of objects still in memory.
        android.app.QueuedWork.waitToFinish();
        java.lang.reflect.Field loaded = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        loaded.setAccessible(true);
        loaded.set(null, null);
        browser = WebWindowControllerImplTest.start();
        tapBar(0.8f);
        SuperSearchInputView search = findShown(decor(), SuperSearchInputView.class);
        // Newest first: kiwi was searched after paris, and the clear row comes last.
        assertEquals("[kiwi, paris, Clear search history]", rows(search));
        // A long press on a row offers its delete; a letter typed, then erased, lists what is left.
        View kiwi = findShownText(search, "kiwi");
        int[] at = new int[2];
        kiwi.getLocationInWindow(at);
        // Down, 800 ms of frames, then up: held long enough to count as a long press.
        touch(decor(), MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        frames(decor(), 800);
        touch(decor(), MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5);
        findShownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete").performClick();
        // A letter typed and erased makes the box list its rows again before they are read.
        typeAndErase();
        assertEquals("[paris, Clear search history]", rows(search));
        tap(findShownText(search, "Clear search history"));
        typeAndErase();
        assertEquals("[]", rows(search));
    }

    /** "p" typed in the box, then erased, as keys. */
    private void typeAndErase() {
        WebWindowControllerImplTest.press(decor(), KeyEvent.KEYCODE_P);
        WebWindowControllerImplTest.press(decor(), KeyEvent.KEYCODE_DEL);
        frames(decor(), 100);
    }

    /** The texts of the search box's rows as they show. */
    private static String rows(SuperSearchInputView search) {
        // Plain text rows are read directly, other rows through their R.id.textview child; only
        // children laid out are counted, so rows off screen are left out.
        ListView list = findShown(search, ListView.class);
        java.util.List<CharSequence> rows = new java.util.ArrayList<CharSequence>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.textview))).getText());
        }
        return rows.toString();
    }

    /** Enter: the box takes its key-down and its key-up. */
    private void enter(EditText box) throws Exception {
        // Down and up both go to the box, then about a second of frames runs.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        drawn();
    }

    /** A second of frames: the bar's animation runs on the wall clock, as the display draws. */
    private void drawn() throws Exception {
        // About 63 passes (t from 0 to 992 by 16), each sleeping 16 ms of wall time and drawing a
        // 16 ms frame, so clock-driven animation moves with the drawn frames.
        for (int t = 0; t < 1000; t += 16) {
            Thread.sleep(16);
            frames(decor(), 16);
        }
    }

    @Test
    public void theWindowsPanelOpensSwitchesAndClosesWindowsAndHomeShowsTheHomePage() throws Exception {
        browser = WebWindowControllerImplTest.start();
        tap(findShown(decor(), ToolBarWindowItem.class));
        // "+" adds a window, and the new one at index 1 becomes current.
        tap(findShownText(decor(), "+"));
        assertEquals(2, browser.mWindowMgr.getWindowCount());
        assertEquals(1, browser.mWindowMgr.getCurrentIndex());

        tap(findShown(decor(), ToolBarWindowItem.class));
        // The grandparent of "+" is treated as the panel; child 0 of its child 0 is tapped, and
        // window 0 becomes current.
        ViewGroup panel = (ViewGroup) findShownText(decor(), "+").getParent().getParent();
        tap(((ViewGroup) panel.getChildAt(0)).getChildAt(0));
        assertEquals(0, browser.mWindowMgr.getCurrentIndex());
        tap(findShown(decor(), ToolBarWindowItem.class));
        panel = (ViewGroup) findShownText(decor(), "+").getParent().getParent();
        // Child 1 of panel child 1 is tapped, which closes a window and leaves one.
        tap(((ViewGroup) panel.getChildAt(1)).getChildAt(1));
        assertEquals(1, browser.mWindowMgr.getWindowCount());
        tap(((ViewGroup) ((ViewGroup) findShownText(decor(), "+").getParent().getParent()).getChildAt(0)).getChildAt(0));

        typeInBar("http://127.0.0.1:9/a");
        // The bottom-right corner tap, checked below to show the home page.
        tap(decor().getWidth() - 10, decor().getHeight() - 10);
        assertTrue(window().isHomePage());
        // The bar is in its home state; Back returns to the page that was left.
        assertEquals(com.uc.framework.theme.ThemeResources.getString(305), findShown(decor(), AddressBarView.class).getText());
        WebWindowControllerImplTest.press(decor(), KeyEvent.KEYCODE_BACK);
        assertEquals("http://127.0.0.1:9/a", window().getUrl());

        // Past the window's height the rows scroll: a drag up brings '+' in, up to the limit's toast at ten.
        for (int i = 1; i <= com.uc.framework.WindowStackManager.MAX_WINDOW_COUNT; i++) {
            tap(findShown(decor(), ToolBarWindowItem.class));
            // Nine touch events move up from y 400 to y 80 in 40-pixel steps: a down, seven moves
            // and an up.
            for (int step = 0; step <= 8; step++) {
                touch(decor(), step == 0 ? MotionEvent.ACTION_DOWN : step == 8 ? MotionEvent.ACTION_UP
                        : MotionEvent.ACTION_MOVE, 100, 400 - step * 40);
            }
            // One window exists before the loop, so the last of the MAX_WINDOW_COUNT taps goes one
            // past the allowed count: it shows the toast, and the count stays at 10.
            tap(findShownText(decor(), "+"));
        }
        assertEquals(com.uc.framework.theme.ThemeResources.getString(10), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(10, browser.mWindowMgr.getWindowCount());
    }

    @Test
    public void aViewIntentAPushedMessageAndTheQuickSearchNotificationOpenTheirPageOrSearch() throws Exception {
        // Turned on before start, so the quick-search notification can be posted during the start.
        ConfigManager.getInstance().setParam("quickaccess_search_switch", "1");
        browser = WebWindowControllerImplTest.start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:9/view")));
        assertEquals("http://127.0.0.1:9/view", window().url);

        // Extras for a pushed click: start type 2, the Click action's ordinal, and the address
        // under NU.
        Intent click = new Intent(RuntimeEnvironment.getApplication(), RemoteBackgroundProcess.class)
                .putExtra("key_start_intetn_type", 2).putExtra("ACTION", NotificationAction.Click.ordinal())
                .putExtra("NU", "http://127.0.0.1:9/push");
        Robolectric.buildService(RemoteBackgroundProcess.class, click).create().startCommand(0, 1);
        // The service starts an activity; that recorded intent is replayed as if Android delivered
        // it.
        openFromOutside(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("http://127.0.0.1:9/push", window().url);

        // The quick-search notification shows from the start's second stage, ten seconds in.
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService("notification");
        // Up to 50 one-second batches of frames; the notification is looked up by the layout id,
        // which serves as its id.
        for (int i = 0; i < 50 && shadowOf(notifications).getNotification(R.layout.notification_search_entry) == null; i++) {
            frames(decor(), 1000);
        }
        openFromOutside(shadowOf(shadowOf(notifications).getNotification(R.layout.notification_search_entry).contentIntent).getSavedIntent());
        // The notification's content intent, replayed, must open the search input.
        assertTrue(browser.mWindowMgr.getCurrentWindow() instanceof SuperSearchInputView);
    }

    @Test
    public void theFirstStartTipTurnsOnNoFootmark() throws Exception {
        browser = WebWindowControllerImplTest.start();
        String turnOn = com.uc.framework.theme.ThemeResources.getString(734);
        // The tip is decided on a background thread after the start.
        for (int i = 0; i < 50 && findShownText(decor(), turnOn) == null; i++) {
            frames(decor(), 100);
        }
        tap(findShownText(decor(), turnOn));
        // The tip's button must have stored IsNoFootmark as true.
        assertTrue(SettingModel.getBooleanValueByKey("IsNoFootmark"));
    }

    @Test
    public void theTipAsksNoMoreAtTheNextStartOnceNoFootmarkIsOn() throws Exception {
        // Runs the first test in full, so the setting is saved before the restart.
        theFirstStartTipTurnsOnNoFootmark();
        // A restart: a new process on the saved settings.
        forgetTheStart();
        browser = WebWindowControllerImplTest.start();
        // Theme string 732 must not show at this start.
        assertNull(findShownText(decor(), com.uc.framework.theme.ThemeResources.getString(732)));
        assertTrue(SettingModel.getBooleanValueByKey("IsNoFootmark"));
    }

    /** As Android hands an intent for UCMobile to the running browser: UCMobile, then the inner activity. */
    private void openFromOutside(Intent intent) throws Exception {
        // Targets UCMobile explicitly, whatever component the intent named before.
        intent.setClassName(RuntimeEnvironment.getApplication(), UCMobile.class.getName());
        // setup runs UCMobile's lifecycle; the activity it starts next is recorded by the shadow
        // application and taken below.
        Robolectric.buildActivity(UCMobile.class, intent).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // onNewIntent is protected on Activity, so it is called by reflection on the running
        // browser activity with the forwarded intent.
        java.lang.reflect.Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(browser.activity, next);
        frames(decor(), 1000);
    }

    /** The rows of the address box: an entry's address, a word, or null for the clear-all row. */
    private static java.util.List<Object> listed(SearchInputView input) {
        ListView rows = findShown(input, ListView.class);
        java.util.List<Object> listed = new java.util.ArrayList<Object>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object row = rows.getAdapter().getItem(i);
            // SmartURLListInfo rows become their mVisitURL; other rows are added as they are.
            listed.add(row instanceof SmartURLListInfo ? ((SmartURLListInfo) row).mVisitURL : row);
        }
        return listed;
    }

    /** Taps the address bar (at a share of its width: the address left, the search right), types, Go. */
    private BrowserWindow typeInBar(String text) throws Exception {
        tapBar(0.3f);
        SearchInputView input = findShown(decor(), SearchInputView.class);
        // The text is set directly, then the Go editor action fires; a second of frames follows
        // before the active window is read.
        input.inputBar.editText.setText(text);
        input.inputBar.editText.onEditorAction(EditorInfo.IME_ACTION_GO);
        frames(decor(), 1000);
        return window();
    }

    /** Taps the bar at a share of its width; its animation is drawn as the display draws it. */
    private void tapBar(float share) throws Exception {
        AddressBarView bar = findShown(decor(), AddressBarView.class);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // Window position plus a share of the width, at mid-height; e.g. a bar at x 0 that is 1000
        // wide, tapped at 0.3, is touched at x 300.
        touch(decor(), MotionEvent.ACTION_DOWN, at[0] + bar.getWidth() * share, at[1] + bar.getHeight() / 2f);
        touch(decor(), MotionEvent.ACTION_UP, at[0] + bar.getWidth() * share, at[1] + bar.getHeight() / 2f);
        drawn();
    }

    private BrowserWindow window() {
        // The active window is cast to BrowserWindow; the cast fails if another kind is active.
        return (BrowserWindow) browser.mWindowMgr.getActiveWindow();
    }

    private View decor() {
        return browser.activity.getWindow().getDecorView();
    }

    private void tap(View view) {
        // Fails plainly on a null view before its size is read; the tap lands at the view's
        // centre.
        assertNotNull(view);
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    private void tap(View view, float x, float y) {
        int[] at = new int[2];
        // Coordinates relative to the view become window coordinates, which the decor's touch
        // expects.
        view.getLocationInWindow(at);
        tap(at[0] + x, at[1] + y);
    }

    private void tap(float x, float y) {
        touch(decor(), MotionEvent.ACTION_DOWN, x, y);
        touch(decor(), MotionEvent.ACTION_UP, x, y);
        // A second of frames lets the tap's effect be drawn before the caller checks it.
        frames(decor(), 1000);
    }
}
