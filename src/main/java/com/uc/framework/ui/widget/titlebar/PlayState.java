package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The icon of the tool bar's refresh item: refresh or stop while a page loads, else another
 * icon; the owner sets icon and invalidates.
 */
public class PlayState extends View {
    public boolean loading;
    /** While loading: true shows refresh, false shows stop. */
    public boolean showRefresh;
    public Drawable icon;

    public PlayState(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = icon != null ? icon.getIntrinsicWidth() : 0;
        int h = icon != null ? icon.getIntrinsicHeight() : 0;
        setMeasuredDimension(resolveSize(Math.max(w, 0), widthMeasureSpec), resolveSize(Math.max(h, 0), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (icon != null) {
            int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : getWidth();
            int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : getHeight();
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            icon.setBounds(left, top, left + w, top + h);
            icon.draw(canvas);
        }
    }
}
