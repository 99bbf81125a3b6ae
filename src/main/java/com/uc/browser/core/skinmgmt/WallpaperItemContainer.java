/*
 * A rounded list cell for a wallpaper, with corner radii from SkinItemRoundProvider for the
 * window. Its content is a WallpaperItemHolder bound to the same window.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.framework.ui.widget.RoundedItemContainer;

/** The rounded cell of a wallpaper tile in the list. */
final class WallpaperItemContainer extends RoundedItemContainer {
    final WallpaperListWindow window;

    WallpaperItemContainer(WallpaperListWindow window, Context context) {
        super(context, true, new SkinItemRoundProvider(window));
        this.window = window;
    }

    @Override
    public final View createContentView() {
        return new WallpaperItemHolder(window, getContext());
    }

    @Override
    public final FrameLayout.LayoutParams createContentLayoutParams() {
        // WRAP_CONTENT lets the cell take its content's size instead of fixing one of its own.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }
}
