/*
 * Robolectric tests drive a started browser the way a user would, through its dispatcher messages,
 * dialogs, simulated touches and key presses. Downloads are served from a local server over a
 * temporary folder, and the file manager's scan reads the MediaFiles provider registered under the
 * "media" authority. Downloads, scans and file work run off the main looper, so most steps poll in
 * bounded loops: each round advances the looper with runFor and sleeps briefly, until a finished
 * task, a shown view or a toast appears. MediaFiles' static files and held latch are shared state,
 * and each test sets them before it starts the browser. forgetTheStart runs around every test so
 * that no browser carries over from one test to the next.
 */
package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingModel;
import com.uc.base.system.SystemPaths;
import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.BrowserController;
import com.uc.browser.business.appmanager.AppListItemView;
import com.uc.browser.business.e.a.imagefolder.EmptyTextView;
import com.uc.browser.business.e.a.imagefolder.FileManagerToolBar;
import com.uc.browser.business.e.a.imagefolder.SelectBoxView;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.file.cache.SdCardScannerTest;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.download.DownloadPageView;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.skinmgmt.SkinMgmtWindowTest;
import com.uc.framework.DefaultWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.embed.ListHostView;
import com.uc.framework.ui.customview.widget.LabelView;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.toolbar.SimpleToolBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * A file link downloads, the downloads follow storage, the file browser lists a folder, and a page's
 * upload field gets the chosen file or a doodled photo; a category opened while the scan runs says "Loading…".
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DownloadsAndFilesTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    /** Runs the looper for the given time, drawing the window every 16 ms as the display would. */
    static void runFor(long millis) {
        // Needs a started browser, because it draws the decor view of the activity that the
        // current BrowserController holds. The millis are cast to int for frames. At 16 ms a
        // frame, runFor(300) is about 18 frames.
        WebWindowControllerImplTest.frames(BrowserController.getInstance().activity.getWindow().getDecorView(), (int) millis);
    }

    /** The stand-in server, serving one file of the given size. */
    private static StandInServer serve(String name, int size) throws Exception {
        // The served folder holds only this file, filled with zero bytes of the given size, so any
        // other path a test asks for is not found there. Received data goes to a separate
        // temporary folder.
        File served = Files.createTempDirectory("served").toFile();
        Files.write(new File(served, name).toPath(), new byte[size]);
        return StandInServer.start(served, Files.createTempDirectory("received").toFile(), 0);
    }

    @Test
    public void aFileLinkDownloadsNotifiesAndIsDeletedWhenFinished() throws Exception {
        // 30000 bytes is large enough that the download takes more than one read, and small enough
        // to finish within the polling below.
        StandInServer server = serve("file.zip", 30000);
        BrowserController browser = WebWindowControllerImplTest.start();
        String url = server.url() + "/file.zip";
        // The fourth argument is the Content-Disposition, null here, and the current web window is
        // the last argument. The address is passed in several positions.
        browser.webWindowHelper.startDownload(url, url, null, null, 0, true, false, null, url,
                browser.webWindowHelper.currentWebWindow());
        // Gives the confirm dialog time to appear before getLatestDialog reads it.
        runFor(300);
        // With no Content-Disposition the name field holds the name in the address.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("file.zip", WebWindowControllerImplTest.findByClass(confirm, EditText.class).getText().toString());
        // Confirming the dialog is what starts the transfer; nothing is written before this click.
        confirm.findViewById(BaseDialog.positiveButtonId).performClick();
        File file = new File(SystemPaths.getDefaultDownloadPath(), "file.zip");
        // Waits up to 100 rounds of 100 ms of looper time plus a 20 ms sleep, so about 12 s. The
        // loop stops as soon as getFinishedTasks(0) is non-empty. If the download never finishes,
        // the length check below fails, because File.length returns 0 for a missing file.
        for (int i = 0; i < 100 && DownloadManager.getFinishedTasks(0).isEmpty(); i++) {
            runFor(100);
            Thread.sleep(20);
        }
        // The server is stopped only after the file has finished, so it cannot cut the transfer
        // short.
        server.stop();
        assertEquals(30000, file.length());
        // The service notifies through the context the process started with.
        NotificationManager notices = (NotificationManager) AppContextHolder.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification posted. The ticker check then confirms that it is the one
        // for this file.
        Notification done = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("file.zip", done.tickerText);
        // The service's texts come from the browser's strings.
        View info = done.contentView.apply(RuntimeEnvironment.getApplication(), null).findViewById(R.id.download_service_info);
        assertEquals("Download complete. Saved as file.zip.", ((TextView) info).getText().toString());

        // The server takes byte ranges, so the window's tap pauses the download without asking whether it may.
        DownloadTask task = (DownloadTask) DownloadManager.getFinishedTasks(0).get(0);
        assertTrue(task.supportsRange());

        // The page's delete (1206) of a finished download deletes it without starting it again.
        int id = task.getInt("download_taskid");
        // The id goes in the first argument and 1 in the second. The loop below waits up to about
        // 2 s for the task to leave the manager.
        browser.mDispatcher.sendMessage(1206, id, 1);
        for (int i = 0; i < 20 && DownloadManager.getTask(id) != null; i++) {
            runFor(100);
        }
        assertNull(DownloadManager.getTask(id));
        // The saved file is removed from storage as well, not only the task.
        assertFalse(file.exists());
    }

    @Test
    public void aQuotedNameWithAnApostropheIsTheNameTheConfirmOffers() throws Exception {
        // Served under the bare name "get", so the address alone would offer "get". A name of
        // "Tom's list.zip" can therefore only come from the header.
        StandInServer server = serve("get", 100);
        BrowserController browser = WebWindowControllerImplTest.start();
        String url = server.url() + "/get";
        // The header's filename is quoted and holds an apostrophe. The offered name must drop the
        // quotes, keep the apostrophe, and ignore the size parameter that follows.
        browser.webWindowHelper.startDownload(url, url, null, "attachment; filename=\"Tom's list.zip\"; size=100", 0,
                true, false, null, url, browser.webWindowHelper.currentWebWindow());
        runFor(300);
        server.stop();
        assertEquals("Tom's list.zip", fields(ShadowDialog.getLatestDialog().getWindow().getDecorView())[0].getText().toString());
    }

    @Test
    public void theConfirmsFolderFieldChoosesTheFolderTheFileIsSavedInUnderTheNameTyped() throws Exception {
        // The Music folder is made before the browser starts so that the folder chooser finds it
        // in the download folder.
        StandInServer server = serve("file.zip", 30000);
        File music = new File(SystemPaths.getDefaultDownloadPath(), "Music");
        music.mkdirs();
        BrowserController browser = WebWindowControllerImplTest.start();
        // A longer run of the looper after the start than the other download tests use, before the
        // download is begun.
        runFor(3500);
        String url = server.url() + "/file.zip";
        browser.webWindowHelper.startDownload(url, url, null, null, 0, true, false, null, url,
                browser.webWindowHelper.currentWebWindow());
        runFor(300);
        // A name typed in the first field (a tap selects "file") stays while a folder is chosen.
        // The second field is the folder: a tap opens the chooser on it, OK there takes the folder shown.
        EditText[] fields = fields(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The typed text replaces the selection and keeps the extension. For example, "file.zip"
        // becomes "mine.zip" after the tap selects "file" and "mine" is committed.
        fields[0].performClick();
        // commitText goes through the input connection, as a keyboard would, rather than setText,
        // so the field's selection decides what is replaced.
        fields[0].onCreateInputConnection(new EditorInfo()).commitText("mine", 1);
        fields[1].performClick();
        runFor(300);
        // While the chooser is open, the confirm dialog is hidden rather than dismissed for good;
        // it reappears below.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View decor = browser.activity.getWindow().getDecorView();
        View folder = WebWindowControllerImplTest.findShownText(decor, "Music");
        int[] at = new int[2];
        folder.getLocationInWindow(at);
        // A real down and up 5 pixels inside the folder's text, so the tap goes through the
        // chooser's own touch handling rather than a direct performClick.
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5);
        runFor(300);
        ((View) WebWindowControllerImplTest.findByText(WebWindowControllerImplTest.findShown(decor, SimpleToolBar.class), "OK")
                .getParent()).performClick();
        runFor(300);
        // The latest dialog is read again, because the confirm is shown anew after the chooser
        // closes.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(music.getPath(), fields(confirm)[1].getText().toString());
        // The folder chosen is where the next chooser opens.
        assertEquals(music.getPath(), SettingModel.getValueByKey("LastFileBrowsePath"));
        assertEquals("mine.zip", fields(confirm)[0].getText().toString());
        confirm.findViewById(BaseDialog.positiveButtonId).performClick();
        // The same roughly 12 s wait as in the first test, until the download finishes.
        for (int i = 0; i < 100 && DownloadManager.getFinishedTasks(0).isEmpty(); i++) {
            runFor(100);
            Thread.sleep(20);
        }
        server.stop();
        // The full 30000 bytes end up in the chosen folder under the typed name, not under
        // "file.zip" in the default folder.
        assertEquals(30000, new File(music, "mine.zip").length());
    }

    /** The name and folder fields of the confirm dialog. */
    private static EditText[] fields(View dialog) {
        // The first EditText in tree order is taken as the name field. The folder field is then
        // any other EditText, so the dialog must hold exactly these two for the order to hold.
        EditText name = WebWindowControllerImplTest.findByClass(dialog, EditText.class);
        return new EditText[] {name, (EditText) WebWindowControllerImplTest.find(dialog, v -> v instanceof EditText && v != name)};
    }

    /** Starts a download of each name from the server and confirms its dialog. */
    private static void downloadAll(BrowserController browser, StandInServer server, String... names) {
        // Each download is started and confirmed before the next one begins, so several can run at
        // once. Callers poll the finished tasks for the count they expect.
        for (String name : names) {
            String url = server.url() + "/" + name;
            browser.webWindowHelper.startDownload(url, url, null, null, 0, true, false, null, url,
                    browser.webWindowHelper.currentWebWindow());
            runFor(300);
            // Clicks the positive button through the dialog itself rather than its decor view; the
            // effect is the same.
            ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
        }
    }

    @Test
    public void deletingOneFinishedDownloadKeepsTheOthersInItsState() throws Exception {
        // Two files of the same size, so neither tends to finish long before the other.
        File served = Files.createTempDirectory("served").toFile();
        Files.write(new File(served, "a.zip").toPath(), new byte[1000]);
        Files.write(new File(served, "b.zip").toPath(), new byte[1000]);
        StandInServer server = StandInServer.start(served, Files.createTempDirectory("received").toFile(), 0);
        BrowserController browser = WebWindowControllerImplTest.start();
        downloadAll(browser, server, "a.zip", "b.zip");
        // Waits until both downloads are finished, because deleting while one still runs would
        // test something else.
        for (int i = 0; i < 100 && DownloadManager.getFinishedTasks(0).size() < 2; i++) {
            runFor(100);
            Thread.sleep(20);
        }
        server.stop();
        // Delete "a.zip"? (the file's task, 1747), confirmed.
        browser.mDispatcher.sendMessage(1747, 0, 0, new File(SystemPaths.getDefaultDownloadPath(), "a.zip").getPath());
        runFor(300);
        // The delete asks first, so nothing is removed until this confirmation.
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
        runFor(300);
        // Exactly one finished task is left, and its name shows it is the other download.
        assertEquals(1, DownloadManager.getFinishedTasks(0).size());
        assertEquals("b.zip", ((DownloadTask) DownloadManager.getFinishedTasks(0).get(0)).getString("download_taskname"));
    }

    @Test
    public void theCleanupDeletesAFinishedDownloadsPartAndKeepsAFailedOnesToRetry() throws Exception {
        // Only "a.zip" is served, so the request for "b.zip" is not found.
        File served = Files.createTempDirectory("served").toFile();
        Files.write(new File(served, "a.zip").toPath(), new byte[1000]);
        StandInServer server = StandInServer.start(served, Files.createTempDirectory("received").toFile(), 0);
        BrowserController browser = WebWindowControllerImplTest.start();
        // "a.zip" finishes; the server has no "b.zip", so that download fails.
        downloadAll(browser, server, "a.zip", "b.zip");
        // Waits until there is both a finished task and a task in STATE_FAILED. Either state alone
        // would leave the cleanup with only one of its two cases.
        for (int i = 0; i < 100 && (DownloadManager.getFinishedTasks(0).isEmpty()
                || DownloadManager.queryTasks(Collections.singletonList(DownloadTask.STATE_FAILED)).isEmpty()); i++) {
            runFor(100);
            Thread.sleep(20);
        }
        server.stop();
        // The part files are written by the test after both downloads have ended. They are 100
        // bytes each, beside the final file names, one for the finished task and one for the
        // failed task.
        File finished = new File(SystemPaths.getDefaultDownloadPath(), "a.zip.dltmp");
        File failed = new File(SystemPaths.getDefaultDownloadPath(), "b.zip.dltmp");
        Files.write(finished.toPath(), new byte[100]);
        Files.write(failed.toPath(), new byte[100]);
        // Sent with sendMessageSync, and the assertions that follow rely on the cleanup being done
        // when the call returns, with no looper run in between.
        browser.mDispatcher.sendMessageSync(1643);
        // The failed task's part file stays so that a retry can use it, while the finished task's
        // leftover part is deleted.
        assertTrue(failed.exists());
        assertFalse(finished.exists());
    }

    @Test
    public void theSavedFilesNoticeNamesTheFileAndItsFolder() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // The same message the other tests send to open Downloads, here with a first argument of
        // 0.
        browser.mDispatcher.sendMessage(1121, 0, 0);
        runFor(300);
        // A file saved elsewhere (1694) is told with its name and folder.
        Bundle saved = new Bundle();
        // The notice reads the file's name from "filename" and its folder from "savepath".
        saved.putString("filename", "file.zip");
        saved.putString("savepath", SystemPaths.getDefaultDownloadPath());
        browser.mDispatcher.sendMessage(1694, 0, 0, saved);
        runFor(300);
        // The toast is the name, a right arrow (U+2192), then the folder. For example: "file.zip →
        // " followed by the default download path.
        assertEquals("file.zip \u2192 " + SystemPaths.getDefaultDownloadPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFailedBannersRetryDownloadsTheFileAgain() throws Exception {
        // The served folder starts empty, so the first request for late.zip fails.
        File served = Files.createTempDirectory("served").toFile();
        StandInServer server = StandInServer.start(served, Files.createTempDirectory("received").toFile(), 0);
        BrowserController browser = WebWindowControllerImplTest.start();
        // The setting is turned on before the download starts, and the test then waits for the
        // "Download failed" text to show in the window.
        SettingModel.setBooleanValueByKey("DownloadNotificationBln", true);
        String url = server.url() + "/late.zip";
        browser.webWindowHelper.startDownload(url, url, null, null, 0, true, false, null, url,
                browser.webWindowHelper.currentWebWindow());
        runFor(300);
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
        View decor = browser.activity.getWindow().getDecorView();
        // Waits up to 50 rounds for the failure text. If it never shows, the search for "Retry"
        // below finds nothing.
        for (int i = 0; i < 50 && WebWindowControllerImplTest.findByText(decor, "Download failed") == null; i++) {
            runFor(100);
            Thread.sleep(20);
        }
        // The server answered 404; now it has the file.
        Files.write(new File(served, "late.zip").toPath(), new byte[5000]);
        View retry = WebWindowControllerImplTest.findByText(decor, "Retry");
        retry.performClick();
        for (int i = 0; i < 50 && DownloadManager.getFinishedTasks(0).isEmpty(); i++) {
            runFor(100);
            Thread.sleep(20);
        }
        server.stop();
        // Full length in the default download folder confirms that the retry fetched the now
        // present file.
        assertEquals(5000, new File(SystemPaths.getDefaultDownloadPath(), "late.zip").length());
    }

    /** A tap on the download list's view at its centre. */
    private static void tap(View decor, BaseView view) {
        // BaseView positions are relative to the list host, so the host's place in the window is
        // added first. The first ListHostView in the decor is taken, so the page should hold only
        // one.
        int[] at = new int[2];
        WebWindowControllerImplTest.findByClass(decor, ListHostView.class).getLocationInWindow(at);
        // Tap point = host origin + view's absolute offset + half its size. Example: host at (0,
        // 200), a view at absolute (10, 50) that is 100 × 40 gives x = 0 + 10 + 50 = 60 and y =
        // 200 + 50 + 20 = 270.
        float x = at[0] + view.getAbsoluteLeft() + view.getWidth() / 2f, y = at[1] + view.getAbsoluteTop() + view.getHeight() / 2f;
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, x, y);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void aLinkedApkDownloadsAndItsRowAndTheAppManagerStartTheInstall() throws Exception {
        // The build's own resource package is an APK with a manifest.
        File served = Files.createTempDirectory("served").toFile();
        // The path is relative to the working directory, so the test needs the build's resource
        // package at target/res. It is served as "app.apk".
        Files.copy(new File("target/res/resources.ap_").toPath(), new File(served, "app.apk").toPath());
        StandInServer server = StandInServer.start(served, Files.createTempDirectory("received").toFile(), 0);
        // The device runs an older build of the browser than the downloaded one (version code 0).
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // getInternalMutablePackageInfo changes the package manager's entry in place, so later
        // version checks read -1.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = -1;
        BrowserController browser = WebWindowControllerImplTest.start();
        // The address is loaded in the web window rather than passed to startDownload, so the
        // download is offered by the page load itself. The loop waits up to 20 rounds for its
        // dialog.
        browser.webWindowHelper.currentWebWindow().loadUrl(server.url() + "/app.apk");
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == null; i++) {
            runFor(100);
            Thread.sleep(20);
        }
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
        for (int i = 0; i < 100 && DownloadManager.getFinishedTasks(0).isEmpty(); i++) {
            runFor(100);
            Thread.sleep(20);
        }
        server.stop();
        // Downloads from the menu; a tap on the finished row opens it.
        browser.mDispatcher.sendMessage(1121, 0, 0);
        runFor(300);
        View decor = browser.activity.getWindow().getDecorView();
        // openTask is called on the page's download model directly, with the one finished task.
        WebWindowControllerImplTest.findByClass(decor, DownloadPageView.class).downloadModel
                .openTask((DownloadTask) DownloadManager.getFinishedTasks(0).get(0));
        runFor(300);
        // The install comes out as a started activity with the package-archive type, pointing at
        // the saved file.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(SystemPaths.getDefaultDownloadPath(), "app.apk").getPath(), install.getData().getPath());

        // The Apps group lists it, an update, once the native app model has loaded, with its size in the
        // summary (372579 bytes); its Install starts the install.
        DownloadPageView page = WebWindowControllerImplTest.findByClass(decor, DownloadPageView.class);
        // The tap opens the Apps group. The loop then waits up to 20 rounds for its first child to
        // become an app row, once the app model has loaded.
        tap(decor, page.appGroup);
        for (int i = 0; i < 20 && !(page.appGroup.getChildAt(0) instanceof AppListItemView); i++) {
            runFor(100);
            Thread.sleep(20);
        }
        AppListItemView app = (AppListItemView) page.appGroup.getChildAt(0);
        assertEquals(pkg, app.appInfo.getPackageName());
        // 372579 bytes is about 0.36 MB, which one decimal shows as 0.4.
        assertEquals("1 apps can be updated, 0.4 MB in all", ((LabelView) page.appHeadItem.findViewById(R.id.groupTitle)).text);
        // Its size and "Update to" stand after the texts before them, each as wide as its own text.
        for (int id : new int[] {R.id.appSize, R.id.upgradeTo}) {
            LabelView label = (LabelView) app.findViewById(id);
            Paint paint = new Paint();
            paint.setTextSize(label.getTextSize());
            // measureText is truncated to int, so a fraction of a pixel short still passes.
            assertTrue(label.getWidth() - label.paddingLeft - label.paddingRight >= (int) paint.measureText(label.text));
        }
        // The row's button goes through the same tap helper, and the install it starts has the
        // same file as before.
        tap(decor, app.findViewById(R.id.appMgrBtn));
        assertEquals(install.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        // The same version as the installed one is no update.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 0;
        assertTrue(DownloadManager.getInstance().getCompletedAppTasks().isEmpty());
    }

    @Test
    public void aDownloadedSkinIsInstalledByTheSkinWindow() throws Exception {
        // A .uct skin is a zip, and this one holds only a theme.xml of "<theme/>". The folder is
        // made first because the browser has not started yet.
        File skin = new File(SystemPaths.getDefaultDownloadPath(), "blue.uct");
        skin.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(skin))) {
            zip.putNextEntry(new ZipEntry("theme.xml"));
            zip.write("<theme/>".getBytes());
        }
        BrowserController browser = WebWindowControllerImplTest.start();
        // Before the skin window has handled the file, the check returns 0. The line after opening
        // expects a different result.
        assertEquals(0, ThemeManager.getInstance().checkThemeFile(skin.getPath(), new Object[1]));
        // Downloads and the file manager open a file through 1294.
        browser.mDispatcher.sendMessage(1294, 0, 0, Collections.singletonMap("open_media_key_uri", skin.getPath()));
        runFor(500);
        // No activity is started: the skin is handled inside the browser rather than handed to
        // another app.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNotEquals(0, ThemeManager.getInstance().checkThemeFile(skin.getPath(), new Object[1]));

        // A download deleted from storage is not opened: the user is told it does not exist.
        browser.mDispatcher.sendMessage(1294, 0, 0, Collections.singletonMap("open_media_key_uri",
                new File(SystemPaths.getDefaultDownloadPath(), "gone.zip").getPath()));
        runFor(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The toast text is read from the browser's strings, so the test does not depend on the
        // wording.
        assertEquals(ThemeResources.getString(577), ShadowToast.getTextOfLatestToast());
    }

    /** The storage mounted, and the media store holding the files of the names in its folder, which are returned. */
    private static File[] mediaFiles(String folder, String... names) {
        // The storage is marked mounted before the folder is made, so that the scan treats the
        // external storage as present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        // Only the File objects are made here, and the caller writes their contents. The returned
        // array is MediaFiles.files itself, so writing through it fills the provider's files.
        MediaFiles.files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            MediaFiles.files[i] = new File(dir, names[i]);
        }
        // Registers a fresh provider under the "media" authority. It reads the static files at
        // query time, so they must be set before the scan runs.
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        return MediaFiles.files;
    }

    /** A solid picture of that size and colour, written to the file as a JPEG. */
    public static void jpeg(File file, int width, int height, int colour) throws IOException {
        // A single colour fills the whole picture, and JPEG at quality 90 only shifts it slightly.
        // That is why shows compares colours with a tolerance.
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** A tap on the file manager's tool bar item of the text. */
    private static void tapBar(View decor, String text) {
        // The text is looked up only inside the file manager's tool bar. tappable gives the view
        // that takes the click, and callers pass the full label, e.g. the Delete text followed by
        // "(1)".
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findByText(
                WebWindowControllerImplTest.findByClass(decor, FileManagerToolBar.class), text)).performClick();
    }

    /** The device's media store: one row a file given, as Android keeps them. */
    public static class MediaFiles extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates and the test share one array. Each
         * test that scans sets it before the browser starts.
         */
        static File[] files;
        /** While held, the store answers no query (a slow storage), 5 s at most. */
        static CountDownLatch held = new CountDownLatch(0);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            try {
                // The timeout's result is ignored, so after 5 s the query answers even while held.
                held.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so that the thread that queried still sees it.
                Thread.currentThread().interrupt();
            }
            // The cursor has the columns the caller asked for. Rows carry the path, the size and
            // the modified time in seconds, e.g. 5000 ms gives 5.
            MatrixCursor rows = new MatrixCursor(columns);
            for (File file : files) {
                // Every query returns every file, whatever the address, selection, arguments or
                // order.
                rows.newRow().add("_data", file.getPath()).add("_size", file.length())
                        .add("date_modified", file.lastModified() / 1000);
            }
            return rows;
        }

        /**
         * Type, insert, delete and update do nothing here: they answer null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aCategoryOpenedWhileTheScanRunsSaysLoadingOnTheListsGround() throws Exception {
        // The file holds 1000 bytes. The latch is set after the provider is registered and before
        // the start, so the first scan's query blocks.
        Files.write(mediaFiles("Music", "a.mp3")[0].toPath(), new byte[1000]);
        MediaFiles.held = new CountDownLatch(1);
        BrowserController browser = WebWindowControllerImplTest.start();
        View decor = browser.activity.getWindow().getDecorView();
        // A menu item is tapped before Downloads opens; 1 in the first argument opens the Files
        // tab, as in filesTab.
        SkinMgmtWindowTest.tapMenuItem(decor, 10004);
        browser.mDispatcher.sendMessage(1121, 1, 0);
        runFor(300);
        // Music is opened while the scan is still held, so the category has nothing to list yet.
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findByText(decor, "Music")).performClick();
        runFor(500);
        EmptyTextView loading = WebWindowControllerImplTest.findShown(decor, EmptyTextView.class);
        TextView words = WebWindowControllerImplTest.findByClass(loading, TextView.class);
        assertEquals(ThemeResources.getString(582), words.getText().toString());
        int[] at = new int[2];
        loading.getLocationInWindow(at);
        // The pixel 2 px inside the view's top-left corner shows the ground behind the words,
        // which must be the file list's background colour.
        int ground = SkinMgmtWindowTest.pixel(decor, at[0] + 2, at[1] + 2);
        assertEquals(ThemeResources.getColor("filemanager_filelist_background_color"), ground);
        // 4.5:1 is the contrast ratio used as the minimum for normal text.
        assertTrue(SkinMgmtWindowTest.contrast(words.getCurrentTextColor(), ground) >= 4.5);

        // The file worker is still busy when the scan ends: the list waits for the file, not only for the scan.
        CountDownLatch busy = SdCardScannerTest.busyWorker();
        MediaFiles.held.countDown();
        // The sleep lets the scan thread finish its query. Only after this is the worker released
        // and the list polled for up to 40 rounds.
        Thread.sleep(300);
        runFor(300);
        busy.countDown();
        for (int i = 0; i < 40 && WebWindowControllerImplTest.findShown(decor, ListView.class) == null; i++) {
            runFor(100);
            Thread.sleep(20);
        }
        // One row, for the single a.mp3.
        assertEquals(1, WebWindowControllerImplTest.findShown(decor, ListView.class).getCount());
    }

    @Test
    public void theFilesTabCountsEachCategoryOpensOneAndRefusesANameThatIsTaken() throws Exception {
        // Two files of 1000 bytes make 2000 bytes. 2000 / 1024 ≈ 1.95, which shows as 2.0 KB. The
        // count text starts with a space.
        for (File file : mediaFiles("Music", "a.mp3", "b.mp3")) {
            Files.write(file.toPath(), new byte[1000]);
        }
        BrowserController browser = WebWindowControllerImplTest.start();
        View decor = filesTab(browser, " 2 files, 2.0 KB");
        View count = WebWindowControllerImplTest.findByText(decor, " 2 files, 2.0 KB");
        View label = WebWindowControllerImplTest.findByText(decor, "Music");
        // The count and the name sit in the same parent, so both belong to one tile.
        assertSame(label.getParent(), count.getParent());
        WebWindowControllerImplTest.tappable(label).performClick();
        runFor(500);
        ListView files = WebWindowControllerImplTest.findByClass(decor, ListView.class);
        assertEquals(2, files.getCount());

        // a.mp3 renamed to b.mp3, the other file's name, from its long-press menu: both stay, and the toast says why.
        int[] at = new int[2];
        files.getChildAt(0).getLocationInWindow(at);
        // A long press: down, 1500 ms of looper time, then up, 100 px in and 20 px down in the
        // first row.
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 20);
        runFor(1500);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, at[0] + 100, at[1] + 20);
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findByText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), ThemeResources.getString(553))).performClick();
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // setText is enough here, because this name replaces the whole field.
        WebWindowControllerImplTest.findByClass(rename, EditText.class).setText("b.mp3");
        WebWindowControllerImplTest.findByText(rename, "OK").performClick();
        runFor(500);
        assertEquals("Failed,The name already exists", ShadowToast.getTextOfLatestToast());
        // Neither file is lost: the rename to a taken name leaves both on storage.
        assertTrue(MediaFiles.files[0].exists() && MediaFiles.files[1].exists());

        // Select mode (the bar's Delete), the first row tapped: its mark is drawn, sized, apart from the second's.
        tapBar(decor, ThemeResources.getString(588));
        runFor(500);
        // The same point as the long press, now a plain tap, which checks the row in select mode.
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 20);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, at[0] + 100, at[1] + 20);
        runFor(300);
        assertTrue(((ResultItem) files.getItemAtPosition(0)).checked);
        // The whole window is drawn to a bitmap, and the centre of each row's mark is sampled.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        int[] marks = new int[2];
        for (int row = 0; row < 2; row++) {
            View mark = WebWindowControllerImplTest.findByClass(files.getChildAt(row), SelectBoxView.class).getChildAt(0);
            mark.getLocationInWindow(at);
            // A width above zero and a non-negative x show that the mark is laid out on screen, so
            // the sample is taken from the mark.
            assertTrue(mark.getWidth() > 0 && at[0] >= 0);
            marks[row] = screen.getPixel(at[0] + mark.getWidth() / 2, at[1] + mark.getHeight() / 2);
        }
        // The checked first row's mark differs in colour from the unchecked second row's mark.
        assertNotEquals(marks[0], marks[1]);

        // The bar's Delete(1) deletes the selected file; Back then leaves select mode, and a row's tap opens its file.
        tapBar(decor, ThemeResources.getString(2393) + "(1)");
        runFor(300);
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
        // Waits up to 20 rounds for a.mp3 to leave storage.
        for (int i = 0; i < 20 && MediaFiles.files[0].exists(); i++) {
            runFor(100);
            Thread.sleep(20);
        }
        assertFalse(MediaFiles.files[0].exists());
        runFor(500);
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        runFor(500);
        assertTrue(files.isShown());
        // After the delete, the first row is b.mp3, and out of select mode a tap opens it rather
        // than checking it.
        files.getChildAt(0).getLocationInWindow(at);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 20);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, at[0] + 100, at[1] + 20);
        runFor(300);
        assertFalse(((ResultItem) files.getItemAtPosition(0)).checked);
        // b.mp3 plays in the player's window.
        assertEquals(DefaultWindow.class, browser.mWindowMgr.getCurrentWindow().getClass());
    }

    @Test
    public void aCategorysTileCountsTheFilesLeftWhenTheFileWorkerIsBusyAsADeleteEnds() throws Exception {
        // 2000 bytes each makes 4000 in all. 4000 / 1024 ≈ 3.91, shown as 3.9 KB.
        for (File file : mediaFiles("Music", "a.mp3", "b.mp3")) {
            Files.write(file.toPath(), new byte[2000]);
        }
        BrowserController browser = WebWindowControllerImplTest.start();
        View decor = filesTab(browser, " 2 files, 3.9 KB");
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findShownText(decor, "Music")).performClick();
        runFor(500);
        // The first row chosen in select mode and deleted, the file worker busy as the delete ends.
        tapBar(decor, ThemeResources.getString(588));
        runFor(300);
        int[] at = new int[2];
        WebWindowControllerImplTest.findShown(decor, ListView.class).getChildAt(0).getLocationInWindow(at);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 20);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, at[0] + 100, at[1] + 20);
        runFor(300);
        tapBar(decor, ThemeResources.getString(2393) + "(1)");
        runFor(300);
        // The worker is made busy before the delete is confirmed, so the delete ends while it is
        // busy.
        CountDownLatch busy = SdCardScannerTest.busyWorker();
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
        // Stops as soon as either file is gone, because the && ends the loop once one of them no
        // longer exists.
        for (int i = 0; i < 20 && MediaFiles.files[0].exists() && MediaFiles.files[1].exists(); i++) {
            runFor(100);
            Thread.sleep(20);
        }
        // Lets the delete's own work end while the worker is still held, before the worker is
        // released.
        Thread.sleep(300);
        runFor(300);
        busy.countDown();
        // Back leaves select mode, then returns to the Files tab, whose Music tile counts the file left.
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        // One file of 2000 bytes is left: 2000 / 1024 ≈ 1.95, shown as 2.0 KB.
        for (int i = 0; i < 20 && WebWindowControllerImplTest.findShownText(decor, " 1 files, 2.0 KB") == null; i++) {
            runFor(100);
            Thread.sleep(20);
        }
        assertNotNull(WebWindowControllerImplTest.findShownText(decor, " 1 files, 2.0 KB"));
    }

    @Test
    public void theImagesGridsShowThePicturesOnTheListsGroundAndCountAgainAfterADelete() throws Exception {
        mediaFiles("Pictures", "red.jpg", "blue.jpg");
        // Solid red-ish (208, 32, 32) and blue-ish (32, 64, 208). They differ most in red and
        // blue, which is what shows compares.
        int[] colors = {0xffd02020, 0xff2040d0};
        for (int i = 0; i < 2; i++) {
            jpeg(MediaFiles.files[i], 120, 90, colors[i]);
        }
        BrowserController browser = WebWindowControllerImplTest.start();
        View decor = filesTab(browser, " 2 files, 2.0 KB");
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findShownText(decor, "Images")).performClick();
        // The folder's cover is one of its pictures, and a tap on it shows each picture in its cell, with
        // nothing of the Files tab through the grid's empty right side.
        int ground = ThemeResources.getColor("filemanager_filelist_background_color");
        GridView grid = null;
        // Two passes. The first expects one unnamed cell, the folder's cover, in either colour.
        // The second expects two cells named "red" and "blue", each in its own colour.
        for (String[] names : new String[][] {{null}, {"red", "blue"}}) {
            Bitmap screen = null;
            int[] at = new int[2];
            // Each round looks up the shown grid again and redraws the whole window, for up to 50
            // rounds, until shows holds.
            for (int i = 0; i < 50 && (screen == null || !shows(screen, grid, names, colors)); i++) {
                runFor(100);
                Thread.sleep(50);
                grid = (GridView) WebWindowControllerImplTest.find(decor, v -> v instanceof GridView && v.isShown());
                screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(screen));
            }
            assertTrue(shows(screen, grid, names, colors));
            grid.getLocationInWindow(at);
            // Every pixel in the grid's right quarter must be the list's background colour, so
            // nothing behind the grid shows through.
            for (int x = at[0] + grid.getWidth() * 3 / 4; x < at[0] + grid.getWidth(); x++) {
                for (int y = at[1]; y < at[1] + grid.getHeight(); y++) {
                    assertEquals(ground, screen.getPixel(x, y));
                }
            }
            // A tap 20 px inside the grid's corner hits its first cell. The first pass opens the
            // folder, and the second opens the first picture.
            WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20);
            WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, at[0] + 20, at[1] + 20);
            runFor(500);
        }
        // The tap on a picture opens it in the system's viewer.
        assertEquals("image/jpeg", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());

        // Back to the folder, chosen and deleted with the bar's Delete(1): the grid and the bar count again.
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        runFor(500);
        // Select mode, then a tap on the "Pictures" folder selects the whole folder.
        tapBar(decor, ThemeResources.getString(588));
        runFor(300);
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findShownText(decor, "Pictures")).performClick();
        runFor(300);
        tapBar(decor, ThemeResources.getString(2393) + "(1)");
        runFor(300);
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
        // Waits up to 30 rounds for the folder to leave the grid.
        for (int i = 0; i < 30 && WebWindowControllerImplTest.findShownText(decor, "Pictures") != null; i++) {
            runFor(100);
            Thread.sleep(20);
        }
        // Deleting the selected folder removes both of its pictures from storage.
        assertFalse(MediaFiles.files[0].exists() || MediaFiles.files[1].exists());
        assertNull(WebWindowControllerImplTest.findShownText(decor, "Pictures"));
        // With nothing selected, the bar no longer shows the "(1)" label.
        assertNull(WebWindowControllerImplTest.findByText(decor, ThemeResources.getString(2393) + "(1)"));
        // Back leaves select mode, then returns to the Files tab.
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        runFor(500);
        assertTrue(WebWindowControllerImplTest.findShownText(decor, "Images").isShown());
    }

    /** Downloads > Files, once a tile reads count; returns the window's decor. */
    private static View filesTab(BrowserController browser, String count) throws Exception {
        // Opens the Files tab and polls up to 40 rounds for the exact text, leading space
        // included. If it never shows, the decor is still returned, and the caller fails on its
        // next lookup.
        browser.mDispatcher.sendMessage(1121, 1, 0);
        View decor = browser.activity.getWindow().getDecorView();
        for (int i = 0; i < 40 && WebWindowControllerImplTest.findShownText(decor, count) == null; i++) {
            runFor(100);
            Thread.sleep(20);
        }
        return decor;
    }

    /** Whether the grid has a cell a name, each showing one of the pictures' colours, the one of its name if given. */
    private static boolean shows(Bitmap screen, GridView grid, String[] names, int[] colors) {
        // Before the grid is shown, or while its cell count differs from the expected names, the
        // answer is false, so the caller keeps polling.
        if (grid == null || grid.getChildCount() != names.length) {
            return false;
        }
        for (int i = 0; i < names.length; i++) {
            ImageView image = WebWindowControllerImplTest.findByClass(grid.getChildAt(i), ImageView.class);
            int[] at = new int[2];
            image.getLocationInWindow(at);
            // The centre of each cell's image is sampled from the drawn screen.
            int pixel = screen.getPixel(at[0] + image.getWidth() / 2, at[1] + image.getHeight() / 2);
            // When names[0] is null the cell is unnamed. Otherwise its first non-empty TextView is
            // taken as its name.
            String name = names[0] == null ? null : ((TextView) WebWindowControllerImplTest.find(grid.getChildAt(i),
                    v -> v instanceof TextView && ((TextView) v).getText().length() > 0)).getText().toString();
            boolean near = false;
            for (int c = 0; c < colors.length; c++) {
                // A colour matches when the red and blue differences add up to less than 40, and
                // green is ignored. A cell's name limits the match to the colour at the same
                // index, so names and colours must line up. Example: a sample of (205, 40, 35)
                // against (208, 32, 32) gives 3 + 3 = 6, a match; against (32, 64, 208) it gives
                // 173 + 173, no match.
                near |= (name == null || name.equals(names[c]))
                        && Math.abs(Color.red(pixel) - Color.red(colors[c])) + Math.abs(Color.blue(pixel) - Color.blue(colors[c])) < 40;
            }
            if (!near) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void removingTheStorageDropsTheFileLists() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // The system receivers are registered a second after the start.
        runFor(1500);
        browser.mDispatcher.sendMessage(1121, 1, 0);
        runFor(300);
        // The file data's root node is kept to compare by identity after the storage is removed.
        Object before = FileDataManager.getInstance().rootNode;
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
        runFor(300);
        // A new root object replaces the old one, which shows the lists were dropped and rebuilt.
        assertNotSame(before, FileDataManager.getInstance().rootNode);
    }

    @Test
    public void aPageUploadFieldGetsTheChosenFile() throws Exception {
        // The file goes in the default folder, where the chooser opens.
        File dir = new File(SystemPaths.getDefaultPath());
        dir.mkdirs();
        Files.write(new File(dir, "notes.txt").toPath(), "hello".getBytes());
        BrowserController browser = WebWindowControllerImplTest.start();
        // Asks for type 0 with an extra type of 1. The answer is written later, once the chooser
        // replies.
        final Object[] answer = askForFile(browser, (byte) 0, (byte) 1);
        ListView files = null;
        // Waits up to 30 rounds for a list with rows.
        for (int i = 0; i < 30 && (files == null || files.getCount() == 0); i++) {
            runFor(100);
            Thread.sleep(20);
            files = WebWindowControllerImplTest.findByClass(browser.activity.getWindow().getDecorView(), ListView.class);
        }
        // Clicks the row whose name ends in "notes.txt", with a null view, as the adapter would.
        for (int i = 0; i < files.getCount(); i++) {
            if (((ResultItem) files.getItemAtPosition(i)).name.endsWith("notes.txt")) {
                files.performItemClick(null, i, i);
            }
        }
        runFor(300);
        // The answer is the code, a space, then the result: "0 " followed by the file's path.
        assertEquals("0 " + new File(dir, "notes.txt").getPath(), answer[0]);
    }

    /** A page's file field asks the chooser (1071) for a file of the type; the answer comes into [0]. */
    private static Object[] askForFile(BrowserController browser, byte type, byte extraType) {
        // The chooser's messages are registered a few seconds after the start.
        runFor(3500);
        final Object[] answer = new Object[1];
        // The request is a Message whose bundle holds the two types, under the keys "upload_type"
        // and "upload_exta_type" as spelled.
        Message request = Message.obtain();
        request.what = 1071;
        Bundle data = new Bundle();
        data.putByte("upload_type", type);
        data.putByte("upload_exta_type", extraType);
        request.setData(data);
        // The request object gets the reply. onResult joins the code and the result into
        // answer[0], and supportsNetDisk answers false.
        request.obj = new LoadRequest() {
            @Override
            public void onResult(int code, Object result) {
                answer[0] = code + " " + result;
            }

            @Override
            public boolean supportsNetDisk() {
                return false;
            }
        };
        // Sent without waiting, so answer[0] stays null until the looper has run the chooser to
        // its reply.
        browser.mDispatcher.sendMessage(request);
        return answer;
    }

    @Test
    public void aLandscapePhotoFromTheAlbumIsDoodledForThePage() throws Exception {
        // The photo is 160 × 120, wider than tall. It is written under DCIM, and the provider is
        // set up directly rather than through mediaFiles.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/wide.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaFiles.files = new File[] {photo};
        Robolectric.setupContentProvider(MediaFiles.class, "media");
        BrowserController browser = WebWindowControllerImplTest.start();
        // Type 2: the album; its first cell is the camera, the photo follows.
        Object[] answer = askForFile(browser, (byte) 2, (byte) 0);
        View decor = browser.activity.getWindow().getDecorView();
        GridView album = null;
        // Waits for at least two cells, the camera and the photo.
        for (int i = 0; i < 30 && (album == null || album.getCount() < 2); i++) {
            runFor(100);
            Thread.sleep(20);
            album = WebWindowControllerImplTest.findShown(decor, GridView.class);
        }
        // Position 1 is the photo, since position 0 is the camera.
        album.performItemClick(null, 1, 1);
        runFor(1000);
        View done = WebWindowControllerImplTest.findShownText(decor, ThemeResources.getString(2739));
        int[] at = new int[2];
        done.getLocationInWindow(at);
        // A real down and up at the centre of the button with that text.
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, at[0] + done.getWidth() / 2f, at[1] + done.getHeight() / 2f);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, at[0] + done.getWidth() / 2f, at[1] + done.getHeight() / 2f);
        runFor(500);
        // The photo fits the window's width, so the doodle is cropped from the window and saved.
        assertTrue(String.valueOf(answer[0]), String.valueOf(answer[0]).startsWith("0 "));
        // substring(2) drops the "0 " to leave the saved file's path, which must be non-empty on
        // storage.
        assertTrue(new File(answer[0].toString().substring(2)).length() > 0);
    }

    @Test
    public void theFileBrowserListsAFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(SystemPaths.getDefaultDownloadPath());
        dir.mkdirs();
        // A 100-byte file is written in the download folder.
        Files.write(new File(dir, "song.mp3").toPath(), new byte[100]);
        BrowserController browser = WebWindowControllerImplTest.start();
        runFor(3500);
        Bundle folder = new Bundle();
        folder.putString("bundle_filechoose_file_path", new File(dir, "song.mp3").getPath());
        // The bundle carries the path of a file inside the folder rather than the folder itself,
        // and 2 goes in the first argument.
        browser.mDispatcher.sendMessage(1431, 2, 0, folder);
        ListView files = null;
        for (int i = 0; i < 30 && (files == null || files.getCount() == 0); i++) {
            runFor(100);
            Thread.sleep(20);
            files = WebWindowControllerImplTest.findByClass(browser.activity.getWindow().getDecorView(), ListView.class);
        }
        // The first row's name is the file's full path, so the list shows the folder that holds
        // it.
        assertEquals(new File(dir, "song.mp3").getPath(), ((ResultItem) files.getItemAtPosition(0)).name);
    }
}
