/*
 * Builds the startup error dialog for a CPU architecture problem, choosing between the
 * unsupported-MIPS text and the generic mismatch text. The negative button and cancelling both end
 * the process; only the mismatch case also offers a download button.
 */
package com.uc.browser;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.MelvaLor.Row.R;

public final class ArchDialogFactory {

    public static Dialog createArchDialog(Context context, boolean isUnSupportMips, String from) {
        Dialog dialog = null;
    
        // The caller's from value is substituted into the page address that the download button
        // opens.
        String archLinkUrl = String.format("http://wap.browser.example/index.php?action=StoreLog&from=%s&m=template", from);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        int strId = isUnSupportMips ? R.string.arch_unsupport_mips_msg :  R.string.arch_mismatch_msg;
        
        // If the chosen message string cannot be loaded, the dialog falls back to the generic
        // mismatch text.
        try {
            builder.setMessage(context.getString(strId));
        } catch (Exception ex) {
            builder.setMessage(context.getString(R.string.arch_mismatch_msg));
        }
        builder.setTitle(context.getString(R.string.init_error_title));
        
        if (!isUnSupportMips) {
            builder.setPositiveButton(context.getString(R.string.arch_download_btn), new DownloadDialogListener(context, archLinkUrl));
        }
        
        // The unsupported case shows a confirm label and the mismatch case a cancel label, but
        // both labels exit.
        int btnStrId = isUnSupportMips ? R.string.uceso_confirm_btn : R.string.uceso_cancel_btn;
        builder.setNegativeButton(context.getString(btnStrId), new ExitOnClickListener());
        builder.setOnCancelListener(new ExitOnCancelListener());
        dialog = builder.create();

        return dialog;
    }
}
