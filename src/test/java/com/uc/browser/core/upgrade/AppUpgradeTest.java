/*
 * Drives the browser's upgrade checks against a server that serves the files under the temporary
 * www folder, so each test sets the server's answer by writing files there. startServer clears the
 * start state through WebWindowControllerImplTest.forgetTheStart, points the "upgrade_server"
 * preference at the server and resets DownloadManager's statics; stopServer stops the server and
 * clears the start state again. Each test then starts the browser, triggers work through
 * dispatcher messages, clicks or broadcasts, and idles the main looper. It then checks the
 * dialogs, toasts, started activities or files that result.
 */
package com.uc.browser.core.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.service.NetworkStateChangeReceiver;
import com.uc.GlobalConst;
import com.uc.base.system.SystemPaths;
import com.uc.base.util.device.DeviceInfo;
import com.uc.base.util.file.FileUtil;
import com.uc.browser.BrowserController;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.setting.view.CheckUpdateWindow;
import com.uc.browser.core.setting.view.DefaultBrowserWindow;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * Check for update asks the upgrade server (its stand-in, at the cloud parameter "upgrade_server"); so does the
 * start's language pack check.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeTest {
    /**
     * A fresh root for each test, holding the served www folder and the received folder; JUnit
     * deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Created anew in startServer for every test and stopped in stopServer, so no answer file
     * outlives its test.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The same reset runs in stopServer, so each test's WebWindowControllerImplTest.start()
        // begins from what forgetTheStart leaves.
        new WebWindowControllerImplTest().forgetTheStart();
        // Everything under www is what the server serves; the upgrade answer lives at
        // www/upgrade/ucmobile.
        server = StandInServer.start(folder.newFolder("www"), folder.newFolder("received"), 0);
        // answer() writes into this folder, and Files.write does not create missing parent
        // folders.
        new File(folder.getRoot(), "www/upgrade").mkdirs();
        // commit() writes synchronously, so the server url is stored before any test starts the
        // browser.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting_cd_params", 0).edit()
                .putString("upgrade_server", server.url()).commit();
        // The downloads connect again at this start, as in a new process.
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DownloadManager.class, "client", null);
        ((java.util.List) ReflectionHelpers.getStaticField(DownloadManager.class, "managers")).clear();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        new WebWindowControllerImplTest().forgetTheStart();
    }

    /**
     * Each call replaces the whole upgrade answer; the text is a set of key=value lines, one per
     * line.
     */
    private void answer(String text) throws Exception {
        Files.write(new File(folder.getRoot(), "www/upgrade/ucmobile").toPath(), text.getBytes());
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDeltaIsDownloadedMergedAndOffered() throws Exception {
        // The answer offers version 99.1 and a download url on the same server; the dialog below
        // must show that version.
        answer("newVersion=true\nversion=99.1\ndownloadUrl=" + server.url() + "/pkg/new.apk\n");
        new File(folder.getRoot(), "www/pkg").mkdirs();
        // The delta: the installed package's first 4 bytes, then 3 new ones.
        Files.write(new File(folder.getRoot(), "www/pkg/new.apk").toPath(), "UCDELTA1\nC 0 4\nA 3\nnew".getBytes());
        // External storage is marked mounted before the start; the merged package is looked for
        // under SystemPaths.getDownloadPath().
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BrowserController browser = WebWindowControllerImplTest.start();
        // Message 1296 is sent with zero arguments and no object; idling the main looper runs the
        // posted work, so the dialog exists when it is read.
        browser.mDispatcher.sendMessage(1296, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog text is string 1020 followed by the answer's version in brackets, "(99.1)".
        assertTrue(WebWindowControllerImplTest.findByText(dialog, ThemeResources.getString(1020) + "(99.1)") != null);
        // After the click on the button labelled with string 1024, the download, merge and install
        // request finish off the main thread, so the loop below polls for them.
        WebWindowControllerImplTest.findByText(dialog, ThemeResources.getString(1024)).performClick();
        Intent install = null;
        // Polls up to 100 rounds of 50 ms, about 5 seconds, idling the looper each round. If no
        // activity start is recorded, install stays null and the next assertion throws.
        for (int i = 0; i < 100 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The merged file is the downloaded name with ".apk" appended: new.apk becomes
        // new.apk.apk.
        File merged = new File(SystemPaths.getDownloadPath(), "new.apk.apk");
        assertEquals(Uri.fromFile(merged), install.getData());
        // The package the delta is applied to is the installed one, read from the application's
        // sourceDir.
        byte[] base = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir).toPath());
        // ISO-8859-1 maps each byte to one char, so arbitrary package bytes compare exactly. The
        // expected result is 7 bytes: base bytes 0 to 3, then "new".
        assertEquals(new String(base, 0, 4, "ISO-8859-1") + "new", new String(Files.readAllBytes(merged.toPath()), "ISO-8859-1"));
    }

    @Test
    public void aPhoneInALanguageTheBrowserLacksGetsItsPackInstalledAndCanRestartInIt() throws Exception {
        // The cloud parameters switch the check on; the pack is a zip of string.data that the answer for th-th names.
        new File(folder.getRoot(), "www/usdata").mkdirs();
        // This answer under www/usdata holds the cloud parameters, with langcheck_switch set to 1.
        Files.write(new File(folder.getRoot(), "www/usdata/cp_param").toPath(), "langcheck_switch=1\n".getBytes());
        // ConfigManager is told to read those parameters from the server's usdata folder.
        ConfigManager.getInstance().setParam("usdata_server_url", server.url() + "/usdata");
        File zip = new File(folder.getRoot(), "www/th.zip");
        // try-with-resources closes the zip before its md5 is taken, so the hash covers the
        // finished file.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("string.data"));
            out.write("texts".getBytes());
        }
        new File(folder.getRoot(), "www/upgrade/UCLangpk").mkdirs();
        // The th-th answer carries the running version, a path relative to the server, the zip's
        // md5 as cpKey, and the texts the restart dialog uses.
        Files.write(new File(folder.getRoot(), "www/upgrade/UCLangpk/th-th").toPath(), ("version=" + DeviceInfo.getVersion()
                + "\ndownloadUrl=/th.zip\ncpKey=" + FileUtil.md5(zip) + "\nlang_code=th\nlang_desc=Thai\nlang_tip2=Restart in Thai?\n").getBytes());
        // Setting the default locale to th_TH makes the phone's language the one whose answer is
        // th-th. The finally block puts Locale.US back even when an assertion fails.
        Locale.setDefault(new Locale("th", "TH"));
        try {
            WebWindowControllerImplTest.start();
            File pack = new File(GlobalConst.gDataDir, "downloadLanguage/th/string.data");
            // Waits up to 400 rounds of 25 ms, about 10 seconds, until both the unpacked
            // string.data exists and some dialog has been shown.
            for (int i = 0; i < 400 && (!pack.isFile() || ShadowDialog.getLatestDialog() == null); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The unpacked file holds exactly the zip entry's bytes.
            assertEquals("texts", new String(Files.readAllBytes(pack.toPath())));
            // Clicking the dialog's positive button stores "th" as the SystemSettingLang setting.
            ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
            assertEquals("th", SettingModel.getValueByKey("SystemSettingLang"));
        } finally {
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void theFlashPlayerInstalledDuringARunIsToldToReloadThePage() throws Exception {
        // No newer version, so the start's own check offers no dialog.
        answer("newVersion=false\n");
        WebWindowControllerImplTest.start();
        // The broadcast names the installed package in the data uri, as
        // package:com.adobe.flashplayer.
        Intent installed = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.adobe.flashplayer"));
        // The start registers its receivers of the system's broadcasts, the network's last, a second after it ends.
        for (int i = 0; i < 150 && shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver instanceof NetworkStateChangeReceiver); i++) {
            // Each round sleeps 20 ms of real time and advances the looper by 100 ms, for at most
            // 150 rounds. This gives the delayed registration time to happen before the broadcast
            // is sent.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Sent only after the receivers exist; afterwards the latest toast must be string 2034.
        RuntimeEnvironment.getApplication().sendBroadcast(installed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeResources.getString(2034), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNewerVersionOrNoAnswerIsToldAndNothingIsOffered() throws Exception {
        answer("newVersion=false\n");
        BrowserController browser = WebWindowControllerImplTest.start();
        // Kept so that assertSame can show that no new dialog appeared during either check.
        Dialog before = ShadowDialog.getLatestDialog();
        // Settings > Check for updates > Check for updates.
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        // Both windows are found in the activity's view tree by class, and their "check_update"
        // item is clicked.
        View decor = browser.activity.getWindow().getDecorView();
        WebWindowControllerImplTest.findByClass(decor, DefaultBrowserWindow.class).findItem("check_update").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WebWindowControllerImplTest.findByClass(decor, CheckUpdateWindow.class).findItem("check_update").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is offered: the latest dialog is unchanged and the toast is string 1008.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(ThemeResources.getString(1008), ShadowToast.getTextOfLatestToast());

        // With the answer file deleted, the server has nothing to return for the check that
        // message 1296 starts, and the toast is the "update_failed" string.
        new File(folder.getRoot(), "www/upgrade/ucmobile").delete();
        browser.mDispatcher.sendMessage(1296, 0, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(ThemeResources.getString("update_failed"), ShadowToast.getTextOfLatestToast());
    }
}
