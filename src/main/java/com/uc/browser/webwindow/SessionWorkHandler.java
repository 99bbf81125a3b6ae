package com.uc.browser.webwindow;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.crypto.DataCipher;
import com.uc.base.util.temp.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Writes the tab session off the UI thread: the window state bundle (MSG_SAVE_STATE, encrypted
 * into the browser state file that readStateFromFile reads back), the url history
 * (MSG_SAVE_HISTORY) and the list of open pages (4, from WindowListRefresher, or MSG_SAVE_PAGES).
 */
final class SessionWorkHandler extends Handler {
    static final int MSG_PAGES = 4;
    final TabSessionManager owner;
    final String name;

    SessionWorkHandler(TabSessionManager owner, String name, Looper looper) {
        super(looper);
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == TabSessionManager.MSG_SAVE_STATE) {
            writeState((Bundle) msg.obj);
        } else if (msg.what == TabSessionManager.MSG_SAVE_HISTORY) {
            TabSessionManager.writeHistoryUrls((UrlHistorySnapshot) msg.obj);
        } else if (msg.what == MSG_PAGES || msg.what == TabSessionManager.MSG_SAVE_PAGES) {
            TabSessionManager.writePagesInfo((ArrayList) msg.obj);
        }
    }

    private static void writeState(Bundle state) {
        File file = new File(TabSessionManager.getBrowserStatePath());
        // An empty session leaves no file, so the next start restores nothing.
        if (state == null || state.isEmpty()) {
            file.delete();
            return;
        }
        Parcel parcel = Parcel.obtain();
        FileOutputStream out = null;
        try {
            parcel.writeBundle(state);
            byte[] data = DataCipher.encrypt(parcel.marshall(), DataCipher.STATE_KEY);
            if (data == null) {
                return;
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            out = new FileOutputStream(file);
            out.write(data);
        } catch (Throwable e) {
            ErrorReporter.report();
        } finally {
            parcel.recycle();
            IoUtils.closeQuietly(out);
        }
    }
}
