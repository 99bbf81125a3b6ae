package com.uc.framework.ui.customview.embed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.framework.ui.customview.BaseView;

/**
 * An Android view to be shown inside a BaseView tree: attach puts it into the tree's host, and
 * the host places it over the WrappedItemView that stands for it.
 */
public class ViewWrapper extends FrameLayout {
    /** The BaseView that stands for this view in the tree. */
    public BaseView item;
    public final View view;

    public ViewWrapper(View view) {
        super(view.getContext());
        this.view = view;
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Puts this view into host, the Android view that draws the tree. */
    public final void attach(ViewGroup host) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this);
    }
}
