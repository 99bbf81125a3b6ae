package com.uc.framework.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.panel.ProxySecurityPanel;

/**
 * Asks what to do about an unsafe network, as the three options of ProxySecurityPanel (labelled
 * by the strings proxy_security_option_1 to _3 under the title proxy_security_title); the choice
 * is kept in selectedOption and the buttons go to dialog.actionListener.
 */
public class SyncResultDialog extends ProxySecurityPanel {
    /** Null when the dialog could not be built. */
    public PanelDialog dialog;

    public SyncResultDialog(Context context) {
        try {
            PanelDialog built = new PanelDialog(context);
            built.setTitle(ThemeResources.getString("proxy_security_title"));
            RadioGroup group = new RadioGroup(context);
            group.setOrientation(RadioGroup.VERTICAL);
            final int[] ids = new int[3];
            for (int i = 0; i < 3; i++) {
                RadioButton option = new RadioButton(context);
                ids[i] = View.generateViewId();
                option.setId(ids[i]);
                option.setText(ThemeResources.getString("proxy_security_option_" + (i + 1)));
                option.setTextColor(ThemeResources.getColor("dialog_text_color"));
                group.addView(option);
            }
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    selectedOption = 0;
                    for (int i = 0; i < ids.length; i++) {
                        if (ids[i] == checkedId) {
                            selectedOption = i + 1;
                        }
                    }
                }
            });
            built.contentView.addView(group);
            built.setChoices(group);
            built.setButtonTexts(ThemeResources.getString(263), ThemeResources.getString(264));
            this.dialog = built;
        } catch (RuntimeException e) {
            this.dialog = null;
        }
    }
}
