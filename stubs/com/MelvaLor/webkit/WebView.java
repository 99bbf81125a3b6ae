// Stand-in for the web engine's view (a renderer that is not rebuilt here): it hosts an
// android.webkit.WebView, which draws the pages (Renderer, which loads them), and keeps the view and content
// geometry that the engine's own Java code (zoom, focus) works with.
package com.MelvaLor.webkit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WebView extends FrameLayout {
    /** Widest layout viewport a page may ask for, in CSS pixels. */
    static final int maxViewportWidth = 10000;

    /** The view that renders the pages. */
    protected final android.webkit.WebView engineView;
    /** The text selection popup of the page. */
    final PopupController popupController = new PopupController();
    /** The engine's callbacks of the main frame, which the renderer reports through. */
    BrowserFrameEx frame;

    public WebView(Context context) {
        super(context);
        engineView = new Renderer(context, this);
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

    // ---- view and content geometry: content coordinates are CSS pixels at scale 1, below the
    // title bar that the view may show above the page.

    /** Keeps the views placed on the page in step with its scale. */
    final ViewManager viewManager = new ViewManager();
    private View titleBar;

    final class ViewManager {
        void scaleAll() {
            requestLayout();
        }
    }

    void setTitleBar(View titleBar) {
        this.titleBar = titleBar;
    }

    float contentScale() {
        float scale = engineView.getScale();
        return scale > 0 ? scale : 1.0F;
    }

    public int getContentWidth() {
        return Math.round(engineView.getWidth() / contentScale());
    }

    public int getContentHeight() {
        return engineView.getContentHeight();
    }

    int getTitleHeight() {
        return titleBar != null ? titleBar.getHeight() : 0;
    }

    int getVisibleTitleHeight() {
        return Math.max(getTitleHeight() - getScrollY(), 0);
    }

    int getViewWidth() {
        return getWidth();
    }

    int getViewHeight() {
        return getHeight() - getVisibleTitleHeight();
    }

    int viewToContentX(int x) {
        return Math.round(x / contentScale());
    }

    int viewToContentY(int y) {
        return Math.round((y - getTitleHeight()) / contentScale());
    }

    int contentToViewX(int x) {
        return Math.round(x * contentScale());
    }

    int contentToViewY(int y) {
        return Math.round(y * contentScale()) + getTitleHeight();
    }

    int pinLocX(int x) {
        return pinLoc(x, getViewWidth(), Math.round(getContentWidth() * contentScale()));
    }

    int pinLocY(int y) {
        return pinLoc(y, getViewHeight(), Math.round(getContentHeight() * contentScale()) + getTitleHeight());
    }

    /** Scrolls there and tells whether the position changed. */
    boolean updateScrollCoordinates(int x, int y) {
        if (x == getScrollX() && y == getScrollY()) {
            return false;
        }
        scrollTo(x, y);
        return true;
    }

    /** The hosted view lays out again by itself when its size or scale changes. */
    void sendViewSizeZoom(boolean updateTextWrap) {
        engineView.requestLayout();
    }

    void sendVisibleRect() {
        engineView.invalidate();
    }

    /** Stops a running fling before the zoom starts. */
    void prepareZoom() {
        engineView.flingScroll(0, 0);
    }

    void onZoomAnimationStart() {
        invalidate();
    }

    void onZoomAnimationEnd() {
        invalidate();
    }

    void onSoftwareZoomStart() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    void onSoftwareZoomEnd() {
        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /** The hosted view shows no zoom controls of its own. */
    void hideZoomControls() {
        engineView.getSettings().setDisplayZoomControls(false);
    }

    /** History pictures are not drawn by the hosted view. */
    boolean isDrawingHistory() {
        return false;
    }

    int getHistoryPictureWidth() {
        return getContentWidth();
    }

    /** The left edge of the text block under the zoom pivot; -1 as no block is known. */
    int getBlockLeftEdge(float scale) {
        return -1;
    }
}
