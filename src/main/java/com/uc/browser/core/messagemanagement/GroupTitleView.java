/*
 * Section header row holding one text view, with themed margins on all four sides and a themed
 * text size. It registers for theme-change notifications at construction and recolours the text
 * whenever one arrives, so the colour follows the active theme without the row being rebuilt.
 * MessageListAdapter reaches the text through getTitleView and keeps it in a GroupTitleHolder tag.
 */
package com.uc.browser.core.messagemanagement;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class GroupTitleView extends LinearLayout implements NotificationObserver {
    private TextView titleView;

    public GroupTitleView(Context context) {
        super(context);

        // Creates the text view lazily; every later getTitleView call returns this same instance,
        // which is the one the holder stores.
        TextView textView = getTitleView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().getTheme();

        layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.message_management_group_title_top_margin);
        layoutParams.bottomMargin = (int) ThemeResources.getDimension(R.dimen.message_management_group_title_bottom_margin);
        layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.message_management_list_view_left_or_rigth_spacing);
        layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.message_management_list_view_left_or_rigth_spacing);

        addView(textView, layoutParams);
        // The colour is set once here because otherwise it changes only when a theme change is
        // notified.
        updateTitleColor();
        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
    }

    public final TextView getTitleView() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            ThemeManager.getInstance().getTheme();
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.message_management_detail_block_name_text_size));
        }

        return titleView;
    }

    /**
     * Other notification ids are ignored; only a theme change recolours the title.
     */
    public final void notify(NotificationEvent event) {
        if (NotificationIds.THEME_CHANGED == event.id) {
            updateTitleColor();
        }
    }

    private void updateTitleColor() {
        ThemeManager.getInstance().getTheme();
        getTitleView().setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
    }
}
