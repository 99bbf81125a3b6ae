package com.uc.browser.core.skinmgmt;

import java.util.List;

/**
 * The items of a skin or wallpaper list, and their state: being applied, current, or being
 * loaded. The list binders ask under their own names, which hand on to these.
 */
interface ItemSource {
    List getItems();

    /** The item is being applied (installed). */
    boolean isItemApplying(SkinItem item);

    /** The item at the position is the one in use. */
    boolean isCurrentItem(int position);

    /** The item's file is being loaded (downloaded). */
    boolean isItemSelected(Skinnable item);

    default boolean isSelectedAt(int position) {
        return isCurrentItem(position);
    }

    default boolean isChecked(int position) {
        return isCurrentItem(position);
    }

    default boolean isLoading(SkinItem item) {
        return isItemApplying(item);
    }

    default boolean isSelected(SkinItem item) {
        return isItemSelected(item);
    }

    default boolean isDownloading(WallpaperInfo item) {
        return isItemSelected(item);
    }
}
