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

/**
 * Handles the rename dialog's buttons: checks the typed name, shortens long names and reports the
 * rename through callback action 7.
 */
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
    public final boolean onDialogButton(BaseDialog baseDialog, int n) {
        ThemeManager.getInstance().refresh();
        if (BaseDialog.positiveButtonId == n) {
            dialog.dismiss();
            // With no folderPath or no available storage, the dialog is only dismissed.
            if (this.folderPath != null && FileUtil.isStorageAvailable()) {
                final EditText editText = (EditText)baseDialog.findViewById(FileActionHandler.cancelButtonId);
                final Button button = (Button)baseDialog.findViewById(FileActionHandler.confirmButtonId);
                // The name is trimmed before any check. A name starting with "." is refused with a
                // toast.
                final String string = editText.getText().toString().trim();
                if (string.startsWith(".")) {
                    ToastManager.getInstance().show(String.valueOf(String.valueOf(ThemeResources.getString(586))) + "," + ThemeResources.getString(579), 0);
                    dialog.dismiss();
                }
                else if (!FileUtil.isValidName(string)) {
                    ToastManager.getInstance().show(String.valueOf(String.valueOf(ThemeResources.getString(586))) + "," + ThemeResources.getString(578), 0);
                    dialog.dismiss();
                }
                else if (!FileUtil.canWriteTo(this.dialog.dialogView.getContext(),folderPath.name)) {
                    final ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().refresh();
                    toastManager.show(ThemeResources.getString(2732), 0);
                }
                else {
                    final int length = string.length();
                    String string2 = string;
                    // Names of 79 characters or more are shortened, keeping the extension where possible
                    if (length >= 79) {
                        int n2 = string.lastIndexOf('.');
                        if (n2 == -1) {
                            n2 = length;
                        }
                        // The result is always 79 characters. For an 85-character name with its
                        // dot at 80: tmp=6, n3=74, so 74 characters plus the 5-character
                        // extension. If the extension alone exceeds 79 characters (n3 < 0), the
                        // first 79 characters are kept.
                        final int tmp = length - 79;
                        final String substring = string.substring(n2, length);
                        final int n3 = n2 - tmp;
                        if (n3 < 0) {
                            string2 = string.substring(0, 79);
                        }
                        else {
                            string2 = string.substring(0, n3) + substring;
                        }
                    }
                    String string3;
                    // Without currentPath, the new name goes into folderPath's directory.
                    // Otherwise the directory is the button text.
                    if (currentPath == null) {
                        final String[] splitPath = FilePathUtils.splitPath(folderPath.name);
                        if (splitPath != null && splitPath.length > 0) {
                            string3 = String.valueOf(String.valueOf(splitPath[0])) + "/" + string2;
                        }
                        else {
                            string3 = "";
                        }
                    }
                    else {
                        string3 = button.getText().toString() + "/" + string2;
                    }
                    final String name = folderPath.name;
                    // If the new path equals the old one, the dialog closes without calling back.
                    if (name != null && string3 != null && string3.equals(name)) {
                        dialog.dismiss();
                    }
                    else {
                        final Bundle bundle = new Bundle();
                        bundle.putString("oldFileName", name);
                        bundle.putString("newFileName", string3);
                        this.callback.onAction(7, bundle);
                        this.dialog.dismiss();
                    }
                }
            }
        }
        else if (BaseDialog.negativeButtonId == n) {
            dialog.dismiss();
        }
        // Returns true for every button id, including ids neither branch matches.
        return true;
    }
}
