/*
 * Mutable grid entry; type holds an ItemType code such as CAMERA.
 */
package com.uc.browser.doodle;

public final class ImageItem {
    String path;
    int type;
    boolean selected;
    String name;
}
