package com.uc.framework.ui.widget.scroller;

import android.graphics.Bitmap;

import com.uc.framework.ui.widget.preview.PreviewController;
import com.uc.framework.ui.widget.preview.PreviewSlots;

/**
 * The sideways swipe between the pages of a window's history. scrollState is 0 while idle; the
 * callback hears a swipe cut short and the page's answer to a preview request.
 */
public class WebHorizonScroller {

    /** Hears the scroller. */
    public interface Callback {
        /** The swipe ended without a change of page. */
        void onReset();

        /** The page's preview for the swipe, when previewEnabled. */
        void onPreviewResult(Boolean previewEnabled, Bitmap frame, Boolean newBitmap);
    }

    /** The history previews the swipe shows. */
    public static final PreviewSlots previewCache = PreviewController.getSlots();

    private static WebHorizonScroller instance;

    /** 0 idle, otherwise a swipe is under way. */
    public int scrollState;
    public Callback callback;

    public static synchronized WebHorizonScroller getInstance() {
        if (instance == null) {
            instance = new WebHorizonScroller();
        }
        return instance;
    }

    /** Ends a swipe under way; the callback hears onReset. */
    public void cancelScroll() {
        if (scrollState != 0) {
            scrollState = 0;
            if (callback != null) {
                callback.onReset();
            }
        }
    }
}
