package com.uc.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.MelvaLor.Row.R;

/**
 * A check box whose mark is drawn by the theme as a left drawable (see initStyle).
 */
public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the stock mark and leaves room between the themed mark and the text. */
    public void initStyle() {
        setButtonDrawable(android.R.color.transparent);
        setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dialog_radio_btn_left_padding));
    }

    /** Same as initStyle. */
    public void a() {
        initStyle();
    }
}
