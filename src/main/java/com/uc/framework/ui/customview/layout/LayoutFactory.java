package com.uc.framework.ui.customview.layout;

import android.view.View;
import android.view.ViewGroup;

import com.uc.framework.ui.customview.BaseView;

/**
 * Turns an inflated Android layout into BaseViews: LayoutView asks it for one BaseView for each
 * view of the layout, and places them where the Android layout places their views.
 */
public abstract class LayoutFactory {
    protected final ViewGroup layout;

    protected LayoutFactory(ViewGroup layout) {
        this.layout = layout;
    }

    public final ViewGroup getLayout() {
        return this.layout;
    }

    /** The BaseView that stands for source, or null to leave it out. */
    protected abstract BaseView createView(View source);

    final BaseView create(View source) {
        return createView(source);
    }
}
