package com.uc.framework.ui.widget.dialog;

import android.content.Context;

import com.uc.framework.ui.widget.EditText;

/**
 * A page's prompt: a title, an edit field and two buttons. The positive button reaches the
 * confirm listener and the negative one the cancel listener.
 */
public class PromptDialog extends BaseKeyDialog {

    public PromptDialog(Context context) {
        super(context);
        EditText field = dialog.createEditText(BaseDialog.tipViewId);
        field.setSingleLine();
        dialog.editor = field;
        dialog.addView(field);
    }

    public static PromptDialog create(Context context, String title) {
        PromptDialog dialog = new PromptDialog(context);
        dialog.setTitle(title);
        return dialog;
    }

    /** The text the edit field shows while empty. */
    public final void setHint(String hint) {
        dialog.editor.setHint(hint);
    }

    @Override
    public void display() {
        show();
        dialog.showInputMethod();
    }
}
