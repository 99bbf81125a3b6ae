package com.uc.browser.core.bookmark;

import android.content.Context;
import android.view.ViewGroup;

import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.IconDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * A dialog which is responsible for bookmarks import task
 */
public final class ImportDialog extends BaseListDialog implements ImportDialogApi {

	/** Observer notified when the dialog is dismissed */
	ImportCallback dismissListener;
	
	/** Event observer for getting callback of import action */
	ImportOptionListener optionListener;
	
	/** Import action for third party bookmarks */
	public final int importThirdId;
	
	/** Import action for backup bookmarks */
	public final int importBackupId;

	/** Import action for default browser bookmarks */
	public final int importBrowserId;
	
	/** Where the page is saved already (bookmark, home page), as the query of its bookmarks found. */
	final Set targets = new HashSet();

	/** Click listener of the dialog items */
	ClickInterceptor clickListener;

	public ImportDialog(Context context)
    {
        super(context, true, false);
        // Each instance draws three fresh ids from the shared counter. The click listener matches
        // on these ids, not on item positions.
        importBrowserId = FeatureFlags.nextId();
        importBackupId = FeatureFlags.nextId();
        importThirdId = FeatureFlags.nextId();
        clickListener = new ImportOptionClickListener(this);
        this.context = context;
        ThemeManager.getInstance().getThemeResources();
        dialog.setTitleText((CharSequence) ThemeResources.getString(2706));
        ThemeManager.getInstance().getThemeResources();
        // Import items are added only when the underlying dialog is an IconDialog; each row is
        // full width at the standard item height.
        if(dialog instanceof IconDialog)
        {
        	IconDialog iconDialog = ((IconDialog)dialog);
        	iconDialog.addItem(ThemeResources.getString(370), "intl_bookmark_import_defaultbrowser.png", importBrowserId, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IconDialog.getItemHeight()));
        	iconDialog.addItem(ThemeResources.getString(371), "intl_bookmark_import_backup.png", importBackupId, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, IconDialog.getItemHeight()));
        }
        dialog.addButtons(BaseDialog.defaultButtonStyle, BaseDialog.negativeButtonId);
        // Clicks go through ImportOptionClickListener, which maps item ids to ImportOptionListener
        // calls.
        dialog.clickInterceptor = clickListener;
        dialog.setOnDismissListener(new ImportDismissListener(this));
        // Touching outside does not dismiss; a button click does.
        dialog.setCanceledOnTouchOutside(false);
    }

	public final void addTarget(ShortcutTarget target) {
		targets.add(target);
	}

    @Override
	public final boolean isDialogShowing() {
        return dialog.isShowing();
    }

    @Override
	public final void setOptionListener(ImportOptionListener importoptionlistener) {
        optionListener = importoptionlistener;
    }

    @Override
	public final void setResultListener(BookmarkController innerClickListener) {
        // The BookmarkController is stored as the ImportCallback notified on every dismissal.
        dismissListener = innerClickListener;
    }

}
