package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.uc.framework.theme.ThemeResources;

/**
 * A drawn battery: an outline and a bar filled to the charge.
 */
public final class BatteryView extends View {
    public int iconLevel = BatteryIcon.medium;
    /** Fill fraction, 0..1. */
    public float fill = 0.5f;
    public final float mediumFill = 0.5f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int normalColor;
    public final int chargingColor;
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BatteryView(Context context) {
        super(context);
        normalColor = ThemeResources.getColor("player_label_text_color");
        chargingColor = ThemeResources.getColor("media_quality_menu_selecting_item_text_color");
        paint.setColor(normalColor);
        outline.setColor(normalColor);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(2f);
    }

    /** Fills to the fraction in the normal colour. */
    public void setFill(float fill) {
        this.fill = fill;
        paint.setColor(normalColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float tip = w * 0.1f;
        rect.set(1f, 1f, w - tip - 1f, h - 1f);
        canvas.drawRect(rect, outline);
        canvas.drawRect(w - tip, h * 0.3f, w, h * 0.7f, paint);
        rect.set(3f, 3f, 3f + (w - tip - 6f) * Math.max(0f, Math.min(1f, fill)), h - 3f);
        canvas.drawRect(rect, paint);
    }
}
