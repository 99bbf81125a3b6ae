/*
 * Tracks the web view's zoom scale and its limits, and carries out zoom changes both at once and
 * as an animation. applyScaleLimits derives minimum and maximum zoom from a default scale.
 * zoomToScale clamps a requested scale, updates currentScale and inverseScale, and moves the
 * scroll so the pivot stays put. zoomTo adds a 175 ms animation that animateZoom advances on each
 * draw. onSizeChanged and onViewportChanged recompute viewport width and minimum zoom after layout
 * or page viewport changes, doubleTapZoom switches between the text-wrap and overview scales, and
 * the listener hears of scale changes.
 */
package com.MelvaLor.webkit;

import android.graphics.Canvas;
import android.os.Bundle;
import android.os.SystemClock;

class ZoomController {

    final WebView webView;

    /**
     * True until the first onSizeChanged; the minimum-zoom recomputation there and needResetZoom
     * in onViewportChanged depend on it.
     */
    private boolean firstLayout = true;
    protected boolean suppressOverview = false;
    /**
     * Set when the scale equals the viewport scale within tolerance, or when a request below
     * minZoom was clamped up while minZoom is under the default scale.
     */
    protected boolean overviewMode = false;

    /**
     * Page layout width; 0 is replaced by 980, and invViewportWidth caches its reciprocal for
     * getViewportScale.
     */
    private int viewportWidth;
    private float defaultMaxZoom;
    /**
     * Scale that doubleTapZoom zooms to; saved and restored as "textwrapScale".
     */
    private float wrapScale;
    /**
     * percent * 0.01 from setTextWrapPercent; when positive and below the computed minimum in
     * onSizeChanged it replaces minZoom.
     */
    private float maxScaleLimit;

    private float textWrapScale = 1.0f;
    private float invViewportWidth;

    protected boolean isUserZooming = false;

    /**
     * Scale before an animated zoom; only the first value is kept until restoreScale clears it.
     */
    protected boolean hasSavedScale = false;
    private float savedScale = 0;

    boolean hasPendingUpdate;
    ContentHolder dataHolder;
    boolean hardwareAccelerated = false;

    protected ScrollState scrollState;

    protected final ZoomListener listener;

    protected boolean isAnimating = false;
    /**
     * Animation start time and endpoints; interpolation runs in inverse-scale space and a target
     * of 0 means no animation.
     */
    private long animStartTime;
    private float startInverseScale;
    private float endInverseScale;
    private float animationTarget;

    private int startScrollX;
    private int startScrollY;

    float contentX, contentY;

    /**
     * Last new scale sent by dispatchScaleChange, so repeated calls ending at the same scale
     * notify once.
     */
    private float lastDispatchedScale = 0;
    protected int contentAnchorY;
    protected int contentAnchorX;

    FocusTarget focusInfo = null;
    protected ZoomScroller scroller;
    protected boolean isScrollLocked;
    GestureHelper gestureDetector;

    protected static int ANIMATION_NONE = 0;
    protected static int ANIMATION_SCROLL = 1;
    protected static int ANIMATION_ZOOM = 2;
    protected int animationMode;

    /**
     * Two scales closer than this are treated as equal throughout.
     */
    protected static float zoomTolerance = 0.007f;
    protected static float zoomEpsilon = 0.007f;
    /**
     * The text-wrap scale is at least the viewport scale plus this margin.
     */
    private static float minTextWrapMargin = 0.5f;

    /**
     * Viewport width starts at 980; scale fields stay zero until setInitialScale runs.
     */
    public ZoomController(WebView webView, ZoomListener listener) {
        scroller = new ZoomScroller(this);
        isScrollLocked = false;
        animationMode = ANIMATION_NONE;
        scrollState = new ScrollState(this);
        this.webView = webView;
        this.listener = listener;
        setViewportWidth(980);
        gestureDetector = new GestureHelper(this);
    }

    protected final void saveScale(float scale) {
        if (!hasSavedScale) {
            hasSavedScale = true;
            savedScale = scale;
        }
    }

    /**
     * Tells the listener of the change from the saved scale to the current one, once, and only if
     * they differ.
     */
    protected final void restoreScale() {
        if (hasSavedScale) {
            hasSavedScale = false;
            if (savedScale != currentScale)
                dispatchScaleChange(savedScale, currentScale);
        }
    }

    protected final void dispatchScaleChange(float scale, float newScale) {
        if (lastDispatchedScale != newScale) {
            lastDispatchedScale = newScale;
            listener.onScaleChanged(scale, newScale);
        }
    }

    /**
     * scale must be positive; sets default, limits and current scale directly, with no animation,
     * scroll change or listener call.
     */
    public final void setInitialScale(float scale) {
        assert scale > 0;
        this.scale = scale;
        applyScaleLimits(scale);
        currentScale = scale;
        inverseScale = 1.0F / scale;
        wrapScale = computeTextWrapScale();
    }

    /**
     * Ignores changes within tolerance of the default. Otherwise it rescales the current zoom by
     * new/old default; e.g. default 1.5, new 2.0 and current 3.0 give 4.0, with maxZoom already
     * rescaled by the same ratio.
     */
    public final void updateScale(float newScale) {
        assert newScale > 0;
        if (Math.abs(newScale - defaultScale) <= zoomTolerance)
            return;
        float scale = defaultScale;
        this.scale = newScale;
        applyScaleLimits(newScale);
        if (scale > 0.0f) {
            newScale = newScale / scale;
        } else {
            newScale = 1.0f;
        }
        zoomToScale(currentScale * newScale, true, false);
    }

    protected float scale;
    protected float currentScale;
    protected float inverseScale;
    protected float defaultScale;
    private float invDefaultScale;
    protected float maxZoom;
    protected float minZoom;
    protected float pivotX;
    protected float pivotY;

    float defaultMinZoom;

    /**
     * Defaults are 4x and 0.25x the scale, and existing limits keep their ratio to it; e.g. old
     * default 1 with max 3 and new default 2 give max 6. Limits within tolerance collapse to
     * minZoom.
     */
    private void applyScaleLimits(float scale) {
        float oldDefault = defaultScale;
        defaultScale = scale;
        invDefaultScale = 1.0F / scale;
        defaultMaxZoom = 4F * scale;
        defaultMinZoom = .25F * scale;
        if (oldDefault > 0 && this.maxZoom > 0)
            this.maxZoom = (scale / oldDefault) * this.maxZoom;
        else
            this.maxZoom = defaultMaxZoom;
        if ((oldDefault > 0) && (this.minZoom > 0))
            this.minZoom = (scale / oldDefault) * this.minZoom;
        else
            this.minZoom = defaultMinZoom;
        if (!isScaleDifferent(this.minZoom, this.maxZoom))
            this.maxZoom = this.minZoom;
        clampZoomRange();
    }

    public final float getScale() {
        return currentScale;
    }

    public final float getInverseScale() {
        return inverseScale;
    }

    /**
     * Larger of scale * textWrapScale and viewport scale + 0.5, then clamped; e.g. scale 1.5 with
     * view 490 over viewport 980 gives max(1.5, 1.0) = 1.5.
     */
    private float computeTextWrapScale() {
        float maxTextWrapScale = Math.max(scale * textWrapScale,
                getViewportScale() + minTextWrapMargin);
        return clampScale(maxTextWrapScale);
    }

    public final void resetAnchor() {
        contentAnchorX = contentAnchorY = 0;
    }

    /**
     * Records the view-relative anchor as a content point plus fractions of the view size clamped
     * to [0, 1]; y is measured below the visible title, and a zero view size gives fraction 0.
     */
    protected final void setAnchor(int anchorX, int anchorY) {
        FocusInfo info = new FocusInfo();
        assert webView != null;
        info.contentX = webView.viewToContentX(webView.getScrollX() + anchorX);
        info.contentY = webView.viewToContentY(webView.getScrollY() + anchorY);
        if (webView.getViewWidth() > 0)
            info.xFraction = ((float) anchorX / webView.getViewWidth());
        else
            info.xFraction = 0;
        info.xFraction = Math.max(0, info.xFraction);
        info.xFraction = Math.min(1, info.xFraction);
        if (webView.getViewHeight() > 0)
            info.yFraction = (anchorY - webView.getVisibleTitleHeight())
                    / (float) webView.getViewHeight();
        else
            info.yFraction = 0;
        info.yFraction = Math.max(0, info.yFraction);
        info.yFraction = Math.min(1, info.yFraction);
        focusInfo = info;
    }

    public final boolean isScrollerActive() {
        return scroller.isActive();
    }

    public final void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    public void setTextWrapPercent(int percent) {
        maxScaleLimit = percent * 0.01F;
    }

    public final float clampScale(float scale) {
        if (scale < minZoom)
            scale = minZoom;
        else if (scale > maxZoom)
            scale = maxZoom;
        return scale;
    }

    /**
     * Inclusive at both bounds, so a scale exactly at minZoom or maxZoom counts as out of range.
     */
    public final boolean isOutOfRange(float scale) {
        return scale <= minZoom || scale >= maxZoom;
    }

    /**
     * True once the range has collapsed, as when applyScaleLimits or clampZoomRange set maxZoom to
     * minZoom.
     */
    public final boolean isAtMaxZoom() {
        return minZoom >= maxZoom;
    }

    public static final boolean isScaleDifferent(float scale1, float scale2) {
        return Math.abs(scale1 - scale2) >= zoomTolerance;
    }

    public final boolean isScaleChanged(float scale) {
        return isScaleDifferent(scale, currentScale);
    }

    public final boolean canZoomIn() {
        return maxZoom - currentScale > zoomTolerance;
    }

    public final boolean canZoomOut() {
        return currentScale - minZoom > zoomTolerance;
    }

    /**
     * Zooms about the view centre; e.g. factor 1.25 at scale 2.0 requests 2.5 before clamping.
     */
    final boolean zoomByFactor(float factor) {
        suppressOverview = false;
        webView.prepareZoom();
        pivotX = webView.getViewWidth() * .5F;
        pivotY = webView.getViewHeight() * .5F;
        contentAnchorX = webView.viewToContentX((int) pivotX + webView.getScrollX());
        contentAnchorY = webView.viewToContentY((int) pivotY + webView.getScrollY());
        setAnchor((int) pivotX, (int) pivotY);
        boolean useHacks = !isWideViewport();
        return zoomTo(factor * currentScale, useHacks);
    }

    /**
     * Snaps to the text-wrap scale when within tolerance. zoomToScale runs first, so currentScale
     * is already the clamped target, and the animation starts only if that differs from the old
     * scale, in which case true is returned.
     */
    public final boolean zoomTo(float scale, boolean useHacks) {
        suppressOverview = false;
        float invDefScale = currentScale;
        startScrollX = webView.getScrollX();
        startScrollY = webView.getScrollY();
        if (!hardwareAccelerated)
            webView.onSoftwareZoomStart();
        if (!isScaleDifferent(scale, computeTextWrapScale()))
            scale = computeTextWrapScale();
        if (invDefScale != scale)
            saveScale(invDefScale);
        zoomToScale(scale, useHacks, false);
        if (invDefScale != currentScale) {
            if (hardwareAccelerated)
                isAnimating = true;
            animStartTime = SystemClock.uptimeMillis();
            startInverseScale = 1.0f / invDefScale;
            endInverseScale = 1.0f / currentScale;
            animationTarget = currentScale;
            webView.onZoomAnimationStart();
            webView.invalidate();
            return true;
        }
        return false;
    }

    /**
     * Called on each draw. Interpolates linearly in inverse scale over 175 ms; e.g. from 1.0 to
     * 2.0 the inverse goes 1.0 to 0.5, and at 87 ms it is about 0.75, or scale 1.33. At 175 ms or
     * later it lands on the target, clears it and ends.
     */
    public final void animateZoom(Canvas canvas) {
        scrollState.reset();
        suppressOverview = false;
        if (animationTarget == 0) {
            isAnimating = false;
            return;
        }
        int length = (int) (SystemClock.uptimeMillis() - animStartTime);
        int shouldContinue;
        float finalScale;
        if (length < 175) {
            shouldContinue = 0;
            float scale = startInverseScale + (length / 175.0F)
                    * (endInverseScale - startInverseScale);
            finalScale = 1.0f / scale;
            webView.invalidate();
        } else {
            finalScale = animationTarget;
            shouldContinue = 1;
            animationTarget = 0;
            if (!hardwareAccelerated)
                webView.onSoftwareZoomEnd();
            webView.onZoomAnimationEnd();
        }
        // scaleFactor is final over start scale; the horizontal offset keeps the pivot fixed and
        // is pinned to the scaled content width.
        float scaleFactor = finalScale * startInverseScale;
        int fade = Math.round(((startScrollX + pivotX) * scaleFactor) - pivotX);
        int scrollX = webView.getScrollX() - WebView.pinLoc(
                fade,
                webView.getViewWidth(),
                Math.round(webView.getContentWidth() * finalScale));
        // The title bar is left out of the pivot, and an offset still within the title height is
        // only clamped at zero.
        int visibleHeight = webView.getTitleHeight();
        int delta = Math.round(((startScrollY + pivotY - visibleHeight) * scaleFactor)
                - (pivotY - visibleHeight));
        int top;
        if (delta <= visibleHeight)
            top = Math.max(delta, 0);
        else
            top = visibleHeight + WebView.pinLoc(delta
                    - visibleHeight, webView.getViewHeight(),
                    Math.round(webView.getContentHeight() * finalScale));
        int scrollY = webView.getScrollY() - top;
        // With hardware acceleration the scale is applied each frame and the canvas is translated
        // by the remaining offset; on the final frame the listener is notified and the view size
        // is sent. Otherwise the values are left in scrollState for the drawing code.
        if (hardwareAccelerated) {
            zoomToScale(finalScale, false, false);
            if (shouldContinue != 0)
                restoreScale();
            webView.updateScrollCoordinates(
                    webView.getScrollX() - scrollX,
                    webView.getScrollY() - scrollY);
            canvas.translate(scrollX, scrollY);
            if (animationTarget == 0) {
                isAnimating = false;
                webView.sendViewSizeZoom(false);
            }
        } else {
            scrollState.x = scrollX;
            scrollState.y = scrollY;
            scrollState.scale = finalScale;
            scrollState.factor = scaleFactor;
        }
    }

    public final boolean isZooming() {
        return isAnimatingScale() || isUserZooming;
    }

    public final boolean isAnimatingScale() {
        return animationTarget != 0 || isAnimating;
    }

    public final void applyScale(boolean useHacks) {
        zoomToScale(currentScale, useHacks, true);
    }

    /**
     * Clamps first. force reapplies an unchanged scale, and with useHacks outside wide viewport
     * wrapScale follows. Scroll keeps the pivot fixed, new = old*r + (r-1)*pivot with r = new/old;
     * e.g. scroll 100 and pivot 200 going 1 to 2 give 400. Here top holds the X scroll and left
     * the Y scroll.
     */
    void zoomToScale(float scale, boolean useHacks, boolean force) {
        boolean isDeltaNegative = scale < minZoom;
        scale = clampScale(scale);
        overviewMode = ((isDeltaNegative) && (minZoom < defaultScale))
                || !isScaleDifferent(scale, getViewportScale());
        if (useHacks && !isWideViewport())
            wrapScale = scale;
        if ((scale != currentScale) || force) {
            float invDefScale = inverseScale;
            // The listener is not told while the user is zooming.
            if ((scale != currentScale) && !isUserZooming)
                listener.onScaleChanged(currentScale, scale);
            currentScale = scale;
            inverseScale = 1.0f / scale;
            // Scroll and child views are left alone while history is drawn or an animation runs.
            if (!webView.isDrawingHistory() && !isAnimating) {
                int top = webView.getScrollX();
                int left = webView.getScrollY();
                float nY = invDefScale * scale;
                float nX = top * nY + (nY - 1) * pivotX;
                float nZ = left * nY + (nY - 1)
                        * (pivotY - webView.getTitleHeight());
                webView.viewManager.scaleAll();
                int x = webView.pinLocX(Math.round(nX));
                int y = webView.pinLocY(Math.round(nZ));
                if (!webView.updateScrollCoordinates(x, y))
                    webView.sendVisibleRect();
            }
            webView.sendViewSizeZoom(useHacks);
        }
    }

    public static boolean isWideViewport() {
        return UCBrowserSettings.getInstance().getBoolValue("UseWideViewport");
    }

    /**
     * Acts only when the wide viewport setting is on. Narrow column layout with a changed wrap
     * scale reapplies it in place; outside overview with a non-viewport scale it returns to
     * overview; otherwise it zooms to the text-wrap scale aligned to the text block's left edge.
     */
    public void doubleTapZoom(float contentX, float contentY,
            float anchorWorldX, float anchorWorldY) {
        suppressOverview = false;
        UCBrowserSettings settings = UCBrowserSettings.getInstance();
        if (isWideViewport()) {
            float newScale;
            setPivot(anchorWorldX, anchorWorldY);
            contentAnchorX = webView.viewToContentX((int) anchorWorldX
                    + webView.getScrollX());
            contentAnchorY = webView.viewToContentY((int) anchorWorldY
                    + webView.getScrollY());
            setAnchor((int) anchorWorldX, (int) anchorWorldY);
            settings.setDoubleTapToastCount(0);
            webView.hideZoomControls();
            if (settings.getBoolValue("UseWideViewport"))
                newScale = Math
                        .max(currentScale, computeTextWrapScale());
            else
                newScale = currentScale;
            boolean atOldWrapSize = !isScaleDifferent(currentScale, wrapScale);
            if (atOldWrapSize || overviewMode)
                wrapScale = newScale;
            if (settings.isNarrowColumnLayout()
                    && isScaleDifferent(wrapScale, newScale)
                    && !atOldWrapSize && !overviewMode) {
                wrapScale = newScale;
                applyScale(true);
            } else if (!overviewMode
                    && isScaleChanged(getViewportScale())) {
                if (wrapScale > computeTextWrapScale()) {
                    wrapScale = computeTextWrapScale();
                    applyScale(true);
                }
                resetZoom();
            } else {
                int column = webView
                        .getBlockLeftEdge(computeTextWrapScale());
                newScale = computeTextWrapScale();
                // The block edge, less 5 content pixels, goes to the view's left; e.g. edge at 50
                // with scale 1 going to 2 gives pivot 100, and 100 + (50 - 100) * 2 = 0. An edge
                // at or left of the view scrolls first and uses pivot 0.
                if (column != -1) {
                    column = (column < 5) ? 0 : column - 5;
                    column = webView.contentToViewX(column) - webView.getScrollX();
                    if (column > 0)
                        pivotX = column * newScale / (newScale - currentScale);
                    else {
                        webView.scrollBy(column, 0);
                        pivotX = 0;
                    }
                }
                zoomTo(newScale, !isWideViewport());
            }
        }
    }

    private void setViewportWidth(int width) {
        if (width == 0)
            this.viewportWidth = 980;
        else
            this.viewportWidth = width;
        this.invViewportWidth = 1.0f / this.viewportWidth;
    }

    /**
     * View width over viewport width; e.g. 1080 / 980 is about 1.10.
     */
    float getViewportScale() {
        return invViewportWidth * webView.getViewWidth();
    }

    public final boolean isOverview() {
        return overviewMode;
    }

    protected final void resetZoom() {
        // A scroll still inside the title height is reset to the top so the title shows after
        // zooming to the viewport scale.
        if (webView.getScrollY() < webView.getTitleHeight())
            webView.updateScrollCoordinates(webView.getScrollX(), 0);
        boolean useHacks = !isWideViewport();
        zoomTo(getViewportScale(), useHacks);
    }

    private void clampZoomRange() {
        if (minZoom > maxZoom) {
            new StringBuilder("mMinZoom > mMaxZoom!!! ").append(minZoom)
                    .append(" > ").append(maxZoom);
            new Exception();
            this.maxZoom = this.minZoom;
        }
    }

    /**
     * Unless animating, anchors at the top-left below the title. After the first layout minZoom
     * becomes min(1, view width over viewport or history width), e.g. 720 / 980 = 0.73. The zoom
     * adjustment is posted to run after this layout pass.
     */
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        if (!isAnimatingScale()) {
            int contentViewportHeight = webView.getVisibleTitleHeight();
            this.pivotX = 0.0F;
            pivotY = contentViewportHeight;
            contentAnchorX = webView.viewToContentX(webView.getScrollX());
            contentAnchorY = webView.viewToContentY(contentViewportHeight + webView.getScrollY());
            setAnchor(0, contentViewportHeight);
        }
        if (!firstLayout) {
            this.minZoom = Math.min(1.0F, (float) webView.getViewWidth()
                    / (webView.isDrawingHistory() ? webView.getHistoryPictureWidth() : this.viewportWidth));
            if ((this.maxScaleLimit > 0.0f)
                    && (this.maxScaleLimit < minZoom))
                this.minZoom = this.maxScaleLimit;
            clampZoomRange();
        }
        firstLayout = false;
        webView.hideZoomControls();
        boolean changed = w != oldW
                && !isWideViewport();
        boolean phoneZoomOut = (w < oldW) ? true : false;
        webView.post(new DelayedZoomTask(
                this,
                changed, overviewMode, phoneZoomOut));
    }

    /**
     * Viewport width comes from the page, capped at WebView.maxViewportWidth, in wide mode;
     * otherwise it is view width over default scale, e.g. 1080 / 1.5 = 720. Returns whether the
     * current scale differs from the viewport scale.
     */
    public boolean onViewportChanged(ViewportInfo data) {
        int viewWidth = webView.getViewWidth();
        UCBrowserSettings settings = UCBrowserSettings.getInstance();
        int newViewportWidth = this.viewportWidth;
        if (settings.getBoolValue("UseWideViewport")) {
            if (data.viewportSize.x > 0)
                newViewportWidth = Math.min(WebView.maxViewportWidth, data.viewportSize.x);
        } else {
            newViewportWidth = Math.round(viewWidth / defaultScale);
        }
        boolean viewportChanged = false;
        if (newViewportWidth != this.viewportWidth) {
            viewportChanged = true;
            setViewportWidth(newViewportWidth);
        }
        float viewportScale = getViewportScale();
        settings = UCBrowserSettings.getInstance();
        if (viewportChanged && settings.isNarrowColumnLayout()
                && settings.getBoolValue("UseWideViewport")
                && (suppressOverview || overviewMode)) {
            if (!isScaleDifferent(wrapScale, defaultScale)
                    && !isScaleDifferent(viewportScale, defaultScale))
                wrapScale = viewportScale;
            else
                wrapScale = computeTextWrapScale();
        }
        boolean needResetZoom = !firstLayout
                || settings.getBoolValue("UseWideViewport");
        if (needResetZoom) {
            this.minZoom = viewportScale;
            this.maxZoom = Math.max(this.maxZoom, this.minZoom);
            clampZoomRange();
        }
        // Zooms to the viewport scale when below it in wide mode, or when the viewport changed
        // while overview was shown or pending; otherwise overviewMode just records whether the
        // current scale already matches.
        boolean scaleChanged = isScaleDifferent(viewportScale, currentScale);
        boolean zoomDeltaPositive = viewportScale - currentScale >= zoomTolerance;
        boolean atDefaultScale = overviewMode
                && !isScaleDifferent(viewportScale, defaultScale);
        if (!webView.isDrawingHistory()
                && (zoomDeltaPositive && settings.getBoolValue("UseWideViewport")
                        || ((suppressOverview || atDefaultScale) && scaleChanged && viewportChanged))) {

            suppressOverview = false;
            boolean wideViewport = UCBrowserSettings.getInstance().getBoolValue("UseWideViewport");
            zoomToScale(viewportScale, !(isScaleChanged(wrapScale) || wideViewport), false);
        } else {
            if (scaleChanged) {
                overviewMode = false;
            } else {
                overviewMode = true;
            }
        }
        // With "LoadWithOverviewMode" set, the overview request follows the current overview
        // state.
        if (settings.getBoolValue("LoadWithOverviewMode"))
            suppressOverview = overviewMode;
        return scaleChanged;
    }

    public void onScaleChanged(ViewportInfo viewportData) {
    }

    public final void saveState(Bundle outState) {
        outState.putFloat("scale", currentScale);
        outState.putFloat("textwrapScale", wrapScale);
        outState.putBoolean("overview", overviewMode);
    }

    /**
     * Defaults are scale 1.0 and a wrap scale equal to it; limits are untouched and the listener
     * is not told.
     */
    public final void restoreState(Bundle savedState) {
        currentScale = savedState.getFloat("scale", 1.0F);
        inverseScale = 1.0F / currentScale;
        wrapScale = savedState.getFloat("textwrapScale", currentScale);
        overviewMode = savedState.getBoolean("overview");
    }

    /**
     * No clamping, scroll change or listener call, unlike zoomToScale.
     */
    public final void setScaleNoCheck(float newScale) {
        currentScale = newScale;
        inverseScale = 1.0f / currentScale;
    }

    public final boolean isUserZoomActive() {
        return isUserZooming;
    }

    public void onZoomDone() {
    }

    public boolean canHandleZoom() {
        return false;
    }

    void onZoomEvent(float midX) {
    }
}
