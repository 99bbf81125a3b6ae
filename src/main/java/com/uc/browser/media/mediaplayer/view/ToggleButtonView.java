package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.widget.ImageView;

import com.uc.framework.theme.ThemeResources;

/**
 * The quick-action button of the small player; it shows whether its action is on.
 */
public final class ToggleButtonView extends ImageView {
    private boolean checked;

    public ToggleButtonView(Context context) {
        super(context);
    }

    /** Shows the unchecked icon. */
    public void init() {
        setChecked(false);
    }

    public void reset() {
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setImageDrawable(ThemeResources.getDrawable(checked ? "player_quick_action_on.png" : "player_quick_action.png"));
    }

    public boolean isChecked() {
        return checked;
    }

    /** Mode 0 offers the action (off); any other mode shows it on. */
    public void setMode(int mode) {
        setChecked(mode != 0);
        setVisibility(VISIBLE);
    }
}
