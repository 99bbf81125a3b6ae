package com.uc.framework.ui.customview.widget;

/** A progress bar of a download row. */
public class ProgressBarView extends ProgressView {
    public ProgressBarView() {
    }
}
