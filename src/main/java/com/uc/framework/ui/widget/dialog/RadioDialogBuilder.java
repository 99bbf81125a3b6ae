/*
 * Builds a list dialog around one vertical RadioGroup. Each constructor loads a dimension and
 * places the button text, either as the positive button or through addTextById. addRadioGroup
 * creates the group and places it. addRadioButton, addOption and addRadioButtonWithDivider append
 * to that group, creating one with id -1 if none exists. Every builder method returns this for
 * chaining, and the group and its buttons share itemParams (full width, wrap height).
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.MelvaLor.Row.R;

public final class RadioDialogBuilder extends BaseListDialog {

    private int radioHeight;
    /**
     * Null until addRadioGroup runs, whether it is called directly or through addRadioButton or
     * setRadioGroupId.
     */
    public RadioGroup radioGroup;

    // LinearLayout Params
    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

    private void loadDimensions(Context context) {
        radioHeight = (int) context.getResources().getDimension(
                R.dimen.dialog_radio_height);
    }

    public static RadioDialogBuilder create(Context context, CharSequence buttonText) {
        return new RadioDialogBuilder(context, buttonText);
    }
    
    public static RadioDialogBuilder create(Context context, int titleId, CharSequence buttonText) {
        return new RadioDialogBuilder(context, titleId, buttonText);
    }

    private RadioDialogBuilder(Context context, int titleId, CharSequence buttonText) {
        super(context);
        loadDimensions(context);
        // Unlike the other constructor, this one never calls setPositiveButton.
        dialog.addTextById(titleId, buttonText);
    }
    private RadioDialogBuilder(Context context, CharSequence buttonText) {
        super(context);
        loadDimensions(context);
        dialog.setPositiveButton(buttonText);
    }

    public final RadioDialogBuilder addRadioGroup(int id) {
        // Calling this again replaces the field with a new group; the earlier group stays in the
        // dialog, but later buttons go only to the new one.
        radioGroup = new RadioGroup(context);
        radioGroup.setId(id);
        radioGroup.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams headLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = (int) context.getResources().getDimension(
                R.dimen.dialog_radio_btn_content_left_margin);
        // The wrapper row gets the same content-left-margin dimension on both sides and weight 1
        // inside its parent linear layout.
        headLayoutParams.setMargins(padding, 0, padding, 0);
        headLayoutParams.weight = 1;
        dialog.addViewWithLinearParams(Gravity.CENTER_VERTICAL, headLayoutParams)
                .addViewWithLayout(radioGroup, itemParams);
        return this;
    }

    public final RadioDialogBuilder addRadioButton(CharSequence content, int id) {
        // An auto-created group gets id -1; setRadioGroupId can give it a real id later.
        if (radioGroup == null) {
            // auto assemble one
            addRadioGroup(-1);
        }
        RadioButton button = dialog.createRadioButton(content, id);
        // The same itemParams instance is passed for every button and for the group itself.
        radioGroup.addView(button, itemParams);
        return this;
    }

    /** An option of the group (as addRadioButton). */
    public final RadioDialogBuilder addOption(CharSequence content, int id) {
        return addRadioButton(content, id);
    }

    /** Gives the group the id its listeners look it up by; the group is made if there is none. */
    public final RadioDialogBuilder setRadioGroupId(int id) {
        // With no group yet, this creates one with the given id and adds it to the dialog;
        // otherwise it only changes the existing group's id.
        if (radioGroup == null) {
            addRadioGroup(id);
        } else {
            radioGroup.setId(id);
        }
        return this;
    }

    public final RadioDialogBuilder setGroupId(int id) {
        return setRadioGroupId(id);
    }

    /**
     * Adds a radio button followed by a divider.
     * 
     * @param content
     * @return RadioDialogBuilder
     */
    public final RadioDialogBuilder addRadioButtonWithDivider(CharSequence content, int id) {
        addRadioButton(content, id);
        // The divider goes inside the RadioGroup right after the button, so it appears between
        // options.
        radioGroup.addView(dialog.createDividerView(), itemParams);
        return this;
    }

}
