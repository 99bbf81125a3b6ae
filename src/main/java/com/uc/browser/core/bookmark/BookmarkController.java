/*
 * Holds the bookmark screen's dialogs and listeners, and opens the note and export dialogs for it.
 * Dialogs built here get this controller as their dismiss callback. onDismissed then clears
 * whichever field points to the dismissed object, so a later request builds a fresh dialog.
 * showNoteDialogWithText skips a request while its previous note dialog is still showing.
 * showExportDialog passes the user's choices to actionListener only when it is a
 * BookmarkActionListener.
 */
package com.uc.browser.core.bookmark;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;


import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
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
    public BookmarkListDialog listDialog;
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
     * Builds and shows a new note dialog on every call, with the fixed icon, the given message and
     * the default button. Unlike showNoteDialogWithText, it keeps no reference and does no showing
     * check.
     */
    public final void showNoteDialog(String text) {
    	 NoteDialogBuilder noteDialog = NoteDialogBuilder.create(context);
		 noteDialog.setIconAndMessage("note_dialog_icon.png", text);
		 noteDialog.addDefaultButton();

		 noteDialog.show();
    }

	public final void showNoteDialogWithText(String content, String title) {
		// A new note dialog is built only when none is held or the held one is no longer showing.
		// A call made while one is visible is dropped, along with its text.
		boolean shouldShow = false;
		if (noteDialog == null) {
			shouldShow = true;
		}else {
			shouldShow = !noteDialog.dialogBuilder.dialog.isShowing();
		}
		
		if (shouldShow) {
			noteDialog = new NoteDialog(context, content, title);
			noteDialog.optionListener = optionListener;
			// Passes this controller as the dismiss callback; its onDismissed clears the
			// noteDialog field when given this dialog.
			noteDialog.dismissCallback = this;
			if (noteDialog.dialogBuilder != null) {
				noteDialog.dialogBuilder.show();
			}
		}

	}
	
	/**
	 * Asks for the name and the folder of the export file. A tap on the folder opens the file
	 * chooser (choice 1116, answered as message 1114, which shows this dialog again); OK exports.
	 */
	public final void showExportDialog(String fileName, String directory) {
		// Without a BookmarkActionListener there is nowhere to send the chosen path or the export,
		// so no dialog is shown.
		if (!(actionListener instanceof BookmarkActionListener)) {
			return;
		}
		final BookmarkActionListener listener = (BookmarkActionListener) actionListener;
		final BaseKeyDialog dialog = BaseKeyDialog.create(context, ThemeResources.getString(388));
		final EditText nameEdit = new EditText(context);
		nameEdit.setSingleLine(true);
		nameEdit.setText(fileName);
		final EditText folderEdit = new EditText(context);
		folderEdit.setSingleLine(true);
		// The folder field cannot take focus, so it changes only through the file chooser that the
		// click handler below opens.
		folderEdit.setFocusable(false);
		folderEdit.setText(directory);
		folderEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putInt("bundle_filechoose_callback_msg", 1114);
				bundle.putInt("bundle_bookmark_choice_type", 1116);
				// The chooser starts from the folder text as it currently reads and uses the
				// current file name as its only name filter.
				bundle.putString("bundle_filechoose_file_path", folderEdit.getText().toString());
				bundle.putStringArray("bundle_filechoose_file_name_filters", new String[] {nameEdit.getText().toString()});
				// The dialog is dismissed before the request goes out, since the chooser's reply
				// comes back through this method, which builds a new dialog each call.
				dialog.dismiss();
				listener.onChooseExportPath(bundle);
			}
		});
		dialog.addView(nameEdit);
		dialog.addView(folderEdit);
		dialog.addDefaultButtons();
		dialog.setListener(new ClickInterceptor() {
			@Override
			public boolean onButtonClick(BaseDialog d, int id) {
				if (id == BaseDialog.positiveButtonId) {
					// The file name is trimmed but the folder text is passed as is; other buttons
					// export nothing.
					listener.onExport(folderEdit.getText().toString(), nameEdit.getText().toString().trim());
				}
				return false;
			}
		});
		dialog.show();
	}

	@Override
	public final void onDismissed(Object dialog) {
		if (dialog == legacyDialog) {
			this.legacyDialog = null;
		}
		else if (dialog == folderPopup) {
			this.folderPopup = null;
		}
		else if (dialog == listDialog) {
			this.listDialog = null;
		}
		else if (dialog == tipDialog) {
			this.tipDialog = null;
		}
		else if (dialog == renameDialog) {
			this.renameDialog = null;
		}
		else if (dialog == syncDialog) {
			this.syncDialog = null;
		}
		else if (dialog == confirmDialog) {
			this.confirmDialog = null;
		}
		else if (dialog == noteDialog) {
			noteDialog = null;
		}
		else if (dialog == importDialog) {
		    importDialog = null;
		}
	}

}
