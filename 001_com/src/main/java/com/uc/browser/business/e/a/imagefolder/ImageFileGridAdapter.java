package com.uc.browser.business.e.a.imagefolder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.e_2;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.text.StringUtil2;
import com.uc.browser.business.filemanager.FilePathUtils;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Grid adapter for image files under the owner's entry path, ordered by the entry's sortKey.
 */
public final class ImageFileGridAdapter extends AsyncImageAdapter {

  public ImageFileGridAdapter(ImageFileGridPresenter p) {
    super(p);
  }

  @Override
  protected final void refreshItems() {
    Iterator rs = FileDataManager.getInstance().query(owner.entry.path, owner.entry.sortKey, (byte) 101);
    // The query must return an iterator; an empty result gives an empty list, not null.
    UCAssert.mustOk(rs != null);

    List items = new ArrayList();
    while (rs.hasNext()) {
      ResultItem item = (ResultItem)rs.next();
      // The path string stored here is both the image cache key and the load URL in newItemView.
      items.add(new PathEntry(com.a.a.b.d.d.FILE.b(item.path), item));
    }

    super.setItems(items);
  }

  @Override
  protected final View newItemView(int position, View convertView) {
    PathEntry entry = (PathEntry)super.getItems().get(position);

    ImageGridItemView view;
    ImageViewHolder holder;

    // New views get a holder stored in their tag. Recycled views must already carry one, and their
    // item and selectable state are reset to this position.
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

    // A cached bitmap is shown at once. On a miss the image is cleared first, so a recycled view
    // does not show the previous item's picture while loading.
    if (cache != null) {
      com.a.a.b.f loader = com.a.a.b.f.a();
      if (loader.b()) {
        loader.a(holder.image);
      }
      holder.image.setImageBitmap(cache);
    } else {
      holder.image.setImageBitmap(null);
      com.a.a.b.f loader = com.a.a.b.f.a();
      if (loader.b()) {
        ImageView image = holder.image;
        // Options are built on the first cache miss and reused for every later load.
        if (imageOptions == null) {
          ThemeManager.getInstance().ensureLoaded();
          imageOptions = new e_2().a(ThemeResources.getDrawable("filemanager_image_view_item_view_loading.png")).b(ThemeResources.getDrawable("filemanager_image_view_item_view_onfail.png")).a(Bitmap.Config.RGB_565).a(com.a.a.b.a.e.IN_SAMPLE_POWER_OF_2).e();
        }
        loader.a(url, image, imageOptions, this);
      }
    }

    String fileName = FilePathUtils.getFileName(entry.item.path);
    // When the file name is empty, the title text is left untouched.
    if (StringUtil2.isNotEmpty(fileName)) {
      // The extension is cut at the last dot: photo.jpg gives photo, a.tar.gz gives a.tar, and a
      // name with no dot is kept whole.
      final int pos = fileName.lastIndexOf('.');
      holder.title.setText(pos >= 0 ? fileName.substring(0, pos) : fileName);
    }

    return view;
  }
}
