/*
 * A wallpaper tile. getContainer builds a FrameLayout once, with the picture filling it, the
 * in-use mark at top right and the check box at top left. The bottom label is added only when
 * first asked for. Showing the check box and setting its state are separate calls:
 * setCheckBoxVisible toggles visibility, and setChecked swaps the drawable. Both rely on
 * getContainer having created checkView. setGravity does nothing, so the tile keeps the fixed
 * wallpaper size and centred placement from createLayoutParams.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * A wallpaper tile: its picture, the "in use" mark, the check box for choosing it and a label (for
 * a wallpaper whose file must be loaded).
 */
final class WallpaperItemHolder extends SkinItemBase {
    private ImageView imageView;
    private ImageView currentView;
    private ImageView checkView;
    private TextView labelView;

    WallpaperItemHolder(WallpaperListWindow window, Context context) {
        super(window, context);
    }

    @Override
    protected ViewGroup getContainer() {
        if (container == null) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(getImageView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            currentView = new ImageView(getContext());
            frame.addView(currentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            checkView = new ImageView(getContext());
            frame.addView(checkView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
            container = frame;
        }
        return container;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The background colour shows wherever the picture does not cover the tile.
        getContainer().setBackgroundColor(ThemeResources.getColor("wallpaper_item_image_bg_color"));
        currentView.setImageDrawable(ThemeResources.getDrawable("skin_item_current.png"));
    }

    @Override
    protected void setGravity(int gravity) {
    }

    @Override
    protected FrameLayout.LayoutParams createLayoutParams() {
        int[] size = SkinHelper.getWallpaperItemSize();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size[0], size[1]);
        params.gravity = Gravity.CENTER;
        return params;
    }

    ImageView getImageView() {
        if (imageView == null) {
            // No scale type is set, so ImageView's default FIT_CENTER applies and can leave
            // background bands around the picture.
            imageView = new ImageView(getContext());
        }
        return imageView;
    }

    void setCurrent(boolean current) {
        currentView.setVisibility(current ? VISIBLE : GONE);
    }

    void setCheckBoxVisible(boolean visible) {
        checkView.setVisibility(visible ? VISIBLE : GONE);
    }

    void setChecked(boolean checked) {
        // Only the drawable changes; the check box stays hidden unless setCheckBoxVisible(true)
        // was called.
        checkView.setImageDrawable(checked ? SelectionPanel.getCheckedFlag()
                : ThemeResources.getDrawable("wallpaper_unchecked_flag.png"));
    }

    TextView getLabelView() {
        // The label is created visible and added last, so it sits above the picture and marks. The
        // first call to getLabelView therefore already shows it.
        if (labelView == null) {
            labelView = new TextView(getContext());
            labelView.setGravity(Gravity.CENTER);
            labelView.setTextColor(Color.WHITE);
            labelView.setBackgroundColor(0x99000000);
            getContainer().addView(labelView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return labelView;
    }

    void showLabel() {
        getLabelView().setVisibility(VISIBLE);
    }

    void hideLabel() {
        // Before any label exists this does nothing, and no view is created just to hide it.
        if (labelView != null) {
            labelView.setVisibility(GONE);
        }
    }
}
