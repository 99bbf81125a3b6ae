/*
 * Inflates a banner layout and binds its message, two buttons and icon stub, deciding from a
 * system setting which physical button is the positive one. BannerBuilder fills these views and
 * may add an icon and an info line; applyTheme restyles whichever of them exist. Subclasses change
 * the layout through getLayoutId and the styling through applyTheme.
 */
package com.uc.framework.ui.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * 普通Banner
 */
public class CommonBanner extends BannerBase {

    /**
     * View id for the info line BannerBuilder may add; other views are laid out relative to it.
     */
    static final int infoFieldId = FeatureFlags.generateId();
    /**
     * 整体的UI
     */
    ViewGroup root = null;
    /**
     * msg文字信息View
     */
    TextView messageView = null;
    /**
     * 正向按钮信息View
     */
    Button positiveButton = null;
    /**
     * 负向按钮信息View
     */
    protected Button negativeButton = null;
    /**
     * 图片信息前缀（ViewStup）
     */
    ViewStub iconStub = null;
    /**
     * 信息前缀图片信息View
     */
    ImageView iconView = null;
    /**
     * 附加信息View
     */
    TextView infoView = null;

    public CommonBanner(Context context) {
        // getLayoutId is called before a subclass constructor body runs, so overrides must not
        // depend on subclass fields; the layout must contain msg, leftButton, rightButton and
        // iconStub.
        int layoutId = getLayoutId();
        root = (ViewGroup) ((LayoutInflater)
                context.getSystemService("layout_inflater")).inflate(layoutId, null);
        bannerView = root;
        messageView = (TextView) root.findViewById(R.id.msg);
        // BannerBuilder may cut this to one line for single-line or info-line banners.
        messageView.setMaxLines(3);
        Button leftButton = (Button) root.findViewById(R.id.leftButton);
        Button rightButton = (Button) root.findViewById(R.id.rightButton);

        // The same two buttons swap roles: with the positive side on the left, leftButton is
        // positive.
        if (SystemUtil.isPositiveButtonLeft()) {
            positiveButton = leftButton;
            negativeButton = rightButton;
        } else {
            positiveButton = rightButton;
            negativeButton = leftButton;
        }

        positiveButton.setId(positiveButtonId);
        // The negative button takes baseId, so BannerClickListener treats its click as close.
        negativeButton.setId(baseId);
        iconStub = (ViewStub) root.findViewById(R.id.iconStub);
    }

    /**
     * 获取自定义布局ID，子类可以重写
     *
     * @return 自定义布局ID（与xml文件同名的资源ID）
     */
    protected int getLayoutId() {
        return R.layout.banner_common_layout;
    }

    @Override
    public final void refresh() {
        // Final, so subclasses restyle only through applyTheme.
        applyTheme();
    }

    /**
     * 应用Theme，子类可以重写
     */
    protected void applyTheme() {
        ThemeResources theme = ThemeManager.getInstance().getTheme();
        root.setBackgroundDrawable(ThemeResources.getDrawable("banner_background.9.png"));
        messageView.setTextColor(ThemeResources.getColor("banner_text_field_color"));

        positiveButton.setBackgroundDrawable(ThemeResources.getDrawable("banner_positive_button_bg.xml"));
        positiveButton.setTextColor(ThemeResources.getColor("banner_button_text_color"));

        negativeButton.setBackgroundDrawable(ThemeResources.getDrawable("banner_negative_button_bg.xml"));
        negativeButton.setTextColor(ThemeResources.getColor("negative_banner_button_text_color"));

        // The info and icon views exist only if the builder added them, hence the null checks.
        if (infoView != null) {
            infoView.setTextColor(ThemeResources.getColor("banner_info_field_color"));
        }

        if (iconView != null) {
            Drawable iconDrawable = iconView.getBackground();
            if (iconDrawable != null) {
                theme.transformDrawable(iconDrawable);
            }
        }
    }

    /**
     * 设置负向按钮的文字
     *
     * @param negativeButtonText 按钮文字
     */
    public final void setNegativeText(String negativeButtonText) {
        negativeButton.setText(negativeButtonText);
    }

    /**
     * 设置Banner整体监听事件
     *
     */
    public void setOnClickListener(View.OnClickListener listener) {
        // Both buttons share one listener, which tells them apart by view id.
        positiveButton.setOnClickListener(listener);
        negativeButton.setOnClickListener(listener);
    }

}
