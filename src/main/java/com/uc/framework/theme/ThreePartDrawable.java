/*
 * Paints three optional drawables across its bounds, splitting the width at two x positions that
 * draw works out on each call. The ends' widths and the intrinsic height both come from each
 * part's intrinsic size times the shared scale. setScale and setArrowPosition only store a value
 * and ask for a redraw. Alpha and colour filter go to every non-null part, while padding comes
 * from the middle part alone.
 */
package com.uc.framework.theme;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Three drawables side by side: left, middle and right. By default the ends keep their width
 * (times the scale) and the middle fills the rest. With an arrow position set, the middle keeps
 * its width, centred on that x, and the ends fill the rest, as a bubble's arrow does.
 */
public class ThreePartDrawable extends Drawable {
    private final Drawable[] parts;
    private float scale = 1.0f;
    private int arrowPosition = -1;

    public ThreePartDrawable(Drawable[] parts) {
        // At most three entries are copied; a short or null array leaves the rest null, and null
        // parts are skipped everywhere.
        this.parts = new Drawable[3];
        for (int i = 0; i < 3 && parts != null && i < parts.length; i++) {
            this.parts[i] = parts[i];
        }
    }

    public final void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }

    public final void setArrowPosition(int x) {
        this.arrowPosition = x;
        invalidateSelf();
    }

    private int partWidth(int index) {
        Drawable part = this.parts[index];
        // A part with no intrinsic width (negative or zero) counts as 0 wide; for example, width
        // 20 at scale 1.5 gives 30.
        return part != null && part.getIntrinsicWidth() > 0 ? (int) (part.getIntrinsicWidth() * this.scale) : 0;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int left = bounds.left;
        int right = bounds.right;
        int leftEnd;
        int rightStart;
        if (this.arrowPosition >= 0) {
            int middle = partWidth(1);
            // The middle is centred on the arrow x but clamped inside the bounds: for bounds
            // 0..200 and a middle 40 wide, x 100 gives 80..120, while x 190 gives 160..200.
            leftEnd = Math.max(left, Math.min(right - middle, left + this.arrowPosition - middle / 2));
            rightStart = Math.min(right, leftEnd + middle);
        } else {
            leftEnd = Math.min(right, left + partWidth(0));
            // When the two ends together are wider than the bounds, this keeps rightStart from
            // falling before leftEnd, so the middle gets zero width and drawPart skips it.
            rightStart = Math.max(leftEnd, right - partWidth(2));
        }
        drawPart(canvas, 0, left, leftEnd, bounds);
        drawPart(canvas, 1, leftEnd, rightStart, bounds);
        drawPart(canvas, 2, rightStart, right, bounds);
    }

    private void drawPart(Canvas canvas, int index, int from, int to, Rect bounds) {
        Drawable part = this.parts[index];
        if (part != null && to > from) {
            part.setBounds(from, bounds.top, to, bounds.bottom);
            part.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // If every part is null, -1 is returned.
        int height = -1;
        for (Drawable part : this.parts) {
            if (part != null) {
                height = Math.max(height, (int) (part.getIntrinsicHeight() * this.scale));
            }
        }
        return height;
    }

    @Override
    public boolean getPadding(Rect padding) {
        Drawable middle = this.parts[1];
        return middle != null ? middle.getPadding(padding) : super.getPadding(padding);
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable part : this.parts) {
            if (part != null) {
                part.setAlpha(alpha);
            }
        }
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        for (Drawable part : this.parts) {
            if (part != null) {
                part.setColorFilter(filter);
            }
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
