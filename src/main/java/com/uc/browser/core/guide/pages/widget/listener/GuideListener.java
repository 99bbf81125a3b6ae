package com.uc.browser.core.guide.pages.widget.listener;

/**
 * What the guide's owner does on the guide page's events: the start button on the last page
 * closes, skip scrolls to the end, the agreement links show the terms and the check box sets the
 * animation.
 */
public interface GuideListener extends com.uc.browser.core.guide.page.GuideListener {
    void onClose();

    void onScrollToEnd();

    void onShowTerms();

    void setAnimationEnabled(boolean enabled);

    @Override
    default void onStart() {
        onClose();
    }

    @Override
    default void onSkip() {
        onScrollToEnd();
    }

    @Override
    default void onAgreementClick() {
        onShowTerms();
    }

    @Override
    default void onCheckedChanged(boolean isChecked) {
        setAnimationEnabled(isChecked);
    }
}
