package com.uc.framework;

import android.content.Context;

/**
 * The windows that lay out their own bars (TitleToolbarWindow, the browser windows): an
 * AbstractWindow that makes no parts of its own.
 */
public class AbstractContainer extends AbstractWindow {
    public AbstractContainer(Context context, BaseWindowEventListener listener) {
        super(context, listener);
    }

    public AbstractContainer(Context context, BaseWindowEventListener listener, int layoutMode) {
        super(context, listener, layoutMode);
    }

    @Override
    protected void onCreateParts() {
    }
}
