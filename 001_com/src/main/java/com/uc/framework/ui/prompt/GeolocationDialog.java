package com.uc.framework.ui.prompt;

import android.content.Context;

import com.uc.browser.webwindow.GeolocationPrompt;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/**
 * Asks whether host may know where the device is; the answer, and whether to remember it, go to
 * the prompt. Closing the dialog otherwise refuses once.
 */
public class GeolocationDialog {
    private final Context context;
    private final String host;
    private final GeolocationPrompt prompt;
    private boolean answered;

    public GeolocationDialog(Context context, String host, GeolocationPrompt prompt) {
        this.context = context;
        this.host = host;
        this.prompt = prompt;
    }

    public final void display() {
        RollDialogBuilder dialog = new RollDialogBuilder(this.context);
        dialog.setMessage(this.host + "\n" + ThemeResources.getString("geolocation_prompt"));
        final CheckBox remember = new CheckBox(this.context);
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
        if (!this.answered && this.prompt != null) {
            this.answered = true;
            this.prompt.invoke(this.host, allow, remember);
        }
    }
}
