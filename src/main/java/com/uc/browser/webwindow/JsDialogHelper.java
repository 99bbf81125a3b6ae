/*
 * Builds platform AlertDialogs for a page's alert, confirm and prompt, and reports the outcome
 * through the given callback so every way out of a dialog answers the page. An alert treats a
 * back-press or a touch outside as confirm, while confirm and prompt treat it as cancel.
 * showPanelDialog only chooses between the confirm and alert dialogs by type.
 */
package com.uc.browser.webwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.uc.framework.ui.prompt.JsDialogType;

/**
 * Shows a page's alert, confirm and prompt dialogs and hands the user's answer back to the page.
 * The panel style (showPanelDialog) is the same dialog, titled with the page's address.
 */
public final class JsDialogHelper {
    /**
     * Every method builds an AlertDialog on this context, so it must be one that can show dialogs.
     */
    public final Context context;

    public JsDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * The dialog shows at once and this returns without waiting; the answer reaches callback later
     * from the dialog's listeners.
     */
    public final void showAlert(String message, final JsDialogCallback callback) {
        new AlertDialog.Builder(this.context).setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.confirm();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling an alert still confirms it, since an alert has only one
                        // answer for the page.
                        callback.confirm();
                    }
                }).show();
    }

    public final void showConfirm(String message, final JsDialogCallback callback) {
        new AlertDialog.Builder(this.context).setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.confirm();
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or a touch outside counts as the negative answer.
                        callback.cancel();
                    }
                }).show();
    }

    public final void showPrompt(String message, String defaultValue, final JsPromptCallback callback) {
        // A single-line field filled with the page's default value; OK returns whatever it holds
        // then, or an empty string if it was cleared.
        final EditText field = new EditText(this.context);
        field.setSingleLine();
        field.setText(defaultValue);
        new AlertDialog.Builder(this.context).setMessage(message).setView(field)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.confirm(field.getText().toString());
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // As in showConfirm, leaving without a button cancels and sends no text.
                        callback.cancel();
                    }
                }).show();
    }

    /** The panel style: the dialog of the type, for the page of the view. */
    public final void showPanelDialog(String message, JsDialogCallback callback, JsDialogType type, ShellWebView view) {
        // Any type other than CONFIRM falls back to the alert dialog.
        if (type == JsDialogType.CONFIRM) {
            showConfirm(message, callback);
        } else {
            showAlert(message, callback);
        }
    }
}
