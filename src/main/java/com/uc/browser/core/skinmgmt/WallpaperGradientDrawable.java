/*
 * Draws a vertical fade of one base color over its bounds, transparent at the top and opaque from
 * 60% of the height down. It also supplies the split ratio that BitmapScaler uses. setBounds turns
 * red, green and blue into the gradient colors, so those must be set before the bounds.
 */
package com.uc.browser.core.skinmgmt;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class WallpaperGradientDrawable extends Drawable {
    private float[] stops = new float[]{0.0F, 0.11F, 0.25F, 0.37F, 0.6F, 1.0F};
    /**
     * Alpha at each stop: at 0.37 the color alpha is (int)(255 * 0.65) = 165.
     */
    private float[] alphas = new float[]{0.0F, 0.0F, 0.25F, 0.65F, 1.0F, 1.0F};
    int red;
    int green;
    int blue;
    private LinearGradient gradient;
    private int[] colors = new int[stops.length];
    private Paint paint = new Paint(1);
    int baseColor = 15527148;

    /**
     * The same 0.6 as the stop where the gradient becomes fully opaque.
     */
    public static float getSplitRatio() {
        return 0.6F;
    }

    public WallpaperGradientDrawable() {
        this.red = Color.red(this.baseColor);
        this.green = Color.green(this.baseColor);
        this.blue = Color.blue(this.baseColor);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        for (int i = 0; i < colors.length; ++i) {
            colors[i] = Color.argb((int) (255.0F * alphas[i]), red, green, blue);
        }

        gradient = new LinearGradient(left, top, left, bottom, colors, stops, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    @Override
    public void draw(Canvas canvas) {
        // A base color of 0 draws nothing.
        if (baseColor != 0) {
            canvas.drawRect(getBounds(), paint);
        }
    }
}
