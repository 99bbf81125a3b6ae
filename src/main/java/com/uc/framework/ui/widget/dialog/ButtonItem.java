package com.uc.framework.ui.widget.dialog;

import com.uc.framework.ui.widget.DialogButton;

/**
 * A button of a dialog. It reapplies the button's selectors; a button made with a state starts in
 * that drawable state.
 */
final class ButtonItem implements Refreshable {
    final BaseDialog dialog;
    final DialogButton button;
    final int[] state;

    ButtonItem(BaseDialog dialog, DialogButton button) {
        this(dialog, button, null);
    }

    ButtonItem(BaseDialog dialog, DialogButton button, int[] state) {
        this.dialog = dialog;
        this.button = button;
        this.state = state;
    }

    @Override
    public void refresh() {
        button.applyTheme();
        if (state != null && button.getBackground() != null) {
            button.getBackground().setState(state);
        }
    }
}
