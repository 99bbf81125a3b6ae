/*
 * Collects a banner's parts through public fields and chained setters, then build turns them into
 * a CommonBanner or CustomInterBanner view tree. Several fields are aliases for the same part, and
 * build first folds them into the primary fields, with the primary field winning when it is set.
 * The builder only fills views the banner constructors already inflated, adding an icon from its
 * stub and an info line on demand, and finally applies the theme through refresh. The click
 * listener passed in is attached to every button, so all clicks reach one handler.
 */
package com.uc.framework.ui.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.stats.PaControl;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * Banner构建工具
 *
 */
public final class BannerBuilder {

    public Context context;
    /**
     * Stays -1 only until the constructor runs, which replaces it with a positive id or throws.
     */
    public int bannerId = -1;
    /**
     * 0、1为普通Banner，2为带关闭按钮的Banner
     */
    public int type = 0;
    /**
     * Attached by build to each banner button, and to the close area on a CustomInterBanner;
     * BannerManager passes a BannerClickListener here.
     */
    public View.OnClickListener clickListener;
    public boolean closable;
    public BannerListener listener;
    public CharSequence message;
    public TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
    public String positiveButtonText;
    public String negativeButtonText;
    public CharSequence infoText;
    public Drawable icon;
    /**
     * The same parts under the names other callers give them; build takes each one that the field
     * above leaves unset: the positive text (confirmText, positiveText, actionText), the negative
     * text (cancelText, negativeText, secondaryText), the message (title, content), the info line
     * (subMessage, tipText), the type (style) and the message's ellipsis (titleEllipsize).
     */
    public String confirmText;
    public String positiveText;
    public String actionText;
    public String cancelText;
    public String negativeText;
    public String secondaryText;
    public CharSequence title;
    public CharSequence content;
    public CharSequence subMessage;
    public CharSequence tipText;
    /**
     * Negative means unset; a value of 0 or more replaces type during build.
     */
    public int style = -1;
    public TextUtils.TruncateAt titleEllipsize;
    /** The message keeps to one line. */
    public boolean asSingleLine;

    /**
     * Constructor
     *
     * @param bannerId 指定id，必须大于0
     * @param context 上下文
     * @param clickListener 点击事件回调
     */
    public BannerBuilder(int bannerId, Context context,
            View.OnClickListener clickListener) {

        // Ids of 0 or less are refused, so a built banner never carries the -1 default.
        if (bannerId <= 0) {
            throw new RuntimeException("banner id must be a positive number!");
        }
        this.bannerId = bannerId;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * 设置显示信息
     *
     * @param message 信息正文
     * @return this
     */
    public final BannerBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * Sets an alias: build uses this title only when message is still null.
     */
    public final BannerBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Returns the first non-null argument, or null when all are null; an empty string counts as
     * set, so "" in positiveButtonText hides a non-empty confirmText.
     */
    private static <T> T first(T... values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /** Takes the parts set under the other names (see confirmText). */
    private void resolveAliases() {
        // Example: positiveButtonText null, confirmText null, positiveText "OK" gives "OK"; a
        // later alias is read only when every earlier one is null.
        positiveButtonText = first(positiveButtonText, confirmText, positiveText, actionText);
        negativeButtonText = first(negativeButtonText, cancelText, negativeText, secondaryText);
        message = first(message, title, content);
        infoText = first(infoText, subMessage, tipText);
        // style, when set, wins even over a type set directly, e.g. type 0 with style 2 builds a
        // CustomInterBanner.
        if (style >= 0) {
            type = style;
        }
        if (titleEllipsize != null) {
            ellipsize = titleEllipsize;
        }
    }

    /**
     * 设置正向按钮显示的文字
     *
     * @param positiveButtonText 正向按钮显示的文字
     * @return this
     */
    public final BannerBuilder setPositiveButtonText(
            String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return this;
    }

    /**
     * 设置回调
     *
     * @param listener
     * @return this
     */
    public final BannerBuilder setListener(BannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 构建实际内容View，以BannerBase形式返回，也可以根据构建类型生成相应类型的实例
     */
    public final BannerBase build() {
        // Aliases must be folded in before any field below is read.
        resolveAliases();
        PaControl.endTimer("c11");
        ThemeManager.getInstance().getTheme();
        // Types 0 and 1 give a CommonBanner and 2 a CustomInterBanner; any other type skips the
        // whole block and build returns null.
        boolean isCommonBanner = type == 0
                || type == 1;
        boolean isCustomInter = type == 2;
        CommonBanner banner = null;
        if (isCommonBanner || isCustomInter) {
            if (isCommonBanner) {
                banner = new CommonBanner(context);
            } else {
                banner = new CustomInterBanner(context);
            }

            banner.closable = closable;
            banner.bannerId = bannerId;
            banner.listener = listener;
            banner.setOnClickListener(clickListener);
            // The icon view is inflated from its stub only once; the stub reference is cleared
            // because a ViewStub can be inflated just one time, and the message's left margin is
            // zeroed when its params are RelativeLayout ones.
            if (icon != null) {
                if (banner.iconView == null) {
                    banner.iconView = (ImageView) banner.iconStub.inflate();
                    banner.iconStub = null;
                    if (banner.messageView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) banner.messageView.getLayoutParams()).leftMargin = 0;
                    }
                }
                banner.iconView.setBackgroundDrawable(icon);
            }
            banner.messageView.setText(message);
            banner.messageView.setEllipsize(ellipsize);
            // setSingleLine here overrides the three-line limit CommonBanner sets on the message.
            if (asSingleLine) {
                banner.messageView.setSingleLine();
            }
            banner.positiveButton.setText(positiveButtonText);
            // A null or empty negative text falls back to a themed string resource, so the
            // negative button still gets a label.
            if (TextUtils.isEmpty(negativeButtonText)) {
                negativeButtonText = ThemeResources
                        .getString(1635);
            }
            banner.setNegativeText(negativeButtonText);
            // The info line is created once per banner, placed under the message and left-aligned
            // with it; the button group is moved below it, and the message shrinks to one line
            // with no minimum height so both lines fit.
            if (!TextUtils.isEmpty(infoText)) {
                if (banner.infoView == null) {
                    ThemeManager.getInstance().getTheme();
                    int size = (int) ThemeResources.getDimension(R.dimen.banenr_common_info_field_textsize);
                    banner.infoView = new TextView(banner.bannerView.getContext());
                    banner.infoView.setId(CommonBanner.infoFieldId);
                    // In pixels, matching the raw dimension read above.
                    banner.infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    banner.infoView.setSingleLine();
                    banner.infoView.setEllipsize(TextUtils.TruncateAt.END);
                    banner.infoView.setPadding(0, 0, 0, 0);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.msg);
                    lp.addRule(RelativeLayout.BELOW, R.id.msg);

                    banner.root.addView(banner.infoView, lp);
                    ViewGroup.LayoutParams layoutParams = banner.root.findViewById(R.id.buttonGroup).getLayoutParams();
                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.BELOW, CommonBanner.infoFieldId);
                    }
                    banner.messageView.setMaxLines(1);
                    banner.messageView.setSingleLine();
                    banner.messageView.setMinHeight(0);
                    banner.messageView.setMinimumHeight(0);
                    // Lines the icon's bottom up with the info line.
                    if (banner.iconView != null && banner.iconView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) banner.iconView.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, CommonBanner.infoFieldId);
                    }
                }
                banner.infoView.setText(infoText);
            }
            // Theme colours are applied last, after the optional icon and info views exist, so
            // applyTheme can style them too.
            banner.refresh();
            PaControl.reportTimer("c11");
        }

        return banner;

    }
}
