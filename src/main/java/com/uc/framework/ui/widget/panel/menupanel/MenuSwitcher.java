/*
 * Draws an on/off switch as a FrameLayout: its own background is the on or off image chosen by
 * switchOn, and a square child view carries the indicator image. The constructor sizes and
 * left-aligns that child, applies both drawables and registers for event3 notifications, on which
 * the images are re-fetched from the theme. Within this class, switchOn is only ever set to false.
 */
package com.uc.framework.ui.widget.panel.menupanel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.base.util.assistant.UCAssert;
import com.uc.framework.NotificationIds;
import com.uc.framework.ThemeDrawables;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

final class MenuSwitcher extends FrameLayout implements NotificationObserver {

    private View indicatorView;
    final MenuItemView menuPanel;
    private boolean switchOn;

    public MenuSwitcher(MenuItemView menupanel1, Context context) {
        super(context);
        menuPanel = menupanel1;
        View indicator = getIndicatorView();
        int[] size = ThemeDrawables.getDrawableSize("menu_switcher_bg_on.png");
        // The child is square, with both sides taken from the second element that getDrawableSize
        // returns for the on-state image.
        addView(indicator, new FrameLayout.LayoutParams(size[1], size[1]));
        switchOn = false;
        // These are the params attached by addView. A gravity change then has to go through
        // updateViewLayout on the parent, which is this switcher.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getIndicatorView().getLayoutParams();
        UCAssert.mustNotNull(layoutParams);
        // switchOn was just set to false, so this always picks LEFT here.
        if (switchOn)
            layoutParams.gravity = Gravity.RIGHT;
        else
            layoutParams.gravity = Gravity.LEFT;
        ViewGroup parent = (ViewGroup)getIndicatorView().getParent();
        UCAssert.mustNotNull(parent);
        parent.updateViewLayout(getIndicatorView(), layoutParams);
        updateBackground();
        // refreshIndicator also calls updateBackground, so the background is set twice during
        // construction.
        refreshIndicator();
        NotificationCenter.getInstance().register(this, NotificationIds.event3);
    }

    private View getIndicatorView() {
        if (indicatorView == null)
            indicatorView = new View(getContext());
        return indicatorView;
    }

    @Override
    public final void notify(NotificationEvent notificationevent) {
        // Any other notification id is ignored.
        if (NotificationIds.event3 == notificationevent.id)
            refreshIndicator();
    }

    private void refreshIndicator() {
        getIndicatorView().setBackgroundDrawable(ThemeDrawables.getDrawable("menu_switcher_indicator.png"));
        updateBackground();
    }

    private void updateBackground() {
        setBackgroundDrawable(switchOn ? ThemeDrawables.getDrawable("menu_switcher_bg_on.png") : ThemeDrawables.getDrawable("menu_switcher_bg_off.png"));
    }
}
