/*
 * Holds the paint, background, bounds and text used to draw a menu tip for a MenuItemView; it is
 * not itself a View and draws nothing here. Text size, colour and background come from the theme,
 * loaded in the constructor and again whenever an event3 notification arrives.
 */
package com.uc.framework.ui.widget.panel.menupanel;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.MelvaLor.Row.R;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class MenuTipView implements NotificationObserver {

    Paint textPaint;
    public Rect bounds;
    Drawable background;
    final MenuItemView menuPanel;
    public String tipText;

    public MenuTipView(MenuItemView menuPanel) {
        this.menuPanel = menuPanel;
        this.bounds = new Rect();

        this.textPaint = new Paint();
        // With centre alignment, the x passed to a text draw call marks the middle of the text,
        // not its left edge.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        applyStyle();
        NotificationCenter.getInstance().register(this, NotificationIds.event3);
    }

    @Override
    public final void notify(NotificationEvent notificationevent) {
        // Null events and other ids are ignored.
        if (notificationevent == null || notificationevent.id != NotificationIds.event3)
            return;
        else {
            applyStyle();
            return;
        }
    }

    private void applyStyle() {
        ThemeManager.getInstance().getResources();
        float f = ThemeResources.getDimension(R.dimen.menu_tip_msg_txt_size);
        textPaint.setTextSize(f);
        int color = ThemeResources.getColor("menu_tip_msg_txt");
        textPaint.setColor(color);
        background = ThemeResources.getDrawable("menu_tip_msg_bg.xml");
    }
}
