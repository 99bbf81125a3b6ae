package com.uc.browser.core.download;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.uc.addon.engine.Addon;
import com.uc.framework.AddonManager;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.embed.ListHostView;
import com.uc.framework.ui.customview.embed.ViewWrapper;
import com.uc.framework.ui.customview.embed.WrappedItemView;

/**
 * The add-on bar of the download page: one item for each add-on that hears the download bar
 * event; a tap sends the event to the add-on, and listener hears when the add-ons changed.
 */
public final class AddonBarHolder {
    static final String BAR_EVENT = "addon.action.DOWNLOAD_BAR_EVENT";

    final Context context;
    public final AddonBarView barView;
    public DownloadPageListener listener;
    private WrappedItemView item;

    public AddonBarHolder(Context context) {
        this.context = context;
        barView = new AddonBarView(context);
    }

    /** Fills the bar with the add-ons that take the event. */
    void fill() {
        barView.removeAllViews();
        for (final Addon addon : AddonManager.getInstance().queryAddons(new Intent(BAR_EVENT))) {
            AddonItemView itemView = new AddonItemView(context, addon.getInfo());
            // The page finds an item by package, add-on id and event, joined by dots.
            itemView.setTag(addon.getInfo().packageName + "." + addon.getInfo().id + "." + BAR_EVENT);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addon.sendEvent(BAR_EVENT, null, null);
                }
            });
            barView.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The bar as a row of the page's list. */
    public BaseView getView(ListHostView host) {
        fill();
        if (item == null) {
            ViewWrapper wrapper = new ViewWrapper(barView);
            wrapper.attach(host);
            item = new WrappedItemView(wrapper);
        }
        return item;
    }
}
