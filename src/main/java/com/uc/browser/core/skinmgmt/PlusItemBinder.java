/*
 * Binds the grid's add tile: createView builds a SkinItemContainer, getItemClass ties this binder
 * to SpecialSkinItem entries, and bindView sets the inner plus view's inset and the outer and
 * inner gravity from the tile's position.
 */
package com.uc.browser.core.skinmgmt;

import android.view.View;

import com.uc.base.util.view.ItemViewBinder;

final class PlusItemBinder extends ItemViewBinder {
    final SkinGridPage page;

    PlusItemBinder(SkinGridPage skingridpage) {
        page = skingridpage;
    }
    
    @Override
    public final void bindView(int i, Object obj, View view) {
        // The view is one that createView made, so both casts hold.
        SkinItemContainer skinitemcontainer = (SkinItemContainer)view;
        ((PlusItemView)skinitemcontainer.getContent()).setInnerPadding(page.getColumnCount());
        page.applyGravity(skinitemcontainer, i);
        page.applyItemGravity((SkinItemBase)skinitemcontainer.getContent(), i);
    }
	
    @Override
    public final Class getItemClass() {
        return SpecialSkinItem.class;
    }
	
	@Override
	public final View createView() {
		return new SkinItemContainer(page, page.getContext());
	}
}
