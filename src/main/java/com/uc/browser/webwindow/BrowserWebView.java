/*
 * A WebView that hands URL-loading decisions and title-bar scroll offsets to the WebViewCallback
 * in scrollListener, attaches a title bar through reflection, and records each draw's clip bounds
 * in clipRect. Scroll offsets are reported only while titleBarEmbedded is set and a callback is
 * present. Without a callback, handleUrlLoading returns false.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import com.MelvaLor.Row.R;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.HashMap;

public final class BrowserWebView extends WebView {
    WebViewCallback scrollListener;
    boolean titleBarEmbedded;
    View titleBar;
    private int lastScrollY;
    Rect clipRect = new Rect();
    // What WebViewAdapter keeps for this view; adapters come and go, the view stays.
    int type;
    int mode;
    int source;
    ShellWebView opener;
    boolean destroyed;
    boolean errorPage;
    boolean contextMenuShowing;
    boolean lastChoice;
    boolean lastResult;
    final HashMap pluginStates = new HashMap();
    final HashMap downloadStates = new HashMap();
    /** Work queued for the page, run once it has finished loading. */
    final java.util.ArrayList<PageTask> pageTasks = new java.util.ArrayList<PageTask>();

    protected BrowserWebView() {
        super(null);
    }

    public BrowserWebView(Context context) {
        super(context);
    }

    public final boolean handleUrlLoading(ShellWebView view, String url) {
        return scrollListener != null ? scrollListener.shouldOverrideUrlLoading(view, url) : false;
    }

    final void embedTitleBar(View v) {
        try {
            Class cls = getClass();
            // setEmbeddedTitleBar is not public API, so it is reached by reflection
            cls.getMethod("setEmbeddedTitleBar", new Class[]{View.class}).invoke(this, new Object[]{v});
        } catch (Exception e) {
            ErrorReporter.reportSilently();
        }
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        if (titleBarEmbedded && scrollListener != null) {
            // Passes the offset stored on the previous pass along with the new one, then stores
            // the new one, so the callback sees each change as an old and new pair.
            scrollListener.onScrollChanged(this, this.lastScrollY, computeTitleBarOffset());
            this.lastScrollY = computeTitleBarOffset();
        }
    }

    public final int computeTitleBarOffset() {
        ThemeManager.getInstance().getTheme();
        int minOffset = (int) -ThemeResources.getDimension(R.dimen.address_bar_height);
        int y = -getScrollY();
        // The offset is clamped to minus the address bar height. With a bar height of 48, scrollY
        // 20 gives -20 and scrollY 100 gives -48. While no bar is embedded, the result is always
        // that minimum.
        return !titleBarEmbedded || y < minOffset ? minOffset : y;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // Taken before the draw, so clipRect holds the bounds of the latest draw.
        canvas.getClipBounds(this.clipRect);
        super.onDraw(canvas);
    }
}
