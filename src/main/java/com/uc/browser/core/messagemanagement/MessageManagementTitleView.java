/*
 * Builds a title bar that holds a single text view. The constructor creates the view, adds it full
 * width with a themed top margin, and sets its first color. It then registers for
 * NotificationIds.event3. From then on, notify re-reads the color from the theme, so the title
 * follows theme changes without being rebuilt.
 */
package com.uc.browser.core.messagemanagement;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * Title bar holding one centered text view. It re-reads the title color whenever
 * NotificationIds.event3 arrives.
 */
public final class MessageManagementTitleView
extends LinearLayout
implements NotificationObserver {
    private TextView titleView;

    public MessageManagementTitleView(Context context) {
        super(context);
        TextView textView = this.getTitleView();
        ThemeManager.getInstance().getTheme();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) ThemeResources.getDimension(R.dimen.message_management_title_top_margin);
        // The top margin comes from a theme dimension read once here, so later theme events change
        // only the color, not the spacing.
        this.addView(textView, layoutParams);
        this.refreshTextColor();
        // Registering comes after the first color is set. Each event3 that arrives later replaces
        // that color.
        NotificationCenter.getInstance().register(this, NotificationIds.event3);
    }

    /**
     * Built lazily, so the constructor and refreshTextColor get the same view whichever calls
     * first.
     */
    public final TextView getTitleView() {
        if (this.titleView == null) {
            this.titleView = new TextView(this.getContext());
            ThemeManager.getInstance().getTheme();
            this.titleView.setText(ThemeResources.getString(1355));
            TextView textView = this.titleView;
            ThemeManager.getInstance().getTheme();
            // Pixels, matching the raw dimension value from ThemeResources.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.message_management_title_tips_text_size));
            this.titleView.setGravity(Gravity.CENTER);
        }
        return this.titleView;
    }

    @Override
    public final void notify(NotificationEvent notificationEvent) {
        // Any other event id is ignored. The view keeps its current color.
        if (NotificationIds.event3 == notificationEvent.id) {
            this.refreshTextColor();
        }
    }

    /**
     * The color is looked up by key on each call rather than cached, so each refresh picks up
     * whatever theme is current.
     */
    private void refreshTextColor() {
        ThemeManager.getInstance().getTheme();
        this.getTitleView().setTextColor(ThemeResources.getColor("setting_item_summary_color"));
    }
}
