/*
 * Shows one style tile: an image filling the frame and a selection mark pinned to the bottom-right
 * corner, hidden until setSelectedMarkVisible(true). DoodleStyleStrip reads the style, image and
 * selectedMark fields directly, to theme the tile and to report its style on click.
 */
package com.uc.browser.business.share.doodle;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * DoodleStyleItemView is the item view of DoodleStyleStrip.
 */
public final class DoodleStyleItemView extends FrameLayout {

    /**
     * Its drawable is set by the strip's applyTheme, not in this class.
     */
    ImageView selectedMark;
    ImageView image;
    /**
     * Style reported by the strip when this tile is clicked; may be null if setStyle was given
     * null.
     */
    DoodleItem style;

    final DoodleStyleBar panel;

    public DoodleStyleItemView(DoodleStyleBar panel, Context context) {
        super(context);
        this.panel = panel;
        image = new ImageView(this.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        this.addView(image, params);

        selectedMark = new ImageView(this.getContext());
        // Starts hidden so that only the tile the strip marks on click shows it.
        selectedMark.setVisibility(View.GONE);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        this.addView(selectedMark, params);
    }

    public final void setSelectedMarkVisible(boolean visible) {
        selectedMark.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null style keeps the previous image. The strip's applyTheme sets the image again, the item
     * background and the mark drawables.
     */
    public final void setStyle(DoodleItem newStyle) {
        ThemeManager theme = ThemeManager.getInstance();
        theme.getCurrentTheme();

        this.style = newStyle;
        if (style != null) {
            image.setImageDrawable(ThemeResources.getDrawable(style.imageName));
        }

    }
}
