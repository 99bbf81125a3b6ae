/*
 * Maps a button id from the import dialog to the matching ImportOptionListener call and usage
 * stat, then dismisses the dialog.
 */
package com.uc.browser.core.bookmark;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class ImportOptionClickListener implements ClickInterceptor {

	/** Owner of this clickListener */
	final ImportDialog importDialog;
    
    ImportOptionClickListener(ImportDialog dialog)
    {
        super();
        importDialog = dialog;
    }

	@Override
	public final boolean onButtonClick(BaseDialog dialog, int which)
    {
        // Without an option listener, every button only dismisses the dialog.
        if(importDialog.optionListener == null) {
            dialog.dismiss();
        } else {
        	// The ids come from FeatureFlags.nextId in the dialog's constructor, so they are
        	// compared per dialog instance. An id matching none of them, such as the negative
        	// button, calls nothing but still dismisses.
        	if(importDialog.importBrowserId == which) {
        		importDialog.optionListener.onImportSystemBookmarks();
        		StatsModel.addCustomStats("bm_im_1");
        	} else if(importDialog.importBackupId == which) {
        		importDialog.optionListener.onImportFromFile();
        		StatsModel.addCustomStats("bm_im_3");
        	} else if(importDialog.importThirdId == which) {
        		importDialog.optionListener.onImportOtherBookmarks();
        		StatsModel.addCustomStats("bm_im_2");
        	}
        	dialog.dismiss();
        }
        return false;
    }

}
