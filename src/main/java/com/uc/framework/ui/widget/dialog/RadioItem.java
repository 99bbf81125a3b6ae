/*
 * Pairs a radio button with the theme names of its text colour, its left mark and its background;
 * refresh looks each name up under the current theme and reapplies all three.
 */
package com.uc.framework.ui.widget.dialog;

import android.widget.RadioButton;

import com.uc.framework.theme.ThemeResources;

/**
 * A radio button of a dialog: its text colour, its mark drawn on the left, and its background.
 */
final class RadioItem implements Refreshable {
    final BaseDialog dialog;
    final RadioButton button;
    final String colorName;
    final String markSelector;
    final String backgroundSelector;

    RadioItem(BaseDialog dialog, RadioButton button, String colorName, String markSelector, String backgroundSelector) {
        this.dialog = dialog;
        this.button = button;
        this.colorName = colorName;
        this.markSelector = markSelector;
        this.backgroundSelector = backgroundSelector;
    }

    @Override
    public void refresh() {
        button.setTextColor(ThemeResources.getColor(colorName));
        // Only the left slot gets a drawable, sized to its intrinsic bounds; the three nulls clear
        // the top, right and bottom slots.
        button.setCompoundDrawablesWithIntrinsicBounds(ThemeResources.getDrawable(markSelector), null, null, null);
        button.setCompoundDrawablePadding(BaseDialog.radioButtonLeftPadding);
        button.setBackgroundDrawable(ThemeResources.getDrawable(backgroundSelector));
    }
}
