package com.uc.framework.ui.widget.dialog;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.CheckBox;

/**
 * A check box of a dialog: its text colour and its mark drawn on the left.
 */
final class CheckBoxItem implements Refreshable {
    final BaseDialog dialog;
    final CheckBox box;
    final String colorName;
    final String markSelector;

    CheckBoxItem(BaseDialog dialog, CheckBox box, String colorName, String markSelector) {
        this.dialog = dialog;
        this.box = box;
        this.colorName = colorName;
        this.markSelector = markSelector;
    }

    @Override
    public void refresh() {
        box.setTextColor(ThemeResources.getColor(colorName));
        box.setCompoundDrawablesWithIntrinsicBounds(ThemeResources.getDrawable(markSelector), null, null, null);
    }
}
