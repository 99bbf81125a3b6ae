/*
 * Handles the buttons of the new-folder dialog. It checks the typed name, creates the folder under
 * browsePath, and on success calls the callback's onAction(0, bundle). If storage has become
 * unavailable, any button just dismisses. A rejected name or a failed create shows a toast and
 * still closes the dialog.
 */
package com.uc.browser.business.filemanager;

import android.os.Bundle;
import android.text.TextUtils;

import com.uc.base.util.file.FileUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.EditText;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.io.File;

final class NewFolderDialogListener implements ClickInterceptor {
    final int menuType = 100;
    final Bundle bundle;
    final FileActionCallback listener;
    final String browsePath;
    final ThemeResources resources;

    NewFolderDialogListener(String browsePath, ThemeResources resources, FileActionCallback callback, Bundle bundle) {
        this.browsePath = browsePath;
        this.resources = resources;
        this.listener = callback;
        this.bundle = bundle;
    }

    @Override
    public final boolean onDialogButton(BaseDialog baseDialog, int buttonId) {
        boolean handled = true;
        // Storage is checked again at click time because it may have changed since
        // showNewFolderDialog checked it.
        if (!FileUtil.isStorageAvailable()) {
            baseDialog.dismiss();
        } else if (BaseDialog.positiveButtonId == buttonId) {
            String name = ((EditText) baseDialog.findViewById(FileActionHandler.editTextId)).getText().toString();
            int length = name.length();
            String path = this.browsePath;
            // An empty browsePath sets handled to false, so the dialog stays open and the method
            // returns false.
            if (TextUtils.isEmpty(path)) {
                handled = false;
            } else if (!FileUtil.isValidFileName(name)) {
                ToastManager.getInstance().showToast(ThemeResources.getString(578), 0);
            } else if (name.startsWith(".")) {
                ToastManager.getInstance().showToast(ThemeResources.getString(579), 0);
            } else if (79 < length) {
                ToastManager.getInstance().showToast(ThemeResources.getString(584), 0);
            } else if (FileUtil.canWrite(baseDialog.getContext(), path)) {
                path = path.trim();
                // For example, a browsePath of "/sdcard/Download " and the name "NewDir" give
                // "/sdcard/Download/NewDir". A result of 0 notifies the callback, 2 shows toast
                // 543 and any other value shows 542.
                byte result = FileUtil.createFolder(path + File.separatorChar + name.trim());
                if (result == 0) {
                    if (this.menuType == 100) {
                        this.listener.onAction(0, this.bundle);
                    }
                } else if (2 == result) {
                    ToastManager.getInstance().showToast(ThemeResources.getString(543), 0);
                } else {
                    ToastManager.getInstance().showToast(ThemeResources.getString(542), 0);
                }
            } else {
                ToastManager toast = ToastManager.getInstance();
                ThemeManager.getInstance().getResources();
                toast.showToast(ThemeResources.getString(2732), 0);
            }
            // Every positive-button path except an empty browsePath reaches here with handled
            // still true.
            if (handled) {
                baseDialog.dismiss();
            }
        } else {
            // Other buttons return false and leave the dialog open.
            handled = false;
        }
        return handled;
    }
}
