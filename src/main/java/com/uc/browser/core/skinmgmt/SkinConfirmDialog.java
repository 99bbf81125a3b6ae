/*
 * Builds a list-style confirmation dialog whose texts all come from theme string resources, with
 * the negative button highlighted.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.DialogButtonMargin;

public final class SkinConfirmDialog extends BaseListDialog {

    public SkinConfirmDialog(Context context) {
        super(context);
        dialog.setTwoButtonsThreeButtonsMargin(DialogButtonMargin.DEFAULT);

        ThemeManager.getInstance().getTheme();
        // The resource ids are resolved in the constructor, so the texts follow the theme that is
        // loaded at that moment.
        createTextView((CharSequence) ThemeResources.getString(2434));
        dialog.setMessageTextSize(ThemeResources.getString(2433));
        addTitledMessage(ThemeResources.getString(2435), ThemeResources.getString(2436));
        dialog.highlightButton = BaseDialog.negativeButtonId;
    }
}
