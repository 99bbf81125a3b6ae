/*
 * A vertical, centred layout that shows a themed icon above a centred grey message. The icon and
 * text are set afterwards through the two setters.
 */
package com.uc.browser.media.myvideo.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * Shown in place of the ad page when it failed to load: an icon over a message.
 */
public final class AdErrorView extends LinearLayout {
    private final ImageView iconView;
    private final TextView messageView;

    public AdErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(ThemeResources.getColor("default_gray"));
        // The icon is added first, so it sits above the message. Both keep their natural size
        // inside the centred column.
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setIconName(String name) {
        // Looks the drawable up by its theme resource name, so the icon follows the current theme.
        iconView.setImageDrawable(ThemeResources.getDrawable(name));
    }
}
