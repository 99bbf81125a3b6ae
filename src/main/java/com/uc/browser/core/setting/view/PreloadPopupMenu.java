/*
 * Shows a popup listing the labels of the row clicked last, placed at a point recorded by showAt
 * and displayed by show. setItem has to run before show, and it takes the labels from
 * PreloadItemView.lastClicked only when that row's key matches the given key. The chosen flag
 * tells a pick apart from any other dismissal, so within one showing the listener hears
 * onModeChanged or onItemDeselected, not both.
 */
package com.uc.browser.core.setting.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * The choice menu of a choice row: its title and the row's labels. Picking one tells the listener
 * the label's index (onModeChanged); closing it otherwise tells onItemDeselected. It is drawn as a
 * setting row, in the current theme's colours.
 */
public final class PreloadPopupMenu {
    final Context context;
    final LinearLayout content;
    final PopupWindow window;
    PreloadItemListener listener;
    private int x;
    private int y;
    /**
     * Cleared on each show and set by a pick; the dismiss listener reads it.
     */
    private boolean chosen;

    private PreloadPopupMenu(Context context) {
        this.context = context;
        this.content = new LinearLayout(context);
        this.content.setOrientation(LinearLayout.VERTICAL);
        this.content.setBackgroundDrawable(ThemeResources.getDrawable("settingitem_bg_single_selector.xml"));
        // The last argument makes the popup focusable, so it takes key and touch focus; together
        // with outside-touchable, a tap outside closes it and is reported as a deselect.
        this.window = new PopupWindow(this.content, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        this.window.setOutsideTouchable(true);
        this.window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A pick sets chosen before dismissing, so its own dismissal does not also report
                // a deselect.
                if (!chosen && listener != null) {
                    listener.onItemDeselected();
                }
            }
        });
    }

    public static PreloadPopupMenu create(Context context) {
        return new PreloadPopupMenu(context);
    }

    /** Fills the menu with the labels of the row with this key (the row clicked last). */
    public void setItem(String title, String key, PreloadItemListener listener) {
        this.listener = listener;
        this.content.removeAllViews();
        TextView header = new TextView(context);
        header.setText(title);
        header.setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
        header.setPadding(24, 16, 24, 8);
        this.content.addView(header);
        PreloadItemView row = PreloadItemView.lastClicked;
        // The labels come from the row, not from a parameter; when lastClicked is null or has
        // another key, the menu holds only the header.
        String[] labels = row != null && key != null && key.equals(row.key) ? row.options : null;
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            TextView option = new TextView(context);
            option.setText(labels[i]);
            option.setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
            option.setBackgroundDrawable(ThemeResources.getDrawable("settingitem_bg_single_selector.xml"));
            option.setPadding(24, 16, 24, 16);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: chosen must be true before dismiss runs onDismiss.
                    chosen = true;
                    window.dismiss();
                    if (PreloadPopupMenu.this.listener != null) {
                        PreloadPopupMenu.this.listener.onModeChanged(index);
                    }
                }
            });
            this.content.addView(option);
        }
    }

    /**
     * Only stores the point; nothing appears until show.
     */
    public void showAt(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void show() {
        View anchor = PreloadItemView.lastClicked;
        // Nothing shows when no row has been clicked or that row is not in a window, since
        // showAtLocation needs a window token.
        if (anchor != null && anchor.getWindowToken() != null) {
            chosen = false;
            // The menu hangs from the point given, its right edge on it.
            int fromRight = Math.max(0, anchor.getRootView().getWidth() - x);
            window.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, fromRight, y);
        }
    }
}
