/*
 * Keeps a dialog text view together with the name of its theme colour, so that refresh can
 * recolour the text after a theme change.
 */
package com.uc.framework.ui.widget.dialog;

import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * A text of a dialog, coloured from a theme colour.
 */
final class TextItem implements Refreshable {
    final BaseDialog dialog;
    final TextView view;
    final String colorName;

    TextItem(BaseDialog dialog, TextView view, String colorName) {
        this.dialog = dialog;
        this.view = view;
        this.colorName = colorName;
    }

    @Override
    public void refresh() {
        // The colour is looked up by name on each call, so the text takes whatever colour the
        // current theme gives that name.
        view.setTextColor(ThemeResources.getColor(colorName));
    }
}
