package com.uc.base.util.temp;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.uc.base.system.app.AppContextHolder;

/**
 * The shell commands that pages of the browser may run: share a page, copy text, save a file.
 */
public final class ShellCommandHelper {
    private static final ShellCommandHelper instance = new ShellCommandHelper();

    private ShellCommandHelper() {
    }

    public static ShellCommandHelper getInstance() {
        return instance;
    }

    private static String arg(String[] args, int index) {
        return args != null && index < args.length ? args[index] : null;
    }

    /** Shares the page: args {title, url}; extra is added to the text. */
    public static void sharePage(String[] args, String extra) {
        Context c = AppContextHolder.getContext();
        String title = arg(args, 0);
        String url = arg(args, 1);
        if (c == null || (title == null && url == null)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {title, url, extra}) {
            if (part != null && part.length() > 0) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(chooser);
    }

    /**
     * Runs a shell command of a page and gives its answer ("" when it has none): share the page,
     * tell whether the window is full screen, give the system data for the debug page.
     */
    public String handle(String name, String[] args, String url, int flags) {
        if ("shell.page_share".equals(name)) {
            sharePage(args, url);
        } else if ("shell.isFullscreen".equals(name)) {
            return com.uc.base.system.SystemUtil.isFullScreen() ? "1" : "0";
        } else if ("shell.debugcmd.sysdata".equals(name)) {
            return com.uc.base.debug.tools.DebugService.getInstance().getManager().getSysData();
        }
        return "";
    }

    /** Copies the first argument to the clipboard. */
    public void copyText(String command, String[] args, Object callback, int flags) {
        Context c = AppContextHolder.getContext();
        String text = arg(args, 0);
        if (c == null || text == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(command, text));
        }
    }

    /** Downloads a file to the download folder: args {url, file name}. */
    public static void saveFile(String[] args) {
        Context c = AppContextHolder.getContext();
        String url = arg(args, 0);
        if (c == null || url == null || !url.startsWith("http")) {
            return;
        }
        String name = arg(args, 1);
        if (name == null || name.length() == 0) {
            name = Uri.parse(url).getLastPathSegment();
        }
        DownloadManager dm = (DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name == null ? "download" : name);
        dm.enqueue(request);
    }
}
