/*
 * Rounded block holding the add tile's PlusItemView, sized to the skin item size plus the page
 * inset on each side and centered horizontally.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import com.uc.framework.ui.widget.BaseDialogBlock;

final class SkinItemContainer extends BaseDialogBlock {
	
	final SkinGridPage page;
	private final Rect touchBounds = new Rect();
	
	public SkinItemContainer(SkinGridPage skingridpage, Context context) {
		super(context, true, new RoundRadiusProvider(skingridpage));
		page = skingridpage;
	}
	
	@Override
	public final android.widget.FrameLayout.LayoutParams getContentLayoutParams() {
		int ai[] = SkinHelper.getSkinItemSize();
		// E.g. a 300 by 400 item with inset 10 gives a 320 by 420 block.
		android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(
			ai[0] + 2 * page.getColumnCount(),
			ai[1] + 2 * page.getColumnCount()
			);
		layoutparams.gravity = Gravity.CENTER_HORIZONTAL;
		return layoutparams;
	}
	
	@Override
	protected final Rect getTouchBounds() {
		PlusItemView plusitemview = (PlusItemView)getContent();
		View view = plusitemview.getContainer();
		// The inner layout's visible rect is shifted by its own offset plus the plus view's
		// offset, which places the hit area where that layout sits inside this block.
		view.getLocalVisibleRect(touchBounds);
		touchBounds.offset(view.getLeft() + plusitemview.getLeft(), view.getTop() + plusitemview.getTop());
		return touchBounds;
	}
	
	@Override
	public final View createContent() {
		return new PlusItemView(page, getContext());
	}
}
