/*
 * Four constants, SCALE_FAMOUSSITE to SCALE_NAVIGATION, whose ordinals 0 to 3 follow declaration
 * order.
 */
package com.uc.browser.core.guide;

public enum ScaleType {
    SCALE_FAMOUSSITE, SCALE_FOLDINGBAR, SCALE_SPEEDDIAL, SCALE_NAVIGATION
}
