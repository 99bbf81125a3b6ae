/*
 * Maps the radio id just checked in ChoiceDialog to a mode, stores the mode in settings, applies
 * it, and then closes the dialog; every change of the check does all three.
 */
package com.uc.framework.ui.dialogs;

import android.widget.RadioGroup;

import com.uc.framework.ui.panel.ScreenSensorSettings;

/**
 * Applies the screen orientation that the user checks in the choice dialog (none -1, first 0,
 * second 1), keeps it, and closes the dialog.
 */
public final class ChoiceChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final ChoiceDialog choiceDialog;
    private final ScreenSensorSettings settings;

    public ChoiceChangeListener(ChoiceDialog choiceDialog, ScreenSensorSettings settings) {
        this.choiceDialog = choiceDialog;
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including noneOptionId or the -1 a RadioGroup reports when its check is
        // cleared, gives mode -1.
        int mode;
        if (checkedId == this.choiceDialog.firstOptionId) {
            mode = 0;
        } else if (checkedId == this.choiceDialog.secondOptionId) {
            mode = 1;
        } else {
            mode = -1;
        }
        this.settings.setScreenSensorMode(mode);
        this.settings.applyScreenSensorMode(mode);
        // dialog is null when ChoiceDialog failed to build it.
        if (this.choiceDialog.dialog != null) {
            this.choiceDialog.dialog.dismiss();
        }
    }
}
