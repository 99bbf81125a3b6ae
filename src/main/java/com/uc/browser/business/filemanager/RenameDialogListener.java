/*
 * Checks and submits the rename dialog's input when one of its buttons is pressed. The positive
 * button checks the trimmed name, shortens it to 79 characters and builds the new full path. It
 * then reports the old and new paths as action 7, which FileManagerController carries out. The
 * negative button only dismisses, and every press returns true.
 */
package com.uc.browser.business.filemanager;

import android.os.Bundle;

import com.uc.base.util.file.FileUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.Button;
import com.uc.framework.ui.widget.EditText;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.DialogHandle;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.file.FilePathUtils;

final class RenameDialogListener implements ClickInterceptor {
    final DialogHandle dialog;
    final ResultItem folderPath;
    final ResultItem currentPath;
    final FileActionCallback callback;

    RenameDialogListener(DialogHandle dialogHandle, ResultItem folderItem, ResultItem currentItem, FileActionCallback actionCallback) {
        dialog = dialogHandle;
        folderPath = folderItem;
        currentPath = currentItem;
        callback = actionCallback;
    }

    @Override
    public final boolean onDialogButton(BaseDialog baseDialog, int buttonId) {
        ThemeManager.getInstance().refresh();
        if (BaseDialog.positiveButtonId == buttonId) {
            dialog.dismiss();
            // When there is no source item or storage is unavailable, the press does nothing
            // beyond dismissal.
            if (this.folderPath != null && FileUtil.isStorageAvailable()) {
                final EditText editText = (EditText)baseDialog.findViewById(FileActionHandler.nameFieldId);
                final Button button = (Button)baseDialog.findViewById(FileActionHandler.folderButtonId);
                final String name = editText.getText().toString().trim();
                // A leading dot or an invalid name each show a failure toast and stop; a folder
                // that cannot be written shows its own toast.
                if (name.startsWith(".")) {
                    ToastManager.getInstance().show(ThemeResources.getString(586) + "," + ThemeResources.getString(579), 0);
                    dialog.dismiss();
                }
                else if (!FileUtil.isValidName(name)) {
                    ToastManager.getInstance().show(ThemeResources.getString(586) + "," + ThemeResources.getString(578), 0);
                    dialog.dismiss();
                }
                else if (!FileUtil.canWriteTo(this.dialog.dialogView.getContext(),folderPath.name)) {
                    final ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().refresh();
                    toastManager.show(ThemeResources.getString(2732), 0);
                }
                else {
                    final int length = name.length();
                    String shortName = name;
                    // Names of 79 characters or more are shortened, keeping the extension where possible
                    if (length >= 79) {
                        int extensionStart = name.lastIndexOf('.');
                        if (extensionStart == -1) {
                            extensionStart = length;
                        }
                        // The result is always 79 characters. For an 85-character name with its
                        // dot at 80: excess=6, keepLength=74, so 74 characters plus the 5-character
                        // extension. If the extension alone exceeds 79 characters (keepLength < 0), the
                        // first 79 characters are kept.
                        final int excess = length - 79;
                        final String extension = name.substring(extensionStart, length);
                        final int keepLength = extensionStart - excess;
                        if (keepLength < 0) {
                            shortName = name.substring(0, 79);
                        }
                        else {
                            shortName = name.substring(0, keepLength) + extension;
                        }
                    }
                    String newPath;
                    // Without a current item the renamed file stays in the source's folder; with
                    // one, the folder is taken from the button's text.
                    if (currentPath == null) {
                        final String[] splitPath = FilePathUtils.splitPath(folderPath.name);
                        if (splitPath != null && splitPath.length > 0) {
                            newPath = splitPath[0] + "/" + shortName;
                        }
                        else {
                            newPath = "";
                        }
                    }
                    else {
                        newPath = button.getText().toString() + "/" + shortName;
                    }
                    final String oldPath = folderPath.name;
                    // An unchanged path closes the dialog without reporting anything.
                    if (oldPath != null && newPath != null && newPath.equals(oldPath)) {
                        dialog.dismiss();
                    }
                    else {
                        final Bundle bundle = new Bundle();
                        bundle.putString("oldFileName", oldPath);
                        bundle.putString("newFileName", newPath);
                        this.callback.onAction(7, bundle);
                        this.dialog.dismiss();
                    }
                }
            }
        }
        else if (BaseDialog.negativeButtonId == buttonId) {
            dialog.dismiss();
        }
        return true;
    }
}
