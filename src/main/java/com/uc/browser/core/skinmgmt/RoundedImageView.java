/*
 * Image view that fills a rounded rectangle in a settable color before drawing its image, using
 * the page's shared rect and paint rather than its own.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;

final class RoundedImageView extends ImageView {
	
	final SkinGridPage page;
	private int color;
	
	public RoundedImageView(SkinGridPage skingridpage, Context context) {
		super(context);
		color = 0;
		page = skingridpage;
	}

	@Override
	public final void draw(Canvas canvas) {
		page.rect.set(0.0F, 0.0F, getWidth(), getHeight());
		int r = (int) ThemeResources.getDimension(R.dimen.skin_item_round_radius);
		// The paint is shared with other views of the same page, so it is reset and fully set up
		// again on each draw.
		page.paint.reset();
		page.paint.setAntiAlias(true);
		page.paint.setColor(color);
		canvas.drawRoundRect(page.rect, r, r, page.paint);
		super.draw(canvas);
	}
	
	public final void setColor(int i) {
		// Invalidating makes the new color show on the next draw.
		color = i;
		invalidate();
	}
}
