package com.uc.browser.core.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.uc.browser.webwindow.WebWindowControllerImplTest.frames;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.uc.base.util.file.FileUtil;
import com.uc.browser.BrowserController;
import com.uc.browser.business.filechooser.FileChooseWindow;
import com.uc.browser.core.bookmark.actions.BookmarkListView;
import com.uc.browser.core.bookmark.actions.BookmarkWindow;
import com.uc.browser.core.bookmark.actions.BookmarkEditListWindow;
import com.uc.browser.webwindow.DownloadsAndFilesTest;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.framework.MoreActionPanel;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.container.ListContainer;
import com.uc.framework.ui.customview.list.ListItemView;
import com.uc.framework.ui.widget.titlebar.action.SearchActionView;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A page added from the menu is listed in the bookmark window, its edit form saves a new title and moves
 * it into a new folder, where it is deleted; the bookmark menu adds the page; bookmarks are exported and
 * imported back, and with no storage card the import says so; the default browser's bookmarks are imported,
 * with the outcome said and the loading ended; Edit folder starts with the folder's name; Back leaves the edit
 * window for the list, which shows what it deleted.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BookmarkWindowTest {
    private View decor;

    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
        BookmarkStore.flush();
    }

    @Test
    public void aPageAddedFromTheMenuIsListedAndEdited() throws Exception {
        startOnThePage(1062, 1267);
        assertTrue(BookmarkStore.containsUrl("http://127.0.0.1:9/first"));

        longPress("Edit bookmark");
        View form = WebWindowControllerImplTest.findByClass(decor, BookmarkEditWindow.class);
        assertTrue(WebWindowControllerImplTest.findByClass(form, CheckBox.class).isChecked());
        WebWindowControllerImplTest.findByClass(form, EditText.class).setText("Renamed");
        touch(WebWindowControllerImplTest.findByText(form, "OK"));
        frames(decor, 1000);
        assertEquals("Renamed", BookmarkStore.findUrl(BookmarkNode.ROOT_DIR_ID, "http://127.0.0.1:9/first").title);

        // The tool bar's new folder, then the edit form's folder moves the bookmark into it.
        newFolder("Work");
        long folder = BookmarkStore.findFolder(BookmarkNode.ROOT_DIR_ID, "Work").id;
        longPress("Edit bookmark");
        WebWindowControllerImplTest.findByClass(decor, BookmarkEditDialog.FolderItem.class).performClick();
        frames(decor, 1000);
        PositionChoiceHelper chooser = WebWindowControllerImplTest.findByClass(decor, PositionChoiceHelper.class);
        assertNotNull(WebWindowControllerImplTest.findByText(chooser, ThemeResources.getString(367)));
        touch(WebWindowControllerImplTest.findByText(chooser, "Work"));
        touch(WebWindowControllerImplTest.findByText(WebWindowControllerImplTest.findByClass(decor, BookmarkEditWindow.class), "OK"));
        frames(decor, 1000);
        assertNotNull(BookmarkStore.findUrl(folder, "http://127.0.0.1:9/first"));

        // In the folder, a long press deletes it.
        touch(75, 0);
        longPress("Delete");
        WebWindowControllerImplTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                ThemeResources.getString(358)).performClick();
        frames(decor, 1000);
        assertFalse(BookmarkStore.containsUrl("http://127.0.0.1:9/first"));
    }

    @Test
    public void editFolderStartsWithTheFoldersName() throws Exception {
        startOnThePage(1267);
        newFolder("Work");

        longPress(ThemeResources.getString(332));
        View edit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(WebWindowControllerImplTest.findByText(edit, ThemeResources.getString(332)));
        assertEquals("Work", WebWindowControllerImplTest.findByClass(edit, EditText.class).getText().toString());
    }

    @Test
    public void exportedBookmarksAreImportedFromTheBackup() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startOnThePage(1062, 1267);
        more("Export bookmarks");
        WebWindowControllerImplTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        File folder = new File(FileUtil.getStorageRoot() + "/AcmeDownloads/Acmefavorite");
        framesUntil(() -> folder.list() != null && folder.list().length > 0);
        File[] backups = folder.listFiles();
        assertEquals(1, backups.length);

        BookmarkStore.deleteUrl("http://127.0.0.1:9/first");
        importFrom("Import from backup");
        touch(WebWindowControllerImplTest.findByText(decor, "Acmefavorite"));
        touch(WebWindowControllerImplTest.findByText(decor, backups[0].getName()));
        framesUntil(() -> BookmarkStore.containsUrl("http://127.0.0.1:9/first"));
        assertTrue(BookmarkStore.containsUrl("http://127.0.0.1:9/first"));

        // With no card, the import says so and opens no chooser.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        importFrom("Import from backup");
        assertEquals(ThemeResources.getString(548), ShadowToast.getTextOfLatestToast());
        assertNull(WebWindowControllerImplTest.findShown(decor, FileChooseWindow.class));
    }

    @Test
    public void theDefaultBrowsersBookmarksAreImportedWithTheirOutcomeSaid() throws Exception {
        startOnThePage(1267);
        View newFolder = WebWindowControllerImplTest.findByText(WebWindowControllerImplTest.findByClass(decor,
                BookmarkWindow.class), ThemeResources.getString(351));

        // With no system browser the import fails, and the window's loading ends all the same.
        importFrom(ThemeResources.getString(370));
        framesUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ThemeResources.getString(381), ShadowToast.getTextOfLatestToast());
        assertTrue(newFolder.isEnabled());

        Robolectric.buildContentProvider(SystemBrowser.class).create("browser");
        importFrom(ThemeResources.getString(370));
        framesUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ThemeResources.getString(380), ShadowToast.getTextOfLatestToast());
        assertTrue(newFolder.isEnabled());
        assertTrue(BookmarkStore.containsUrl("http://127.0.0.1:9/two"));
        assertTrue(listed("Browser"));

        importFrom(ThemeResources.getString(370));
        framesUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(ThemeResources.getString(2714), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheEditWindowForTheListAndEditStartsAfresh() throws Exception {
        startOnThePage(1062, 1267);
        newFolder("Work");

        // A row checked, then Back: the list again, nothing deleted.
        BookmarkEditListWindow edit = edit();
        checkFirstRow(edit);
        assertNotNull(WebWindowControllerImplTest.findByText(edit, "Delete(1)"));
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        frames(decor, 1000);
        assertNull(WebWindowControllerImplTest.findShown(decor, BookmarkEditListWindow.class));
        assertTrue(BookmarkStore.containsUrl("http://127.0.0.1:9/first"));

        // Edit again has no row checked; the row deleted, Back shows the list without it, and the next Back leaves.
        edit = edit();
        assertNotNull(WebWindowControllerImplTest.findByText(edit, "Delete(0)"));
        checkFirstRow(edit);
        touch(WebWindowControllerImplTest.findByText(edit, "Delete(1)"));
        WebWindowControllerImplTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete").performClick();
        frames(decor, 1000);
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        frames(decor, 1000);
        assertNull(WebWindowControllerImplTest.findShown(decor, BookmarkEditListWindow.class));
        assertFalse(BookmarkStore.containsUrl("http://127.0.0.1:9/first"));
        assertTrue(listed("Work"));
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        frames(decor, 1000);
        assertNull(WebWindowControllerImplTest.findShown(decor, BookmarkWindow.class));
    }

    /** The system browser's bookmarks provider, holding two bookmarks (as the media store's stand-in, another query). */
    public static class SystemBrowser extends DownloadsAndFilesTest.MediaFiles {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[] {"One", "http://127.0.0.1:9/one"});
            cursor.addRow(new Object[] {"Two", "http://127.0.0.1:9/two"});
            return cursor;
        }
    }

    /** Whether the bookmark list shows a row of that title. */
    private boolean listed(String title) {
        BookmarkListView list = WebWindowControllerImplTest.findByClass(decor, BookmarkListView.class);
        for (int i = 0; i < list.bookmarkList.getItemCount(); i++) {
            Object row = list.bookmarkList.getItem(i);
            if (row instanceof ListItemView && title.equals(((ListItemView) row).title)) {
                return true;
            }
        }
        return false;
    }

    /** The bookmark window's Import bookmarks, then the dialog's item. */
    private void importFrom(String item) {
        ShadowToast.reset();
        more("Import bookmarks");
        ((View) WebWindowControllerImplTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                item).getParent()).performClick();
        frames(decor, 1000);
    }

    /** The program's start with a page loaded, then the messages. */
    private BrowserController startOnThePage(int... messages) throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        decor = browser.activity.getWindow().getDecorView();
        browser.mDispatcher.sendMessage(1106, "http://127.0.0.1:9/first");
        for (int message : messages) {
            browser.mDispatcher.sendMessage(message);
        }
        frames(decor, 1000);
        return browser;
    }

    /** The bookmark window's tool bar: New folder, named in its dialog. */
    private void newFolder(String name) {
        touch(WebWindowControllerImplTest.findByText(WebWindowControllerImplTest.findByClass(decor, BookmarkWindow.class),
                ThemeResources.getString(351)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WebWindowControllerImplTest.findByClass(dialog, EditText.class).setText(name);
        WebWindowControllerImplTest.findByText(dialog, "OK").performClick();
        frames(decor, 1000);
    }

    /** A long press on the first row, then the item of its menu. */
    private void longPress(String item) {
        touch(75, 1200);
        WebWindowControllerImplTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
        frames(decor, 1000);
    }

    /** The title bar's more button, then the item of its panel. */
    private void more(String item) {
        touch(WebWindowControllerImplTest.findByClass(decor, SearchActionView.class));
        touch(WebWindowControllerImplTest.findByText(WebWindowControllerImplTest.findByClass(decor, MoreActionPanel.class), item));
    }

    /** The bookmark window's tool bar: Edit, which opens the edit window. */
    private BookmarkEditListWindow edit() {
        touch(WebWindowControllerImplTest.findByText(WebWindowControllerImplTest.findByClass(decor, BookmarkWindow.class),
                "Edit"));
        return WebWindowControllerImplTest.findShown(decor, BookmarkEditListWindow.class);
    }

    /** A tap on the check mark of the edit list's first row. */
    private void checkFirstRow(BookmarkEditListWindow edit) {
        int[] at = new int[2];
        WebWindowControllerImplTest.findByClass(edit, ListContainer.class).getLocationInWindow(at);
        touch(at[0] + 32, at[1] + 28, 0);
    }

    /** The import and export run on threads of their own: frames until they are done, or 5 s. */
    private void framesUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            frames(decor, 32);
        }
    }

    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        touch(at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
    }

    private void touch(float y, int holdMillis) {
        touch(150, y, holdMillis);
    }

    private void touch(float x, float y, int holdMillis) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        decor.dispatchTouchEvent(event);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100 + holdMillis));
        event.setAction(MotionEvent.ACTION_UP);
        decor.dispatchTouchEvent(event);
        event.recycle();
        frames(decor, 1000);
    }
}
