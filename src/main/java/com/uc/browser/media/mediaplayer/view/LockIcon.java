package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.widget.ImageView;

import com.uc.framework.theme.ThemeResources;

/**
 * The lock state icon on the lock layer.
 */
public final class LockIcon extends ImageView {
    public LockIcon(Context context) {
        super(context);
        reset();
    }

    /** Back to the unlocked icon. */
    public void reset() {
        setImageDrawable(ThemeResources.getDrawable("player_unlocked.png"));
    }
}
