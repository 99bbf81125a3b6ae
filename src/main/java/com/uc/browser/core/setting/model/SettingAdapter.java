/*
 * Holds a settings list's rows and the listener that hears their changes.
 */
package com.uc.browser.core.setting.model;

import android.content.Context;

import com.uc.browser.core.setting.view.SettingViewListener;

import java.util.ArrayList;
import java.util.List;

/** The rows of a settings list and who hears their changes. */
public final class SettingAdapter {
    final Context context;
    public SettingViewListener listener;
    public final List<SettingItem> items = new ArrayList<SettingItem>();

    public SettingAdapter(Context context) {
        this.context = context;
    }

    /**
     * The rows are copied into the same final list, so holders of items keep seeing the current
     * rows, and later edits to the passed list are not seen.
     */
    public void setItems(List<SettingItem> list) {
        items.clear();
        items.addAll(list);
    }
}
