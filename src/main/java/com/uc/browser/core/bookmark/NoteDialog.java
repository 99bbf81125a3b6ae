/*
 * Builds a titled note dialog with a fixed icon, the given message and the default button, and
 * reports its close through dismissCallback. The callback is read when the lifecycle event fires,
 * so it may be set after construction.
 */
package com.uc.browser.core.bookmark;

import android.content.Context;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;
import com.uc.framework.ui.widget.dialog.NoteDialogBuilder;

/** A note with a title; dismissCallback hears when it closes. */
public final class NoteDialog {
    public final NoteDialogBuilder dialogBuilder;
    public ImportOptionListener optionListener;
    public ImportCallback dismissCallback;

    public NoteDialog(Context context, String content, String title) {
        dialogBuilder = NoteDialogBuilder.create(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setIconAndMessage("note_dialog_icon.png", content);
        dialogBuilder.addDefaultButton();
        // This listener hears every lifecycle event; only the one checked below is treated as the
        // close.
        dialogBuilder.setDismissListener(new LifecycleListener() {
            @Override
            public void onLifecycleEvent(BaseDialog dialog, int event) {
                // 9507094: the dialog stopped.
                if (event == 9507094 && dismissCallback != null) {
                    // Passes the wrapper rather than the builder's dialog, so the receiver can
                    // tell which NoteDialog closed.
                    dismissCallback.onDismissed(NoteDialog.this);
                }
            }
        });
    }
}
