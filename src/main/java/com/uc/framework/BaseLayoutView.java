/*
 * Measures and places the children in two passes each, bars first and then everything else, so the
 * bars' summed heights are known before any other child is sized. onLayout stacks the bars again
 * from the top and bottom edges, which gives the same top offset that onMeasure subtracted. The
 * layer always takes the full size it is offered.
 */
package com.uc.framework;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A window's base layer. It stacks its children by their TitleLayoutParams type: the title bar at
 * the top, the tool bar at the bottom, and the content in the space between. A content margin is
 * measured from the layer's edge and keeps the content clear of a bar kept in another layer. A
 * child without a type fills the layer, inset by its margins.
 */
public class BaseLayoutView extends ViewGroup {
    public BaseLayoutView(Context context) {
        super(context);
    }

    /**
     * Children whose params are not TitleLayoutParams count as type 0, so they take the
     * fill-the-layer path.
     */
    private static int typeOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof TitleLayoutParams ? ((TitleLayoutParams) lp).type : 0;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new TitleLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new TitleLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any margin params pass because every child that is not a bar has its params cast to
        // MarginLayoutParams; addView converts other params through generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int titleHeight = 0;
        int toolBarHeight = 0;
        int count = getChildCount();
        // Bars only, so their heights are fixed before content is sized; several title bars stack
        // and their heights add up.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int type = typeOf(child);
            if (child.getVisibility() != GONE && (type == TitleLayoutParams.TYPE_TITLE || type == TitleLayoutParams.TYPE_TOOLBAR)) {
                measureBar(child, width);
                if (type == TitleLayoutParams.TYPE_TITLE) {
                    titleHeight += child.getMeasuredHeight();
                } else {
                    toolBarHeight += child.getMeasuredHeight();
                }
            }
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int type = typeOf(child);
            if (child.getVisibility() == GONE || type == TitleLayoutParams.TYPE_TITLE || type == TitleLayoutParams.TYPE_TOOLBAR) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = Math.max(0, width - lp.leftMargin - lp.rightMargin);
            int h;
            if (type == TitleLayoutParams.TYPE_CONTENT) {
                // The content keeps clear of whichever is larger, the bars in this layer or its
                // own margin. Example: height 1000, title bar 80, top margin 120, tool bar 100,
                // bottom margin 0 gives 1000 - 120 - 100 = 780.
                h = height - Math.max(titleHeight, lp.topMargin) - Math.max(toolBarHeight, lp.bottomMargin);
            } else {
                h = height - lp.topMargin - lp.bottomMargin;
            }
            // Bars taller than the layer would make h negative, so it is clamped to an empty
            // child.
            h = Math.max(0, h);
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    private static void measureBar(View child, int width) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // A fixed bar height is kept exactly; WRAP_CONTENT or MATCH_PARENT lets the bar pick its
        // own height with no limit.
        int heightSpec = lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // Both edges move inward as bars are placed in child order, ending as the edges of the
        // space between the bars.
        int top = 0;
        int bottom = height;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int type = typeOf(child);
            if (type == TitleLayoutParams.TYPE_TITLE) {
                child.layout(0, top, width, top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            } else if (type == TitleLayoutParams.TYPE_TOOLBAR) {
                child.layout(0, bottom - child.getMeasuredHeight(), width, bottom);
                bottom -= child.getMeasuredHeight();
            }
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int type = typeOf(child);
            if (child.getVisibility() == GONE || type == TitleLayoutParams.TYPE_TITLE || type == TitleLayoutParams.TYPE_TOOLBAR) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Uses the same larger-of-bars-or-margin rule as onMeasure; with top 80 and margin 120
            // the content starts at 120, and its bottom follows from the measured height.
            int childTop = type == TitleLayoutParams.TYPE_CONTENT ? Math.max(top, lp.topMargin) : lp.topMargin;
            child.layout(lp.leftMargin, childTop, lp.leftMargin + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }
}
