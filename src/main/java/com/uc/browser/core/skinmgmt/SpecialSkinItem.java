/*
 * Marker item type whose instances serve as non-wallpaper tiles in skin grids.
 */
package com.uc.browser.core.skinmgmt;

public class SpecialSkinItem implements Skinnable {
}
