package com.uc.framework.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in a grid of rows and columns, in child order, each cell as wide as the
 * width shared by the columns. With autoHeight a cell is as high as its tallest child (the rows
 * share the height when no child has one); otherwise the rows share the height.
 */
public class GridContainer extends ViewGroup {
    protected final Context mContext;
    /** Cells take the height of their content rather than an equal share of the height. */
    public boolean autoHeight = true;
    private int rows;
    private int columns = 1;
    private int cellWidth;
    private int cellHeight;

    public GridContainer(Context context) {
        super(context);
        mContext = context;
    }

    /** The size of the grid. */
    public void setGrid(int rows, int columns) {
        this.rows = Math.max(rows, 0);
        this.columns = Math.max(columns, 1);
        requestLayout();
    }

    /** Lays the children out again in rows × columns cells. */
    public void arrangeCells(int rows, int columns) {
        setGrid(rows, columns);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int usedRows = Math.max(rows, (getChildCount() + columns - 1) / columns);
        cellWidth = Math.max((width - getPaddingLeft() - getPaddingRight()) / columns, 0);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (!autoHeight && heightMode != MeasureSpec.UNSPECIFIED && usedRows > 0) {
            cellHeight = Math.max((height - getPaddingTop() - getPaddingBottom()) / usedRows, 0);
        } else {
            cellHeight = 0;
        }
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = cellHeight > 0 ? MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
                tallest = Math.max(tallest, child.getMeasuredHeight());
            }
        }
        if (cellHeight == 0) {
            // Children with no height of their own (plain views that draw themselves) share the
            // height that the grid is given.
            cellHeight = tallest > 0 || heightMode == MeasureSpec.UNSPECIFIED || usedRows == 0 ? tallest
                    : Math.max((height - getPaddingTop() - getPaddingBottom()) / usedRows, 0);
        }
        int measuredHeight = getPaddingTop() + getPaddingBottom() + usedRows * cellHeight;
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = height;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(measuredHeight, height);
        }
        setMeasuredDimension(width, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int row = index / columns;
            int column = index % columns;
            int left = getPaddingLeft() + column * cellWidth;
            int top = getPaddingTop() + row * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
            index++;
        }
    }
}
