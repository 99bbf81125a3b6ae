package com.uc.framework.ui.prompt;

import android.content.Context;

import com.uc.browser.webwindow.GeolocationPrompt;
import com.uc.framework.theme.ThemeResources;

/**
 * Asks whether host may know where the device is; the answer, and whether to remember it, go to
 * the prompt. Closing the dialog otherwise refuses once.
 */
public class GeolocationDialog extends AllowDialog {
    private final Context context;
    private final String host;
    private final GeolocationPrompt prompt;

    public GeolocationDialog(Context context, String host, GeolocationPrompt prompt) {
        this.context = context;
        this.host = host;
        this.prompt = prompt;
    }

    public final void display() {
        show(this.context, this.host + "\n" + ThemeResources.getString("geolocation_prompt"));
    }

    @Override
    final boolean canAnswer() {
        return this.prompt != null;
    }

    @Override
    final void deliver(boolean allow, boolean remember) {
        this.prompt.invoke(this.host, allow, remember);
    }
}
