/*
 * A setting row built from an ItemData, whose type picks the trailing widget and how a click is
 * handled. The value is kept as a string, and showValue turns it into the switch mark or a label
 * picked by index from options. A click first updates the value, then calls changed so the owner
 * (OnChange) reads the new value, then tells the listener. A choice row records itself in the
 * static lastClicked before opening the popup menu, which takes its labels and anchor from that
 * row.
 */
package com.uc.browser.core.setting.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.browser.core.setting.model.ItemData;
import com.uc.framework.theme.ThemeResources;

/**
 * A setting row: title and summary, with a switch (type 1), the chosen label (type 2), nothing
 * (type 3, an action) or only a title (type 4, a separator). A change is told to the owner
 * (onChange) and to the row listener; a choice row without a listener opens its choice menu.
 */
public class PreloadItemView extends LinearLayout implements View.OnClickListener {
    /** Told when the user changed the row's value. */
    public interface OnChange {
        void onValueChanged(PreloadItemView item);
    }

    /** The choice row clicked last, whose labels the choice menu shows. */
    static PreloadItemView lastClicked;

    public final byte type;
    public final int id;
    public final String key;
    public String value;
    public final String title;
    public final String[] options;
    public String backgroundSelector;
    public PreloadItemListener listener;
    public OnChange onChange;
    final TextView titleView;
    final TextView summaryView;
    final TextView valueView;
    final CheckBox switchView;

    public PreloadItemView(Context context, ItemData data) {
        super(context);
        this.type = data.type;
        this.id = data.id;
        this.key = data.key;
        this.value = data.value;
        this.title = data.title;
        this.options = data.options;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(24, 16, 24, 16);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        this.titleView = new TextView(context);
        this.titleView.setText(data.title);
        this.summaryView = new TextView(context);
        this.summaryView.setText(data.summary);
        this.summaryView.setVisibility(data.summary == null || data.summary.length() == 0 ? GONE : VISIBLE);
        texts.addView(this.titleView);
        texts.addView(this.summaryView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        this.valueView = new TextView(context);
        this.switchView = new CheckBox(context);
        // The box only displays the value: clicks fall through to the row, so onClick decides the
        // new value and the box never toggles by itself.
        this.switchView.setClickable(false);
        this.switchView.setFocusable(false);
        if (type == 1) {
            addView(this.switchView);
        } else if (type == 2) {
            addView(this.valueView);
        }
        // Separators get no click listener, so they never call changed or the listener.
        if (type != 4) {
            setOnClickListener(this);
        }
        refreshTheme();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        showValue();
    }

    /** A choice row's value is the index of its label. */
    public void setValue(int index) {
        setValue(String.valueOf(index));
    }

    final void showValue() {
        if (type == 1) {
            // Both "1" and "true" count as on; any other value, null included, shows the box off.
            switchView.setChecked("1".equals(value) || "true".equals(value));
        } else if (type == 2) {
            int index = -1;
            try {
                index = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // a value that is not an index is shown as it is
            }
            // With options {"Off", "On"}, value "1" shows "On"; a value out of range such as "5",
            // or not a number such as "abc", is shown as the raw text.
            valueView.setText(options != null && index >= 0 && index < options.length ? options[index] : value);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        switchView.setEnabled(enabled);
        // The whole row fades to half opacity, so the summary and value text look disabled along
        // with the title and box.
        setAlpha(enabled ? 1f : 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Colours are applied again on attach, so a row built under one theme and shown under
        // another takes the current one.
        refreshTheme();
    }

    /** Applies the row's colours, switch mark and background in the current theme and shows its value again; a separator's title is a summary. */
    public void refreshTheme() {
        titleView.setTextColor(ThemeResources.getColor(type == 4 ? "setting_item_summary_color" : "setting_item_title_default_color"));
        summaryView.setTextColor(ThemeResources.getColor("setting_item_summary_color"));
        valueView.setTextColor(ThemeResources.getColor("setting_item_title_default_color"));
        switchView.setButtonDrawable(ThemeResources.getDrawable("dialog_checkbox_selector.xml"));
        if (backgroundSelector != null) {
            setBackgroundDrawable(ThemeResources.getDrawable(backgroundSelector));
        }
        showValue();
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        if (type == 1) {
            // The new value is the opposite of what the box shows now; setValue re-checks the box
            // before changed runs, so the owner reads the updated value.
            setValue(switchView.isChecked() ? "0" : "1");
            changed();
        } else if (type == 2) {
            // Set before the menu is built, because PreloadPopupMenu.setItem and show read
            // lastClicked for the labels and the anchor.
            lastClicked = this;
            // With a listener the row opens no menu itself; the listener gets the click instead.
            if (listener != null) {
                listener.onItemClick(this);
            } else if (options != null && options.length > 0) {
                // Window coordinates of the row's top-left corner; x plus the row's width is its
                // right edge, where the menu's right edge is placed.
                int[] at = new int[2];
                getLocationInWindow(at);
                PreloadPopupMenu menu = PreloadPopupMenu.create(getContext());
                menu.setItem(title, key, new PreloadItemListener() {
                    @Override
                    public void onItemClick(PreloadItemView item) {
                    }

                    @Override
                    public void onModeChanged(int mode) {
                        // The picked index becomes the value string, e.g. index 2 gives "2", then
                        // the owner hears of it; the menu's other callbacks are ignored.
                        setValue(mode);
                        changed();
                    }

                    @Override
                    public void onItemDeselected() {
                    }

                    @Override
                    public void onNavigate(String key, int position, int value) {
                    }
                });
                // showAt only records the point; show is what displays the menu.
                menu.showAt(at[0] + getWidth(), at[1]);
                menu.show();
            }
        } else if (type == 3) {
            changed();
        }
        // Choice rows have already told the listener above, so they are left out here to avoid a
        // second call; switch and action rows tell the listener after the owner.
        if (type != 2 && listener != null) {
            listener.onItemClick(this);
        }
    }

    /**
     * The owner is optional; without one a change stays in the row.
     */
    final void changed() {
        if (onChange != null) {
            onChange.onValueChanged(this);
        }
    }
}
