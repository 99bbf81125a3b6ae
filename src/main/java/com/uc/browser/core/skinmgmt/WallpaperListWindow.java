/*
 * Grid panel that lists wallpapers, built on SelectionPanel. createListView wires together the
 * item provider, selection checker, click listener and two binders, one for WallpaperInfo and one
 * for SpecialSkinItem tiles. The column count and padding are derived from the orientation and
 * theme dimensions, and are recomputed whenever the content changes. The window also acts as the
 * image-loading listener for thumbnails: it centres the placeholder while loading, then shows the
 * loaded bitmap stretched and passed through the current theme's drawable transform.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;

import com.MelvaLor.Row.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.framework.theme.ThemeResources;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.view.GridViewBuilder;
import com.uc.framework.theme.ThemeManager;

import java.util.List;

public final class WallpaperListWindow extends SelectionPanel {
    /** The "add a wallpaper" tile, last in the wallpaper list while browsing. */
    static final SpecialSkinItem addLocalItem = new SpecialSkinItem();
    /**
     * Same instance as addLocalItem, so an identity comparison against either field matches the
     * same tile.
     */
    static final Skinnable entry = addLocalItem;
    /** The "add a skin" tile of the skin grid, shown while browsing. */
    static final Skinnable TAG = SkinGridPage.addOnlineItem;

    public WallpaperListWindow(Context context, PanelCallback callback, ItemSource data) {
        super(context, callback, data);
    }

    @Override
    protected final int getColumnCount() {
        // Returns half the theme's item spacing, for example 24 → 12. Callers use it as both grid
        // padding and item padding.
        int horizontalSpace;
        if (1 == FeatureFlags.getOrientation()) {
            horizontalSpace = (int) ThemeResources.getDimension(R.dimen.wallpaper_list_item_space_in_portrait);
        } else {
            horizontalSpace = (int) ThemeResources.getDimension(R.dimen.wallpaper_list_item_space_in_landscape);
        }
        return horizontalSpace / 2;
    }

    @Override
    protected final AbsListView createListView() {
        // The two binders declare WallpaperInfo and SpecialSkinItem as their item classes.
        GridViewBuilder builder = GridViewBuilder.create(new WallpaperListProvider(this), new WallpaperSelectionChecker(this), new WallpaperItemAdapter(this), new SpecialItemAdapter(this));
        builder.numColumns = computeColumnCount();
        builder.applyDefaults();
        builder.setOnItemClickListener(new WallpaperItemClickListener(this));
        return builder.build(getContext());
    }

    @Override
    public final String getTitle() {
        return ThemeResources.getString(965);
    }

    @Override
    protected final int getSelectableCount() {
        // Counts only wallpapers that are neither empty nor missing their files, so the add tile
        // and undownloaded entries are left out.
        int count = 0;
        for (Skinnable item : (List<Skinnable>) this.itemSource.getItems()) {
            if ((item instanceof WallpaperInfo) && !SkinHelper.isEmptyItem(item) && !SkinHelper.isMissingFile(item)) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected final void onContentChanged() {
        // The column count and padding are recomputed after the superclass update, since
        // orientation or screen width may have changed.
        super.onContentChanged();
        int computeColumnCount = computeColumnCount();
        ((GridView) getListView()).setNumColumns(computeColumnCount);
        int columnCount = getColumnCount();
        ((GridView) getListView()).setPadding(columnCount, columnCount, columnCount, 0);
    }

    private int computeColumnCount() {
        // Portrait is fixed at three columns.
        if (1 == FeatureFlags.getOrientation()) {
            return 3;
        }
        int width = ScreenMetrics.getCurrentWidth();
        int columnCount = getColumnCount() * 2;
        // Landscape fits as many items as the width allows. For example, a width of 1920, a
        // getColumnCount of 20 (doubled to 40) and an item width of 300 give (1920 − 40) / (40 +
        // 300) = 5 after integer division.
        return (width - columnCount) / (columnCount + SkinHelper.getWallpaperItemSize()[0]);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
        super.onLoadingFailed(imageUri, view, reason);
        // The assertion message carries the URI, the failure reason and whether the loader was
        // initialised.
        UCAssert.fail("url:" + imageUri + ", reason:" + reason + ", inited:" + ImageLoader.getInstance().isInited());
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // CENTER is set before the superclass call so the loading placeholder is not stretched.
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        }
        super.onLoadingStarted(imageUri, view);
    }

    @Override
    public final void onLoadingComplete(String message, View view, Bitmap loadedImage) {
        // Views that are not ImageViews are ignored, and the superclass callback is skipped for
        // them too.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            super.onLoadingComplete(message, view, loadedImage);
            // The image set by the superclass is replaced with a BitmapDrawable that the current
            // theme has transformed, so the displayed thumbnail follows theme effects.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getContext().getResources(), loadedImage);
            ThemeManager.getInstance().getCurrentTheme().transformDrawable(bitmapDrawable);
            imageView.setImageDrawable(bitmapDrawable);
        }
    }
}
