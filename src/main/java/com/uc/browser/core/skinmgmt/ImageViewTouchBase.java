package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * An image view for cropping: the picture is fitted into the view (the base matrix) and can be
 * zoomed around a point on top of that (the zoom matrix). A picture set before the view has a
 * size is set again once it has one.
 */
class ImageViewTouchBase extends ImageView {
    final Handler handler = new Handler(Looper.getMainLooper());
    final Matrix baseMatrix = new Matrix();
    final Matrix zoomMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    RotatableBitmap image;

    ImageViewTouchBase(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    void setImage(RotatableBitmap bitmap, boolean resetMatrix) {
        if (getWidth() <= 0) {
            handler.post(new SetImageRunnable(this, bitmap, resetMatrix));
            return;
        }
        this.image = bitmap;
        setImageBitmap(bitmap != null ? bitmap.bitmap : null);
        if (bitmap != null) {
            fitBase(bitmap);
        }
        if (resetMatrix) {
            zoomMatrix.reset();
        }
        setImageMatrix(getDisplayMatrix());
    }

    private void fitBase(RotatableBitmap bitmap) {
        float w = getWidth();
        float h = getHeight();
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        baseMatrix.reset();
        if (bw <= 0 || bh <= 0) {
            return;
        }
        if (bitmap.rotation != 0) {
            baseMatrix.postTranslate(-bitmap.bitmap.getWidth() / 2f, -bitmap.bitmap.getHeight() / 2f);
            baseMatrix.postRotate(bitmap.rotation);
            baseMatrix.postTranslate(bw / 2f, bh / 2f);
        }
        float scale = Math.min(w / bw, h / bh);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
    }

    Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(zoomMatrix);
        return displayMatrix;
    }

    float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms to the scale (1 is fitted) around the point, kept within 1 to 4. */
    void zoomTo(float scale, float centerX, float centerY) {
        float target = Math.max(1f, Math.min(4f, scale));
        float delta = target / getScale();
        zoomMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getDisplayMatrix());
    }

    /** Zooms to the scale over durationMs. */
    void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float start = getScale();
        handler.post(new ZoomRunnable(this, System.currentTimeMillis(), start, (scale - start) / durationMs, centerX, centerY));
    }

    /** The picture's bounds on the view. */
    RectF getImageBounds() {
        RectF bounds = new RectF(0, 0, image != null ? image.bitmap.getWidth() : 0, image != null ? image.bitmap.getHeight() : 0);
        getDisplayMatrix().mapRect(bounds);
        return bounds;
    }
}
