/*
 * A CommonBanner with an extra close control: a small button inside a larger touch area added to
 * the root, with the touch area taking the close id.
 */
package com.uc.framework.ui.widget.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.TouchAreaLayout;

/**
 * 带关闭按钮的Banner
 */
public final class CustomInterBanner extends CommonBanner {
    /**
     * 关闭按钮
     */
    private Button closeButton = null;
    private TouchAreaLayout closeContainer = null;

    public CustomInterBanner(Context context) {
        super(context);
        // baseId moves to the close area, so the negative button gets secondaryButtonId and its
        // clicks reach the banner listener instead of closing.
        negativeButton.setId(secondaryButtonId);
        ThemeManager.getInstance().getTheme();
        int closeButtonWidth = (int) ThemeResources.getDimension(R.dimen.banner_close_button_width);
        int closeButtonHeight = (int) ThemeResources.getDimension(R.dimen.banner_close_button_height);
        int responseWidth = (int) ThemeResources.getDimension(R.dimen.banner_close_button_response_width);
        int responseHeight = (int) ThemeResources.getDimension(R.dimen.banner_close_button_response_height);
        closeButton = new Button(context);
        // The button itself ignores clicks, leaving them to the container around it.
        closeButton.setClickable(false);
        closeContainer = new TouchAreaLayout(context);
        closeContainer.setId(baseId);
        // The visible button is closeButtonWidth by closeButtonHeight at the top left of the
        // response-sized touch area, which sets how large a region accepts taps.
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(closeButtonWidth, closeButtonHeight);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        closeContainer.addView(closeButton, lp);
        closeContainer.contentView = closeButton;
        RelativeLayout.LayoutParams closeButtonHittingAreaParams =
                new RelativeLayout.LayoutParams(responseWidth, responseHeight);
        if (bannerView instanceof ViewGroup) {
            ((ViewGroup) bannerView).addView(closeContainer, closeButtonHittingAreaParams);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.banner_custom_inter_layout;
    }

    @Override
    protected final void applyTheme() {
        super.applyTheme();
        ThemeManager.getInstance().getTheme();
        closeButton.setBackgroundDrawable(ThemeResources.getDrawable("banner_close_button.xml"));
    }

    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        // The close area gets the same listener, so its baseId click closes through
        // BannerClickListener.
        closeContainer.setOnClickListener(listener);
    }
}
