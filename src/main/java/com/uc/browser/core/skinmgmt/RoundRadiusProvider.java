/*
 * Corner style for the add tile's container, reading its radius from the theme's skin item round
 * radius dimension on each call and truncating it to int.
 */
package com.uc.browser.core.skinmgmt;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.RoundCornerStyle;

final class RoundRadiusProvider extends RoundCornerStyle {
	final SkinGridPage page;
	
	RoundRadiusProvider(SkinGridPage skingridpage) {
		page = skingridpage;
	}
	
	@Override
	public final int getCornerRadius() {
		return (int)ThemeResources.getDimension(R.dimen.skin_item_round_radius);
	}
}
