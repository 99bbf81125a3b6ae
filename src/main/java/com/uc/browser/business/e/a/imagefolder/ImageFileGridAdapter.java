/*
 * Feeds a grid of images for one folder. refreshItems asks the file index for the folder's files
 * and wraps each path as a file URI. newItemView builds or recycles a cell, then either shows a
 * cached bitmap at once or hands the URI to Universal Image Loader. It also sets a title from the
 * file name without its extension.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImageFileGridAdapter extends AsyncImageAdapter {
  private DisplayImageOptions imageOptions;

  public ImageFileGridAdapter(ImageFileGridPresenter p) {
    super(p);
  }

  @Override
  protected final void refreshItems() {
    Iterator rs = FileDataManager.getInstance().query(owner.item.name, owner.item.kind, (byte) 101);
    UCAssert.mustOk(rs != null);

    List items = new ArrayList();
    while (rs.hasNext()) {
      ResultItem item = (ResultItem)rs.next();
      items.add(new PathEntry(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(item.name), item));
    }

    super.setItems(items);
  }

  @Override
  protected final View newItemView(int position, View convertView) {
    PathEntry entry = (PathEntry)super.getItems().get(position);

    ImageGridItemView view;
    ImageViewHolder holder;

    if (convertView == null) {
      view = new ImageGridItemView(owner.getContext(), entry.item, (ImageGridHost)owner, owner.selectable);
      view.imageView.setAdjustViewBounds(true);
      view.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      holder = new ImageViewHolder(this, view.imageView, view.getTitleView());
      view.setTag(holder);
    } else {
      holder = (ImageViewHolder)convertView.getTag();
      UCAssert.mustOk(holder != null);
      view = (ImageGridItemView)convertView;

      view.item = entry.item;
      view.setSelectable(owner.selectable);
    }

    String url = entry.path;
    Bitmap cache = imageCache.get(url);

    if (cache != null) {
      ImageLoader loader = ImageLoader.getInstance();
      if (loader.isInited()) {
        // Cancelling any pending load on this recycled ImageView stops an older request from
        // replacing the cached bitmap after it is set.
        loader.cancelDisplayTask(holder.image);
      }
      holder.image.setImageBitmap(cache);
    } else {
      // Clearing first keeps a recycled cell from showing the previous image while the new one
      // loads.
      holder.image.setImageBitmap(null);
      ImageLoader loader = ImageLoader.getInstance();
      if (loader.isInited()) {
        ImageView image = holder.image;
        if (imageOptions == null) {
          ThemeManager.getInstance().ensureLoaded();
          // The options are built once and reused; RGB_565 uses two bytes per pixel instead of
          // four, and IN_SAMPLE_POWER_OF_2 decodes at a power-of-two fraction of full size.
          imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(ThemeResources.getDrawable("filemanager_image_view_item_view_loading.png")).showImageOnFail(ThemeResources.getDrawable("filemanager_image_view_item_view_onfail.png")).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
        }
        loader.displayImage(url, image, imageOptions, this);
      }
    }

    String fileName = FilePathUtils.getFileName(entry.item.name);
    if (StringUtil.isNotEmpty(fileName)) {
      final int pos = fileName.lastIndexOf('.');
      // Strips only the last extension: photo.jpg gives photo, a.tar.gz gives a.tar and .nomedia
      // gives an empty title, while a name with no dot is shown whole.
      holder.title.setText(pos >= 0 ? fileName.substring(0, pos) : fileName);
    }

    return view;
  }
}
