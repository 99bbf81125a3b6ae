package com.uc.browser.core.bookmark;

import android.content.Context;

import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.ui.widget.dialog.ConfirmDialog;
import com.uc.framework.ui.widget.dialog.NoteDialogBuilder;

public final class BookmarkController implements ImportCallback {

	public ImportOptionListener optionListener;

	public Context context;
    public RenameDialog renameDialog;
    public ImportDialogApi importDialog;
    @Deprecated
	public LegacyDialog legacyDialog;
    public BookmarkFolderPopup folderPopup;
    public BatteryMainHandler batteryHandler;
	private TipDialog tipDialog;
	private SyncDialog syncDialog;
	private ConfirmDialog confirmDialog;
	public int flags = 0;
	private NoteDialog noteDialog;
	/** The bookmark window, for the folder choices and the menu actions. */
	public BookmarkNodeListener listener;
	public Object actionListener;
	/** Where the folder dialogs send their result (message 1038). */
	public ServiceRegistry resultListener;
	public BookmarkFolderPopup popup;
	public RenameDialog folderDialog;
	public BookmarkPathView pathView;
	public FolderTitleView folderTitleView;

	public BookmarkController(Context context) {
	    this.context = context;
	}
	
    /**
     * Builds a fresh dialog on every call and keeps no reference to it.
     */
    public final void showNoteDialog(String text) {
    	 NoteDialogBuilder noteDialog = NoteDialogBuilder.create(context);
		 noteDialog.setIconAndMessage("note_dialog_icon.png", text);
		 noteDialog.addDefaultButton();

		 noteDialog.show();
    }

	public final void showNoteDialogWithText(String content, String title) {
		// A new note dialog is made only when none exists or the last one is no longer showing, so
		// repeat calls do not stack them.
		boolean shouldShow = false;
		if (noteDialog == null) {
			shouldShow = true;
		}else {
			shouldShow = !noteDialog.dialogBuilder.dialog.isShowing();
		}
		
		if (shouldShow) {
			noteDialog = new NoteDialog(context, content, title);
			noteDialog.optionListener = optionListener;
			noteDialog.dismissCallback = this;
			if (noteDialog.dialogBuilder != null) {
				noteDialog.dialogBuilder.show();
			}
		}

	}
	
	@Override
	public final void onDismissed(Object obj) {
		if (obj == legacyDialog) {
			this.legacyDialog = null;
		}
		else if (obj == folderPopup) {
			this.folderPopup = null;
		}
		else if (obj == batteryHandler) {
			this.batteryHandler = null;
		}
		else if (obj == tipDialog) {
			this.tipDialog = null;
		}
		else if (obj == renameDialog) {
			this.renameDialog = null;
		}
		else if (obj == syncDialog) {
			this.syncDialog = null;
		}
		else if (obj == confirmDialog) {
			this.confirmDialog = null;
		}
		else if (obj == noteDialog) {
			noteDialog = null;
		}
		else if (obj == importDialog) {
		    importDialog = null;
		}
	}

}
