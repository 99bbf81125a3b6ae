package com.uc.framework.ui.customview.widget;

/** A text that is clicked like a button (the layout factories make every TextView one). */
public class TextButton extends TextItemView {
    public TextButton() {
    }
}
