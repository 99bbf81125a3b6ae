/*
 * Builds the message of a dialog from parallel arrays of resource names and counts, one "name:
 * count" line per pair. The lines are joined by newlines and shown in an AlertDialog titled with
 * the window's title, with an OK button that only closes it.
 */
package com.uc.browser.webwindow;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Lists how many resources of each kind the page of a window holds (e.g. "Images: 12").
 */
final class ResourceCountDialog {
    final Context context;
    final BrowserWindow window;
    final String[] names;
    final int[] counts;
    final int type;

    ResourceCountDialog(Context context, BrowserWindow window, String[] names, int[] counts, int type) {
        this.context = context;
        this.window = window;
        this.names = names;
        this.counts = counts;
        this.type = type;
    }

    final void display() {
        StringBuilder text = new StringBuilder();
        // Only as many lines as the shorter array has entries, and a null array gives an empty
        // message. For example, 3 names and 2 counts give 2 lines.
        int n = this.names == null || this.counts == null ? 0 : Math.min(this.names.length, this.counts.length);
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                text.append('\n');
            }
            text.append(this.names[i]).append(": ").append(this.counts[i]);
        }
        new AlertDialog.Builder(this.context).setTitle(this.window != null ? this.window.getTitle() : null)
                .setMessage(text.toString()).setPositiveButton(android.R.string.ok, null).show();
    }
}
