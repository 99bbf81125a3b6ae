/*
 * Builds a PanelDialog holding a vertical radio group of three options whose ids are generated for
 * each instance. The group is registered with setChoices, so a caller can attach a
 * ChoiceChangeListener through setChoiceListener. A RuntimeException while building is caught and
 * leaves dialog null, so callers check it before use.
 */
package com.uc.framework.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.panel.ScreenSensorSettings;

/**
 * The screen orientation choice: follow the sensor, landscape or portrait, as three radio
 * buttons. The labels are the strings screen_sensor_auto, screen_sensor_landscape and
 * screen_sensor_portrait.
 */
public class ChoiceDialog {
    /**
     * Ids are generated for each instance; ChoiceChangeListener compares the checked id with these
     * fields of the same ChoiceDialog.
     */
    public final int noneOptionId = View.generateViewId();
    public final int firstOptionId = View.generateViewId();
    public final int secondOptionId = View.generateViewId();
    /** Null when the dialog could not be built. */
    public PanelDialog dialog;
    public ScreenSensorSettings listener;

    public ChoiceDialog(Context context) {
        try {
            PanelDialog built = new PanelDialog(context);
            RadioGroup group = new RadioGroup(context);
            group.setOrientation(RadioGroup.VERTICAL);
            group.addView(option(context, this.noneOptionId, "screen_sensor_auto"));
            group.addView(option(context, this.firstOptionId, "screen_sensor_landscape"));
            group.addView(option(context, this.secondOptionId, "screen_sensor_portrait"));
            built.contentView.addView(group);
            // Without this call, setChoiceListener would have no group to attach its listener to.
            built.setChoices(group);
            // Assigned only after every step has succeeded, so a half-built dialog is never
            // exposed.
            this.dialog = built;
        } catch (RuntimeException e) {
            this.dialog = null;
        }
    }

    private static RadioButton option(Context context, int id, String label) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        button.setText(ThemeResources.getString(label));
        button.setTextColor(ThemeResources.getColor("dialog_text_color"));
        return button;
    }
}
