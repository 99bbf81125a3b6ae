package com.uc.addon.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.uc.framework.ui.common.CancelListener;
import com.uc.framework.ui.widget.dialog.LifecycleListener;

/**
 * The list an add-on adapter shows to choose between its built-in items and the add-ons that can
 * do the action. Backing out is reported to the lifecycle listener as the back-key event
 * (9508093); closing it some other way without a choice goes to cancelListener.
 */
public final class AddonChooserDialog {
    public static final int EVENT_BACK = 9508093;

    public CancelListener cancelListener;
    private LifecycleListener lifecycleListener;
    private final AlertDialog dialog;
    private boolean chosen;
    private boolean backedOut;

    AddonChooserDialog(Context context, CharSequence[] names, final AddonChooserListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        chosen = true;
                        listener.onSelected(which);
                    }
                })
                .create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                backedOut = true;
                if (lifecycleListener != null) {
                    lifecycleListener.onDialogEvent(null, EVENT_BACK);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!chosen && !backedOut && cancelListener != null) {
                    cancelListener.onCancelled();
                }
            }
        });
    }

    public void setDialogListener(LifecycleListener listener) {
        this.lifecycleListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
