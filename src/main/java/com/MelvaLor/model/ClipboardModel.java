/*
 * One shared instance passes each call to a single StringListStore named "clipboard". The index
 * methods hand their index straight through, so its meaning and bounds are the store's. Only
 * addSystemClipboardDataToUcClipboard reads the platform clipboard, and only when it is called.
 */
package com.MelvaLor.model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.uc.base.system.app.AppContextHolder;

import java.util.List;

/**
 * The browser's own clipboard: the texts copied in the browser, newest first, kept across runs.
 */
public final class ClipboardModel {
    private static final ClipboardModel sInstance = new ClipboardModel();
    private final StringListStore store = new StringListStore("clipboard", 20);

    private ClipboardModel() {
    }

    public static ClipboardModel getInstance() {
        return sInstance;
    }

    public void addClipboardData(String text) {
        store.addFirst(text);
    }

    /** Takes the system clipboard's text in as the newest entry. */
    public void addSystemClipboardDataToUcClipboard() {
        Context context = AppContextHolder.getAppContext();
        // Without an application context, nothing is read.
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service or an empty clipboard ends the call with no entry added.
        ClipData clip = cm != null ? cm.getPrimaryClip() : null;
        if (clip != null && clip.getItemCount() > 0) {
            // Only the first item is taken, and the platform converts it to text, so a clip
            // holding a URI or intent still yields a string.
            CharSequence text = clip.getItemAt(0).coerceToText(context);
            if (text != null) {
                store.addFirst(text.toString());
            }
        }
    }

    public int getItemCount() {
        return store.size();
    }

    public String getFirstClipboardData() {
        return store.get(0);
    }

    public String getClipboardData(int index) {
        return store.get(index);
    }

    public List getAllClipboardData() {
        return store.all();
    }

    public void removeClipboard(int index) {
        store.remove(index);
    }

    public void replaceClipboard(int index, String text) {
        store.replace(index, text);
    }

    public void clearClipboard() {
        store.clear();
    }
}
