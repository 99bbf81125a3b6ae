/*
 * Fills in the rename dialog when it is created. The name field gets the file name of resultItem,
 * or of entry when resultItem is null, and the folder button gets the folder and a click listener
 * that leads to the folder flow.
 */
package com.uc.browser.business.filemanager;

import com.uc.framework.ui.widget.Button;
import com.uc.framework.ui.widget.EditText;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.DialogHandle;
import com.uc.framework.ui.widget.dialog.LifecycleListener;
import com.uc.framework.service.ServiceRegistry;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.file.FilePathUtils;

final class RenameDialogInit implements LifecycleListener {
    final ResultItem resultItem;
    final ResultItem entry;
    final int operation;
    final ServiceRegistry handler;
    final DialogHandle dialog;

    RenameDialogInit(ResultItem item, ResultItem entryItem, int operationType, ServiceRegistry serviceRegistry, DialogHandle dialogHandle) {
        resultItem = item;
        entry = entryItem;
        operation = operationType;
        handler = serviceRegistry;
        dialog = dialogHandle;
    }

    @Override
    public final void onDialogCreated(BaseDialog baseDialog, int event) {
        switch (event) {
            case 9507092:
                String[] parts = FilePathUtils.splitPath(resultItem == null ? entry.name : resultItem.name);
                String folder = "";
                String fileName = "";
                // A path that does not split into two parts leaves both the name field and the
                // folder button empty.
                if (parts != null && parts.length > 1) {
                    fileName = parts[1];
                    folder = parts[0];
                }
                final EditText editText = (EditText)baseDialog.findViewById(FileActionHandler.nameFieldId);
                editText.setSingleLine();
                editText.setText(fileName);
                editText.setFocusable(true);
                editText.requestFocus();
                // A pinned entry gets its whole name selected. Any other entry gets the part
                // before the last dot, so photo.jpg selects photo, while .bashrc (dot at 0) or
                // README (no dot) select the whole name.
                if (entry.pinned) {
                    editText.selectAll();
                }
                else {
                    final int lastIndex = fileName.lastIndexOf(".");
                    editText.setSelection(0, (lastIndex <= 0) ? fileName.length() : lastIndex);
                }
                final Button button = (Button)baseDialog.findViewById(FileActionHandler.folderButtonId);
                button.setSingleLine();
                button.setText(folder);
                // The button cannot take focus, so focus stays on the name field, and its click
                // goes to RenameConfirmClickListener.
                button.setFocusable(false);
                button.setOnClickListener(new RenameConfirmClickListener(this, button, editText));
        }
    }
}
