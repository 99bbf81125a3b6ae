package com.uc.framework.ui.widget.toolbar;

import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.uc.framework.TabPage;

/**
 * The tool bar at the bottom of a window. It can slide out of sight and back.
 */
public class BottomToolBar extends ToolBar {
    private static final int ANIMATION_DURATION = 200;
    private TabPage tabData;

    public BottomToolBar(Context context) {
        this(context, false, null);
    }

    /**
     * @param animated whether hide and show slide the bar by default
     * @param config the items to show, or null
     */
    public BottomToolBar(Context context, boolean animated, ToolBarConfig config) {
        super(context);
        if (config != null) {
            setConfig(config);
        }
    }

    /** The tab whose items the bar shows: it hears their clicks too. */
    public final void setTabData(TabPage tab) {
        tabData = tab;
    }

    @Override
    protected void onItemClick(ToolBarEvent item) {
        if (tabData != null) {
            tabData.onToolBarItemClick(item);
        }
    }

    @Override
    protected void onItemLongClick(ToolBarEvent item) {
        if (tabData != null) {
            tabData.onToolBarItemLongClick(item);
        }
    }

    public final void setItems(ToolBarConfig config) {
        setConfig(config);
    }

    public final void applyConfig(ToolBarConfig config) {
        setConfig(config);
    }

    public final void bind(ToolBarConfig config) {
        setConfig(config);
    }

    public final void setToolBarConfig(ToolBarConfig config) {
        setConfig(config);
    }

    public final void show(boolean animated) {
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        setVisibility(View.VISIBLE);
        if (animated) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, getHeight() > 0 ? getHeight() : 100, 0);
            animation.setDuration(ANIMATION_DURATION);
            startAnimation(animation);
        }
    }

    public final void hide(boolean animated) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        if (animated) {
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, getHeight());
            animation.setDuration(ANIMATION_DURATION);
            startAnimation(animation);
        }
        setVisibility(View.GONE);
    }

    public final boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public final boolean isToolbarShown() {
        return isShowing();
    }
}
