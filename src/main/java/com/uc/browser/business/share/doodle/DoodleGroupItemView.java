/*
 * Shows one group tile in the group strip. It is a FrameLayout that stacks four children: a
 * selection overlay inset by the divider width, thin left and right divider strips, and a square
 * group icon centered horizontally. The strip creates the tile, sets its group and divider
 * visibility, and then calls refresh to apply theme colors and drawables. refresh reads the owning
 * DoodleStyleBar's currentGroup, so every tile takes its divider look from that one shared value.
 */
package com.uc.browser.business.share.doodle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * DoodleGroupItemView is the item view of DoodleGroupStrip.
 */
public final class DoodleGroupItemView extends FrameLayout {

    /**
     * Group shown by this tile; stays null until setGroup is given a non-null group.
     */
    protected DoodleGroup group;
    protected View selectedOverlay;
    protected ImageView image;
    protected View leftDivider;
    protected View rightDivider;

    final DoodleStyleBar panel;

    public DoodleGroupItemView(DoodleStyleBar panel, Context context) {
        super(context);
        this.panel = panel;
        ThemeManager theme = ThemeManager.getInstance();
        theme.getCurrentTheme();
        // This one dimension sets both the divider strips' width and the overlay's inset on every
        // side, so the overlay sits inside the dividers.
        int dividerWidth = (int)(ThemeResources.getDimension(R.dimen.share_doodle_divider_height));

        selectedOverlay = new View(this.getContext());
        selectedOverlay.setVisibility(View.GONE);
        // The overlay fills the tile minus the margins set next, and is hidden until the strip
        // selects this tile.
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        params.setMargins(dividerWidth, dividerWidth, dividerWidth, dividerWidth);
        this.addView(selectedOverlay, params);

        leftDivider = new View(this.getContext());
        leftDivider.setVisibility(View.GONE);
        params = new LayoutParams(dividerWidth, LayoutParams.FILL_PARENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        this.addView(leftDivider, params);

        rightDivider = new View(this.getContext());
        rightDivider.setVisibility(View.GONE);
        params = new LayoutParams(dividerWidth, LayoutParams.FILL_PARENT);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        this.addView(rightDivider, params);

        image = new ImageView(this.getContext());
        // The icon is a square whose side equals the group item height resource.
        int imageSize = (int)(ThemeResources.getDimension(R.dimen.share_doodle_group_item_height));
        params = new LayoutParams(imageSize, imageSize);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        this.addView(image, params);
    }

    public final void setLeftDividerVisibility(int visibility) {
        leftDivider.setVisibility(visibility);
    }

    public final void showRightDivider() {
        rightDivider.setVisibility(View.VISIBLE);
    }

    public final void setSelectedOverlayVisible(boolean visible) {
        selectedOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null group is stored, but the previous icon stays because the drawable is only set for a
     * non-null group.
     */
    public final void setGroup(DoodleGroup newGroup) {
        ThemeManager theme = ThemeManager.getInstance();
        theme.getCurrentTheme();
        this.group = newGroup;
        if (group != null) {
            image.setImageDrawable(ThemeResources.getDrawable(group.imageName));
        }
    }

    public final DoodleGroup getGroup() {
        return group;
    }

    public final void refresh() {
        ThemeManager theme = ThemeManager.getInstance();
        theme.getCurrentTheme();
        if (group != null) {
            image.setImageDrawable(ThemeResources.getDrawable(group.imageName));
        }
        // Colors and drawables are loaded here rather than in the constructor, so calling refresh
        // again after a theme change repaints the tile.
        int overlayColor = ThemeResources.getColor("share_doodle_group_selected_color");
        selectedOverlay.setBackgroundColor(overlayColor);

        Drawable itemBg = ThemeResources.getDrawable("share_doodle_style_item_bg.xml");
        this.setBackgroundDrawable(itemBg);

        // Uses the theme's divider color when the bar has no current group or that group has no
        // divider drawable; otherwise both dividers receive the same drawable instance.
        if (panel.currentGroup == null || panel.currentGroup.dividerBackground == null) {
            int dividerColor = ThemeResources.getColor("share_doodle_divider_color");
            leftDivider.setBackgroundColor(dividerColor);
            rightDivider.setBackgroundColor(dividerColor);
        } else {
            leftDivider.setBackgroundDrawable(panel.currentGroup.dividerBackground);
            rightDivider.setBackgroundDrawable(panel.currentGroup.dividerBackground);
        }
    }
}
