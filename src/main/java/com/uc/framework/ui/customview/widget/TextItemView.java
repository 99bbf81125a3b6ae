package com.uc.framework.ui.customview.widget;

/** A text of a layout view, as the layout factories make it from a TextView. */
public class TextItemView extends LabelView {
    public TextItemView() {
    }
}
