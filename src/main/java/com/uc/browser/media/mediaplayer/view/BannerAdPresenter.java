package com.uc.browser.media.mediaplayer.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * A banner ad: a title over a subtitle.
 */
public final class BannerAdPresenter extends AdPresenter {
    public BannerAdPresenter(AdContainer container, int initialWidth, int initialHeight, int style, AdViewModel model,
            int mode) {
        super(container, initialWidth, initialHeight, style, model, mode);
    }

    @Override
    protected View createView() {
        LinearLayout banner = new LinearLayout(container.getContext());
        banner.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(container.getContext());
        title.setSingleLine();
        title.setTextColor(ThemeResources.getColor("player_label_text_color"));
        title.setText(model.title);
        TextView subTitle = new TextView(container.getContext());
        subTitle.setSingleLine();
        subTitle.setTextColor(ThemeResources.getColor("player_menu_text_color"));
        subTitle.setText(model.subTitle);
        banner.addView(title);
        banner.addView(subTitle);
        return banner;
    }
}
