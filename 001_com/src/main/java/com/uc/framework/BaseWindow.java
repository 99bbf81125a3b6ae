package com.uc.framework;

import android.content.Context;

public class BaseWindow extends AbstractContainer {
    public BaseWindow(Context context, WindowEventListener listener) {
        super(context, listener);
    }
}
