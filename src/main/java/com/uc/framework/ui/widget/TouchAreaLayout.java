package com.uc.framework.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A touch area around a smaller view (contentView): it takes the clicks and passes its pressed
 * state on to the view it holds.
 */
public class TouchAreaLayout extends LinearLayout {
    public View contentView;

    public TouchAreaLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        if (contentView != null && contentView.getParent() != this) {
            contentView.setPressed(pressed);
        }
    }
}
