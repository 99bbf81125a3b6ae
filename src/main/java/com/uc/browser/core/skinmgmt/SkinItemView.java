/*
 * A skin tile. getContainer builds a FrameLayout once: the picture fills it, the title sits at the
 * bottom, the in-use check at top right and the chosen badge at top left. The overlay text, the
 * old-version tip and the progress mark are made on first use and added on top of these. checkView
 * and badgeView exist only after getContainer has run, so onInit, setChecked, setCheckVisible and
 * setBadgeVisible depend on it having been called first. The badge needs two calls:
 * setCheckVisible allows or forbids it, and setBadgeVisible shows it.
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
 * A skin tile of the grid: its picture and name, the "in use" check, the "chosen for deleting"
 * badge, a text overlay (for a skin whose file must be loaded), the old-version tip and a turning
 * progress mark while it is applied.
 */
final class SkinItemView extends SkinItemBase {
    private ImageView imageView;
    private TextView titleView;
    private ImageView checkView;
    private ImageView badgeView;
    private TextView overlayText;
    private TextView oldVersionTip;
    ImageView progressView;

    SkinItemView(SkinGridPage page, Context context) {
        super(page, context);
    }

    @Override
    protected ViewGroup getContainer() {
        // The frame is built once; later calls return the same container.
        if (container == null) {
            FrameLayout frame = new FrameLayout(getContext());
            // Add order sets stacking: picture at the bottom, then title, check and badge drawn
            // above it.
            frame.addView(getImageView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            frame.addView(getTitleView(), titleParams);
            checkView = new ImageView(getContext());
            frame.addView(checkView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            badgeView = new ImageView(getContext());
            frame.addView(badgeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
            container = frame;
        }
        return container;
    }

    @Override
    protected void onInit() {
        super.onInit();
        getTitleView().setTextColor(Color.WHITE);
        // A black background at alpha 0x80 (128 of 255) keeps the white title readable over any
        // picture.
        getTitleView().setBackgroundColor(0x80000000);
        checkView.setImageDrawable(ThemeResources.getDrawable("skin_item_current.png"));
        badgeView.setImageDrawable(SelectionPanel.getCheckedFlag());
    }

    @Override
    protected void setGravity(int gravity) {
        // The container has no layout params until it is attached to a parent; before that, the
        // gravity request is dropped.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getContainer().getLayoutParams();
        if (params != null) {
            params.gravity = gravity;
            getContainer().setLayoutParams(params);
        }
    }

    @Override
    protected FrameLayout.LayoutParams createLayoutParams() {
        int[] size = SkinHelper.getSkinItemSize();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size[0], size[1]);
        params.gravity = Gravity.CENTER;
        return params;
    }

    ImageView getImageView() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            // CENTER_CROP fills the whole tile and cuts off whatever overhangs.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return imageView;
    }

    TextView getTitleView() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
        }
        return titleView;
    }

    /** In use. */
    void setChecked(boolean checked) {
        checkView.setVisibility(checked ? VISIBLE : GONE);
    }

    /** Whether the tile can show the "chosen" badge at all (selecting). */
    void setCheckVisible(boolean visible) {
        // Forbidding the badge hides it at once. Allowing it only records permission;
        // setBadgeVisible decides whether it shows.
        if (!visible) {
            badgeView.setVisibility(GONE);
        }
        badgeView.setTag(visible);
    }

    /** Chosen for deleting. */
    void setBadgeVisible(boolean visible) {
        // A tag that was never set (null) counts as allowed; only an explicit false blocks the
        // badge.
        boolean allowed = !Boolean.FALSE.equals(badgeView.getTag());
        badgeView.setVisibility(visible && allowed ? VISIBLE : GONE);
    }

    void ensureOverlay() {
        // The overlay is created once and added last, so at that moment it covers the picture and
        // marks. Every call to ensureOverlay, and so every call to getOverlayText, makes it
        // visible.
        if (overlayText == null) {
            overlayText = new TextView(getContext());
            overlayText.setGravity(Gravity.CENTER);
            overlayText.setTextColor(Color.WHITE);
            overlayText.setBackgroundColor(0x99000000);
            getContainer().addView(overlayText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        overlayText.setVisibility(VISIBLE);
    }

    TextView getOverlayText() {
        ensureOverlay();
        return overlayText;
    }

    void hideOverlay() {
        if (overlayText != null) {
            overlayText.setVisibility(GONE);
        }
    }

    void setOldVersionTip(boolean show) {
        // The tip is created only the first time it is shown. Hiding it before then creates
        // nothing.
        if (show && oldVersionTip == null) {
            oldVersionTip = new TextView(getContext());
            oldVersionTip.setTextColor(Color.WHITE);
            oldVersionTip.setText(ThemeResources.getString(963));
            getContainer().addView(oldVersionTip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (oldVersionTip != null) {
            oldVersionTip.setVisibility(show ? VISIBLE : GONE);
        }
    }

    ImageView getProgressView() {
        if (progressView == null) {
            progressView = new ImageView(getContext());
            progressView.setImageDrawable(ThemeResources.getDrawable("skin_item_loading.png"));
        }
        return progressView;
    }

    /** The tile is being applied: the progress mark turns over it. */
    void showOverlay() {
        ImageView progress = getProgressView();
        // ViewGroup.addView throws if the view already has a parent, so the mark is added only
        // once. Later calls just restart the turning.
        if (progress.getParent() == null) {
            getContainer().addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Each call starts a new rotation animation on the mark.
        progress.startAnimation(createRotateAnimation());
    }
}
