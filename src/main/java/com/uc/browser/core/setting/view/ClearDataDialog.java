package com.uc.browser.core.setting.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/**
 * Chooses the browsing data to clear, one box per kind. The choice is kept as a string of "1" and
 * "0", one character per kind in order (the setting "ClearDataFlag"); kinds the string lacks are
 * checked.
 */
public final class ClearDataDialog extends RollDialogBuilder {
    /** The kinds, in flag order; the index is the type SettingModel.clearData takes. */
    static final String[] KINDS = {"clear_history", "clear_cookies", "clear_input_history", "clear_cache", "clear_form"};

    final CheckBox[] boxes = new CheckBox[KINDS.length];

    private ClearDataDialog(Context context, String flags) {
        super(context);
        setTitleText(ThemeResources.getString("setting_clear_data"));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < KINDS.length; i++) {
            boxes[i] = new CheckBox(context);
            boxes[i].setId(View.generateViewId());
            String text = ThemeResources.getString("setting_" + KINDS[i]);
            boxes[i].setText(text.length() > 0 ? text : KINDS[i]);
            boxes[i].setChecked(flags == null || i >= flags.length() || flags.charAt(i) != '0');
            column.addView(boxes[i]);
        }
        addContentView(column);
        setButtonTexts(ThemeResources.getString(263), ThemeResources.getString(264));
    }

    public static ClearDataDialog create(Context context, String flags) {
        return new ClearDataDialog(context, flags);
    }

    public void setListener(ClickInterceptor listener) {
        this.clickInterceptor = listener;
    }

    public boolean isChecked(int kind) {
        return boxes[kind].isChecked();
    }

    public int kindCount() {
        return KINDS.length;
    }

    /** The boxes as the "ClearDataFlag" string. */
    public String getFlags() {
        StringBuilder flags = new StringBuilder();
        for (CheckBox box : boxes) {
            flags.append(box.isChecked() ? '1' : '0');
        }
        return flags.toString();
    }
}
