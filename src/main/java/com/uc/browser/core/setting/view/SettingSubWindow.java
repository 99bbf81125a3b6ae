/*
 * A settings window: a title above a scrolling column, with add helpers that create one
 * PreloadItemView per key, make this window its OnChange and keep it in items. Subclasses call the
 * helpers in their constructors after this one has built the layout, and the order of the calls is
 * the order on screen. Switch and choice rows take their starting value from the callback, and
 * reloadSettings reads them again. onValueChanged sends action rows to handleMenuAction and value
 * rows to onSettingChanged; subclasses override it to catch some keys first and call super for the
 * rest.
 */
package com.uc.browser.core.setting.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.uc.browser.core.setting.model.ItemData;
import com.uc.framework.AbstractContainer;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.List;

/**
 * A settings window: a title and a scrolling list of setting rows. Each row shows the value the
 * callback gives for its key; a changed switch or choice goes back through onSettingChanged, and an
 * action row runs its action id through handleMenuAction with the row's anchor.
 */
public class SettingSubWindow extends AbstractContainer implements PreloadItemView.OnChange {
    protected final SettingCallback callback;
    protected final LinearLayout list;
    protected final TextView titleView;
    private final LinearLayout root;
    /**
     * The rows in the order added; findItem, reloadSettings and onThemeChange walk this list,
     * while the column holds the views.
     */
    protected final List<PreloadItemView> items = new ArrayList<PreloadItemView>();

    public SettingSubWindow(Context context, SettingCallback callback, String title) {
        super(context, callback);
        this.callback = callback;
        this.root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        this.titleView = new TextView(context);
        this.titleView.setText(title);
        this.titleView.setTextSize(20);
        this.titleView.setPadding(24, 24, 24, 24);
        root.addView(this.titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        this.list = new LinearLayout(context);
        this.list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(this.list, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        this.contentLayer.addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Applied once here while items is still empty, so only the ground and title are coloured;
        // each row colours itself when built.
        onThemeChange();
    }

    /** The ground and the title in the current theme, and each row's colours: a window kept for later follows the theme too. */
    @Override
    protected void onThemeChange() {
        root.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        titleView.setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
        for (PreloadItemView item : items) {
            item.refreshTheme();
        }
    }

    /** The row's title: the string "setting_<key>", or the key when there is none. */
    protected static String label(String key) {
        String text = ThemeResources.getString("setting_" + key);
        // An empty string falls back to the key: "help" with no "setting_help" string gives
        // "help".
        return text.length() > 0 ? text : key;
    }

    protected final PreloadItemView add(byte type, String key, int action, String[] options) {
        // Only switches and choices carry a stored value; action and separator rows start with
        // null.
        String value = type == 1 || type == 2 ? callback.getSettingValue(key) : null;
        // The action id goes into the ItemData id, which the row keeps and onValueChanged passes
        // to handleMenuAction; the null summary hides the summary line.
        PreloadItemView item = new PreloadItemView(getContext(),
                new ItemData(action, type, key, value, label(key), null, options));
        item.onChange = this;
        items.add(item);
        list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return item;
    }

    protected final PreloadItemView addSwitch(String key) {
        return add((byte) 1, key, 0, null);
    }

    protected final PreloadItemView addChoice(String key, String... options) {
        return add((byte) 2, key, 0, options);
    }

    protected final PreloadItemView addAction(String key, int action) {
        return add((byte) 3, key, action, null);
    }

    protected final PreloadItemView addSeparator(String key) {
        return add((byte) 4, key, 0, null);
    }

    @Override
    public void onValueChanged(PreloadItemView item) {
        // Type 3 is an action row; separators never call changed, so the rest here are switches
        // and choices.
        if (item.type == 3) {
            int[] at = new int[2];
            item.getLocationInWindow(at);
            // The anchor is the row's bottom centre in window coordinates: a row at (0, 300) that
            // is 1080 wide and 120 high gives (540, 420).
            callback.handleMenuAction(item.id, new SettingItemAnchor(item.key, at[0] + item.getWidth() / 2, at[1] + item.getHeight()));
        } else {
            // The row has already set its new value, so the callback gets the value after the
            // change.
            callback.onSettingChanged(item.key, item.value);
        }
    }

    public PreloadItemView findItem(String key) {
        for (PreloadItemView item : items) {
            // The first row with the key wins; a null key finds nothing.
            if (key != null && key.equals(item.key)) {
                return item;
            }
        }
        return null;
    }

    /** Reads every row's value again. */
    public void reloadSettings() {
        for (PreloadItemView item : items) {
            // Action and separator rows are skipped and keep their null value.
            if (item.type == 1 || item.type == 2) {
                item.setValue(callback.getSettingValue(item.key));
            }
        }
    }

    public void refreshView() {
        // Only asks the column to redraw; values are not read again.
        list.invalidate();
    }

    public void onSettingsUpdated() {
        // Values are read first, so the redraw shows them.
        reloadSettings();
        refreshView();
    }
}
