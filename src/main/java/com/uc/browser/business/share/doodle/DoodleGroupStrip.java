/*
 * Shows the group tiles in a horizontally scrolling row built on one LinearLayout. setGroups
 * appends a tile for each group and then re-themes all tiles. A click hides every selection
 * overlay and scrolls a partly clipped tile fully into view. It then marks the clicked tile and
 * reports its group through the owning DoodleStyleBar's listener.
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
 * DoodleGroupStrip contains DoodleGroupItems.
 */
public class DoodleGroupStrip extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Holds only the tiles, in the order groups were added across all setGroups calls.
     */
    public LinearLayout itemContainer;

    final DoodleStyleBar panel;

    public DoodleGroupStrip(DoodleStyleBar panel, Context context) {
        super(context);
        this.panel = panel;
        setHorizontalScrollBarEnabled(false);
        itemContainer = new LinearLayout(this.getContext());
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                      FrameLayout.LayoutParams.FILL_PARENT,
                                      FrameLayout.LayoutParams.FILL_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        this.addView(itemContainer, params);
    }

    /**
     * Appends without removing existing tiles; an empty list returns before any theming. Only a
     * tile added while the container is empty gets the start margin and a visible left divider, so
     * later calls add tiles whose left dividers stay hidden.
     */
    public void setGroups(ArrayList groups) {
        if (groups.size() == 0) {
            return;
        }
        ThemeManager theme = ThemeManager.getInstance();
        theme.getCurrentTheme();

        int itemWidth = (int)ThemeResources.getDimension(R.dimen.share_doodle_group_item_width);
        int itemHeight = (int)ThemeResources.getDimension(R.dimen.share_doodle_group_item_height);
        int startMargin = (int)ThemeResources.getDimension(R.dimen.share_doodle_style_view_marginLeft);

        boolean isFirst = itemContainer.getChildCount() == 0;
        Iterator itr = groups.iterator();
        while (itr.hasNext()) {
            DoodleGroup group = (DoodleGroup)itr.next();
            DoodleGroupItemView itemView = new DoodleGroupItemView(panel, this.getContext());
            itemView.setOnClickListener(this);
            itemView.setGroup(group);
            // Every tile shows its right divider, so neighbours share one line between them and
            // the first tile's left divider closes the row.
            itemView.showRightDivider();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,itemHeight);
            if (isFirst) {
                params.leftMargin = startMargin;
                itemView.setLeftDividerVisibility(View.VISIBLE);
                isFirst = false;
            } else {
                itemView.setLeftDividerVisibility(View.GONE);
            }

            itemContainer.addView(itemView, params);
        }
        applyTheme();
    }

    /**
     * Returns null for an index outside the current children instead of throwing.
     */
    public final View getItemView(int index) {
        if (index < 0 ||
            index >= itemContainer.getChildCount() ) {
            return null;
        }
        return itemContainer.getChildAt(index);
    }

    public void onClick(View v) {
        if (v instanceof DoodleGroupItemView) {
            int childCount = itemContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View item = itemContainer.getChildAt(i);
                if (item instanceof DoodleGroupItemView) {
                    ((DoodleGroupItemView)item).setSelectedOverlayVisible(false);
                }
            }
            int itemRight =  v.getRight();
            int itemLeft = v.getLeft();

            int boundRight = this.getWidth();
            int currentScrollX = this.getScrollX();

            // Converts the tile's edges from content coordinates to viewport coordinates, where 0
            // is the visible left edge and getWidth is the right.
            itemLeft -= currentScrollX;
            itemRight -= currentScrollX;

            // Worked example: width 300, scrollX 100, tile at 350..450 becomes 250..350; it is
            // clipped on the right, so the strip scrolls to 450-300=150. A tile at 80..180 becomes
            // -20..80 and the strip scrolls to 80. Tiles wholly outside the view match neither
            // case and cause no scroll.
            if (itemRight > boundRight && itemLeft < boundRight) {
                this.smoothScrollTo(itemRight + currentScrollX - boundRight, this.getScrollY());
            } else if (itemLeft < 0 && itemRight > 0) {
                this.smoothScrollTo(itemLeft + currentScrollX, this.getScrollY());
            }

            ((DoodleGroupItemView)v).setSelectedOverlayVisible(true);

            // With no listener set, a click still changes the selection visuals and scroll
            // position.
            if (panel.listener != null) {
                panel.listener.onGroupSelected(((DoodleGroupItemView)v).getGroup());
            }
        }
    }

    /**
     * Sets the overscroll edge and glow drawables through FeatureFlags, then calls refresh on
     * every tile so icons, overlay color and dividers follow the current theme.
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
            if (item instanceof DoodleGroupItemView) {
                ((DoodleGroupItemView)item).refresh();
            }
        }
    }
}
