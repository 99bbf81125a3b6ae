package com.uc.framework.ui.customview.adapter;

import android.view.ViewGroup;

import com.uc.framework.ui.customview.layout.DefaultViewFactory;

/** One inflated layout that several layout views are built from (the download group headers). */
public class ViewHolder extends DefaultViewFactory {
    public ViewHolder(ViewGroup layout) {
        super(layout);
    }
}
