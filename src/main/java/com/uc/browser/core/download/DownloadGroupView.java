package com.uc.browser.core.download;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.HistoryGroupView;
import com.uc.framework.ui.customview.adapter.ViewHolder;

import java.util.List;

/**
 * A group of the download page (unfinished, finished, apps, ...): a header with the title, the
 * number of tasks and an open/closed sign, over the rows of the group.
 */
public final class DownloadGroupView extends HistoryGroupView {
    /** The open/closed sign at the right of the header. */
    public final BaseView indicatorView = new BaseView();
    public Drawable expandedDrawable;
    public Drawable collapsedDrawable;
    /** The group shows a web page (the download page) rather than task rows. */
    public boolean hasWebContent;
    final ViewHolder viewHolder;

    public DownloadGroupView(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void setTitleAndCount(String title, int count) {
        setTitle((title == null ? "" : title) + " (" + count + ")");
    }

    public boolean containsChild(BaseView child) {
        return indexOf(child) >= 0;
    }

    public void setChildren(List items) {
        removeAllChildren();
        if (items != null) {
            for (Object item : items) {
                addChild((BaseView) item);
            }
        }
    }

    /** Empties the group and closes it. */
    public void reset() {
        removeAllChildren();
        hasWebContent = false;
        setExpanded(false);
    }

    @Override
    public boolean onMeasure(int widthSpec, int heightSpec) {
        // The page sets the header's height as height.
        if (height > 0) {
            mHeight = height;
        }
        return super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable sign = expanded ? expandedDrawable : collapsedDrawable;
        if (sign != null) {
            int w = sign.getIntrinsicWidth();
            int h = sign.getIntrinsicHeight();
            int top = Math.max(0, mHeight - h) / 2;
            int left = getWidth() - paddingRight - w;
            sign.setBounds(left, top, left + w, top + h);
            sign.draw(canvas);
        }
    }
}
