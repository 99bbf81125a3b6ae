package com.uc.browser.business.filemanager;

import android.text.TextUtils;

import com.uc.base.util.file.FileUtil;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.EditText;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

import java.io.File;

/**
 * Pre-fills the new-folder dialog with a default name not yet taken in the browsePath directory.
 */
final class NewFolderDialogInit implements LifecycleListener {
    final ThemeResources resources;
    final String browsePath;

    NewFolderDialogInit(ThemeResources themeResources, String path) {
        resources = themeResources;
        browsePath = path;
    }

    @Override
    public final void onDialogCreated(BaseDialog baseDialog, int event) {
        switch (event) {
            case 9507092:
                EditText editText = (EditText) baseDialog.findViewById(FileActionHandler.editTextId);
                editText.setSingleLine();
                String defaultName = ThemeResources.getString(540);
                String folderPath = this.browsePath;
                String name = defaultName;
                int suffix = 1;
                // An empty browsePath uses the plain default name without checking the disk.
                if (!TextUtils.isEmpty(folderPath)) {
                    name = defaultName;
                    // Append "(n)" until the name is not taken in the directory
                    while (FileUtil.exists(folderPath + File.separatorChar + name)) {
                        name = defaultName + "(" + suffix + ")";
                        suffix++;
                    }
                }
                editText.setText(name);
                editText.selectAll();
                editText.requestFocus();
                baseDialog.postDelayedTask();
                return;
            default:
                return;
        }
    }
}
