/*
 * Pairs an image view with the name of a theme drawable; each refresh looks the name up again
 * under the current theme and sets the result as the view's background.
 */
package com.uc.framework.ui.widget.dialog;

import android.widget.ImageView;

import com.uc.framework.theme.ThemeResources;

/**
 * A divider line of a dialog, drawn from a theme drawable.
 */
final class DividerItem implements Refreshable {
    final BaseDialog dialog;
    final ImageView view;
    final String drawableName;

    DividerItem(BaseDialog dialog, ImageView view, String drawableName) {
        this.dialog = dialog;
        this.view = view;
        this.drawableName = drawableName;
    }

    @Override
    public void refresh() {
        view.setBackgroundDrawable(ThemeResources.getDrawable(drawableName));
    }
}
