package com.uc.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An edit text of the browser. A long press on an empty field opens the input method picker;
 * otherwise it selects the text as usual.
 */
public class EditText extends android.widget.EditText {
    final Context mContext;

    public EditText(Context context) {
        super(context);
        mContext = context;
        setOnLongClickListener(new EditTextLongClickListener(this));
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOnLongClickListener(new EditTextLongClickListener(this));
    }

    /** Sets the text; with moveToEnd the cursor goes after it. */
    public void setContent(String text, boolean moveToEnd) {
        setText(text);
        if (moveToEnd && text != null) {
            setSelection(length());
        }
    }


    void handleLongClick() {
        if (length() == 0) {
            post(new ShowInputPickerTask(this));
        } else {
            requestFocus();
            selectAll();
        }
    }
}
