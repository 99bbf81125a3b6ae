package com.uc.browser.business.dropdown;

/** Told what happens to a dropdown list: shown, an entry picked (by index), dismissed. */
public interface DropdownListener {
    void onItemSelected(int index);

    void onDismiss();

    void onShow();
}
