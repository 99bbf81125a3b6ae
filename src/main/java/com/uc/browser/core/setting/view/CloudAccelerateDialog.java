/*
 * Builds a dialog of three radio buttons for cloud acceleration, preselects one from the two proxy
 * flags passed in, and reports the selected index through getChoice. The listener given to
 * setListener becomes the builder's click interceptor, such as CloudAccelerateDialogListener,
 * which applies the choice on the positive button.
 */
package com.uc.browser.core.setting.view;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/**
 * Chooses cloud acceleration: 0 off, 1 on mobile networks, 2 on every network (the choices of
 * the setting "KEY_CLOUDACCELERATE"). It opens on the state of the two proxies.
 */
public final class CloudAccelerateDialog extends RollDialogBuilder {
    final RadioButton[] choices = new RadioButton[3];

    private CloudAccelerateDialog(Context context, boolean[] checked) {
        super(context);
        setTitleText(ThemeResources.getString("setting_KEY_CLOUDACCELERATE"));
        RadioGroup group = new RadioGroup(context);
        String[] names = {"cloud_off", "cloud_mobile", "cloud_all"};
        for (int i = 0; i < choices.length; i++) {
            choices[i] = new RadioButton(context);
            // Each button needs an id because RadioGroup.check selects by id.
            choices[i].setId(View.generateViewId());
            String text = ThemeResources.getString("setting_" + names[i]);
            // An empty label string falls back to the raw name, for example "cloud_mobile".
            choices[i].setText(text.length() > 0 ? text : names[i]);
            group.addView(choices[i]);
        }
        // checked[0] is read as the mobile proxy and checked[1] as the Wi-Fi one; a null or short
        // array counts as off.
        boolean mobile = checked != null && checked.length > 0 && checked[0];
        boolean wifi = checked != null && checked.length > 1 && checked[1];
        // Both off picks 0, mobile alone picks 1, and any case with Wi-Fi on picks 2; for example,
        // {false, true} selects "cloud_all".
        group.check(choices[!mobile && !wifi ? 0 : mobile && !wifi ? 1 : 2].getId());
        addContentView(group);
        setButtonTexts(ThemeResources.getString(263), ThemeResources.getString(264));
    }

    public static CloudAccelerateDialog create(Context context, boolean[] checked) {
        return new CloudAccelerateDialog(context, checked);
    }

    public void setListener(ClickInterceptor listener) {
        this.clickInterceptor = listener;
    }

    /** The chosen choice, 0 to 2. */
    public int getChoice() {
        for (int i = 0; i < choices.length; i++) {
            if (choices[i].isChecked()) {
                return i;
            }
        }
        // With no button checked, off (0) is reported.
        return 0;
    }
}
