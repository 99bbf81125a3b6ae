/*
 * Shows the brightness of the current theme type, starting from the stored BrightnessData, and
 * writes the choice back only when the positive button is pressed. The check box drives the bar:
 * checking auto disables it, so a fixed level can only be picked while auto is off. save reads the
 * settings again, changes only the current mode's slot and hands the whole object back, so the
 * other mode's values pass through as they were.
 */
package com.uc.browser.core.brightness;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.dialogs.PanelDialog;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * The brightness dialog of the current theme type: an "auto" check box and a level bar (0-255).
 * OK hands the chosen values to the settings; the bar is off while auto is checked.
 */
public class BrightnessDialog extends PanelDialog {
    public static final int MAX_LEVEL = 255;

    final BrightnessSettings settings;
    final CheckBox autoBox;
    final SeekBar levelBar;
    final int mode;

    public BrightnessDialog(Context context, BrightnessSettings settings) {
        super(context);
        this.settings = settings;
        // Any theme type other than night reads and writes the day slot, because
        // BrightnessData.index maps it there.
        this.mode = ThemeManager.getInstance().getTheme().getThemeType();
        BrightnessData data = settings.getBrightnessData();
        this.autoBox = new CheckBox(context);
        this.autoBox.setId(View.generateViewId());
        this.autoBox.setText(ThemeResources.getString("brightness_auto"));
        this.autoBox.setChecked(data.getAutoFlag(mode));
        this.levelBar = new SeekBar(context);
        this.levelBar.setMax(MAX_LEVEL);
        int level = data.getBrightness(mode);
        // An unset level (-1) puts the bar in the middle, 255 / 2 = 127; save stores the bar's
        // value, so confirming without touching the bar records 127 rather than -1.
        this.levelBar.setProgress(level < 0 ? MAX_LEVEL / 2 : level);
        // The bar's starting state is set here because the listener below is added after
        // setChecked and so did not fire for the initial value.
        this.levelBar.setEnabled(!data.getAutoFlag(mode));
        this.autoBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                levelBar.setEnabled(!checked);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.contentView.addView(this.autoBox, params);
        // The copy gives the bar its own params object, so changing one row's params later does
        // not change the other row's.
        this.contentView.addView(this.levelBar, new LinearLayout.LayoutParams(params));
        setButtonTexts(ThemeResources.getString(263), ThemeResources.getString(264));
        this.actionListener = new ClickInterceptor() {
            @Override
            public boolean intercept(BaseDialog dialog, int id) {
                if (id == BaseDialog.positiveButtonId) {
                    // Only the positive button saves; any other button leaves the stored
                    // brightness as it was.
                    save();
                }
                return false;
            }
        };
    }

    public static BrightnessDialog create(Context context, BrightnessSettings settings) {
        return new BrightnessDialog(context, settings);
    }

    /** Hands the values of the current theme type to the settings. */
    final void save() {
        BrightnessData data = settings.getBrightnessData();
        data.setAutoFlag(mode, autoBox.isChecked());
        // The level is stored even when auto is checked, so the last bar position is kept for when
        // auto is turned off.
        data.setBrightness(mode, levelBar.getProgress());
        settings.setBrightnessData(data);
    }
}
