/*
 * Draws one wrapped icon at a fixed size inside horizontal padding, centred vertically, and
 * reports its size as padding plus icon width by the configured height. Alpha and colour filter
 * are passed on to the wrapped icon.
 */
package com.uc.application.search;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The search engine's icon in the search box: the icon at selectedIconWidth x selectedIconHeight,
 * after leftPadding and centred in height, with rightPadding after it.
 */
public final class EngineIconDrawable extends Drawable {
    public Drawable icon;
    public int leftPadding;
    public int rightPadding;
    public int height;
    public int selectedIconWidth;
    public int selectedIconHeight;

    @Override
    public void draw(Canvas canvas) {
        if (icon == null) {
            return;
        }
        // Centring example: bounds 40 high with an icon 24 high put the icon 8 px below the top;
        // an icon taller than the bounds gets a negative offset.
        int top = getBounds().top + (getBounds().height() - selectedIconHeight) / 2;
        int left = getBounds().left + leftPadding;
        canvas.save();
        canvas.translate(left, top);
        // The icon is laid out at the origin and placed by the translate, which the save/restore
        // pair undoes for later drawing on the same canvas.
        icon.setBounds(0, 0, selectedIconWidth, selectedIconHeight);
        icon.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return leftPadding + selectedIconWidth + rightPadding;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        if (icon != null) {
            icon.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (icon != null) {
            icon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
