package com.uc.framework.ui.widget.titlebar;

/**
 * Hears the address bar: taps on its parts and the switches between its modes (0 address input,
 * 1 address, 2 search input, 3 search).
 */
public interface AddressBarListener {
    void onAddressInputClick();

    void onSearchInputClick();

    void onQuickButtonClick();

    void onAddressModeStart();

    void onSearchModeStart();

    void onAddressModeSwitched(int mode, boolean longPress);

    void onSearchModeSwitched(int mode, boolean animated);

    void onModeSwitchFinished();
}
