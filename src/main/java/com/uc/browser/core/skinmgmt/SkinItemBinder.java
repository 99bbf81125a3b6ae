/*
 * Fills a recycled skin tile from one SkinItem: title, inset, check state, badge, missing-file
 * overlay text, image, old-version tip and loading progress, then gravity by position. Most values
 * come from the page's edit mode and its item source's selection and loading state. Each branch
 * sets both of its outcomes, so values left on a reused view by its previous item are overwritten.
 */
package com.uc.browser.core.skinmgmt;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.uc.base.util.assistant.UCAssert;
import com.uc.framework.theme.ThemeResources;
import com.uc.base.util.view.ItemViewBinder;

final class SkinItemBinder extends ItemViewBinder {
    final SkinGridPage page;

    SkinItemBinder(SkinGridPage skingridpage) {
        page = skingridpage;
    }
    
    @Override
    public final void bindView(int position, Object item, View view) {
        boolean oldVersionTip = true;
        SkinItem skinitem = (SkinItem)item;
        SkinItemHolder skinitemholder = (SkinItemHolder)view;
        ((SkinItemView)skinitemholder.getContent()).getTitleView().setText(skinitem.skinKey);
        ((SkinItemView)skinitemholder.getContent()).setInnerPadding(page.getColumnCount());
        // In edit mode the check mark follows the item source's selection at this position;
        // outside edit mode it is cleared.
        if(page.editMode)
            ((SkinItemView)skinitemholder.getContent()).setChecked(page.itemSource.isSelectedAt(position));
        else
            ((SkinItemView)skinitemholder.getContent()).setChecked(false);
        // Items that canSelect rejects get neither check box nor badge; accepted ones show the
        // check box only outside edit mode and the badge when the page reports them selected.
        if(SkinGridPage.canSelect(skinitem)) {
            ((SkinItemView)skinitemholder.getContent()).setCheckVisible(!page.editMode);
            ((SkinItemView)skinitemholder.getContent()).setBadgeVisible(page.isSelected(skinitem));
        } else {
            ((SkinItemView)skinitemholder.getContent()).setCheckVisible(false);
            ((SkinItemView)skinitemholder.getContent()).setBadgeVisible(false);
        }
        boolean missingFile = SkinHelper.isMissingFile(skinitem);
        boolean loading = page.itemSource.isLoading(skinitem);
        // A missing file gets an overlay whose text depends on whether the item source holds the
        // item as selected; with the file present the overlay is hidden.
        if(missingFile)
            if(page.itemSource.isSelected(skinitem)) {
                ((SkinItemView)skinitemholder.getContent()).ensureOverlay();
                ((SkinItemView)skinitemholder.getContent()).getOverlayText().setText(ThemeResources.getString(964));
            } else {
                ((SkinItemView)skinitemholder.getContent()).ensureOverlay();
                ((SkinItemView)skinitemholder.getContent()).getOverlayText().setText(ThemeResources.getString(963));
            }
        else
            ((SkinItemView)skinitemholder.getContent()).hideOverlay();
        Object image;
        // Items whose selected flag is false get the placeholder image and the old-version tip,
        // since oldVersionTip is always true.
        if(skinitem.selected)
            image = skinitem.icon;
        else
            image = ThemeResources.getDrawable("skin_old_version_tip_bg.jpg");
        UCAssert.mustNotNull(image);
        ((SkinItemView)skinitemholder.getContent()).getImageView().setImageDrawable(((Drawable) (image)));
        ((SkinItemView)skinitemholder.getContent()).setOldVersionTip(skinitem.selected ? false : oldVersionTip);
        // Loading items show the overlay; otherwise a progress view still attached from an earlier
        // bind has its animation cleared and is removed from its parent.
        if(loading) {
            ((SkinItemView)skinitemholder.getContent()).showOverlay();
        } else {
            SkinItemView skinitemview = (SkinItemView)skinitemholder.getContent();
            if(skinitemview.progressView != null && skinitemview.getProgressView().getParent() != null) {
                ViewGroup viewgroup = (ViewGroup)skinitemview.getProgressView().getParent();
                skinitemview.getProgressView().clearAnimation();
                viewgroup.removeView(skinitemview.getProgressView());
            }
        }
        page.applyGravity(skinitemholder, position);
        page.applyItemGravity((SkinItemBase)skinitemholder.getContent(), position);
    }
	
    @Override
    public final Class getItemClass() {
        return SkinItem.class;
    }

	@Override
	public final View createView() {
		return new SkinItemHolder(page, page.getContext());
	}
}
