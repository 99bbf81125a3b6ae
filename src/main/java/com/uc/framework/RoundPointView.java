/*
 * Draws a filled circle in the theme's round-point colour at the top-left of this view, but only
 * while its block item asks for the point.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

final class RoundPointView extends View {
	final BlockItemBase blockItem;

	RoundPointView(BlockItemBase blockItemBase, Context context) {
		super(context);
		this.blockItem = blockItemBase;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.blockItem.shouldShowPoint()) {
			MainMenuPanel.getDividerPaint(this.blockItem.owner).setColor(MainMenuPanel.getThemeColor("mainmenu_top_block_round_point_color"));
			// With tip radius r the centre is (r, r), so the circle touches the top and left
			// edges. For example, r = 8 fills 16 px, the 2r width BlockItemBase gives this view.
			canvas.drawCircle((float) (0 + MainMenuPanel.getTipRadius(this.blockItem.owner)), (float) (0 + MainMenuPanel.getTipRadius(this.blockItem.owner)), (float) MainMenuPanel.getTipRadius(this.blockItem.owner), MainMenuPanel.getDividerPaint(this.blockItem.owner));
		}
	}
}
