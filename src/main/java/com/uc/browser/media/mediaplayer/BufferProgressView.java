/*
 * Draws a filled rectangle from the left edge whose width is the buffered share of the view, in
 * the theme's label text colour.
 */
package com.uc.browser.media.mediaplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.uc.framework.theme.ThemeResources;

/**
 * A thin bar of how much of the video is buffered, in percent.
 */
final class BufferProgressView extends View {
    int bufferPercent;
    private final Paint paint = new Paint();

    BufferProgressView(Context context) {
        super(context);
        paint.setColor(ThemeResources.getColor("player_label_text_color"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clamping keeps the fill within the view: 40 on a 500-pixel view fills 200 pixels, and
        // 150 fills all 500.
        int percent = Math.max(0, Math.min(100, bufferPercent));
        canvas.drawRect(0, 0, getWidth() * percent / 100f, getHeight(), paint);
    }
}
