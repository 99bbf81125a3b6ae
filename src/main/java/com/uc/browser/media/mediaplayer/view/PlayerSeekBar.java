/*
 * Builds a seek bar whose track, buffered part and played part come from themed nine-patch images,
 * and whose thumb follows press state and enabled state. The constructor stacks the three images
 * into one layered progress drawable and installs the thumb from getThumbDrawable, which builds a
 * state-keyed thumb on first use and keeps it. setEnabled switches between that kept thumb and a
 * disabled image that is also loaded on first use, so each thumb is built at most once per
 * instance.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.RemotableViewMethod;
import android.widget.SeekBar;

import com.uc.framework.theme.StateDrawableMap;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

public final class PlayerSeekBar extends SeekBar {
    /**
     * Loaded the first time the bar is disabled and reused after that.
     */
    private Drawable disabledThumb;
    private StateDrawableMap thumbStateList;
    /**
     * When false, the pressed states reuse the normal image, so pressing shows no visible change.
     */
    private boolean pressedThumbEnabled;

    public PlayerSeekBar(Context context, boolean pressedThumbEnabled) {
        super(context);
        this.pressedThumbEnabled = pressedThumbEnabled;
        ThemeManager.getInstance().getTheme();
        Drawable[] layers = new Drawable[3];
        Drawable background = Theme.getDrawable("player_seekbar_background.9.png");
        Drawable secondary = Theme.getDrawable("player_seekbar_secondary.9.png");
        Drawable progress = Theme.getDrawable("player_seekbar_progress.9.png");
        LayerDrawable progressDrawable;
        // If any of the three images is missing, no layered drawable is built and the bar gets a
        // null progress drawable instead.
        if (secondary != null && progress != null && background != null) {
            // Both fill layers are clipped horizontally and anchored left, so the level the
            // progress bar sets on them reveals the image from the left edge, for example half its
            // width at half progress.
            ClipDrawable secondaryClip = new ClipDrawable(secondary, Gravity.LEFT | Gravity.CENTER_VERTICAL,
                    ClipDrawable.HORIZONTAL);
            ClipDrawable progressClip = new ClipDrawable(progress, Gravity.LEFT | Gravity.CENTER_VERTICAL,
                    ClipDrawable.HORIZONTAL);
            layers[0] = background;
            layers[1] = secondaryClip;
            layers[2] = progressClip;
            progressDrawable = new LayerDrawable(layers);
            // These standard ids are how ProgressBar finds the track and the two layers whose
            // level it sets; without them the fill would not follow progress.
            progressDrawable.setId(0, android.R.id.background);
            progressDrawable.setId(1, android.R.id.secondaryProgress);
            progressDrawable.setId(2, android.R.id.progress);
        } else {
            progressDrawable = null;
        }

        this.setProgressDrawable(progressDrawable);
        this.setThumb(this.getThumbDrawable());
    }

    @Override
    @RemotableViewMethod
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            this.setThumb(this.getThumbDrawable());
        } else {
            if (this.disabledThumb == null) {
                ThemeManager.getInstance().getTheme();
                this.disabledThumb = Theme.getDrawable("thumb_disabled.png");
            }

            this.setThumb(this.disabledThumb);
        }

        // setThumb recomputes the thumb offset from the new image, so the offset is put back to
        // zero after every swap.
        this.setThumbOffset(0);
    }

    // Lazily builds the thumb; the pressed image is only used when enabled in the constructor.
    private Drawable getThumbDrawable() {
        if (this.thumbStateList == null) {
            ThemeManager.getInstance().getTheme();
            this.thumbStateList = new StateDrawableMap();
            Drawable normal;
            Drawable pressed;
            // Only the pressed image differs between the two branches.
            if (this.pressedThumbEnabled) {
                normal = Theme.getDrawable("thumb_normal.png");
                pressed = Theme.getDrawable("thumb_pressed.png");
            } else {
                normal = Theme.getDrawable("thumb_normal.png");
                pressed = Theme.getDrawable("thumb_normal.png");
            }

            int[] selectedState = {android.R.attr.state_selected};
            int[] checkedState = {android.R.attr.state_checked};
            int[] pressedState = {android.R.attr.state_pressed};
            int[] defaultState = new int[0];
            this.thumbStateList.addStateDrawable(selectedState, pressed);
            this.thumbStateList.addStateDrawable(checkedState, pressed);
            this.thumbStateList.addStateDrawable(pressedState, pressed);
            this.thumbStateList.addStateDrawable(defaultState, normal);
        }

        return this.thumbStateList;
    }
}
