package com.uc.browser.business.filechooser;

/**
 * Lets the path bar ask its owner whether a segment tap may navigate now.
 */
public interface NavigationGuard {
    boolean canNavigate();
}
