/*
 * Shows a roll dialog holding one single-line text field and two buttons. The page's callback gets
 * an answer through answer(), which is called from two places: the button interceptor and the
 * dismiss listener. The answered flag lets only the first of these through, so the callback hears
 * once, with the code given at construction.
 */
package com.uc.framework.ui.prompt;

import android.content.Context;
import android.widget.EditText;

import com.uc.browser.webwindow.ValueCallbackWrapper;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/**
 * Asks the user for a value that the page waits for: OK hands the text to the callback, with the
 * code the page gave; cancel or closing hands null.
 */
public class ValueSelectDialog {
    private final Context context;
    private final ValueCallbackWrapper callback;
    private final int code;
    /**
     * Set by the first answer; a button press and the dismissal that may follow both call
     * answer(), and this flag keeps only the first.
     */
    private boolean answered;

    public ValueSelectDialog(Context context, ValueCallbackWrapper callback, int code) {
        this.context = context;
        this.callback = callback;
        this.code = code;
    }

    public final void display() {
        RollDialogBuilder dialog = new RollDialogBuilder(this.context);
        final EditText input = new EditText(this.context);
        input.setSingleLine(true);
        dialog.addView(input);
        dialog.setButtonTexts(ThemeResources.getString(263), ThemeResources.getString(264));
        dialog.clickInterceptor = new ClickInterceptor() {
            @Override
            public boolean intercept(BaseDialog d, int id) {
                // OK sends the typed text, which may be empty; any other button id sends null.
                answer(id == BaseDialog.positiveButtonId ? input.getText().toString() : null);
                return false;
            }
        };
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                answer(null);
            }
        });
        dialog.show();
    }

    final void answer(String value) {
        // With a null callback nothing is sent and answered stays false.
        if (!this.answered && this.callback != null) {
            this.answered = true;
            this.callback.onResult(this.code, value);
        }
    }
}
