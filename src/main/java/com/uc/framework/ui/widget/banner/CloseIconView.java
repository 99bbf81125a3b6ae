/*
 * A pressable close icon for PromoteBanner: its content is a lazily created ImageView with the
 * themed close drawable as background, centred inside square params of a themed size.
 */
package com.uc.framework.ui.widget.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.MelvaLor.Row.R;
import com.uc.framework.ThemeDrawables;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.PressableView;

public final class CloseIconView extends PressableView {

    private ImageView iconView;
    final PromoteBanner owner;
    @Override
    public final View getContentView() {
        // Created on first request, so iconView stays null until getContentView runs.
        if (iconView == null) {
            iconView = new ImageView(getContext());
        }
        return iconView;
    }

    public CloseIconView(PromoteBanner promotebanner, Context ctx) {
        super(ctx);
        owner = promotebanner;
        updateIcon();
    }

    private void updateIcon() {
        // Skipped while iconView is null; the constructor and every theme change call it again.
        if (iconView != null) {
            iconView.setBackgroundDrawable(ThemeDrawables.getDrawable("cricket_promotion_banner_close_icon.png"));
        }
    }

    @Override
    protected final void onThemeChanged() {
        updateIcon();
        super.onThemeChanged();
    }

    /**
     * 子视图会被显示在视图中央
     */
    @Override
    public final FrameLayout.LayoutParams getContentLayoutParams() {
        // Width and height both come from one dimension, and Gravity.CENTER centres the icon in
        // the pressable frame.
        FrameLayout.LayoutParams layoutParams;
        ThemeManager.getInstance().getTheme();
        int width_and_height = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_close_icon_width_and_height);
        layoutParams = new FrameLayout.LayoutParams(width_and_height, width_and_height);
        layoutParams.gravity = Gravity.CENTER;

        return layoutParams;
    }
}
