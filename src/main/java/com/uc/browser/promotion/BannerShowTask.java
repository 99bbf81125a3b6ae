/*
 * Builds and shows the promotion banner from the text fields of its BannerController and the
 * bitmaps that BitmapLoadTask put in the shared results array. It first clears the controller's
 * loading flag, then gives up with stat 121 when an expected image is missing. It then checks
 * again that the requesting window is still current and the promotion still due. It fills a
 * PromoteBanner from the window's template and sets the title icon, description image, description
 * text and, when the spec has no big image, an action button. Finally it shows the banner and
 * records the show time.
 */
package com.uc.browser.promotion;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.banner.BannerTemplate;
import com.uc.framework.ui.widget.banner.DescriptionIconView;
import com.uc.framework.ui.widget.banner.PromoteBanner;

final class BannerShowTask implements Runnable
{
    /**
     * Key of the description image; its bitmap is in results[1].
     */
    final String iconKey;
    final Object[] results;
    /**
     * Key of the action button image; its bitmap is in results[2] and is loaded only when the
     * controller has no big image key.
     */
    final String buttonKey;
    final BannerController owner;

    BannerShowTask(BannerController owner, String iconKey, Object[] results, String buttonKey)
    {
        this.owner = owner;
        this.iconKey = iconKey;
        this.results = results;
        this.buttonKey = buttonKey;
    }

    @Override
    public final void run()
    {
        BitmapDrawable drawable = null;
        // This is cleared before any early return, so the controller accepts new requests even
        // when nothing is shown.
        owner.loading = false;
        // Every banner needs a title; without one nothing is shown or logged.
        if (!StringUtil.isEmpty(owner.title))
        {
            // A requested image that failed to load cancels the banner: for example, an image key
            // "x" with a null slot 1 logs 121 and stops.
            if (StringUtil.isNotEmpty(this.iconKey) && this.results[1] == null)
            {
                this.owner.logStat("lr_121_");
            }
            else if (this.owner.hasBigImage() && StringUtil.isNotEmpty(this.buttonKey) && this.results[2] == null)
            {
                this.owner.logStat("lr_121_");
            }
            else
            {
                // Stat 122 is logged only when at least one image was requested and every
                // requested image arrived.
                if (StringUtil.isNotEmpty(this.iconKey) || this.owner.hasBigImage() && StringUtil.isNotEmpty(this.buttonKey))
                {
                    this.owner.logStat("lr_122_");
                }

                // The window and timing rules are checked again because the current window and the
                // time can change while the bitmaps load.
                if (this.owner.isCurrentWindow(this.owner.requestId))
                {
                    if (this.owner.isPromotionDue())
                    {
                        // isCurrentWindow returns true only for a BrowserWindow, so this cast
                        // holds.
                        BrowserWindow mStackWindow = (BrowserWindow) this.owner.windowManager.getCurrentWindow();
                        if (mStackWindow != null)
                        {
                            // The template supplies the context and the click listener; the same
                            // listener is attached to the description icon, info view and body, so
                            // a tap on any of them reaches it.
                            BannerTemplate template = mStackWindow.getBannerTemplate(BannerController.bannerWindowId);
                            PromoteBanner banner = new PromoteBanner(template.context);
                            banner.bannerId = template.id;
                            banner.clickListener = template.clickListener;
                            if (banner.clickListener != null)
                            {
                                banner.descriptionIcon.setOnClickListener(banner.clickListener);
                                banner.infoView.setOnClickListener(banner.clickListener);
                                banner.bodyView.setOnClickListener(banner.clickListener);
                            }
                            banner.bannerId = BannerController.bannerWindowId;
                            banner.configured = true;
                            BitmapDrawable titleDrawable;
                            // results[0] holds the bitmap for the controller's first spec field.
                            if (this.results[0] == null)
                            {
                                titleDrawable = null;
                            }
                            else
                            {
                                titleDrawable = new BitmapDrawable((Bitmap) this.results[0]);
                            }
                            String title = owner.title;
                            // With no title bitmap the title icon is hidden and only the text is
                            // shown.
                            if (titleDrawable == null)
                            {
                                banner.titleIcon.setVisibility(View.GONE);
                            }
                            else
                            {
                                banner.themeHelper.applyTheme(titleDrawable);
                                banner.titleIcon.setBackgroundDrawable(titleDrawable);
                                banner.titleIcon.setVisibility(View.VISIBLE);
                            }
                            banner.titleView.setText(title);
                            if (this.results[1] != null)
                            {
                                // A big description image takes the big icon size, capped to the screen width.
                                ThemeManager.getInstance().getThemeResources();
                                int width;
                                int height;
                                if (!StringUtil.isEmpty(owner.bigImageKey))
                                {
                                    int bigWidth = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_big_icon_width);
                                    // Width -1 is LayoutParams.MATCH_PARENT: a dimension of 1200
                                    // on a 1080-wide screen becomes -1 and the icon fills its
                                    // parent's width, while one of 900 is kept.
                                    width = bigWidth > ScreenMetrics.getScreenWidth() ? -1 : bigWidth;
                                    height = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_big_icon_height);
                                }
                                else
                                {
                                    // With no big image key the small dimensions apply.
                                    width = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_small_icon_width);
                                    height = (int) ThemeResources.getDimension(R.dimen.cricket_promote_banner_description_small_icon_height);
                                }
                                if (banner.descriptionIcon != null)
                                {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.descriptionIcon.getLayoutParams();
                                    layoutParams.width = width;
                                    layoutParams.height = height;
                                }
                            }
                            BitmapDrawable iconDrawable;
                            if (this.results[1] == null)
                            {
                                iconDrawable = null;
                            }
                            else
                            {
                                iconDrawable = new BitmapDrawable((Bitmap) this.results[1]);
                            }
                            String tab = null;

                            // A big image replaces the subtitle: the description text is emptied
                            // and so hidden below, and the description icon is enabled only in
                            // that case.
                            if (!StringUtil.isEmpty(owner.bigImageKey))
                            {
                                tab = "";
                            }
                            else
                            {
                                tab = owner.subtitle;
                            }
                            boolean iconEnabled = !StringUtil.isEmpty(owner.bigImageKey);

                            if (iconDrawable == null)
                            {
                                banner.descriptionIcon.setVisibility(View.GONE);
                            }
                            else
                            {
                                banner.themeHelper.applyTheme(iconDrawable);
                                DescriptionIconView imgView = banner.descriptionIcon;
                                if (imgView.imageView != null)
                                {
                                    imgView.imageView.setImageDrawable(iconDrawable);
                                }
                                banner.descriptionIcon.setVisibility(View.VISIBLE);
                            }
                            if (StringUtil.isEmpty(tab))
                            {
                                banner.descriptionView.setVisibility(View.GONE);
                            }
                            else
                            {
                                banner.descriptionView.setText(tab);
                                banner.descriptionView.setVisibility(View.VISIBLE);
                            }
                            banner.descriptionIcon.setEnabled(iconEnabled);
                            // The action row and button appear only when the spec has no big image
                            // key.
                            if (this.owner.hasBigImage())
                            {
                                if (this.results[2] != null)
                                {
                                    drawable = new BitmapDrawable((Bitmap) this.results[2]);
                                }
                                String buttonText = owner.buttonText;
                                // An empty button text hides the whole action row, though the
                                // background below is still set.
                                if (StringUtil.isEmpty(buttonText))
                                {
                                    banner.actionRow.setVisibility(View.GONE);
                                }
                                else
                                {
                                    banner.actionButton.setText(buttonText);
                                    banner.actionRow.setVisibility(View.VISIBLE);
                                }

                                // A loaded button bitmap replaces the themed background; otherwise
                                // the theme drawable is used and the banner is marked as having
                                // the standard positive button.
                                if (drawable != null)
                                {
                                    banner.hasPositiveButton = false;
                                    banner.themeHelper.applyTheme(drawable);
                                    banner.actionButton.setBackgroundDrawable(drawable);
                                }
                                else
                                {
                                    Button button = banner.actionButton;
                                    ThemeManager.getInstance().getThemeResources();
                                    button.setBackgroundDrawable(ThemeResources.getDrawable("banner_positive_button_bg.xml"));
                                    banner.hasPositiveButton = true;
                                }
                            }

                            // One BannerViewListener is created per controller and reused for
                            // every later banner.
                            if (owner.bannerView == null)
                            {
                                owner.bannerView = new BannerViewListener(this.owner);
                            }
                            banner.listener = owner.bannerView;

                            mStackWindow.showBanner(banner, -1);

                            // In CricketPromotion and FootballPromotion this stores the time that
                            // getLastShowTime returns, which restarts the interval isPromotionDue
                            // waits for.
                            if (owner.listener != null)
                            {
                                owner.listener.recordShowTime();
                            }
                            owner.logStat("lr_103_");
                        }
                    }
                }
            }
        }

    }
}
