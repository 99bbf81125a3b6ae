package com.uc.framework.ui.builder;

import android.content.Context;

import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/**
 * Builds the common two-button dialogs: a title or message, buttons set with setButtons, and the
 * dialog under construction reachable as config too.
 */
public class DialogBuilder extends BaseKeyDialog {
    /** The dialog under construction, under the name the skin pages use. */
    public RollDialogBuilder config;

    public DialogBuilder(Context context) {
        super(context);
        this.config = this.dialog;
    }

    public static DialogBuilder create(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder create(Context context, String title) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(title);
        return builder;
    }

    /** A dialog that asks to confirm message, with the default buttons. */
    public static DialogBuilder createConfirmDialog(Context context, String message) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setMessage(message);
        builder.setupButtons();
        return builder;
    }

    public static DialogBuilder createDialog(Context context, String title) {
        return create(context, title);
    }

    /** The two buttons, with these texts. */
    public final BaseListDialog addButton(String positive, String negative) {
        return setButtons(positive, negative);
    }

    /** Builds the dialog with the default buttons (OK and cancel); the caller adds its message and shows it. */
    public final BaseListDialog buildListDialog() {
        return setupButtons();
    }

    /** Re-applies the current theme to the dialog; builders with their own views recolour them too. */
    public void onThemeChanged() {
        if (this.dialog != null) {
            this.dialog.applyTheme();
        }
    }
}
