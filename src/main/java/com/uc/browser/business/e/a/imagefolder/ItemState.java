/*
 * Pairs a row with the list position it currently shows, which FileItemAdapter writes.
 */
package com.uc.browser.business.e.a.imagefolder;

public final class ItemState {

    final FileListItemView item;

    int position;

    public ItemState(FileListItemView item) {
        this.item = item;
    }
}
