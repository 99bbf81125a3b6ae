/*
 * Stacks two ImageViews vertically and routes both clicks through onClick, which tells the
 * listener which button was tapped; the drawables come from the theme at construction and on each
 * updateTheme call.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeResources;

/**
 * Two buttons over the page, zoom in above zoom out; the listener hears them.
 */
public class ZoomWidget extends LinearLayout implements View.OnClickListener {
    public ZoomWidgetListener listener;
    public final ImageView zoomInButton;
    public final ImageView zoomOutButton;

    public ZoomWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        zoomInButton = new ImageView(context);
        zoomInButton.setOnClickListener(this);
        addView(zoomInButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        zoomOutButton = new ImageView(context);
        zoomOutButton.setOnClickListener(this);
        addView(zoomOutButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Loads the drawables here; after a theme change the owner has to call updateTheme again.
        updateTheme();
    }

    /** Reloads the buttons' drawables from the theme. */
    public void updateTheme() {
        zoomInButton.setImageDrawable(ThemeResources.getDrawable("zoom_in_selector.xml"));
        zoomOutButton.setImageDrawable(ThemeResources.getDrawable("zoom_out_selector.xml"));
    }

    @Override
    public void onClick(View view) {
        // Returns early when no listener is set or the button is disabled.
        if (listener == null || !view.isEnabled()) {
            return;
        }
        if (view == zoomInButton) {
            listener.onZoomIn();
        } else if (view == zoomOutButton) {
            listener.onZoomOut();
        }
    }
}
