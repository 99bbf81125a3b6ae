package com.uc.framework.ui.panel;

import com.uc.framework.ui.dialogs.CheckBoxState;

/** Loads and saves the reading settings that the check box dialog shows. */
public interface ReadModeSettings {
    void save(ReadModeState state);

    ReadModeState load();

    void refreshWindow();

    void onAutoScrollRequested(boolean autoScroll);

    /** The saved settings as the dialog's boxes. */
    default CheckBoxState getState() {
        ReadModeState state = load();
        return state != null ? state.toBoxes() : null;
    }
}
