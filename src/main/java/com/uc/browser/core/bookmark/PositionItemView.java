/*
 * Draws one chooser row: a folder icon and a one-line title, plus a check flag that
 * PositionItemBinder attaches to selected rows. refreshState applies the selected or normal color,
 * icon and flag from the theme, and reruns on each theme change notification. Layout params, views
 * and the icon width are created lazily and shared with the binder, which edits their margins.
 */
package com.uc.browser.core.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

final class PositionItemView extends FrameLayout implements NotificationObserver {
    final PositionChoiceHelper controller;
    private int iconWidth;
    private android.widget.FrameLayout.LayoutParams iconParams;
    private android.widget.FrameLayout.LayoutParams textParams;
    private TextView titleView;
    /**
     * Set by PositionItemBinder before it calls refreshState; drives the color, icon and flag.
     */
    boolean selected;
    private View checkView;
    private View iconView;

    /**
     * Looked up from the theme on every call; the binder uses its width for the title margin and
     * the indent formula.
     */
    static Drawable getCheckFlagDrawable()
    {
        return ThemeResources.getDrawable("checking_flag.png");
    }

    public PositionItemView(PositionChoiceHelper helper, Context context)
    {
        super(context);
        iconWidth = 0;
        selected = false;
        controller = helper;
        // Icon and title are added with params the binder later adjusts for indentation; the row
        // then registers for theme changes.
        addView(getIconView(), getIconParams());
        addView(getTitleView(), getTextParams());
        int padding = (int)ThemeResources.getDimension(R.dimen.bookmark_position_choice_list_item_left_or_right_padding);
        setPadding(padding, 0, padding, 0);
        refreshState();
        NotificationCenter.getInstance().register(this, NotificationIds.themeChanged);
    }

    final View getCheckView()
    {
        if(checkView == null)
            checkView = new View(getContext());
        return checkView;
    }

    final void refreshState()
    {
        int color;
        if(selected)
            color = ThemeResources.getColor("bookmark_choice_position_list_view_item_text_selecting_color");
        else
            color = ThemeResources.getColor("bookmark_choice_position_list_view_item_text_color");
        getTitleView().setTextColor(color);
        getIconView().setBackgroundDrawable(getIconDrawable());
        // The flag is repainted only while attached, so a row that never showed it does not create
        // it here.
        if(checkView != null && getCheckView().getParent() != null)
            getCheckView().setBackgroundDrawable(ThemeResources.getDrawable("checking_flag.png"));
    }

    private Drawable getIconDrawable()
    {
        Drawable drawable;
        if(selected)
            drawable = ThemeResources.getDrawable("choice_folder_list_item_icon_selecting.png");
        else
            drawable = ThemeResources.getDrawable("choice_folder_list_item_icon.png");
        return drawable;
    }

    final android.widget.FrameLayout.LayoutParams getTextParams()
    {
        if(textParams == null)
        {
            // The height comes from the row-height dimen; this first left margin places the title
            // after the icon and gap, before any indent.
            textParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, (int)ThemeResources.getDimension(R.dimen.add_bookmark_choice_folder_list_item_height));
            textParams.gravity = Gravity.CENTER_VERTICAL;
            int width = getIconWidth();
            int space = (int)ThemeResources.getDimension(R.dimen.bookmark_position_choice_list_item_icon_and_text_space);
            textParams.leftMargin = width + space;
        }
        return textParams;
    }

    final android.widget.FrameLayout.LayoutParams getIconParams()
    {
        if(iconParams == null)
        {
            // The height matches the parent, so the icon is centered within the row height.
            iconParams = new android.widget.FrameLayout.LayoutParams(getIconWidth(), android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
            iconParams.gravity = Gravity.CENTER_VERTICAL;
        }
        return iconParams;
    }

    final int getIconWidth()
    {
        // 0 marks the width as not yet measured; it is then read once from the current icon
        // drawable and kept.
        if(iconWidth == 0)
            iconWidth = getIconDrawable().getIntrinsicWidth();
        return iconWidth;
    }

    final TextView getTitleView()
    {
        if(titleView == null)
        {
            titleView = new TextView(getContext());
            // The title is kept to one line and ellipsized at the end.
            titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            titleView.setMaxLines(1);
            titleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        }
        return titleView;
    }

    private View getIconView()
    {
        if(iconView == null)
            iconView = new View(getContext());
        return iconView;
    }

    @Override
    public final void notify(NotificationEvent event)
    {
        // Only theme changes are handled; other events are ignored.
        if(NotificationIds.themeChanged == event.id)
            refreshState();
    }

}
