/*
 * Image view that can draw a small themed dot in its top right corner. A click clears the dot and
 * asks for a redraw before the normal click handling runs.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class RedTipImageView extends ImageView {
    /**
     * Controls whether onDraw paints the dot; it starts off.
     */
    private boolean redTipVisible = false;

    public RedTipImageView(Context context) {
        super(context);
    }

    @Override
    public final boolean performClick() {
        if (this.redTipVisible) {
            this.redTipVisible = false;
            // invalidate makes onDraw run again, this time without the dot.
            invalidate();
        }
        return super.performClick();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.redTipVisible) {
            int width = getWidth();
            getPaddingRight();
            Paint paint = new Paint();
            ThemeManager.getInstance().getThemeResources();
            paint.setColor(ThemeResources.getColor("titlebar_item_red_tip_color"));
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            ThemeManager.getInstance().getThemeResources();
            // The dimension is treated as a diameter, so halving it gives the radius. Example: a
            // dimension of 8 gives radius 4, and in a view 48 wide the circle is centred at (44,
            // 4), touching the top and right edges.
            float radius = ThemeResources.getDimension(R.dimen.titel_action_red_tip_radius) / 2.0f;
            // Dot in the top right corner
            canvas.drawCircle(((float) width) - radius, radius, radius, paint);
        }
    }
}
