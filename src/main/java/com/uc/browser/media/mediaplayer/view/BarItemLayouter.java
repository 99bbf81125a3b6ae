package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a group of items at the end of a bar, with a divider between neighbours (and before the
 * first when showDivider is set). Each setItems replaces the group it placed before.
 */
public final class BarItemLayouter {
    private final Context context;
    private final LinearLayout container;
    private final List placed = new ArrayList();
    public android.graphics.drawable.Drawable dividerDrawable;
    public LinearLayout.LayoutParams dividerParams;
    public boolean showDivider;

    public BarItemLayouter(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
    }

    private void addDivider() {
        ImageView divider = new ImageView(context);
        divider.setImageDrawable(dividerDrawable);
        container.addView(divider, dividerParams != null ? new LinearLayout.LayoutParams(dividerParams)
                : new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        placed.add(divider);
    }

    /** Places the views in order; null or empty clears the group. */
    public void setItems(List views) {
        for (Object view : placed) {
            container.removeView((View) view);
        }
        placed.clear();
        if (views == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            View view = (View) views.get(i);
            if (i > 0 || showDivider) {
                addDivider();
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            placed.add(view);
        }
    }
}
