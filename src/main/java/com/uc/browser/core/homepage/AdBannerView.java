/*
 * Rotating home-page ad banner. showNextAd walks the ads list with a stored iterator, drops
 * expired entries, and rebuilds the inner row for the next live ad, using up to three links shown
 * as logo, text and delimiter views. startRotation shows one ad and schedules AdRotateTask on a
 * main-looper handler. That task keeps rescheduling itself only while showNextAd reports success.
 * Becoming visible restarts the cycle with the pass counter reset. Callers assign ads directly,
 * and the listener's hasAd gates every display.
 */
package com.uc.browser.core.homepage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemHelper;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.framework.DeferredLayoutLinearLayout;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;

public final class AdBannerView extends DeferredLayoutLinearLayout {

    /**
     * Show counts keyed by ad id. The map is static, so it is shared by every banner instance, and
     * each displayed ad increments its entry.
     */
    private static final HashMap adShowCounts = new HashMap();
    /**
     * Title TextViews of the ad on screen, kept so applyTheme can recolour them. The list is
     * cleared whenever an ad with links is laid out.
     */
    private ArrayList textViews = new ArrayList();
    /**
     * Inner row that is emptied and refilled for each ad shown; it lives inside adContainer.
     */
    private LinearLayout adLayout;

    private RelativeLayout adContainer;

    private Context context;

    /**
     * Package-visible so the click listeners can open URLs. When it is null, showNextAd finds no
     * ads and clicks do nothing.
     */
    AdBannerCallback listener;

    /**
     * Ad list assigned from outside. Each new pass makes a fresh iterator over it, and expired
     * items are removed from it through that iterator.
     */
    ArrayList ads = null;

    /**
     * Position within ads kept across calls, so each showNextAd continues after the last ad shown.
     */
    Iterator adIterator;

    /**
     * Together with adIndex, this caps how many passes over ads showNextAd may start before it
     * gives up.
     */
    private int maxAds = 20;

    /**
     * Counts passes over ads; it starts at 1 and restartRotation resets it to 0. From 0 with
     * maxAds 20, showNextAd stops once the counter reaches 20.
     */
    private int adIndex = 1;

    /**
     * When true, showNextAd returns false at once, which ends AdRotateTask's rescheduling.
     */
    boolean stopped;
    /**
     * Delay between ad changes, in milliseconds. The constructor may replace it from SlAd, and
     * setRotateInterval overwrites it.
     */
    long rotateInterval = 10000L; // 毫秒

    /**
     * Bound to the main looper because rotateTask rebuilds views when it runs.
     */
    Handler handler = new NamedHandler(this.getClass().getName()
            + "76", Looper
            .getMainLooper());

    /**
     * True while the current pass has shown no ad yet. It is read when a pass ends to decide
     * whether to hide the background.
     */
    boolean bannerEmpty = true;

    /**
     * Built once, so that removeCallbacks in restartRotation cancels the same task that was
     * posted.
     */
    Runnable rotateTask = new AdRotateTask(this);

    public AdBannerView(Context context, AdBannerCallback callback) {
        super(context);
        this.context = context;
        this.listener = callback;
        // SlAd holds seconds, and only 0 to 999 is accepted. For example, 15 gives 15000 ms, while
        // SlAd's initial -1 keeps the 10000 ms default.
        if (SlAd.getInstance().getSlAdTime() >= 0
                && SlAd.getInstance().getSlAdTime() <= 999L) {
            String.format("SdAdTime %d", Long.valueOf(SlAd.getInstance()
                    .getSlAdTime()));
            rotateInterval = SlAd.getInstance().getSlAdTime() * 1000L;
        }
        String.format("SdAdTime %d", Long.valueOf(SlAd.getInstance()
                .getSlAdTime()));
        // At this point textViews is still empty, so applyTheme only sets the background.
        applyTheme();

        adContainer = new RelativeLayout(context);
        // The container's height comes from the banner-height dimension, and adLayout uses the
        // left-padding dimension on both sides.
        addView(adContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) this.context.getResources().getDimension(
                        R.dimen.home_page_adbanner_height)));
        adLayout = new LinearLayout(context);
        adLayout.setPadding((int) this.context.getResources().getDimension(
                R.dimen.home_page_adbanner_padding_left), 0,
                (int) this.context.getResources().getDimension(
                        R.dimen.home_page_adbanner_padding_left), 0);
        adLayout.setGravity(Gravity.CENTER_VERTICAL);
        adContainer.addView(adLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public final void applyTheme() {

        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getThemeResources();
        setBackgroundDrawable(ThemeResources.getDrawable("ad_bg.9.png"));

        // Only titles still tracked in textViews are recoloured; views dropped from the list keep
        // their old colour.
        if (this.textViews != null) {
            for (int i = 0; i < this.textViews.size(); i++) {
                applyTextColor((TextView) this.textViews.get(i));
            }
        }
    }

    private static void applyTextColor(TextView view) {
        if (view != null) {
            ThemeManager theme = ThemeManager.getInstance();
            // The colour is applied only when theme resources and the colour state list both
            // resolve; otherwise the text keeps its default colour.
            if (theme.getThemeResources() != null) {
                ColorStateList color = ThemeResources.getColorStateList("aditem_onclick_bg.xml");
                if (color != null) {
                    view.setTextColor(color);
                }
            }
        }
    }

    public final boolean showNextAd() {
        boolean didShow = false;
        // The loop ends either by showing one ad, which returns true, or by a break, which returns
        // false. A break happens when the banner is stopped, there is no listener or hasAd is
        // false, or the pass limit is reached.
        while (!this.stopped) {
            boolean hasAd = false;
            if (null != listener) {
                hasAd = (listener.hasAd());
            }
            if (!hasAd) {
                break;
            }
            // Reached on the first call or at the end of the list, and starts a new pass.
            if (this.adIterator == null || !this.adIterator.hasNext()) {
                if (this.adIndex >= this.maxAds) {
                    break;
                }
                // A pass that showed nothing hides the background. A pass that showed something
                // restores it through applyTheme if it had been hidden.
                if (bannerEmpty) {
                    if (this.getBackground() != null) {
                        this.setBackgroundDrawable(null);
                    }
                } else if (this.getBackground() == null) {
                    applyTheme();
                }
                bannerEmpty = true;
                this.adIndex++;
                // With ads null the iterator stays null, so each loop turn only raises adIndex
                // until maxAds ends the loop. Starting from 1, that takes 19 turns.
                this.adIterator = null;
                if (ads != null) {
                    this.adIterator = ads.iterator();
                }
                if (this.adIndex >= this.maxAds) {
                    break;
                }
                continue;
            }
            // The previous ad's views are cleared even when the next item turns out to be expired.
            this.adLayout.removeAllViews();
            AdItem item = (AdItem) this.adIterator.next();
            // offtime is in seconds since the epoch, matching the current time divided by 1000.
            // Null or past items are removed from ads through the iterator. Removal errors, from a
            // list that cannot remove or from a bad iterator state, are swallowed so the loop goes
            // on.
            if (item == null || System.currentTimeMillis() / 1000L > item.getOfftime()) {
				try {
				    this.adIterator.remove();
				} catch (UnsupportedOperationException ignored) {
				} catch (IllegalStateException ignored) {
				}
                continue;
            }

            bannerEmpty = false;
            
            String adid = item.getAdid();
            // First display stores 1; each later display of the same ad id adds 1.
            if (adShowCounts.containsKey(adid)) {
                int i = (Integer) adShowCounts.get(adid);
                adShowCounts.put(adid, i + 1);
            } else {
                adShowCounts.put(adid, 1);
            }
            ArrayList links = item.getLinks();
            if (links.size() > 0) {
                ListIterator i = links.listIterator();
                LinearLayout headlinedAdLayout;
                // With delimiter 0 or 2 and several links, the links go into one centred wrapper
                // row with weight 1 instead of directly into adLayout.
                if (links.size() > 1 && (item.getDelimiter() == 0 || item.getDelimiter() == 2)) {
                    headlinedAdLayout = new LinearLayout(this.context);
                    headlinedAdLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    param.weight = 1.0F;
                    this.adLayout.addView(headlinedAdLayout, param);
                } else {
                    headlinedAdLayout = null;
                }

                // Resetting textViews here means applyTheme touches only this ad's titles.
                this.textViews.clear();
                int ix = 0;
                ThemeResources themeResources = ThemeManager.getInstance().getThemeResources();
                // At most three links are shown per ad, and ix counts them.
                while (i.hasNext() && ix < 3) {
                    ++ix;
                    LinearLayout linkLayout = new LinearLayout(this.context);
                    // Each link gets an equal share of the current width plus weight 1; for
                    // example, 720 px with 3 links gives 240 px each. A width of 0 before the
                    // first layout leaves only the weight to divide space.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (1.0F * (float) this.getWidth() / (float) links.size()), LinearLayout.LayoutParams.MATCH_PARENT);
                    param.weight = 1.0F;
                    AdLink link = (AdLink) i.next();
                    //单个item时，显示图标
                    if (links.size() == 1 && (link.getAdLogo() != null || link.getLogoName() != null)) {
                        ImageView imageView = new ImageView(this.context);
                        // If the logo bytes give no bitmap, the ImageView stays empty but is still
                        // added.
                        Bitmap bitmap = SystemHelper.createBitmap(link.getAdLogo());
                        if (bitmap != null) {
                            BitmapDrawable logo = new BitmapDrawable((Resources) null, bitmap);
                            themeResources.transformDrawable(logo);
                            imageView.setImageDrawable(logo);
                            imageView.setAdjustViewBounds(true);
                            imageView.setMaxHeight((int) this.context.getResources()
                                    .getDimension(R.dimen.home_page_adbanner_image_height));
                        }
                        LinearLayout.LayoutParams logoParam = 
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // With a title, the logo gets a right margin and its own click listener.
                        // Without one, the logo takes weight 1 and is not clickable.
                        if (link.getTitle() != null) {
                            logoParam.rightMargin = (int) this.context.getResources()
                                    .getDimension(R.dimen.home_page_adbanner_image_margin_right);
                            imageView.setOnClickListener(new AdBannerLinkListener(this, link));
                        } else {
                            logoParam.weight = 1.0F;
                        }
                        linkLayout.addView(imageView, logoParam);
                    }
                    //显示文字
                    if (link.getTitle() != null) {
                        TextView text = new TextView(this.context);
                        text.setText(link.getTitle());
                        applyTextColor(text);
                        // The size is in raw pixels from a theme dimension, and the title is kept
                        // to one line ending in an ellipsis.
                        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
                                ThemeResources.getDimension(R.dimen.home_page_adbanner_text_size));
                        text.setEllipsize(TextUtils.TruncateAt.END);
                        text.setSingleLine();
                        this.textViews.add(text);
                        linkLayout.addView(text);
                        linkLayout.setGravity(Gravity.CENTER);
                        text.setOnClickListener(new AdBannerTitleListener(this, link));
                    }
                    //链接layout外套LinearLayout
                    if (links.size() > 1 && (item.getDelimiter() == 0 || item.getDelimiter() == 2)) {
                    	headlinedAdLayout.addView(linkLayout, 
                    			new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    } else if (links.size() <= 1 || link.getTitle().length() != 0) {
                        adLayout.addView(linkLayout, param);
                    }
                    //创建分隔符
                    if (links.size() > 1 && i.hasNext() && ix < 3) {
                        // Peeks at the next link to decide on a delimiter. i.previous() then steps
                        // back, so the outer loop still lays that link out. A delimiter is placed
                        // only before a link whose title is non-empty.
                        AdLink nextLink = (AdLink) i.next();
                        if (nextLink != null && nextLink.getTitle().length() != 0) {
                            nextLink.getTitle();
                            // Delimiter 1 puts a fixed-width image bar straight into adLayout, and
                            // 2 puts a space TextView into the wrapper row. 0 adds nothing between
                            // links.
                            if (item.getDelimiter() == 1) {
                                nextLink.getTitle();
                                View viewDelimiter = new View(this.context);
                                viewDelimiter.setBackgroundDrawable(
                                        ThemeResources.getDrawable("delimiter.9.png"));
                                LinearLayout.LayoutParams delimiterParam = new LinearLayout.LayoutParams(
                                        (int) this.context.getResources().getDimension(
                                                R.dimen.home_page_adbanner_delimiter_width), LinearLayout.LayoutParams.MATCH_PARENT);
                                param.weight = 1.0F;
                                adLayout.addView(viewDelimiter, delimiterParam);
                            } else if (item.getDelimiter() == 2) {
                                nextLink.getTitle();
                                TextView viewDelimiter = new TextView(this.context);
                                viewDelimiter.setText(" ");
                                headlinedAdLayout.addView(viewDelimiter);
                            }
                        }
                        i.previous();
                    }
                }
            }

            if (item != null) {
                // Each ad shown is also counted in StatsModel, separately from adShowCounts.
                StatsModel.addAdCount(item.getAdid());
            }
            
            didShow = true;
            break;
        }
        return didShow;
    }

    /**
     * Shows an ad at once and always schedules the next rotation, even when nothing was shown.
     * AdRotateTask then stops rescheduling at the first false.
     */
    public final void startRotation() {
        showNextAd();
        this.handler.postDelayed(rotateTask, rotateInterval);
    }

    /**
     * Takes effect at the next scheduling; a task already posted keeps its old delay.
     */
    public final void setRotateInterval(long duration) {
        String.format("duration: %d", Long.valueOf(duration));
        this.rotateInterval = duration;
    }

    /**
     * Cancels pending rotations and resets the pass counter to 0 before starting. A restart
     * therefore gets a full set of passes and leaves one rotation task posted.
     */
    public final void restartRotation() {
        this.handler.removeCallbacks(rotateTask);
        this.adIndex = 0;
        startRotation();
    }

    @Override
    protected final void onVisibilityChanged(View changed, int visibility) {
        try {
            super.onVisibilityChanged(changed, visibility);
            // 0 is View.VISIBLE, so rotation restarts each time the banner becomes visible. Any
            // Throwable is reported instead of propagating.
            if (visibility == 0) {
                restartRotation();
            }
        } catch (Throwable t) {
            ErrorReporter.reportError();
        }
    }

}
