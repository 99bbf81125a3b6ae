/*
 * Paints the background of a BaseDialogBlock from the block's theme and the pressed flag. A
 * round-rect theme gets a rounded rectangle in the pressed color, or in color 0 when not pressed.
 * Otherwise the theme's pressed or normal drawable is stretched over the area. The area is the
 * block's getRect when that is non-null, else the whole view.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 对话框块的背景：圆角色块或 Drawable
 */
final class PanelBackgroundView extends View {
    final BaseDialogBlock block;
    /**
     * Chooses between the pressed and normal color or drawable; nothing in this class changes it.
     */
    boolean pressed = false;
    /**
     * 画笔 
     */
    private Paint paint = new Paint();
    private final RectF rectF = new RectF();
    private final Rect  bounds = new Rect();

    public PanelBackgroundView(BaseDialogBlock dialogBlock, Context context) {
        super(context);
        this.block = dialogBlock;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawColor(0);
        paint.reset();
        if (((BaseDialogBlock) block).theme.isRoundRect()) {
            int color = 0;
            if (this.pressed) {
                color = ((BaseDialogBlock) block).theme.getPressedColor();
            }
            paint.setColor(color);
            int round = ((BaseDialogBlock) block).theme.getCornerRadius();
            // A negative corner radius is drawn as square corners.
            if (round < 0) {
                round = 0;
            }
            Rect rect = block.getRect();
            if (rect == null) {
                this.rectF.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
            } else {
                this.rectF.set(rect);
            }
            canvas.drawRoundRect(this.rectF, (float) round, (float) round, paint);
        } else {
            Drawable drawable = this.pressed ? ((BaseDialogBlock) block).theme.getPressedDrawable() : ((BaseDialogBlock) block).theme.getNormalDrawable();
            Rect blockRect = block.getRect();
            if (blockRect == null) {
                this.bounds.set(0, 0, getWidth(), getHeight());
            } else {
                this.bounds.set(blockRect);
            }
            drawable.setBounds(this.bounds);
            drawable.draw(canvas);
        }
        // The view's own drawing runs after the panel, so it appears on top.
        super.draw(canvas);
    }
}
