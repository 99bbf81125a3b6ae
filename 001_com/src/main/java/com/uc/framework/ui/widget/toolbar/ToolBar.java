package com.uc.framework.ui.widget.toolbar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeResources;

/**
 * A row of tool bar items (a ToolBarConfig). A click, a long click and the release of an item
 * reach the listener.
 */
public class ToolBar extends LinearLayout {
    protected final Context mContext;
    public ToolBarConfig config;
    public ToolBarConfig itemGroup;
    public ToolBarConfig itemContainer;
    public ToolBarConfig items;
    private ToolBarListener listener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null && v instanceof ToolBarEvent) {
                listener.onToolBarItemClick((ToolBarEvent) v);
            }
        }
    };

    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (listener != null && v instanceof ToolBarEvent) {
                listener.onToolBarItemLongClick((ToolBarEvent) v);
                return true;
            }
            return false;
        }
    };

    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null
                    && v instanceof ToolBarEvent) {
                listener.onToolBarItemReleased((ToolBarEvent) v);
            }
            return false;
        }
    };

    public ToolBar(Context context) {
        super(context);
        mContext = context;
        setOrientation(HORIZONTAL);
        setBackgroundDrawable(ThemeResources.getDrawable("toolbar_bg.9.png"));
    }

    public void setListener(ToolBarListener listener) {
        this.listener = listener;
    }

    public final void setToolBarListener(ToolBarListener listener) {
        setListener(listener);
    }

    /** Shows the items of the config, replacing those shown. */
    public void setConfig(ToolBarConfig config) {
        this.config = config;
        this.itemGroup = config;
        this.itemContainer = config;
        this.items = config;
        removeAllViews();
        if (config != null) {
            for (ToolBarEvent item : config.getItems()) {
                if (item.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) item.getParent()).removeView(item);
                }
                item.setOnClickListener(clickListener);
                item.setOnLongClickListener(longClickListener);
                item.setOnTouchListener(touchListener);
                addView(item, createItemParams(item));
            }
        }
    }

    private LinearLayout.LayoutParams createItemParams(ToolBarEvent item) {
        if (item.itemWidth > 0) {
            return new LinearLayout.LayoutParams(item.itemWidth, LayoutParams.MATCH_PARENT);
        }
        return new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    }

    /** Applies the items' widths again; with requestLayout the bar is laid out anew. */
    public void refreshLayout(boolean requestLayout) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ToolBarEvent) {
                child.setLayoutParams(createItemParams((ToolBarEvent) child));
            }
        }
        if (requestLayout) {
            requestLayout();
        }
    }

    public void setItemsEnabled(boolean enabled) {
        if (config != null) {
            config.setItemsEnabled(enabled);
        }
    }

    /** Switches to the items of a state; subclasses that have states override it. */
    public void switchState(int state) {
    }

    /** Passes a state's value to the items; subclasses that have states override it. */
    public void updateState(int type, Object value) {
    }

}
