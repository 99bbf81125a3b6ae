/*
 * Draws the pull-down header: a background stretched to the pulled height and an arrow centered in
 * it, turned 180 degrees once the pull reaches threshold. The threshold is 64 density-independent
 * pixels converted once at construction; applyTheme reloads both drawables and asks for a redraw.
 */
package com.uc.browser.core.bookmark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.list.RefreshCell;

/** The cell over the bookmark list while it is pulled down: an arrow that turns once far enough. */
public final class PullRefreshHeader extends RefreshCell {
    /** How far (pixels) the list must be pulled to refresh. */
    public final int threshold;
    public PullRefreshListener listener;
    private Drawable arrow;
    private Drawable background;

    public PullRefreshHeader(Context context) {
        // The cast truncates; for example, density 1.33 gives 85.12, stored as 85.
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
        applyTheme();
    }

    public void applyTheme() {
        arrow = ThemeResources.getDrawable("cloud_sync_arrows.png");
        background = ThemeResources.getDrawable("pulldownrefresh_normal_bg.xml");
        callInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while the header is closed, so a zero or negative pull leaves the cell
        // blank.
        if (pulled <= 0) {
            return;
        }
        if (background != null) {
            background.setBounds(0, 0, getWidth(), pulled);
            background.draw(canvas);
        }
        if (arrow != null) {
            int w = arrow.getIntrinsicWidth();
            int h = arrow.getIntrinsicHeight();
            int left = (getWidth() - w) / 2;
            // Pinned to 0 when the arrow is taller than the pull; for example, pulled 100 and h 40
            // give top 30.
            int top = Math.max(0, pulled - h) / 2;
            // save and restore keep the rotation from reaching anything drawn on the canvas
            // afterwards.
            canvas.save();
            if (pulled >= threshold) {
                canvas.rotate(180, left + w / 2f, top + h / 2f);
            }
            arrow.setBounds(left, top, left + w, top + h);
            arrow.draw(canvas);
            canvas.restore();
        }
    }
}
