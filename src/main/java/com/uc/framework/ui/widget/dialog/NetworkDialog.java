package com.uc.framework.ui.widget.dialog;

import android.content.Context;

/**
 * Asks whether to go on over a mobile network. The listener hears the buttons.
 */
public class NetworkDialog extends BaseKeyDialog {
    public ClickInterceptor listener;

    public NetworkDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        if (listener != null) {
            setClickInterceptor(listener);
        }
        super.show();
    }
}
