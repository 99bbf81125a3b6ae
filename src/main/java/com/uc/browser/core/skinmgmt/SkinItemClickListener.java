/*
 * Handles a grid tap by position. In edit mode a SkinItem goes to one of the panel callbacks,
 * chosen by its selected flag and file state; outside edit mode it toggles the skin's selection.
 * The adapter is notified afterwards.
 */
package com.uc.browser.core.skinmgmt;

import android.view.View;
import android.widget.AdapterView;

import com.uc.base.util.assistant.UCAssert;

final class SkinItemClickListener
    implements android.widget.AdapterView.OnItemClickListener {
    final SkinGridPage page;

    SkinItemClickListener(SkinGridPage skingridpage) {
        page = skingridpage;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Skinnable skinnable = (Skinnable)page.itemSource.getItems().get(i);
        if(page.editMode) {
            if(skinnable instanceof SkinItem) {
                // Skins whose selected flag is false go to onSkinTapped; selected ones are deleted
                // when their file is missing and removed otherwise.
                if(!((SkinItem)skinnable).selected)
                    page.callback.onSkinTapped(skinnable);
                else
                if(SkinHelper.isMissingFile(skinnable)) {
                    page.callback.deleteSkin(skinnable);
                } else {
                	page.callback.removeSkin(skinnable);
                }
            } else {
                page.callback.onNothingSelected();
            }
        } else if(skinnable instanceof SkinItem) {
        	page.toggleSelection(skinnable);
        } else {
            UCAssert.fail();
        }
        page.notifyAdapterChanged();
    }
}
