package com.uc.framework.ui.customview.layout;

/** A layout view built from a layout source (the app manager's group header). */
public class CustomLayoutView extends LayoutView {
    public CustomLayoutView(LayoutSource source) {
        super(source);
    }
}
