/*
 * Keeps two lists paired by index: sources[i] is the Android view that children[i] was made from.
 * collect fills both from the factory's layout and skips nested groups. Before measuring or laying
 * out, syncSources copies each child's state back onto its source. The Android layout is then
 * measured, and on layout each child gets its source's size and its offset from the layout's
 * origin. The pairing holds only while children are added by collect.
 */
package com.uc.framework.ui.customview.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.container.ViewContainer;
import com.uc.framework.ui.customview.widget.LabelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseView laid out like an Android layout: its factory makes one child for each view of the
 * layout, and each measure runs the Android layout (with the children's current texts and
 * visibilities) to find where the children go.
 */
public class LayoutView extends ViewContainer {
    protected LayoutFactory factory;
    private final List<View> sources = new ArrayList<View>();

    public LayoutView(LayoutFactory factory) {
        setLayoutFactory(factory);
    }

    /** Builds the children again from factory's layout. */
    public final void setLayoutFactory(LayoutFactory factory) {
        this.factory = factory;
        // Old children and sources are dropped together so the index pairing starts empty for the
        // new factory.
        removeAllChildren();
        this.sources.clear();
        if (factory != null && factory.getLayout() != null) {
            collect(factory.getLayout());
        }
    }

    public final LayoutFactory getLayoutFactory() {
        return this.factory;
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View source = group.getChildAt(i);
            // A nested group gets no BaseView of its own; only its leaf views do, so their offsets
            // are summed through the group in onLayout.
            if (source instanceof ViewGroup) {
                collect((ViewGroup) source);
                continue;
            }
            BaseView view = this.factory.create(source);
            // A source is kept only when the factory made a view for it, so a left-out view never
            // shifts the index pairing.
            if (view != null) {
                addChild(view);
                this.sources.add(source);
            }
        }
    }

    /** Gives the Android views the children's texts, paddings and visibilities before a layout pass. */
    private void syncSources() {
        // Stops at the shorter of the two lists, so a child added outside collect has no source
        // and is neither synced nor placed.
        for (int i = 0; i < this.sources.size() && i < this.children.size(); i++) {
            View source = this.sources.get(i);
            BaseView view = this.children.get(i);
            if (source instanceof TextView && view instanceof LabelView) {
                ((TextView) source).setText(((LabelView) view).text);
            }
            source.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom);
            int visibility = view.getVisibility();
            // Any visibility other than the two hidden ones counts as visible; a GONE source takes
            // no room, so the views after it move up.
            source.setVisibility(visibility == GONE ? View.GONE : visibility == INVISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public boolean onMeasure(int widthSpec, int heightSpec) {
        ViewGroup layout = this.factory != null ? this.factory.getLayout() : null;
        if (layout == null) {
            return super.onMeasure(widthSpec, heightSpec);
        }
        syncSources();
        // A layout inflated without a parent has no params; it is given match-parent width and
        // wrap-content height.
        if (layout.getLayoutParams() == null) {
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layout.measure(widthSpec, heightSpec);
        int width = layout.getMeasuredWidth();
        int height = layout.getMeasuredHeight();
        // True only when the size differs from the last measured size.
        boolean changed = width != this.measuredWidth || height != this.measuredHeight;
        setMeasuredSize(width, height);
        return changed;
    }

    @Override
    protected void onLayout() {
        ViewGroup layout = this.factory != null ? this.factory.getLayout() : null;
        if (layout == null) {
            super.onLayout();
            return;
        }
        syncSources();
        // Measured again at exactly this view's size, since the last measure may have used looser
        // specs.
        layout.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, getWidth(), getHeight());
        for (int i = 0; i < this.sources.size() && i < this.children.size(); i++) {
            View source = this.sources.get(i);
            int x = 0;
            int y = 0;
            View view = source;
            // Adds each ancestor's offset up to the layout; a TextView at left 8 inside a group at
            // left 16 gives x = 24.
            while (view != null && view != layout) {
                x += view.getLeft();
                y += view.getTop();
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            BaseView child = this.children.get(i);
            child.measure(View.MeasureSpec.makeMeasureSpec(source.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(source.getHeight(), View.MeasureSpec.EXACTLY));
            child.layout(x, y, x + source.getWidth(), y + source.getHeight());
        }
    }
}
