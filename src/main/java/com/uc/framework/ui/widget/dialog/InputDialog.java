package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.uc.framework.ui.widget.Button;
import com.uc.framework.ui.widget.EditText;

/**
 * A dialog with an edit field. Made with a text, it shows the text in the field with OK and
 * cancel; OK hands the field's text to the listener.
 */
public class InputDialog extends DialogHandle {
    public InputDialogListener listener;
    private EditText editor;

    public InputDialog(Context context) {
        super(context);
    }

    /**
     * @param selectAll the text starts selected
     * @param text the text the field starts with
     */
    public InputDialog(Context context, boolean selectAll, String text) {
        super(context);
        EditText field = getEditor();
        field.setText(text);
        if (selectAll) {
            field.selectAll();
        }
        addYesNoButtons();
        setClickInterceptor(new ClickInterceptor() {
            @Override
            public boolean onInterceptClick(BaseDialog dialog, int id) {
                if (id == BaseDialog.positiveButtonId) {
                    onConfirm(getEditor().getText().toString());
                }
                return false;
            }
        });
    }

    public static InputDialog create(Context context, String title) {
        InputDialog dialog = new InputDialog(context);
        dialog.setTitle(title);
        dialog.getEditor();
        return dialog;
    }

    /** A dialog of the given style (DialogStyle.EDIT adds its fields with addInputField). */
    public static InputDialog create(Context context, int style, String title) {
        InputDialog dialog = new InputDialog(context);
        dialog.dialog.style = style;
        dialog.setTitle(title);
        if (style != DialogStyle.EDIT) {
            dialog.getEditor();
        }
        return dialog;
    }

    /** Hands the confirmed text on. */
    protected void onConfirm(String text) {
        if (listener != null) {
            listener.onInputConfirmed(text);
        }
    }

    /** The edit field, made on the first call. */
    public final EditText getEditor() {
        if (editor == null) {
            editor = dialog.createEditText(View.NO_ID);
            editor.setSingleLine();
            dialog.editor = editor;
            dialog.addView(editor);
        }
        return editor;
    }

    /** Gives the edit field the id its listeners look it up by. */
    public final InputDialog setEditTextId(int id) {
        getEditor().setId(id);
        return this;
    }

    public final InputDialog setId(int id) {
        return setEditTextId(id);
    }

    /** An edit field with the hint and the id, in a row of its own. */
    public final InputDialog addInputField(String hint, int id) {
        dialog.addViewWithLinearParams(0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        editor = null;
        EditText field = getEditor();
        field.setId(id);
        if (!TextUtils.isEmpty(hint)) {
            field.setHint(hint);
        }
        return this;
    }

    /** A button with the text and the id under the fields. */
    public final InputDialog addExtraField(String text, int id) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setBackgroundSelector("dialog_button_bg_selector.xml");
        button.setTextColorSelector("dialog_button_text_color_selector.xml");
        button.applyTheme();
        dialog.addView(button);
        return this;
    }

    public final BaseListDialog getListDialog() {
        return this;
    }

    @Override
    public void show() {
        super.show();
        dialog.showInputMethod();
    }
}
