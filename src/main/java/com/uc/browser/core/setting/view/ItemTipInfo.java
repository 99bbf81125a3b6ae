package com.uc.browser.core.setting.view;

/** The tip of a settings list's row, with the row's type. */
public final class ItemTipInfo extends SettingTipEvent {
    public int type;
}
