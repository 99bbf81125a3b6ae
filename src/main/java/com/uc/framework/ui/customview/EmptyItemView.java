package com.uc.framework.ui.customview;

import android.view.Gravity;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.widget.LabelView;

/** The row a list shows when it has nothing else: a centred text in the theme's empty-list colour. */
public class EmptyItemView extends LabelView implements ThemeAwareView {
    public EmptyItemView() {
        this.gravity = Gravity.CENTER;
        setClikable(false);
        onThemeChanged();
    }

    @Override
    public void onThemeChanged() {
        this.textColor = ThemeResources.getColor("history_empty_description_color");
        this.focusedTextColor = this.textColor;
        callInvalidate();
    }
}
