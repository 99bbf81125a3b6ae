package com.uc.framework.ui.widget.toolbar;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeResources;

/**
 * A row of tool bar items (a ToolBarConfig). A click, a long click and the release of an item
 * reach the listener. A theme change gives the bar and its items the new theme's look.
 */
public class ToolBar extends LinearLayout implements NotificationObserver {
    protected final Context mContext;
    public ToolBarConfig config;
    public ToolBarConfig itemGroup;
    public ToolBarConfig itemContainer;
    public ToolBarConfig items;
    private ToolBarListener listener;
    private final SparseArray<ToolBarConfig> modeConfigs = new SparseArray<ToolBarConfig>();
    /** The items the owner gave, not those of a mode: a mode that its owner left empty shows them. */
    private ToolBarConfig ownConfig;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ToolBarEvent) {
                if (listener != null) {
                    listener.onToolBarItemClick((ToolBarEvent) v);
                }
                onItemClick((ToolBarEvent) v);
            }
        }
    };

    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (!(v instanceof ToolBarEvent)) {
                return false;
            }
            if (listener != null) {
                listener.onToolBarItemLongClick((ToolBarEvent) v);
            }
            onItemLongClick((ToolBarEvent) v);
            return true;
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
        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
    }

    @Override
    public void notify(NotificationEvent event) {
        if (event.id == NotificationIds.THEME_CHANGED) {
            setBackgroundDrawable(ThemeResources.getDrawable("toolbar_bg.9.png"));
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ToolBarEvent) {
                    ((ToolBarEvent) getChildAt(i)).refreshTheme();
                }
            }
        }
    }

    /** An item was clicked, after the listener heard it; subclasses pass it on further. */
    protected void onItemClick(ToolBarEvent item) {
    }

    protected void onItemLongClick(ToolBarEvent item) {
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
        if (modeConfigs.indexOfValue(config) < 0) {
            ownConfig = config;
        }
        removeAllViews();
        if (config != null) {
            for (ToolBarEvent item : config.getItems()) {
                if (item.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) item.getParent()).removeView(item);
                }
                item.setOnClickListener(clickListener);
                item.setOnLongClickListener(longClickListener);
                item.setOnTouchListener(touchListener);
                // An item held apart from the bar (another tab's or mode's) missed the theme changes made meanwhile.
                item.refreshTheme();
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

    /** The items of a mode, made empty on the first call for the owner to fill. */
    public ToolBarConfig getConfig(int mode) {
        ToolBarConfig modeConfig = modeConfigs.get(mode);
        if (modeConfig == null) {
            modeConfig = new ToolBarConfig();
            modeConfigs.put(mode, modeConfig);
        }
        return modeConfig;
    }

    /** Shows the items of the mode; subclasses with modes of their own override it. */
    public void switchState(int mode) {
        ToolBarConfig modeConfig = modeConfigs.get(mode);
        if (modeConfig == null || modeConfig.getItems().isEmpty()) {
            modeConfig = ownConfig;
        }
        if (modeConfig != null && modeConfig != config) {
            setConfig(modeConfig);
        }
    }

    /**
     * Passes a value to the item at that place of the items shown: a Boolean enables it, a count
     * enables it when above 0. Subclasses with items of their own override it.
     */
    public void updateState(int index, Object value) {
        if (config == null || index < 0 || index >= config.getItems().size()) {
            return;
        }
        ToolBarEvent item = config.getItems().get(index);
        if (value instanceof Boolean) {
            item.setEnabled((Boolean) value);
        } else if (value instanceof Integer) {
            item.setEnabled((Integer) value > 0);
        }
    }

    public final void switchTo(int mode, boolean animated) {
        switchState(mode);
    }

    public final void setMode(int mode) {
        switchState(mode);
    }

    public final void switchMode(int mode) {
        switchState(mode);
    }

    public final void setItemState(int index, Object value) {
        updateState(index, value);
    }

}
