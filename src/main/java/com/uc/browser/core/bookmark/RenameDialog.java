package com.uc.browser.core.bookmark;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * Asks for the name of a folder (a new one, or one to rename) and the folder it goes in. OK sends
 * message 1038 to resultListener with dirId (-1 for a new folder), parentDirId and title.
 */
public final class RenameDialog {
    public static final int FOLDER_BUTTON_ID = FeatureFlags.nextViewId();

    /** The dialog; androidDialog is the window that shows it. */
    public static final class Form extends BaseListDialog {
        public final Dialog androidDialog;

        Form(Context context) {
            super(context);
            androidDialog = dialog;
        }
    }

    public final Form dialog;
    /** The folder being renamed, or -1 for a new one. */
    public final long folderId;
    /** The folder it goes in. */
    public long dirId;
    public com.uc.framework.service.ServiceRegistry resultListener;
    public BookmarkController controller;
    private final EditText nameEdit;

    /**
     * A new folder.
     *
     * @param hint the name field's hint
     * @param parentName the name shown on the folder button
     */
    public RenameDialog(Context context, String title, String hint, long parentId, String parentName) {
        this(context, title, hint, parentId, parentName, -1L);
    }

    /**
     * @param hint for a new folder (folderId -1) the name field's hint; for a folder being renamed
     *        its name, which the field starts with
     */
    public RenameDialog(Context context, String title, String hint, long parentId, String parentName, long folderId) {
        this.dirId = parentId;
        this.folderId = folderId;
        dialog = new Form(context);
        dialog.setTitle(title);
        nameEdit = new EditText(context);
        nameEdit.setSingleLine(true);
        if (folderId == -1L) {
            nameEdit.setHint(hint);
        } else {
            nameEdit.setText(hint);
        }
        dialog.addView(nameEdit);
        Button folderButton = new Button(context);
        folderButton.setId(FOLDER_BUTTON_ID);
        folderButton.setSingleLine();
        folderButton.setText(parentName);
        folderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null && controller.listener != null) {
                    controller.flags = 3;
                    Bundle bundle = new Bundle();
                    bundle.putLong("dirId", dirId);
                    controller.listener.onChooseMoveFolder(bundle);
                }
            }
        });
        dialog.addView(folderButton);
        dialog.addDefaultButtons();
        dialog.setListener(new ClickInterceptor() {
            @Override
            public boolean onButtonClick(BaseDialog d, int id) {
                if (id == BaseDialog.positiveButtonId && nameEdit.getText().length() > 0 && resultListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("dirId", RenameDialog.this.folderId);
                    bundle.putLong("parentDirId", dirId);
                    bundle.putString("title", nameEdit.getText().toString());
                    resultListener.sendMessage(1038, 0, 0, bundle);
                }
                if (controller != null) {
                    controller.onDismissed(RenameDialog.this);
                }
                return false;
            }
        });
    }
}
