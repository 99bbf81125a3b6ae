/*
 * Holds the image, title and count views of one folder cell, so that newItemView can set them from
 * the item view's tag without looking them up again.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {

    ImageView imageView;
    TextView titleView;
    TextView countView;
    final ImageFolderAdapter owner;

    public ItemViewHolder(ImageFolderAdapter imagefolderadapter, ImageView imageview, TextView textview, TextView textview1) {
        super();
        owner = imagefolderadapter;
        imageView = imageview;
        titleView = textview;
        countView = textview1;
    }
}
