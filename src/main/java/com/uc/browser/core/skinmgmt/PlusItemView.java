/*
 * Draws the grid's add tile as a rounded, themed layout with a centered plus icon, sized to the
 * skin item size. getContainer builds the layout and icon on first use, and that first use comes
 * from the base constructor. onInit reapplies the themed icon image on creation and on each theme
 * change. The padding and gravity overrides move the inner layout rather than padding this view.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;

final class PlusItemView extends SkinItemBase {
	final SkinGridPage page;
	private View plusIcon;
	
	public PlusItemView(SkinGridPage skingridpage, Context context) {
		super(skingridpage, context);
		page = skingridpage;
	}
	
	@Override
	public final void setInnerPadding(int i) {
		// The view's own padding goes to zero and the value i becomes an equal margin on all four
		// sides of the inner layout.
		super.setInnerPadding(0);
		((android.widget.FrameLayout.LayoutParams)getContainer().getLayoutParams()).setMargins(i, i, i, i);
	}
	
	@Override
	public final void setGravity(int i) {
		// Changes nothing until the layout has layout params and a parent, since it is updated
		// through that parent.
		if(container != null && getContainer().getLayoutParams() != null && getContainer().getParent() != null) {
			android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)getContainer().getLayoutParams();
			layoutparams.gravity = i;
			((ViewGroup)getContainer().getParent()).updateViewLayout(getContainer(), layoutparams);
		}
	}
	
	@Override
	protected final void onInit() {
		super.onInit();
		getPlusIcon().setBackgroundDrawable(ThemeResources.getDrawable("wallpaper_plus.png"));
		getContainer().setBackgroundColor(0);
		getContainer().invalidate();
	}
	
	@Override
	protected final ViewGroup getContainer() {
		// First reached from the base constructor's addView, before this class's fields are
		// assigned; plusIcon has no initializer, so the icon created here survives construction.
		if(container == null) {
			container = new RoundedClipLayout(this, getContext());
			ViewGroup viewgroup = container;
			View view = getPlusIcon();
			int k = (int)ThemeResources.getDimension(R.dimen.wallpaper_list_item_plus_size);
			android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(k, k);
			layoutparams.gravity = Gravity.CENTER;
			viewgroup.addView(view, layoutparams);
		}
		return super.getContainer();
	}
	
	private View getPlusIcon() {
		if(plusIcon == null)
			plusIcon = new View(getContext());
		return plusIcon;
	}
	
	@Override
	protected final android.widget.FrameLayout.LayoutParams createLayoutParams() {
		int ai[] = SkinHelper.getSkinItemSize();
		android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(ai[0], ai[1]);
		layoutparams.gravity = Gravity.CENTER;
		return layoutparams;
	}
}
