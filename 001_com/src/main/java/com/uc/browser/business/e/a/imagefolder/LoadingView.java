package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Shown by FileBrowserView while its content loads: a spinner in the middle. */
final class LoadingView extends FrameLayout {
    LoadingView(Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER;
        addView(new ProgressBar(context), params);
    }
}
