package com.uc.framework.ui.customview.widget;

/** A progress bar of a layout view, as the layout factories make it from a ProgressBar. */
public class ProgressItemView extends ProgressBarView {
    public ProgressItemView() {
    }
}
