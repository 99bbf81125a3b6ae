package com.uc.framework.ui.dialogs;

/** Which of the three boxes of the check box dialog are checked. */
public class CheckBoxState {
    public boolean firstChecked;
    public boolean secondChecked;
    public boolean thirdChecked;

    public CheckBoxState() {
    }
}
