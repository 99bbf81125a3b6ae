/*
 * A vertical column showing an add-on's icon above its single-line name, with a 12x12 "new" marker
 * under them. refresh copies the name and icon from the AddonInfo given at construction. The
 * constructor calls it once, and any later call shows whatever that same info object holds at that
 * moment.
 */
package com.uc.browser.core.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.addon.engine.AddonInfo;

/** One add-on of the download page's add-on bar: its icon, its name and a "new" marker. */
public final class AddonItemView extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;
    public final View newFlagView;
    public Bitmap iconBitmap;
    final AddonInfo info;

    public AddonItemView(Context context, AddonInfo info) {
        super(context);
        this.info = info;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        newFlagView = new View(context);
        // The marker starts GONE, so it takes no space until it is made visible.
        newFlagView.setVisibility(GONE);
        addView(iconView);
        addView(titleView);
        addView(newFlagView, new LinearLayout.LayoutParams(12, 12));
        refresh();
    }

    /** Shows the add-on's current name and icon. */
    public void refresh() {
        titleView.setText(info.name);
        iconBitmap = info.icon;
        // A missing icon clears the image instead of wrapping null in a drawable.
        iconView.setImageDrawable(iconBitmap == null ? null : new BitmapDrawable(getResources(), iconBitmap));
    }
}
