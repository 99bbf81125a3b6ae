/*
 * Image view that paints an optional frame drawable over its normal image content and keeps that
 * frame stretched to the view's full size whenever the view is resized.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class AvatarImageView extends ImageView {
    Drawable frameDrawable;

    public AvatarImageView(Context context) {
        super(context);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != this.frameDrawable) {
            // The frame is drawn after super.onDraw, so it sits on top of the image.
            this.frameDrawable.draw(canvas);
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != this.frameDrawable) {
            this.frameDrawable.setBounds(0, 0, w, h);
        }
    }

}
