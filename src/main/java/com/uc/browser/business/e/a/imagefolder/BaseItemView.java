package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.uc.browser.business.scan.model.ResultItem;

/**
 * A cell of the image grids: a square picture with the edit-mode check box in its corner, and
 * below it the part that the subclass builds in getContainer. A tap opens the item, or checks it
 * in edit mode; a long press asks for the item's menu.
 */
public abstract class BaseItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    public ImageView imageView;
    public ResultItem item;
    /** The night mode last applied; null until the first bind. */
    Boolean nightMode;
    private final ImageGridHost host;
    private final FrameLayout imageFrame;
    private final SelectBoxView selectBox;
    private boolean selectable;

    public BaseItemView(Context context, ResultItem item, ImageGridHost host, boolean selectable) {
        super(context);
        setOrientation(VERTICAL);
        this.item = item;
        this.host = host;
        imageFrame = new FrameLayout(context);
        imageView = new ImageView(context);
        imageFrame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        selectBox = new SelectBoxView(context);
        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        boxParams.gravity = Gravity.TOP | Gravity.RIGHT;
        imageFrame.addView(selectBox, boxParams);
        addView(imageFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addView(getContainer(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        setOnLongClickListener(this);
        setSelectable(selectable);
    }

    /** The part below the picture. */
    protected abstract ViewGroup getContainer();

    /** The picture is as high as the cell is wide. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams params = imageFrame.getLayoutParams();
        if (width > 0 && params.height != width) {
            params.height = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
        updateView();
    }

    /** Shows the check box in edit mode, checked as the item is. */
    public final void updateView() {
        selectBox.setVisibility(selectable ? VISIBLE : GONE);
        selectBox.setSelected(item != null && item.checked);
    }

    public void applyTheme() {
        selectBox.refreshBackground();
    }

    /** Night mode dims the picture. */
    final void applyNightMode(boolean night) {
        nightMode = Boolean.valueOf(night);
        if (night) {
            imageView.setColorFilter(Color.argb(0x80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            imageView.clearColorFilter();
        }
    }

    @Override
    public final void onClick(View view) {
        if (item == null) {
            return;
        }
        if (selectable) {
            item.checked = !item.checked;
            updateView();
            host.onSelectionChanged();
        } else {
            host.onItemSelected(item);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (item == null || selectable) {
            return false;
        }
        host.showContextMenu(item);
        return true;
    }
}
