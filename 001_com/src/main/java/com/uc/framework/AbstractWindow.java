package com.uc.framework;

import android.content.Context;

public class AbstractWindow extends AbstractContainer {
    public AbstractWindow(Context context, WindowEventListener listener) {
        super(context, listener);
    }
}
