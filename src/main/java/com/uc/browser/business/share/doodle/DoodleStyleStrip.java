/*
 * Shows the style tiles in a horizontally scrolling row inside one LinearLayout. setStyles
 * replaces all tiles with one tile per style and themes them. A click hides every tile's mark and
 * scrolls a partly clipped tile fully into view. It then shows that tile's mark and reports its
 * style through the owning DoodleStyleBar's listener. Unlike the group strip, applyTheme sets each
 * tile's drawables itself.
 */
package com.uc.browser.business.share.doodle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * DoodleStyleStrip contains DoodleStyleItems.
 */
public class DoodleStyleStrip extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Holds only the style tiles, in the order of the last list passed to setStyles.
     */
    public LinearLayout itemContainer;

    final DoodleStyleBar panel;

    public DoodleStyleStrip(DoodleStyleBar panel, Context context) {
        super(context);
        this.panel = panel;
        setHorizontalScrollBarEnabled(false);
        itemContainer = new LinearLayout(this.getContext());
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                                      FrameLayout.LayoutParams.FILL_PARENT);
        this.addView(itemContainer, params);
    }

    /**
     * Null or empty input returns first and keeps the current tiles. Each tile is a square of the
     * item size; the first gets the start margin and the rest the gap. Example: margin 10, size
     * 40, gap 8 puts tiles at 10, 58 and 106.
     */
    public void setStyles(ArrayList styles) {
        if (styles == null || styles.size() == 0) {
            return;
        }
        // Clears the previous tiles so each call shows exactly the new list, rather than appending
        // as the group strip does.
        itemContainer.removeAllViewsInLayout();

        ThemeManager theme = ThemeManager.getInstance();
        theme.getCurrentTheme();

        int defItemSize = (int)ThemeResources.getDimension(R.dimen.share_doodle_style_item_size);
        int defItemGap = (int)ThemeResources.getDimension(R.dimen.share_doodle_style_item_gap);
        int startMargin = (int)ThemeResources.getDimension(R.dimen.share_doodle_style_view_marginLeft);

        Iterator itr = styles.iterator();
        boolean isFirst = true;
        while (itr.hasNext()) {
            DoodleItem style = (DoodleItem)itr.next();
            DoodleStyleItemView itemView = new DoodleStyleItemView(panel, this.getContext());
            itemView.setOnClickListener(this);
            itemView.setStyle(style);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(defItemSize,defItemSize);
            // Vertically centers each tile in the row when the strip is taller than the item size.
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

            if (isFirst) {
                isFirst = false;
                params.leftMargin = startMargin;
            } else {
                params.leftMargin = defItemGap;
            }

            itemContainer.addView(itemView, params);
        }
        applyTheme();
    }

    public void onClick(View v) {
        if (v instanceof DoodleStyleItemView) {
            int childCount = itemContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View item = itemContainer.getChildAt(i);
                if (item instanceof DoodleStyleItemView) {
                    ((DoodleStyleItemView)item).setSelectedMarkVisible(false);
                }
            }
            int itemRight =  v.getRight();
            int itemLeft = v.getLeft();

            int boundRight = this.getWidth();
            int currentScrollX = this.getScrollX();

            // Converts the tile's edges to viewport coordinates; a tile clipped on the right
            // scrolls so its right edge meets the view's right edge, and a tile clipped on the
            // left scrolls so its left edge meets 0.
            itemLeft -= currentScrollX;
            itemRight -= currentScrollX;

            // Example: width 200, scrollX 0, tile at 180..220 is clipped on the right, so the
            // strip scrolls to 20. Fully hidden tiles do not scroll.
            if (itemRight > boundRight && itemLeft < boundRight) {
                this.smoothScrollTo(itemRight + currentScrollX - boundRight, this.getScrollY());
            } else if (itemLeft < 0 && itemRight > 0) {
                this.smoothScrollTo(itemLeft + currentScrollX, this.getScrollY());
            }
            ((DoodleStyleItemView)v).setSelectedMarkVisible(true);
            // The reported style may be null when the tile was built from a null list entry.
            if (panel.listener != null) {
                panel.listener.onStyleSelected(((DoodleStyleItemView)v).style);
            }
        }
    }

    /**
     * Besides the overscroll drawables, every tile gets its style image (when it has a style), its
     * background and its selection-mark drawable here.
     */
    public final void applyTheme() {
        ThemeManager theme = ThemeManager.getInstance();
        theme.getCurrentTheme();

        Drawable bgEdgeDrawable = ThemeResources.getDrawable("overscroll_edge.png");
        Drawable bgGlowDrawable = ThemeResources.getDrawable("overscroll_glow.png");
        FeatureFlags.setOverScrollDrawables(this, bgEdgeDrawable, bgGlowDrawable);

        int childCount = itemContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View item = itemContainer.getChildAt(i);
            if (item instanceof DoodleStyleItemView) {
                DoodleStyleItemView itemView = (DoodleStyleItemView)item;
                ThemeManager.getInstance().getCurrentTheme();
                if (itemView.style != null) {
                    itemView.image.setImageDrawable(ThemeResources.getDrawable(itemView.style.imageName));
                }
                itemView.setBackgroundDrawable(ThemeResources.getDrawable("share_doodle_style_item_bg.xml"));
                itemView.selectedMark.setImageDrawable(ThemeResources.getDrawable("share_doodle_doodle_style_selected.png"));
            }
        }
    }
}
