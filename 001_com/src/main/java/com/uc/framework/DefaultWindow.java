package com.uc.framework;

import android.content.Context;

public class DefaultWindow extends AbstractContainer {
    public DefaultWindow(Context context, WindowEventListener listener) {
        super(context, listener);
    }
}
