package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

import com.uc.framework.PanelMessageData;
import com.uc.framework.service.ServiceRegistry;

/**
 * Recommends an add-on for a task. OK opens the add-on's page (message 1154) and ends the task;
 * cancel goes on without the add-on; the back key cancels the task.
 */
public class AddonRecommendDialog extends BaseKeyDialog {
    final ServiceRegistry dispatcher;
    final RecommendDialogCallback callback;
    final String page;
    final String addonId;
    private boolean answered;

    AddonRecommendDialog(ServiceRegistry dispatcher, Context context, RecommendDialogCallback callback, String page,
            String addonId) {
        super(context);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.page = page;
        this.addonId = addonId;
    }

    /**
     * @param url where the add-on is fetched from; the page shows and installs it
     * @param style RecommendDialogStyle
     */
    public static AddonRecommendDialog create(ServiceRegistry dispatcher, Context context, RecommendDialogCallback callback,
            String description, String url, String page, String addonId, int style) {
        final AddonRecommendDialog dialog = new AddonRecommendDialog(dispatcher, context, callback,
                page != null ? page : url, addonId);
        dialog.setMessage(description);
        dialog.addDefaultButtons();
        dialog.setClickInterceptor(new ClickInterceptor() {
            @Override
            public boolean onInterceptClick(BaseDialog d, int id) {
                if (id == BaseDialog.positiveButtonId) {
                    dialog.answer();
                    dialog.openPage();
                    dialog.callback.onDismiss();
                } else if (id == BaseDialog.negativeButtonId) {
                    dialog.answer();
                    dialog.callback.onContinue();
                }
                return false;
            }
        });
        dialog.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (dialog.answer()) {
                    dialog.callback.onCancel();
                }
            }
        });
        return dialog;
    }

    /** True the first time only, so one choice is reported once. */
    final boolean answer() {
        boolean first = !answered;
        answered = true;
        return first;
    }

    final void openPage() {
        if (dispatcher == null || page == null) {
            return;
        }
        PanelMessageData data = new PanelMessageData();
        data.url = page;
        Message msg = new Message();
        msg.what = 1154;
        msg.obj = data;
        dispatcher.sendMessage(msg);
    }
}
