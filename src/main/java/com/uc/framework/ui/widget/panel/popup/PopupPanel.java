package com.uc.framework.ui.widget.panel.popup;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel that pops up over its window at a position (its top left corner), and goes away with
 * hide. The window lays it out itself.
 */
public class PopupPanel extends FrameLayout {
    public boolean showing;
    public Point position = new Point();

    public PopupPanel(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public void show() {
        showing = true;
        setTranslationX(position.x);
        setTranslationY(position.y);
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    public void hide() {
        showing = false;
        setVisibility(View.GONE);
    }
}
