package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dialog of the caller's own content with OK and cancel. clickListener hears the buttons,
 * dismissListener the close.
 */
public class CustomDialog extends BaseKeyDialog {
    public ClickInterceptor clickListener;
    public DialogInterface.OnDismissListener dismissListener;

    public CustomDialog(Context context) {
        super(context);
    }

    /** A blank line between parts of the content. */
    public final CustomDialog addSpacing() {
        dialog.addSpace(LinearLayout.LayoutParams.MATCH_PARENT, BaseDialog.buttonRowTopMargin);
        return this;
    }

    public final CustomDialog addContent(View view, LinearLayout.LayoutParams params) {
        dialog.addViewWithLayout(view, params);
        return this;
    }

    public final CustomDialog addConfirmButtons() {
        addDefaultButtons();
        return this;
    }

    @Override
    public void show() {
        if (clickListener != null) {
            setClickInterceptor(clickListener);
        }
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        super.show();
    }
}
