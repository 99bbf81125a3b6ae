package com.uc.browser.business.filemanager;

import android.text.TextUtils;

import com.uc.base.util.file.FileUtil;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.EditText;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

import java.io.File;

/**
 * Pre-fills the new-folder dialog with a default name not yet taken in the externalTag directory.
 */
final class NewFolderDialogInit implements LifecycleListener {
    final ThemeResources resources;
    final String externalTag;

    NewFolderDialogInit(ThemeResources themeResources, String tag) {
        resources = themeResources;
        externalTag = tag;
    }

    @Override
    public final void onDialogCreated(BaseDialog baseDialog, int i) {
        switch (i) {
            case 9507092:
                EditText editText = (EditText) baseDialog.findViewById(FileActionHandler.editTextId);
                editText.setSingleLine();
                String str = ThemeResources.getString(540);
                String str2 = this.externalTag;
                String str3 = str;
                int i2 = 1;
                // An empty externalTag uses the plain default name without checking the disk.
                if (!TextUtils.isEmpty(str2)) {
                    str3 = str;
                    // Append "(n)" until the name is not taken in the directory
                    while (FileUtil.exists(str2 + File.separatorChar + str3)) {
                        str3 = str + "(" + i2 + ")";
                        i2++;
                    }
                }
                editText.setText(str3);
                editText.selectAll();
                editText.requestFocus();
                baseDialog.postDelayedTask();
                return;
            default:
                return;
        }
    }
}
