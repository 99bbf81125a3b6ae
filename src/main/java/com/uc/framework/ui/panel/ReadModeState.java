package com.uc.framework.ui.panel;

import com.uc.framework.ui.dialogs.CheckBoxState;

/**
 * The three reading settings: touch scrolling, reading mode and scrolling with the volume keys;
 * they are the first, second and third box of the check box dialog.
 */
public class ReadModeState extends CheckBoxState {
    public boolean touchScroll;
    public boolean readMode;
    public boolean volumeKeyScroll;

    public ReadModeState() {
    }

    /** The same settings as the dialog's boxes. */
    public final CheckBoxState toBoxes() {
        CheckBoxState boxes = new CheckBoxState();
        boxes.firstChecked = this.touchScroll;
        boxes.secondChecked = this.readMode;
        boxes.thirdChecked = this.volumeKeyScroll;
        return boxes;
    }

    public static ReadModeState fromBoxes(CheckBoxState boxes) {
        ReadModeState state = new ReadModeState();
        state.touchScroll = boxes.firstChecked;
        state.readMode = boxes.secondChecked;
        state.volumeKeyScroll = boxes.thirdChecked;
        state.firstChecked = boxes.firstChecked;
        state.secondChecked = boxes.secondChecked;
        state.thirdChecked = boxes.thirdChecked;
        return state;
    }
}
