package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * One page colour to choose: a swatch of its background (colorTheme[2]) with a line of its text
 * colour (colorTheme[3]), outlined when it is the one in use.
 */
final class PageColorView extends View {
    /** {id, name, background, text, link, border}. */
    final Object[] colorTheme;
    boolean current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    PageColorView(Context context, Object[] colorTheme) {
        super(context);
        this.colorTheme = colorTheme;
        setContentDescription(String.valueOf(colorTheme[1]));
    }

    private int color(int index, int fallback) {
        return colorTheme.length > index && colorTheme[index] instanceof Integer ? (Integer) colorTheme[index] : fallback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color(2, Color.WHITE));
        canvas.drawRect(4, 4, w - 4, h - 4, paint);
        paint.setColor(color(3, Color.BLACK));
        canvas.drawRect(w / 4f, h / 2f - 2, w * 3 / 4f, h / 2f + 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(current ? 4 : 1);
        paint.setColor(current ? 0xFF3A8EE6 : color(5, Color.GRAY));
        canvas.drawRect(2, 2, w - 2, h - 2, paint);
    }
}
