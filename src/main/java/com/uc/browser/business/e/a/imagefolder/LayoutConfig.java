package com.uc.browser.business.e.a.imagefolder;

/**
 * One row of FileBrowserView's transition table: in display mode {@code mode}, a load for
 * {@code transitionCondition} that ended with {@code result} leads to display mode {@code state}.
 */
final class LayoutConfig {
    final int mode;
    final int transitionCondition;
    final boolean result;
    final int state;

    LayoutConfig(int mode, int transitionCondition, boolean result, int state) {
        this.mode = mode;
        this.transitionCondition = transitionCondition;
        this.result = result;
        this.state = state;
    }
}
