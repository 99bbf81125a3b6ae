/*
 * Image button whose unlock icon is set only when showUnlockIcon is called, reading the current
 * theme's player_unlock.png on each call.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.widget.ImageView;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class UnlockButton extends ImageView {
    public UnlockButton(Context context) {
        super(context);
    }

    public final void showUnlockIcon() {
        ThemeManager.getInstance().refresh();
        this.setImageDrawable(ThemeResources.getDrawable("player_unlock.png"));
    }
}
