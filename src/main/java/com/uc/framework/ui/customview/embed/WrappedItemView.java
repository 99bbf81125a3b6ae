package com.uc.framework.ui.customview.embed;

import android.view.View;

import com.uc.framework.ui.customview.BaseView;

/**
 * The BaseView that keeps room in a list for an embedded Android view: as high as that view
 * wants at the list's width (the whole width with fullWidth).
 */
public class WrappedItemView extends BaseView {
    public final ViewWrapper wrapper;
    public boolean fullWidth;

    public WrappedItemView(ViewWrapper wrapper) {
        this.wrapper = wrapper;
        wrapper.item = this;
        setClikable(false);
    }

    @Override
    public boolean onMeasure(int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        if (!this.fullWidth && this.wrapper.getLayoutParams() != null && this.wrapper.getLayoutParams().width > 0) {
            width = Math.min(width, this.wrapper.getLayoutParams().width);
        }
        int childHeightSpec = this.height > 0 ? View.MeasureSpec.makeMeasureSpec(this.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.wrapper.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), childHeightSpec);
        boolean changed = width != getMeasuredWidth() || this.wrapper.getMeasuredHeight() != getMeasuredHeight();
        setMeasuredSize(width, this.wrapper.getMeasuredHeight());
        return changed;
    }
}
