/*
 * Rounded container for a single wallpaper tile: it wraps a WallpaperItemView sized to its
 * content, with rounding supplied by a SkinItemRoundProvider built from the owning window.
 * getContentBounds gives the base class the visible area of the item's inner container, expressed
 * in this view's coordinates.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.framework.ui.widget.RoundedItemContainer;

public final class WallpaperGridView extends RoundedItemContainer {
    final WallpaperListWindow owner;
    private final Rect visibleRect = new Rect();

    @Override
    public final View createContentView() {
        return new WallpaperItemView(this.owner, getContext());
    }

    public WallpaperGridView(WallpaperListWindow owner, Context context) {
        super(context, true, new SkinItemRoundProvider(owner));
        this.owner = owner;
    }

    @Override
    protected final Rect getContentBounds() {
        // Visible area of the item's container, in this view's coordinates.
        WallpaperItemView wallpaperItemView = (WallpaperItemView) getContentView();
        View container = wallpaperItemView.getContainer();
        // getLocalVisibleRect fills the rect in the container's own coordinates.
        container.getLocalVisibleRect(this.visibleRect);
        // getLeft and getTop are each relative to the view's parent, so adding both levels moves
        // the rect into this view's space. The same Rect object is returned on every call, so
        // callers should not keep it.
        this.visibleRect.offset(container.getLeft() + wallpaperItemView.getLeft(), container.getTop() + wallpaperItemView.getTop());
        return this.visibleRect;
    }

    @Override
    public final FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }
}
