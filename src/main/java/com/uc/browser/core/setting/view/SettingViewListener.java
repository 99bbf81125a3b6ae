package com.uc.browser.core.setting.view;

/** Hears a settings list: its state, a switched row, its unbinding, and a row's tip to show. */
public interface SettingViewListener {
    void onStateChanged2(int offset);

    void onPushItemChanged(PreloadItemView itemView);

    void onUnbind();

    void showItemTip(String key, int type, int offset);
}
