/*
 * Receives a value picked in a popup panel and stores it in the input view's colorValues slot at
 * selectedIndex. It then tells the callback that the input changed.
 */
package com.uc.framework.ui.widget.titlebar;

import com.uc.framework.ui.widget.panel.popup.OnSelectListener;

final class ColorSelectListener implements OnSelectListener {
    final SuperSearchInputView inputView;

    ColorSelectListener(SuperSearchInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void onSelect(int value) {
        // selectedIndex must lie inside colorValues. The value is stored even when no callback is
        // set.
        this.inputView.colorValues[this.inputView.selectedIndex] = value;
        if (this.inputView.callback != null) {
            this.inputView.callback.onInputChanged();
        }
    }
}
