/*
 * Builds a panel dialog of three full-width check boxes, each found later by a view id that is
 * generated once and shared by every instance. Pressing OK makes the interceptor call save. save
 * reads each box by its id, keeps the result in a new CheckBoxState in state, and hands
 * ReadModeState.fromBoxes of it to the listener. Other buttons change nothing.
 */
package com.uc.framework.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.panel.ReadModeSettings;
import com.uc.framework.ui.panel.ReadModeState;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * The reading settings: three check boxes (touch scrolling, reading mode, volume key scrolling,
 * labelled by the strings read_mode_touch_scroll, read_mode_reading and read_mode_volume_scroll)
 * and OK / cancel; OK saves the boxes through the listener.
 */
public class CheckBoxDialog extends PanelDialog {
    /**
     * Static, so these ids are generated once, when the class loads; generated ids don't collide
     * with each other, so findViewById in contentView reaches the intended box.
     */
    public static final int firstCheckBoxId = View.generateViewId();
    public static final int secondCheckBoxId = View.generateViewId();
    public static final int thirdCheckBoxId = View.generateViewId();

    public ReadModeSettings listener;
    public CheckBoxState state;

    public CheckBoxDialog(Context context) {
        super(context);
        this.contentView.addView(box(context, firstCheckBoxId, "read_mode_touch_scroll"));
        this.contentView.addView(box(context, secondCheckBoxId, "read_mode_reading"));
        this.contentView.addView(box(context, thirdCheckBoxId, "read_mode_volume_scroll"));
        setButtonTexts(ThemeResources.getString(263), ThemeResources.getString(264));
        // Set here, before onStart hands actionListener to the dialog; only the positive button
        // leads to save.
        this.actionListener = new ClickInterceptor() {
            @Override
            public boolean intercept(BaseDialog dialog, int id) {
                if (id == BaseDialog.positiveButtonId) {
                    save();
                }
                return false;
            }
        };
    }

    public static CheckBoxDialog create(Context context) {
        return new CheckBoxDialog(context);
    }

    private static CheckBox box(Context context, int id, String label) {
        CheckBox box = new CheckBox(context);
        box.setId(id);
        box.setText(ThemeResources.getString(label));
        box.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return box;
    }

    /**
     * A missing view, or one that is not a CheckBox, counts as unchecked.
     */
    private boolean isChecked(int id) {
        View box = this.contentView.findViewById(id);
        return box instanceof CheckBox && ((CheckBox) box).isChecked();
    }

    /** Hands the checked boxes to the listener. */
    final void save() {
        // state is replaced on every OK, even when no listener is set, so it always holds the
        // boxes as last saved.
        CheckBoxState boxes = new CheckBoxState();
        boxes.firstChecked = isChecked(firstCheckBoxId);
        boxes.secondChecked = isChecked(secondCheckBoxId);
        boxes.thirdChecked = isChecked(thirdCheckBoxId);
        this.state = boxes;
        if (this.listener != null) {
            this.listener.save(ReadModeState.fromBoxes(boxes));
        }
    }
}
