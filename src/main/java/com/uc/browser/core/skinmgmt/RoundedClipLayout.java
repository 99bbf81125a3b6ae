/*
 * Frame layout used as the add tile's container, drawing a rounded rectangle in the themed
 * wallpaper item background color behind its children.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;

final class RoundedClipLayout extends FrameLayout {
	
	private RectF bounds;
	private Paint paint;
	final PlusItemView owner;
	
	RoundedClipLayout(PlusItemView plusItemView, Context context) {
		super(context);
		bounds = new RectF();
		owner = plusItemView;
	}
	
	@Override
	protected final void onDraw(Canvas canvas) {
		// Bounds, radius and color are read on every draw, so a theme or size change shows on the
		// next draw.
		bounds.set(0.0F, 0.0F, getWidth(), getHeight());
		int i = (int)ThemeResources.getDimension(R.dimen.skin_item_round_radius);
		// Resetting clears any setting left from an earlier draw.
		getPaint().reset();
		getPaint().setColor(ThemeResources.getColor("wallpaper_item_image_bg_color"));
		canvas.drawRoundRect(bounds, i, i, getPaint());
		super.onDraw(canvas);
	}
	
	private Paint getPaint() {
		if(paint == null)
			paint = new Paint();
		return paint;
	}
}
