/*
 * Builds one wallpaper tile: a fixed-size box centered in its parent, with a square plus icon
 * centered inside the inner container. onInit sets the icon image and the container's theme
 * background.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;

final class WallpaperItemView extends SkinItemBase {
    final WallpaperListWindow owner;
    private View plusView;

    public WallpaperItemView(WallpaperListWindow owner, Context context) {
        super(owner, context);
        this.owner = owner;
    }

    @Override
    protected final void onInit() {
        // Base setup runs before the theme resources are applied to the icon and container.
        super.onInit();
        getPlusView().setBackgroundDrawable(ThemeResources.getDrawable("wallpaper_plus.png"));
        getContainer().setBackgroundColor(ThemeResources.getColor("wallpaper_item_image_bg_color"));
    }

    /**
     * Ignores gravity requests; placement comes from createLayoutParams.
     */
    @Override
    protected final void setGravity(int gravity) {
    }

    @Override
    protected final ViewGroup getContainer() {
        // The plus icon is added once, centered in the container.
        if (this.plusView == null) {
            // The plusView field is the guard, and getPlusView assigns it, so once any caller has
            // created the icon this branch no longer runs.
            ViewGroup container = super.getContainer();
            View plusView = getPlusView();
            // Width and height share this one dimension, truncated to whole pixels, so the icon is
            // always square.
            int size = (int) ThemeResources.getDimension(R.dimen.wallpaper_list_item_plus_size);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(plusView, layoutParams);
        }
        return super.getContainer();
    }

    /**
     * Creates a plain View on first use and returns that same instance afterwards, which is what
     * getContainer's null check relies on.
     */
    private View getPlusView() {
        if (this.plusView == null) {
            this.plusView = new View(getContext());
        }
        return this.plusView;
    }

    @Override
    protected final FrameLayout.LayoutParams createLayoutParams() {
        // Index 0 is the width and index 1 the height, per the LayoutParams(width, height) order.
        int[] wallpaperItemSize = SkinHelper.getWallpaperItemSize();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(wallpaperItemSize[0], wallpaperItemSize[1]);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }
}
