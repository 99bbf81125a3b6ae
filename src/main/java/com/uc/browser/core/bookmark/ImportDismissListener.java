/*
 * Forwards the dialog's dismiss event to the ImportDialog's dismissListener, passing the
 * ImportDialog rather than the DialogInterface; with no listener set, the event is dropped.
 */
package com.uc.browser.core.bookmark;

import android.content.DialogInterface;

final class ImportDismissListener implements android.content.DialogInterface.OnDismissListener {
	
    final ImportDialog importDialog;

    ImportDismissListener(ImportDialog dialog)
    {
        super();
        importDialog = dialog;
    }

	@Override
	public final void onDismiss(DialogInterface dialog)
    {
        if(importDialog.dismissListener != null)
            importDialog.dismissListener.onDismissed(importDialog);
    }

}
