/*
 * Holds a grid cell's image and title views, stored in the cell's tag so a recycled cell skips
 * lookups.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageViewHolder {

  final ImageFileGridAdapter adapter;
  ImageView image;
  TextView title;

  public ImageViewHolder(ImageFileGridAdapter adapter, ImageView image, TextView title) {
    this.adapter = adapter;
    this.image = image;
    this.title = title;
  }
}
