package com.uc.framework.ui.widget.floatbutton;

import android.content.Context;
import android.widget.ImageView;

import com.uc.framework.theme.ThemeResources;

/**
 * The button over the page that switches the page's images: state 16 shows them, state 32 hides
 * them. applyState draws the button for a state.
 */
public class FloatImageButton extends ImageView {
    public static final int STATE_IMAGES_SHOWN = 16;
    public static final int STATE_IMAGES_HIDDEN = 32;
    public int state = STATE_IMAGES_SHOWN;

    public FloatImageButton(Context context) {
        super(context);
        applyState(state);
    }

    public void applyState(int newState) {
        state = newState;
        setImageDrawable(ThemeResources.getDrawable(newState == STATE_IMAGES_HIDDEN
                ? "float_image_button_off.png" : "float_image_button_on.png"));
        setSelected(newState == STATE_IMAGES_HIDDEN);
    }
}
