package com.uc.framework.ui.prompt;

import android.content.Context;

import com.MelvaLor.Public.Interface.IGeneralPermisionCallback;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the user whether a page may use a device (the camera, sound that plays by itself). The
 * answer goes back to the page's callback as the request's parameters plus "allow" and
 * "remember" (Booleans); closing the dialog otherwise refuses.
 */
public abstract class PermissionDialog {
    protected final Context context;
    protected final Map params;
    protected final IGeneralPermisionCallback callback;
    private boolean answered;

    protected PermissionDialog(Context context, Map params, IGeneralPermisionCallback callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    /** The name of the string that asks for this permission. */
    protected abstract String promptName();

    public final void open() {
        final RollDialogBuilder dialog = new RollDialogBuilder(this.context);
        Object origin = this.params != null ? this.params.get("origin") : null;
        String prompt = ThemeResources.getString(promptName());
        dialog.setMessage(origin != null ? origin + "\n" + prompt : prompt);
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
        if (this.answered || this.callback == null) {
            return;
        }
        this.answered = true;
        Map result = new HashMap();
        if (this.params != null) {
            result.putAll(this.params);
        }
        result.put("allow", Boolean.valueOf(allow));
        result.put("remember", Boolean.valueOf(remember));
        this.callback.invoke(result);
    }
}
