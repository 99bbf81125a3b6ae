package com.uc.browser.core.bookmark;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.uc.framework.ui.customview.list.RefreshCell;
import com.uc.framework.ui.customview.widget.LabelView;

/** The cell under the bookmark list while it syncs: an arrow (or the loading sign), a tip and the last sync time. */
public final class CloudSyncRefreshView extends RefreshCell {
    public final LabelView tipLabel = new LabelView();
    public final LabelView lastTimeLabel = new LabelView();
    public Drawable arrowDrawable;
    public Drawable loadingDrawable;
    /** Syncing now: the loading sign shows instead of the arrow. */
    public boolean loading;
    private Drawable shown;

    public void refreshDrawables() {
        shown = loading ? loadingDrawable : arrowDrawable;
        callInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = pulled > 0 ? pulled : getHeight();
        if (shown != null) {
            int w = shown.getIntrinsicWidth();
            int h = shown.getIntrinsicHeight();
            int top = Math.max(0, height - h) / 2;
            shown.setBounds(paddingLeft, top, paddingLeft + w, top + h);
            shown.draw(canvas);
        }
        int textLeft = paddingLeft + (shown == null ? 0 : shown.getIntrinsicWidth() + paddingLeft);
        tipLabel.layout(textLeft, 0, getWidth(), height / 2);
        lastTimeLabel.layout(textLeft, height / 2, getWidth(), height);
        tipLabel.draw(canvas);
        lastTimeLabel.draw(canvas);
    }
}
