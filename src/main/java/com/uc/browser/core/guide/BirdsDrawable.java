package com.uc.browser.core.guide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

/**
 * Copies of one small image scattered over an area (the stars of the night sky). The places come
 * from a fixed seed, so stages that share the drawable show the stars in the same places.
 */
public final class BirdsDrawable {
    static final int COUNT = 12;

    final Rect area;
    final Bitmap bitmap;
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float[] places = new float[COUNT * 2];

    public BirdsDrawable(Rect area, Bitmap bitmap) {
        this.area = area;
        this.bitmap = bitmap;
        Random random = new Random(COUNT);
        for (int i = 0; i < places.length; i++) {
            places[i] = random.nextFloat();
        }
    }

    public void draw(Canvas canvas, int alpha) {
        if (bitmap == null || alpha <= 0 || area.isEmpty()) {
            return;
        }
        paint.setAlpha(alpha);
        for (int i = 0; i < COUNT; i++) {
            float x = area.left + places[i * 2] * (area.width() - bitmap.getWidth());
            float y = area.top + places[i * 2 + 1] * (area.height() - bitmap.getHeight());
            canvas.drawBitmap(bitmap, x, y, paint);
        }
    }
}
