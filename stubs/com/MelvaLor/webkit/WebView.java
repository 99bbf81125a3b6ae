// Stand-in for the web engine's view (a renderer that is not rebuilt here): it hosts an
// android.webkit.WebView, which draws and loads the pages, and keeps the view and content
// geometry that the engine's own Java code (zoom, focus) works with.
package com.MelvaLor.webkit;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    /** Widest layout viewport a page may ask for, in CSS pixels. */
    static final int maxViewportWidth = 10000;

    /** The view that renders the pages. */
    protected final android.webkit.WebView engineView;
    /** The text selection popup of the page. */
    final PopupController popupController = new PopupController();

    public WebView(Context context) {
        super(context);
        engineView = new android.webkit.WebView(context);
        addView(engineView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Called once before the engine is set up; the hosted renderer needs no preparation. */
    public static void prepareWebKitInit() {
    }

    /**
     * Clamps a scroll position so that content of length contentLength stays in a view of length
     * viewLength.
     */
    static int pinLoc(int x, int viewLength, int contentLength) {
        if (contentLength <= viewLength) {
            return 0;
        }
        return Math.max(0, Math.min(x, contentLength - viewLength));
    }

    /** The page's text selection popup. */
    static final class PopupController {
        boolean showing;

        void show() {
            showing = true;
        }

        void hide() {
            showing = false;
        }
    }

    public void destroy() {
        engineView.destroy();
    }
}
