/*
 * Handles the buttons of the two-option dialog that FileActionHandler builds for action 7. The
 * radio group id and the option ids are static fields on FileActionHandler, shared with the code
 * that builds the dialog, so both sides must use the same ids. A positive click first checks that
 * the path is still an existing regular file, then acts on the checked option.
 */
package com.uc.browser.business.filemanager;

import android.net.Uri;
import android.os.Message;
import android.widget.RadioGroup;

import com.uc.base.system.SystemUtil;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.io.File;

/**
 * The first option passes the path to SystemUtil.applyImageFile and shows a toast only when that
 * returns true. The second sends the file's Uri through the dispatcher with what 1083.
 */
final class FileOpenChoiceListener implements ClickInterceptor {
    final ResultItem item;
    final FileActionHandler handler;

    FileOpenChoiceListener(FileActionHandler fileActionHandler, ResultItem resultItem) {
        this.handler = fileActionHandler;
        this.item = resultItem;
    }

    @Override
    public final boolean onDialogButton(BaseDialog baseDialog, int buttonId) {
        ThemeManager.getInstance().getResources();
        // This lookup runs on every click, and the view with that id must be a RadioGroup or the
        // cast fails.
        RadioGroup radioGroup = (RadioGroup) baseDialog.findViewById(FileActionHandler.shareGroupId);
        if (buttonId == BaseDialog.positiveButtonId) {
            // The item must be non-null here, because its name is read without a check.
            File file = new File(this.item.name);
            // A path that was deleted or is a directory closes the dialog with no toast.
            if (!file.exists() || !file.isFile()) {
                baseDialog.dismiss();
                return false;
            }
            // When the checked id matches neither option, nothing is applied and the dialog just
            // closes.
            int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            String label;
            String suffix;
            if (checkedRadioButtonId == FileActionHandler.shareOptionOneId) {
                if (SystemUtil.applyImageFile(this.item.name)) {
                    label = ThemeResources.getString(571);
                    suffix = ThemeResources.getString(575);
                    ToastManager.getInstance().showToast(label + suffix, 0);
                }
            } else if (checkedRadioButtonId == FileActionHandler.shareOptionTwoId) {
                Message message = new Message();
                Uri fromFile = Uri.fromFile(file);
                message.what = 1083;
                message.obj = fromFile;
                this.handler.mDispatcher.sendMessage(message, 0L);
            }
            // Dismissed after a positive click whichever option is checked. The negative button
            // also dismisses.
            baseDialog.dismiss();
        } else if (buttonId == BaseDialog.negativeButtonId) {
            baseDialog.dismiss();
        }
        // Returns false for every button, and button ids other than positive and negative leave
        // the dialog open.
        return false;
    }
}
