/*
 * Integer codes for grid entry kinds; PhotoGridAdapter draws CAMERA as the take-photo tile.
 */
package com.uc.browser.doodle;

public final class ItemType {
    public static final int PHOTO = 1;
    public static final int CAMERA = 2;
    private static final int[] VALUES = {PHOTO, CAMERA};

    protected ItemType() {
    }
}
