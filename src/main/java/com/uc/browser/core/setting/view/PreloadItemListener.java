package com.uc.browser.core.setting.view;

/** Hears the setting rows and their choice menu: a row clicked, a choice made or dropped, a jump. */
public interface PreloadItemListener {
    void onItemClick(PreloadItemView item);

    void onModeChanged(int mode);

    void onItemDeselected();

    void onNavigate(String key, int position, int value);
}
