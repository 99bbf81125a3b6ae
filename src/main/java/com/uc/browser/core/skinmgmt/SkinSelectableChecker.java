/*
 * Decides which grid cells are enabled: every cell in edit mode; outside it, only skins that
 * canSelect accepts, while entries that are not SkinItem stay enabled.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.base.util.view.ItemEnabledChecker;

final class SkinSelectableChecker
    implements ItemEnabledChecker {
    final SkinGridPage page;

    SkinSelectableChecker(SkinGridPage skingridpage) {
        page = skingridpage;
    }

    @Override
    public final boolean isItemEnabled(int i) {
       boolean result;
       if(page.editMode){
    	   result = true;
       } else {
           Skinnable skinnable = (Skinnable)page.itemSource.getItems().get(i);
           if(skinnable instanceof SkinItem) {
               SkinItem skinitem = (SkinItem)skinnable;
               result = SkinGridPage.canSelect(skinitem);
           } else {
        	   result = true;
           }
       }
       return result;
    }
}
