package com.uc.framework.ui.customview.container;

import android.view.ViewGroup;

import com.uc.framework.ui.customview.layout.DefaultViewFactory;
import com.uc.framework.ui.customview.layout.LayoutView;

/** An inflated Android layout shown as BaseViews, with the default factory. */
public class NativeViewAdapter extends LayoutView {
    public NativeViewAdapter(ViewGroup layout) {
        super(new DefaultViewFactory(layout));
    }
}
