/*
 * Handles a click on the rename dialog's folder button by posting message 1431 with a bundle that
 * describes the pending rename, then closing the dialog. The bundle names the callback message by
 * operation: 1476 for 101, or 1475 plus operateType for 100. FileManagerController handles 1476 by
 * opening a new rename dialog in the picked folder.
 */
package com.uc.browser.business.filemanager;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.uc.framework.ui.widget.Button;
import com.uc.framework.ui.widget.EditText;
import com.uc.browser.business.file.FilePathUtils;

final class RenameConfirmClickListener implements View.OnClickListener {
    final RenameDialogInit parent;
    final Button nameButton;
    final EditText nameEdit;

    RenameConfirmClickListener(RenameDialogInit dialogInit, Button button, EditText editText) {
        parent = dialogInit;
        nameButton = button;
        nameEdit = editText;
    }

    @Override
    public final void onClick(View view) {
        final String[] splitOld = FilePathUtils.splitPath(parent.entry.name);
        final String[] splitNew = { nameButton.getText().toString(), nameEdit.getText().toString() };
        final Message message = new Message();
        message.what = 1431;
        message.arg1 = 1;
        final Bundle bundle = new Bundle();
        if (parent.operation == 101) {
            bundle.putInt("bundle_filechoose_callback_msg", 1476);
        }
        else if (parent.operation == 100) {
            bundle.putInt("bundle_filechoose_callback_msg", 1475);
            bundle.putInt("operateType", 100);
        }
        bundle.putString("bundle_filechoose_file_path", nameButton.getText().toString());
        // oldFileName is set only when the old path splits into folder and name. newFileName joins
        // the button's folder with the typed name, so /a with b.txt gives /a/b.txt.
        if (splitOld != null && splitOld.length > 1) {
            bundle.putString("oldFileName", splitOld[0] + "/" + splitOld[1]);
        }
        bundle.putString("newFileName",splitNew[0] +"/" +splitNew[1]);
        bundle.putString("startPath",parent.entry.name);
        message.obj = bundle;
        parent.handler.postMessage(message,0L);
        parent.dialog.dismiss();
    }
}
