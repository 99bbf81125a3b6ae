package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeResources;

/**
 * The root view of a dialog: a vertical layout that carries the dialog's themed background.
 */
final class DialogRootLayout extends LinearLayout implements Refreshable {
    final BaseDialog dialog;

    DialogRootLayout(BaseDialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void refresh() {
        setBackgroundDrawable(ThemeResources.getDrawable("dialog_box_background.9.png"));
    }
}
