package com.uc.framework.ui.customview.layout;

import android.view.ViewGroup;

/** A layout factory, under the name CustomLayoutView takes it. */
public abstract class LayoutSource extends LayoutFactory {
    protected LayoutSource(ViewGroup layout) {
        super(layout);
    }
}
