package com.uc.framework.ui.widget.banner;

/**
 * Hears a banner: a click on one of its buttons, and its dismissal. The listeners name the calls
 * in several ways; each name hands on to the next, so a listener overrides the one it uses.
 */
public interface BannerListener {

    default void onBannerClick(BannerManager manager, int bannerId, int buttonId) {
        onButtonClick(manager, bannerId, buttonId);
    }

    default void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        onBannerButtonClick(manager, bannerId, buttonId);
    }

    default void onBannerButtonClick(BannerManager manager, int bannerId, int buttonId) {
        onButtonClicked(manager, bannerId, buttonId);
    }

    default void onButtonClicked(BannerManager manager, int bannerId, int buttonId) {
        onSelectionChanged(manager, bannerId, buttonId);
    }

    default void onSelectionChanged(BannerManager manager, int bannerId, int buttonId) {
    }

    /** The banner went away; byUser is true when its close button was used. */
    default void onBannerDismissed(int bannerId, boolean byUser) {
        onClosed(bannerId, byUser);
    }

    default void onClosed(int bannerId, boolean byUser) {
        onBannerClosed(bannerId, byUser);
    }

    default void onBannerClosed(int bannerId, boolean byUser) {
        onBannerStateChanged(bannerId, byUser);
    }

    default void onBannerStateChanged(int bannerId, boolean byUser) {
        onStateChanged(bannerId, byUser);
    }

    default void onStateChanged(int bannerId, boolean byUser) {
        onToggle(bannerId, byUser);
    }

    default void onToggle(int bannerId, boolean byUser) {
    }
}
