/*
 * Builds the ad filter's settings window and keeps it in step with stored values. The owning
 * AdFilterSettings both supplies the switch values and receives every user action: switch changes,
 * clicks on the count entry, and tool bar item 30058. refreshView rereads the switches, the two
 * stored counters and the records from AdFilterStorage, then rebuilds the record rows. The
 * constructor calls it once, and the owner can call it again after any change.
 */
package com.uc.browser.business.adfilter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.model.SettingModel;
import com.uc.framework.AbstractWindow;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

/**
 * The ad filter's window: its two switches, the entry that shares the number of blocked ads
 * (shown once something was blocked), and the blocked records. Tool bar item 30058 asks to clear
 * the records.
 */
final class AdFilterPanel extends AbstractWindow implements View.OnClickListener {
    /**
     * The owning window. It answers getSettingValue for the switches and takes every action this
     * panel forwards.
     */
    final AdFilterSettings settingConfig;
    final SettingView settingView;
    /**
     * Shows the combined blocked count; a click asks the owner to share it. setEntryVisible hides
     * it with GONE, so it takes no space.
     */
    private final TextView entryView;
    /**
     * Holds one TextView row per stored record, inside the scroll view below the entry.
     */
    private final LinearLayout recordList;

    AdFilterPanel(Context context, AdFilterSettings settings) {
        super(context, settings);
        settingConfig = settings;
        setTitle(ThemeResources.getString("setting_ad_filter"));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        settingView = new SettingView(context, settings);
        root.addView(settingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        entryView = new TextView(context);
        entryView.setPadding(24, 24, 24, 24);
        entryView.setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
        entryView.setOnClickListener(this);
        root.addView(entryView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        recordList = new LinearLayout(context);
        recordList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(recordList, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the scroll view take whatever height the switches and
        // the entry leave.
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        contentLayer.addView(root, getContentLayoutParams());
        // The window may have no tool bar; then the clear item is never added.
        if (toolBar != null) {
            ToolBarConfig config = new ToolBarConfig();
            config.addItem(new ToolBarEvent(context, 30058, null, ThemeResources.getString(1277)));
            toolBar.setConfig(config);
        }
        // Runs last, after every view exists, so the first frame already shows the stored
        // switches, count and records.
        refreshView(settingView);
    }

    final void setEntryVisible(boolean visible) {
        entryView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Reads the switches, the count and the records again. */
    final void refreshView(SettingView view) {
        view.update(settingConfig);
        // Ads and blocked popups are counted under separate keys and shown as one number; for
        // example, 5 and 2 give 7. A missing key counts as 0.
        int total = SettingModel.getIntValueByKey("AdvFilterTotal", 0)
                + SettingModel.getIntValueByKey("AdvFilterPopupInterceptTotal", 0);
        entryView.setText(String.format(ThemeResources.getString(2600), Integer.valueOf(total)));
        // Old rows are removed first, so calling this repeatedly rebuilds the list instead of
        // appending duplicates.
        recordList.removeAllViews();
        for (AdFilterRecord record : AdFilterStorage.getInstance().loadRecords()) {
            TextView row = new TextView(getContext());
            row.setPadding(24, 12, 24, 12);
            row.setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
            // A record with url a.com and count 3 shows as "a.com  (3)".
            row.setText(record.url + "  (" + record.count + ")");
            recordList.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public final void onClick(View view) {
        // The only view registered for clicks here is the count entry.
        settingConfig.reportAdCount();
    }

    @Override
    public void onToolBarItemClick(ToolBarEvent event) {
        // Only the clear item goes to the owner; other items keep the window's default handling.
        if (event.id == 30058) {
            settingConfig.onToolBarItemClick(event);
        } else {
            super.onToolBarItemClick(event);
        }
    }

    /** The switches EnableAdBlock and AdvFilterForce; a change goes to onSettingChanged. */
    static final class SettingView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {
        private final AdFilterSettings settings;
        private final CheckBox enableBox;
        private final CheckBox forceBox;
        /**
         * True while update() sets the boxes from stored values, so those programmatic changes are
         * not written back as user changes.
         */
        private boolean updating;

        SettingView(Context context, AdFilterSettings settings) {
            super(context);
            setOrientation(VERTICAL);
            this.settings = settings;
            enableBox = addBox(context, "EnableAdBlock");
            forceBox = addBox(context, "AdvFilterForce");
        }

        private CheckBox addBox(Context context, String key) {
            // Marked as the dialogs' check boxes are, with the theme's mark on the left.
            com.uc.framework.ui.widget.CheckBox box = new com.uc.framework.ui.widget.CheckBox(context);
            box.initStyle();
            box.setPadding(24, 12, 24, 12);
            String label = ThemeResources.getString("setting_" + key);
            // If the theme has no text for setting_<key>, the raw key is shown instead.
            box.setText(label.length() > 0 ? label : key);
            box.setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
            box.setCompoundDrawablesWithIntrinsicBounds(ThemeResources.getDrawable("dialog_checkbox_selector.xml"), null, null, null);
            // The setting key is kept on the box, so the shared listener can tell which setting
            // changed.
            box.setTag(key);
            box.setOnCheckedChangeListener(this);
            addView(box, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return box;
        }

        final void update(AdFilterSettings config) {
            // setChecked fires onCheckedChanged, so the flag must be set before the calls and
            // cleared after them.
            updating = true;
            enableBox.setChecked("1".equals(config.getSettingValue("EnableAdBlock")));
            forceBox.setChecked("1".equals(config.getSettingValue("AdvFilterForce")));
            updating = false;
        }

        @Override
        public final void onCheckedChanged(CompoundButton box, boolean checked) {
            if (!updating) {
                // Writes "1" or "0", the same values update() reads back as checked or unchecked.
                settings.onSettingChanged((String) box.getTag(), checked ? "1" : "0");
            }
        }
    }
}
