package com.uc.framework.ui.prompt;

import android.content.Context;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/**
 * A dialog that asks whether to allow something, with a box to remember the answer. The first
 * answer goes to deliver(); closing the dialog otherwise refuses.
 */
abstract class AllowDialog {
    private boolean answered;

    /** Whether there is anyone to take the answer. */
    abstract boolean canAnswer();

    /** Hands on the answer; called once at most. */
    abstract void deliver(boolean allow, boolean remember);

    final void show(Context context, String message) {
        RollDialogBuilder dialog = new RollDialogBuilder(context);
        dialog.setMessage(message);
        final CheckBox remember = new CheckBox(context);
        remember.setText(ThemeResources.getString("permission_remember"));
        dialog.addView(remember);
        dialog.setButtonTexts(ThemeResources.getString("permission_allow"), ThemeResources.getString("permission_deny"));
        dialog.clickInterceptor = new ClickInterceptor() {
            @Override
            public boolean intercept(BaseDialog d, int id) {
                answer(id == BaseDialog.positiveButtonId, remember.isChecked());
                return false;
            }
        };
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                answer(false, false);
            }
        });
        dialog.show();
    }

    final void answer(boolean allow, boolean remember) {
        if (this.answered || !canAnswer()) {
            return;
        }
        this.answered = true;
        deliver(allow, remember);
    }
}
