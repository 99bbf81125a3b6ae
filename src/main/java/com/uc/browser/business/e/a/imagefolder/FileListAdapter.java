/*
 * Binds the owning view's ResultItem list to recycled ListItemView rows, reading it through
 * ItemDataSource.getItems2 on every call. For each row, getView sets the name, time and size text,
 * picks an icon, tints .apk icons under theme type 1, syncs the check box, and snaps the row's
 * horizontal scroll to the current mode. Icons come from the bitmap cache first. Otherwise, rows
 * of kind 4 or named .apk are loaded through Universal Image Loader with this adapter as listener,
 * so a finished load is cached and a failed one falls back to a type icon. All other rows get a
 * fixed drawable chosen by kind.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.MelvaLor.Row.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.business.file.BitmapCache;
import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.file.cache.DefaultClassifier;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.Locale;

/**
* 主要用于显示文件列表的 Adapter，同时也负责处理文件列表个 item 的动画，数据源为实现了 {@link ItemDataSource} 的类
* 通过 mode 扩展
*/
public final class FileListAdapter extends BaseAdapter implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
  // ~ Variables
  // -------------------------------------------------------------------

  int mode = 0;

  /**
   * 缓存已加载的 Bitmap
   */
  protected BitmapCache bitmapCache = new BitmapCache(11);

  // Context
  private Context context;
  // 数据来源
  private ItemDataSource dataSource;
  
  /**
   * These type icons are assigned only in the constructor, so they keep the theme that was active
   * when the adapter was built and do not follow later theme changes.
   */
  private Drawable folderIcon;
  private Drawable imageIcon;
  private Drawable documentIcon;
  private Drawable audioIcon;
  private Drawable videoIcon;
  private Drawable apkIcon;
  private Drawable compressedIcon;
  private Drawable defaultIcon;
  
  // 加载文件图标需要用到的显示参数
  private DisplayImageOptions displayOptions;
  
  // ~ Methods
  // -------------------------------------------------------------------

  /**
   * @param context
   *        Context
   * @param dataSource
   *        文件列表的数据源
   * @param mode
   *        不同的编辑模式，比如视图列表模式，或者编辑列表模式
   */
  public FileListAdapter(Context context, ItemDataSource dataSource, int mode)
  {
    this.context = context;

    this.mode = mode;

    this.dataSource = dataSource;

    ThemeManager.getInstance().getTheme();
    
    folderIcon = ThemeResources.getDrawable("fileicon_folder.png");
    imageIcon = ThemeResources.getDrawable("fileicon_image.png");
    documentIcon = ThemeResources.getDrawable("fileicon_document.png");
    audioIcon = ThemeResources.getDrawable("fileicon_audio.png");
    videoIcon = ThemeResources.getDrawable("fileicon_video.png");
    apkIcon = ThemeResources.getDrawable("fileicon_apk.png");
    compressedIcon = ThemeResources.getDrawable("fileicon_compressfile.png");
    defaultIcon = ThemeResources.getDrawable("fileicon_default.png");
  }

  /*
   * (non-Javadoc)
   * @see android.widget.Adapter#getView(int, android.view.View,
   * android.view.ViewGroup)
   */
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ListItemViewHolder itemViewHolder = null;

    // Cached convert view
    View itemView = convertView;
    
    // convertView is null when the list has no recycled row to hand back. A new row then gets a
    // holder stored as its tag, and later reuse reads that tag instead of building the row again.
    if (itemView == null)
    {
      ListItemView newItemView = new ListItemView(context);
      itemView = newItemView;

      // 创建一个 ListItemViewHolder 缓存 ListItemView 的子视图
      itemViewHolder = new ListItemViewHolder(this);
      
      itemViewHolder.nameView = newItemView.nameView;
      itemViewHolder.sizeView = newItemView.sizeView;
      itemViewHolder.timeView = newItemView.timeView;
      itemViewHolder.iconView = newItemView.iconView;
      itemViewHolder.checkBox = newItemView.checkBox;
      itemViewHolder.itemState = newItemView.itemState;
      
      // 为 ListItemView 设置布局参数
      ThemeManager.getInstance().getTheme();
      // The row height comes from a theme dimension, and fixing it on the layout params gives
      // every row the same height whatever its text.
      int height = (int) ThemeResources.getDimension(R.dimen.filemanager_listview_item_height);
      newItemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
      
      newItemView.setTag(itemViewHolder);
    } 
    else
    {
      // The tag was set by the branch above when this row was first created, so it holds this
      // row's ListItemViewHolder.
      itemViewHolder = (ListItemViewHolder) itemView.getTag();
    }
    
    // 填充数据
    ResultItem resultItem = (ResultItem) (dataSource.getItems2().get(position));
    
    // 显示文件名称
    String fileName = resultItem.name;
    {
      String[] nameParts = FilePathUtils.splitPath(fileName);
      // Only the second part of the split path is shown. With null or a single part the whole
      // stored name is shown instead.
      if (nameParts != null && nameParts.length > 1)
      {
        itemViewHolder.nameView.setText(nameParts[1]);
      }
      else
      {
        itemViewHolder.nameView.setText(fileName);
      }
    }

    // 显示缩略时间
    itemViewHolder.timeView.setText(FilePathUtils.formatTime(resultItem.modified));

    // 显示文件图标
    Bitmap fileBitmap = null;
    
    // 加载图片。首先查看缓存是否有对应的图标，如果没有再加载该图标并缓存
    fileBitmap = bitmapCache.get(com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(resultItem.name));
    // The cache key is the file-scheme url of the name, the same url later passed to displayImage,
    // so bitmaps stored by onLoadingComplete are found here on the next bind. A hit still cancels
    // any load queued for this recycled ImageView, or that load could replace the icon when it
    // finishes.
    if (fileBitmap != null)
    {
      ImageLoader imageLoader = ImageLoader.getInstance();
      if (imageLoader.isInited())
      {
        imageLoader.cancelDisplayTask(itemViewHolder.iconView);
      }
      itemViewHolder.iconView.setImageBitmap(fileBitmap);
    }
    else
    {
      // 进行默认的图标设置（根据文件的类型）
      itemViewHolder.iconView.setImageBitmap(null);// 设置为 null，如果之前有显示图片的话，此处需要先将图片置空
      // A load still pending for the row's earlier file would overwrite the icon set below.
      if (ImageLoader.getInstance().isInited())
      {
        ImageLoader.getInstance().cancelDisplayTask(itemViewHolder.iconView);
      }
      // Without a cached bitmap, pinned items get the folder icon and start no load.
      if (resultItem.pinned)
      {
        itemViewHolder.iconView.setImageDrawable(this.folderIcon);
      }
      else
      {
        byte kind = resultItem.kind;
        String fileNameLowerCase = resultItem.name;
        fileNameLowerCase = fileNameLowerCase.toLowerCase(Locale.getDefault());
        // Only kind 4, or a name ending in .apk after lowercasing, goes to the image loader;
        // "Game.APK", for example, matches.
        if (4 == kind || fileNameLowerCase.endsWith(".apk"))
        {
          // 根据 URI 获取 URL
          String url = com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(resultItem.name);

          // 使用 URL 对应的加载策略
          ImageLoader imageLoader = ImageLoader.getInstance();
          if (imageLoader.isInited())
          {
            ImageView imageView = itemViewHolder.iconView;
            // The options are built on first use and reused for every later load: a theme loading
            // placeholder, RGB_565 decoding at two bytes per pixel, and power-of-two downsampling.
            if (displayOptions == null)
            {
              // 初始化显示参数
              ThemeManager.getInstance().getTheme();
              displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(ThemeResources.getDrawable("normal_list_view_item_view_loading.png")).bitmapConfig(Bitmap.Config.RGB_565)
                  .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
            }
            // Passing this adapter as the listener is what feeds onLoadingComplete and
            // onLoadingFailed below.
            imageLoader.displayImage(url, imageView, displayOptions, this);
          }
        }
        else
        {
          // Any kind other than 4 reaches here unless the name ends in .apk; kind 1, for example,
          // gets the apk icon.
          Drawable iconDrawable = getIconForType(resultItem.kind);
          UCAssert.mustOk(iconDrawable != null);
          itemViewHolder.iconView.setImageDrawable(iconDrawable);
        }
      }
    }
    
    // 设置文件大小信息
    if (resultItem.pinned)
    {
      // For pinned rows the size column shows rank passed through formatSize, not a byte size.
      itemViewHolder.sizeView.setText(FilePathUtils.formatSize(resultItem.rank));
    }
    else
    {
      itemViewHolder.sizeView.setText(FilePathUtils.formatSize(resultItem.size));
    }

    // 区分视为 apk 的资源文件，按照设定的主题进行适配。通过改变图标颜色实现
    ListItemView listItemView = (ListItemView) itemView;
    boolean isApk = false;
    // The tint applies only under theme type 1 and only to names ending in .apk. Every other case
    // clears the filter, which matters because a recycled row may still carry the tint from an
    // earlier item.
    if (1 == ThemeManager.getInstance().getTheme().getThemeType())
    {
      fileName = fileName.toLowerCase(Locale.getDefault());
      isApk = fileName.endsWith(".apk");
    }
    else
    {
      isApk = false;
    }
    if (listItemView.iconView != null)
    {
      if (isApk)
      {
        ThemeManager.getInstance().getTheme();
        listItemView.iconView.setColorFilter(ThemeResources.getColor(
            "filemanager_listview_icon_mask_color"), PorterDuff.Mode.SRC_ATOP);
      }
      else
      {
        listItemView.iconView.clearColorFilter();
      }
    }

    // 设置 item 的状态
    itemViewHolder.itemState.position = position;
    // 设置选中项
    itemViewHolder.checkBox.setSelected(resultItem.checked);
    
    ((ListItemView) itemView).updateScrollRange(mode);
    
    // 恢复item视图的状态
    if (mode == 0)
    {
      // updateScrollRange runs first so scrollRange is current. Recycled rows are then snapped
      // without animation: in mode 0 a row in state 2 moves left by scrollRange and is marked 1,
      // and in any other mode a row in state 1 returns to 0 and is marked 2. A new row starts in
      // state 2, so in mode 0 it is shifted on its first bind.
      if (((ListItemView) itemView).scrollState == 2)
      {
        // 恢复到编辑复原之前的状态
        ((ListItemView) itemView).scrollTo(((ListItemView) itemView).scrollRange, 0);
        ((ListItemView) itemView).scrollState = 1;
      }
    }
    else if (((ListItemView) itemView).scrollState == 1)
    {
      // 滑回到可编辑状态
      ((ListItemView) itemView).scrollTo(0, 0);
      ((ListItemView) itemView).scrollState = 2;
    }
    return itemView;
  }

  /**
   * Maps a kind byte to a type icon. Kind 8 explicitly, and 6 or any unlisted value by default,
   * get the default icon.
   */
  private Drawable getIconForType(byte fileType)
  {
    Drawable iconDrawable;
    switch (fileType)
    {
    case 1:
      iconDrawable = apkIcon;
      break;
    case 2:
      iconDrawable = videoIcon;
      break;
    case 3:
      iconDrawable = audioIcon;
      break;
    case 4:
      iconDrawable = imageIcon;
      break;
    case 5:
      iconDrawable = documentIcon;
      break;
    case 7:
      iconDrawable = compressedIcon;
      break;
    case 8:
      iconDrawable = defaultIcon;
      break;
    default:
      {
        iconDrawable = defaultIcon;
        break;
      }
    }
    return iconDrawable;
  }

  /*
   * (non-Javadoc)
   * @see android.widget.Adapter#getCount()
   */
  @Override
  public final int getCount()
  {
    // The count is read from the data source on each call, so a list swapped in there shows up
    // once notifyDataSetChanged makes the list ask again.
    return dataSource.getItems2().size();
  }

  /*
   * (non-Javadoc)
   * @see android.widget.Adapter#getItem(int)
   */
  @Override
  public final Object getItem(int position)
  {
    return dataSource.getItems2().get(position);
  }

  /*
   * (non-Javadoc)
   * @see android.widget.Adapter#getItemId(int)
   */
  @Override
  public final long getItemId(int position)
  {
    // Ids are positions, so after the list is replaced an id names a slot rather than the same
    // item.
    return position;
  }

  /**
   * Nothing happens here; the loading placeholder in displayOptions covers this state.
   */
  @Override
  public final void onLoadingStarted(String imageUri, View view)
  {
  }

  @Override
  public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason)
  {
    // This is the fallback after a failed load: a uri ending in .apk gets the apk icon, and any
    // other uri gets the icon for the category DefaultClassifier derives from it.
    if (view instanceof ImageView)
    {
      ImageView imageView = (ImageView) view;
      if (imageUri.toLowerCase(Locale.getDefault()).endsWith(".apk"))
      {
        imageView.setImageDrawable(apkIcon);
      }
      else
      {
        // 进行默认的图标设置
        Byte kind = DefaultClassifier.fileCategory(imageUri);
        Drawable iconDrawable =getIconForType(kind.byteValue());
        imageView.setImageDrawable(iconDrawable);
      }
    }
  }

  /**
   * Stores the bitmap under the uri the loader reports, which is the wrapped url that getView both
   * looks up and passes to displayImage.
   */
  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
    // 缓存加载的 Bitmap
    bitmapCache.put(imageUri, loadedImage);
  }

  @Override
  public final void onLoadingCancelled(String imageUri, View view)
  {
  }
}
