package com.uc.browser.media.myvideo;

import android.graphics.drawable.Drawable;

/**
 * The image loader of a my-video list window: item icons, with the window's default icon until
 * they load.
 */
final class MyVideoIconLoader extends ImageLoadListener {
    final MyVideoBaseWindow window;

    MyVideoIconLoader(MyVideoBaseWindow window) {
        this.window = window;
    }

    @Override
    protected Drawable createPlaceholder() {
        return MyVideoBaseWindow.getDefaultIcon();
    }
}
