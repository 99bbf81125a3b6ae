/*
 * Marker interface with no methods, implemented by SkinItem.
 */
package com.uc.browser.core.skinmgmt;

public interface Skinnable {
}
