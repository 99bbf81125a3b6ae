package com.uc.framework.ui.prompt;

import android.content.Context;

import com.MelvaLor.Public.Interface.IGeneralPermisionCallback;
import com.uc.framework.theme.ThemeResources;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the user whether a page may use a device (the camera, sound that plays by itself). The
 * answer goes back to the page's callback as the request's parameters plus "allow" and
 * "remember" (Booleans); closing the dialog otherwise refuses.
 */
public abstract class PermissionDialog extends AllowDialog {
    protected final Context context;
    protected final Map params;
    protected final IGeneralPermisionCallback callback;

    protected PermissionDialog(Context context, Map params, IGeneralPermisionCallback callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    /** The name of the string that asks for this permission. */
    protected abstract String promptName();

    public final void open() {
        Object origin = this.params != null ? this.params.get("origin") : null;
        String prompt = ThemeResources.getString(promptName());
        show(this.context, origin != null ? origin + "\n" + prompt : prompt);
    }

    @Override
    final boolean canAnswer() {
        return this.callback != null;
    }

    @Override
    final void deliver(boolean allow, boolean remember) {
        Map result = new HashMap();
        if (this.params != null) {
            result.putAll(this.params);
        }
        result.put("allow", Boolean.valueOf(allow));
        result.put("remember", Boolean.valueOf(remember));
        this.callback.invoke(result);
    }
}
