/*
 * Lets the title bar attach and detach a view and report hiding.
 */
package com.uc.framework.ui.widget.titlebar;

import android.view.View;

public interface TitleBarCallback {

    void attachView(View animatedBar);

    void detachView(View animatedBar);

    void onHide();
}
