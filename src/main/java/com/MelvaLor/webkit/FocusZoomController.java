/*
 * Keeps a focused text field and its caret in view when the window's visible area changes, and may
 * zoom in so that the caret text is readable. refreshVisibleFrame stores the window's visible
 * display frame. getVisibleHeight, getBottomGap and isAnchorVisible read that frame, and
 * setFocusRect supplies the caret box in content coordinates. zoomToFocus picks a target scale and
 * scroll point, applies them through the web view's zoom controller and scrolling, and then
 * reports the focus position. The suspended flag gates the state: restore clears it and sets
 * suspended, and while suspended restore does nothing and the pending bottom offset reads as zero.
 */
package com.MelvaLor.webkit;

import android.graphics.Point;
import android.graphics.Rect;

public final class FocusZoomController {

    WebViewEx webView = null;
    /**
     * Window-visible frame in screen coordinates, filled by getWindowVisibleDisplayFrame; while
     * suspended its bottom is forced to the root view height.
     */
    Rect visibleFrame = new Rect();
    /**
     * Copy of the previous frame, kept only so refreshVisibleFrame can tell whether the frame
     * moved.
     */
    private Rect lastVisibleFrame = new Rect();
    /**
     * Starts true, so restore does nothing until setSuspended(false) has been called.
     */
    boolean suspended = true;

    /**
     * Sentinel -1 for an unset scroll position or anchor; an anchor equal to (noValue, noValue)
     * means none has been recorded.
     */
    int noValue = -1;
    int savedScrollX = noValue;
    int savedScrollY = noValue;

    /**
     * Subtracted from the bottom gap, but getPendingOffset reports it only while not suspended;
     * restore resets it to 0.
     */
    int pendingBottomOffset = 0;

    private Rect focusRect = null;

    /**
     * Message 257 on this handler is the one cancelPendingRestore removes.
     */
    final ZoomHandler handler = new ZoomHandler(this);

    /**
     * Any positive value makes shouldSkipZoom true and lets an anchor under the top bar count as
     * visible; the value 1 also stops zoomToFocus from scrolling.
     */
    int zoomMode = 0;

    /**
     * Anchor in view coordinates at the caret's left-bottom corner.
     */
    Point anchorPoint = new Point(noValue, noValue);
    boolean hasAnchor = false;

    public FocusZoomController(WebViewEx wv) {
        webView = wv;
    }

    /**
     * Returns at once when suspended; otherwise clears anchor, saved scroll, pending message and
     * offset, then marks the controller suspended.
     */
    final void restore() {
        if (suspended) return;
        boolean shouldRestore = false;
        // Scroll-back applies only when zoom is skipped and the viewport reaches past the end of
        // content; e.g. view height 500 and scrollY 1000 give 1500, and content ending at 1400
        // view pixels triggers the jump back to the saved position.
        if (shouldSkipZoom()) {
            int backHeight = webView.getViewHeight();
            int backPoint = webView.getScrollY() + backHeight;
            int ceiling = webView.contentToViewY(webView.getContentHeight());
            shouldRestore = ceiling < backPoint
                    && savedScrollX != -1 && savedScrollY != -1;
        }
        if (shouldRestore) {
            webView.scrollTo(savedScrollX, savedScrollY);
        }
        anchorPoint.set(noValue, noValue);
        savedScrollX = -1;
        savedScrollY = -1;
        suspended = true;
        cancelPendingRestore();
        pendingBottomOffset = 0;
        // Bottom extends to the full root height, so the gap reads as zero while suspended.
        visibleFrame.bottom = getRootHeight();
        webView.notifyFocusPosition(webView.viewToContentX(savedScrollX),
                webView.viewToContentY(savedScrollY), 0, getRootHeight());
    }

    final void cancelPendingRestore() {
        if (handler.hasMessages(257))
            handler.removeMessages(257);
    }

    /**
     * restore must run before the flag is stored, because it returns early once suspended is
     * already true; passing false only clears the flag.
     */
    public final void setSuspended(boolean value) {
        if (value) restore();
        suspended = value;
    }

    /**
     * Refreshes the frame first if it is empty. The result equals bottom - 2*top + view top; e.g.
     * frame top 50, bottom 1000 and view top 50 give 950.
     */
    public final int getVisibleHeight() {
        if (visibleFrame == null || visibleFrame.isEmpty())
            refreshVisibleFrame();
        if (suspended)
            visibleFrame.bottom = getRootHeight();
        int offsetTop = visibleFrame.top - webView.getTop();
        return visibleFrame.bottom - visibleFrame.top - offsetTop;
    }

    final int getRootHeight() {
        return webView.getRootView().getHeight();
    }

    /**
     * Height hidden below the visible frame, such as by a keyboard; e.g. root 1920 with frame
     * bottom 1200 and no pending offset gives 720.
     */
    public final int getBottomGap() {
        return getRootHeight() - visibleFrame.bottom - getPendingOffset();
    }

    public final boolean hasZoomMode() {
        return zoomMode > 0;
    }

    public final int getPendingOffset() {
        return suspended ? 0 : pendingBottomOffset;
    }

    /**
     * rect is in content coordinates and must not be null when an anchor exists; an existing
     * anchor moves to the rect's left-bottom in view coordinates, and no anchor leaves it unset
     * for zoomToFocus.
     */
    public final void setFocusRect(Rect rect) {
        focusRect = rect;
        if (!anchorPoint.equals(noValue, noValue)) {
            anchorPoint.x = webView.contentToViewX(rect.left);
            anchorPoint.y = webView.contentToViewY(rect.bottom);
        }
    }

    /**
     * Returns true only when a zoom was applied. It returns false with no web view or frame, no
     * input bounds, a zero scale, an empty caret rect, zoom skipped, or an anchor already visible
     * without zooming. Type 2 keeps the horizontal scroll.
     */
    public final boolean zoomToFocus(int type) {
        ZoomTarget targetData = new ZoomTarget(this);
        if (webView != null && visibleFrame != null) {
            Rect focus = null;
            Rect inputBounds = webView.inputBounds;
            float scale = webView.zoomController.getScale();
            if (inputBounds != null && scale != 0) {
                focus = inputBounds;
                WebViewCore.WebKitHitTest hit = webView.getLastHitTest();
                if (inputBounds != null && hit != null) {
                    // Widen the focus box to enclosing parents of nearly the same size.
                    int L = hit.mEnclosingParentRects.length;
                    // Later parents can replace earlier ones while each contains the current box;
                    // e.g. a 200x40 input inside a 240x45 parent (height diff 5 < 10, width diff
                    // 40 < 50) widens to the parent.
                    for (int i = 0; i < L; i++) {
                        Rect rect = hit.mEnclosingParentRects[i];
                        if (rect.contains(focus)
                                && Math.abs(rect.height()
                                        - inputBounds.height()) < 10 &&
                                            Math.abs(rect.width()
                                            - inputBounds.width())
                        		< inputBounds.width() * 1 / 4)
                            focus = rect;
                    }
                }
                if (focus == null) focus = inputBounds;
                if (focusRect != null && !focusRect.isEmpty()) {
                    Rect caret = focusRect;
                    targetData.point.set(caret.left, caret.bottom);
                    float tmpScale = scale;
                    // Aims for an 18-pixel caret height times screen density, only when zoom is
                    // allowed and no anchor is set; e.g. density 2 and caret height 12 give 3.0,
                    // and against a current 1.5 the ratio 2 and difference 1.5 pass both checks.
                    if (!shouldSkipZoom() && anchorPoint.equals(noValue, noValue)) {
                        float scaledFontSize = webView.getContext()
                                .getResources().getDisplayMetrics().density;
                        float baseScale = 18.0F / caret.height();
                        tmpScale = scaledFontSize * baseScale;
                        float newScale = tmpScale / scale;
                        if (newScale > 1.05F && Math.abs(tmpScale - scale) > 0.2)
                            targetData.needsZoom = true;
                        else
                            tmpScale = scale;
                    }
                    targetData.scale = tmpScale;
                    scale = tmpScale;
                    caret = focusRect;
                    // Anchor is computed at the target scale and shifted down by the title height.
                    if (anchorPoint.equals(noValue, noValue)) {
                        anchorPoint.x = Math.round(caret.left * scale);
                        anchorPoint.y = Math.round(caret.bottom * scale)
                                + webView.getTitleHeight();
                    }
                    // No zoom needed and the caret already visible means nothing to do, so the
                    // method returns false.
                    if (!targetData.needsZoom
                            && isAnchorVisible(anchorPoint.x, anchorPoint.y, true)) {
                        targetData = null;
                    } else {
                        targetData.scrollOnApply = true;
                        // Visible height and view width converted to content units at the target
                        // scale.
                        int height = (int) (visibleFrame.bottom / scale);
                        int rWidth = (int) (webView.getViewWidth() / scale);
                        int sx;
                        // A box that fits gets 30% of the width as left padding, or all the spare
                        // width when that padding would run past the content; e.g. width 400, box
                        // 200 and right margin 20 give padding 120, so sx = left - 120.
                        if (focus.width() <= rWidth) {
                            int pW = (int) (rWidth * 0.3f);
                            int space = rWidth - focus.width()
                                    - webView.inputMarginRight;
                            int padding = (focus.left + rWidth - pW > webView.getContentWidth()) ? space
                                    : pW;
                            sx = focus.left - Math.min(padding, space);
                        } else {
                            // A box that is too wide is aligned so that the caret's right edge
                            // plus 10 is visible, but never left of the box's left edge.
                            sx = Math.max(focus.left, caret.left + caret.width()
                                    + 10 - rWidth) - webView.inputMarginLeft;
                        }
                        int sy;
                        // A box that fits is centred vertically; otherwise the caret bottom plus
                        // 10 sits at the visible bottom.
                        if (focus.height() <= height) {
                            sy = focus.top - (height - focus.height()) / 2;
                        } else {
                            sy = Math.max(focus.top, caret.top + caret.height()
                                    + 10 - height);
                        }
                        // Clamps the point into the content; y stays at most content height minus
                        // box height.
                        targetData.point.set(
                                Math.min(Math.max(0, sx), webView.getContentWidth()),
                                Math.min(Math.max(0, sy),
                                        webView.getContentHeight() - focus.height()));
                    }
                } else {
                    targetData = null;
                }
            } else {
                targetData = null;
            }
        } else {
            targetData = null;
        }
        if (targetData == null) {
            return false;
        }
        int x = targetData.point.x;
        int y = targetData.point.y;
        float targetScale = targetData.scale;
        // needsZoom is set only when the target is over 1.05 times the scale read earlier, so the
        // pivot divisor is not zero. The pivot is solved from the input box origin at the target
        // scale and the target point at the current scale.
        if (targetData.needsZoom) {
            if (shouldSkipZoom()) {
                return false;
            }
            // A global notifier hears of the input zoom unless notifications are disabled.
            if (!UCMobileWebKit.isZoomNotificationDisabled()) {
                UCMobileWebKit.getInstance().notifier.onInputZoom(webView);
            }
            float currentScale = webView.zoomController.getScale();
            int left = webView.inputBounds.left;
            int top = webView.inputBounds.top;
            webView.zoomController.setPivot((left * targetScale - x * currentScale) / (targetScale - currentScale),
                    (top * targetScale - y * currentScale) / (targetScale - currentScale));
            webView.zoomController.zoomToScale(targetData.scale, false, false);
        }
        ((WebView) webView).popupController.hide();
        int viewX = webView.contentToViewX(x);
        int viewY = webView.contentToViewY(y);
        // Type 2 keeps the current horizontal scroll and moves only vertically.
        if (type == 2) {
            viewX = webView.getScrollX();
        }
        // The anchor is recorded at the new view point so later isAnchorVisible checks use it;
        // zoom mode 1 skips both.
        if (targetData.scrollOnApply && zoomMode != 1) {
            anchorPoint.set(viewX, viewY);
            webView.scrollToPosition(viewX, viewY, false, 0);
        }
        int bottom = visibleFrame.bottom;
        webView.notifyFocusPosition(x, y, type, bottom);
        return targetData.needsZoom;
    }

    /**
     * True if any of these holds: mobile-type page, zoom disabled, an active zoom mode, layout
     * style other than 1, or input zoom turned off globally.
     */
    private boolean shouldSkipZoom() {
        return webView.isMobileType() || webView.isZoomDisabled()
                || hasZoomMode()
                || webView.getActiveLayoutStyle() != 1
                || !WebViewEx.isInputZoomEnabled();
    }

    /**
     * Re-runs focus zoom only while the anchor is hidden; bottom maps to type 3, otherwise type 2,
     * which keeps the horizontal scroll.
     */
    final void scheduleZoom(boolean bottom) {
        if (!isAnchorVisible(anchorPoint.x, anchorPoint.y, true))
            zoomToFocus(bottom ? 3 : 2);
    }

    /**
     * False when no anchor is set. y becomes window-local by removing the scroll and adding the
     * frame top, e.g. 900 - 600 + 0 = 300, and contentSpace adds the top bar height before the
     * test. A point under the top bar is hidden unless a zoom mode is active.
     */
    final boolean isAnchorVisible(int x, int y, boolean contentSpace) {
        boolean visible = false;
        if (!anchorPoint.equals(noValue, noValue) && visibleFrame != null) {
            int wScrollY = y - webView.getScrollY();
            int wScrollX = x - webView.getScrollX();
            int localY = wScrollY + visibleFrame.top;
            boolean behindChrome = localY < webView.getTopBarHeight() && !hasZoomMode();
            visible = visibleFrame.contains(wScrollX,
                    contentSpace ? localY + webView.getTopBarHeight() : localY)
                    && !behindChrome;
        }
        return visible;
    }

    /**
     * Returns true only when the frame differs from the previous call's; with no web view the
     * frame stays as it was and the result is false.
     */
    final boolean refreshVisibleFrame() {
        if (visibleFrame == null)
            visibleFrame = new Rect();
        lastVisibleFrame.set(visibleFrame);
        if (webView != null)
            webView.getWindowVisibleDisplayFrame(visibleFrame);
        return !visibleFrame.equals(lastVisibleFrame);
    }
}
