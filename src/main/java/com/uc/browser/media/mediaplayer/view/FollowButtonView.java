package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.widget.ImageView;

import com.uc.framework.theme.ThemeResources;

/**
 * The follow button of the bottom bar: its icon tells whether the video is followed.
 */
public final class FollowButtonView extends ImageView {
    private boolean followed;

    public FollowButtonView(Context context) {
        super(context);
        setFollowed(false);
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
        setImageDrawable(ThemeResources.getDrawable(followed ? "player_followed.png" : "player_follow.png"));
    }

    public boolean isFollowed() {
        return followed;
    }
}
