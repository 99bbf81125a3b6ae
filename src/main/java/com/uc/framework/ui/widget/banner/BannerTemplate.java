package com.uc.framework.ui.widget.banner;

import android.content.Context;
import android.view.View;

/**
 * What a window gives for building a banner of its own: the context, the banner id and the click
 * listener of the banner's views.
 */
public class BannerTemplate {
    public final Context context;
    public final int id;
    public final View.OnClickListener clickListener;

    public BannerTemplate(Context context, int id, View.OnClickListener clickListener) {
        this.context = context;
        this.id = id;
        this.clickListener = clickListener;
    }
}
