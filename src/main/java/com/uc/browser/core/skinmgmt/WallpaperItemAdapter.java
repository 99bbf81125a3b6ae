/*
 * Binds WallpaperInfo entries to WallpaperItemContainer views in the window's grid. Each bind sets
 * the current marker, checkbox, checked state and label from the window's editMode, itemSource and
 * selection, so nothing carries over when a view is reused. It then starts an asynchronous
 * thumbnail load through the shared ImageLoader, with the window acting as the loading listener.
 */
package com.uc.browser.core.skinmgmt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.view.ItemViewBinder;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class WallpaperItemAdapter extends ItemViewBinder {
    final WallpaperListWindow window;

    WallpaperItemAdapter(WallpaperListWindow window) {
        this.window = window;
    }

    @Override
    public final void bindView(int pos, Object obj, View view) {
        boolean checkBoxVisible;
        WallpaperInfo wallpaperInfo = (WallpaperInfo) obj;
        WallpaperItemContainer wallpaperItemContainer = (WallpaperItemContainer) view;
        ((WallpaperItemHolder) wallpaperItemContainer.getContentView()).setItemPadding(this.window.getColumnCount());
        // The current marker follows itemSource.isChecked(pos) only in edit mode; otherwise it is
        // cleared.
        if (this.window.editMode) {
            ((WallpaperItemHolder) wallpaperItemContainer.getContentView()).setCurrent(this.window.itemSource.isChecked(pos));
        } else {
            ((WallpaperItemHolder) wallpaperItemContainer.getContentView()).setCurrent(false);
        }
        // Selectable items show their checkbox only outside edit mode. Items that are not
        // selectable always have it hidden and unchecked.
        if (WallpaperListWindow.isSelectable(wallpaperInfo)) {
            WallpaperItemHolder holder = (WallpaperItemHolder) wallpaperItemContainer.getContentView();
            if (this.window.editMode) {
                checkBoxVisible = false;
            } else {
                checkBoxVisible = true;
            }
            holder.setCheckBoxVisible(checkBoxVisible);
            ((WallpaperItemHolder) wallpaperItemContainer.getContentView()).setChecked(this.window.isSelected(wallpaperInfo));
        } else {
            ((WallpaperItemHolder) wallpaperItemContainer.getContentView()).setCheckBoxVisible(false);
            ((WallpaperItemHolder) wallpaperItemContainer.getContentView()).setChecked(false);
        }
        // Items whose files are missing show a label, string 964 while a download is running and
        // 963 otherwise; items that have their files hide the label.
        if (SkinHelper.isMissingFile(wallpaperInfo)) {
            if (this.window.itemSource.isDownloading(wallpaperInfo)) {
                WallpaperItemHolder holder = (WallpaperItemHolder) wallpaperItemContainer.getContentView();
                holder.showLabel();
                holder.getLabelView().setText(ThemeResources.getString(964));
            } else {
                WallpaperItemHolder holder = (WallpaperItemHolder) wallpaperItemContainer.getContentView();
                holder.showLabel();
                holder.getLabelView().setText(ThemeResources.getString(963));
            }
        } else {
            ((WallpaperItemHolder) wallpaperItemContainer.getContentView()).hideLabel();
        }
        // The loader is given the item's toJson output as its image URI.
        String imageUri = wallpaperInfo.toJson();
        UCAssert.mustNotNull(imageUri);
        if (imageUri != null && ImageLoader.getInstance().isInited()) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            ImageView imageView = ((WallpaperItemHolder) wallpaperItemContainer.getContentView()).getImageView();
            // The options are built once, stored on the window and reused by every later bind.
            // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, and the loading placeholder
            // comes from the theme.
            if (this.window.imageOptions == null) {
                ThemeManager.getInstance().getCurrentTheme();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = true;
                options.inSampleSize = 10;
                this.window.imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnLoading(ThemeResources.getDrawable("wallpaper_list_view_item_view_loading.png")).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).decodingOptions(options).build();
            }
            // Passing the window as listener routes the start, finish and failure callbacks to
            // WallpaperListWindow, which switches the scale type and applies the theme's
            // transform.
            imageLoader.displayImage(imageUri, imageView, this.window.imageOptions, this.window);
        } else {
            // Reached when the URI is null or the loader is not initialised; the thumbnail is left
            // unloaded.
            UCAssert.fail();
        }
    }

    @Override
    public final View createView() {
        return new WallpaperItemContainer(this.window, this.window.getContext());
    }

    @Override
    public final Class getItemClass() {
        return WallpaperInfo.class;
    }
}
