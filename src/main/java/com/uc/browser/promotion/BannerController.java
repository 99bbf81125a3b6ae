/*
 * Decides whether to show a promotion banner when a page message arrives, and prepares its data.
 * dispatchMessage checks that the message is for the current browser window and that no load is
 * running. It also checks that the PromotionSource allows the site, is enabled, is past its show
 * interval and has a spec. It then splits the spec into fields and starts a BitmapLoadTask and a
 * BannerShowTask that share one three-slot results array, and sets loading. BannerShowTask clears
 * loading and reads the text fields stored here, and BannerViewListener uses targetUrl.
 */
package com.uc.browser.promotion;

import android.os.Message;

import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.framework.AbstractContainer;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.ui.widget.banner.BannerListener;

public final class BannerController implements MessageDispatcher
{
    /**
     * Holds one id taken from FeatureFlags when the class loads; it is used to fetch the banner
     * template and as the shown banner's id.
     */
    static final int bannerWindowId = FeatureFlags.nextId();
    String targetUrl;
    String buttonText;
    String title;
    String subtitle;
    String bigImageKey;
    private String iconKey;
    private String smallImageKey;
    private String fallbackKey;
    AbstractHandler windowManager;
    private PromotionSource promotionSource;
    BannerListener bannerView;
    /**
     * Window key of the message that started the current load, checked again before the banner is
     * shown.
     */
    int requestId;
    /**
     * Set when a load starts and cleared by BannerShowTask, so messages that arrive in between are
     * dropped.
     */
    boolean loading;
    /**
     * Last load task handed to the executor; it is cancelled before a new request replaces it.
     */
    private Runnable pendingTask;
    /**
     * Receives stats and the show-time record; CricketPromotion and FootballPromotion set it to
     * themselves.
     */
    PromotionStats listener;

    public BannerController(AbstractHandler handler, PromotionSource source)
    {
        loading = false;
        pendingTask = null;
        bannerView = null;
        windowManager = handler;
        promotionSource = source;
    }

    /**
     * Does nothing until listener has been set.
     */
    final void logStat(String tag)
    {
        if (listener != null)
        {
            listener.reportStat(tag);
        }
    }

    // The promotion must be switched on and the minimum interval since the last show must have passed.
    final boolean isPromotionDue()
    {
        boolean due = false;
        boolean enabled = false;
        if (promotionSource != null)
        {
            enabled = promotionSource.isEnabled();
            if (enabled)
            {
                int lastShowTime = promotionSource.getLastShowTime();
                int ctime = SystemUtil.getCurrentTime();
                // The comparison is strict: with a last show at 1000, a current time of 29801
                // passes but 29800 does not.
                boolean   intervalPassed  = (ctime - lastShowTime) > 28800;
                if (intervalPassed)
                {
                    boolean networkAllows = NetworkUtil.canShowPromotion();
                    if (networkAllows)
                    {
                        due = true;
                    }
                }
            }
            else
            {
                // Here enabled is false, so the method returns false.
                due = enabled;
            }
        }
        return due;
    }

    // True when the big image key is empty; the banner then also shows the action button.
    final boolean hasBigImage()
    {
        return StringUtil.isEmpty(bigImageKey);
    }

    /**
     * Returns false when there is no handler, no current window, or the current window is not a
     * BrowserWindow.
     */
    boolean isCurrentWindow(int windowId)
    {
        boolean res = false;
        if (windowManager != null)
        {
            AbstractContainer currentWindow = windowManager.getCurrentWindow();
            if (currentWindow != null && currentWindow instanceof BrowserWindow)
            {
                int windowId2 = ((BrowserWindow) currentWindow).getWindowKey();
                res = windowId2 == windowId;
            }
        }
        return res;
    }

    @Override
    public final boolean dispatchMessage(int msgId, Object param)
    {
        switch (msgId)
        {
            // Message id 1 carries an android Message whose arg1 is a window key and whose obj is
            // the URL string passed to isSiteAllowed.
            case 1:

                if (promotionSource == null)
                {
                    return false;
                }
                Message msg = (Message) param;
                if (msg != null && isCurrentWindow(msg.arg1) && !loading)
                {
                    if (promotionSource.isSiteAllowed((String) msg.obj))
                    {
                        // A new request for an allowed site first cancels any earlier load task.
                        BackgroundTaskExecutor.cancel(pendingTask);
                        requestId = msg.arg1;
                        boolean shouldShow;
                        Object windowParam = msg.obj;
                        if (isPromotionDue())
                        {
                            // Stat tags are reported in order as the request passes each gate: 117
                            // when due, 118 with a spec, 119 once parsed, and 120 when an image
                            // will be fetched.
                            this.logStat("lr_117_");
                            if (promotionSource != null)
                            {
                                String bannerSpec = promotionSource.getBannerData();
                                if (!StringUtil.isEmpty(bannerSpec))
                                {
                                    logStat("lr_118_");
                                    if (StringUtil.isEmpty(bannerSpec))
                                    {
                                        shouldShow = false;
                                    }
                                    else
                                    {
                                        // The banner data holds at least eight '|'-separated fields.
                                        String[] strArray = StringUtil.split(bannerSpec, "|");
                                        int partCount = strArray.length;
                                        // Fields past the eighth are ignored; with seven, such as
                                        // "a|b|c|d|e|f|g", nothing is stored and no banner is
                                        // prepared.
                                        boolean complete = partCount >= 8;
                                        if (!complete)
                                            shouldShow = false;
                                        else
                                        {
                                            iconKey = strArray[0];
                                            title = strArray[1];
                                            subtitle = strArray[2];
                                            fallbackKey = strArray[3];
                                            bigImageKey = strArray[4];
                                            smallImageKey = strArray[5];
                                            buttonText = strArray[6];
                                            targetUrl = strArray[7];
                                            shouldShow = true;
                                        }
                                    }
                                    if (shouldShow)
                                    {
                                        this.logStat("lr_119_");
                                        BackgroundTaskExecutor.cancel(pendingTask);
                                        String titleKey = iconKey;
                                        String imageKey = null;
                                        // The description image comes from the fifth field when it
                                        // is not empty, otherwise from the fourth; with fourth "f"
                                        // and fifth "" the image key is "f".
                                        if (!StringUtil.isEmpty(bigImageKey))
                                        {
                                            imageKey = bigImageKey;
                                        }
                                        else
                                        {
                                            imageKey = fallbackKey;
                                        }
                                        String buttonKey = smallImageKey;
                                        // Slot 0 receives the bitmap for iconKey, slot 1 the one
                                        // for imageKey and slot 2 the one for buttonKey;
                                        // BitmapLoadTask fills them and BannerShowTask reads them.
                                        Object[] results = new Object[3];
                                        pendingTask = new BitmapLoadTask(this,results, titleKey, imageKey, buttonKey);
                                        if (StringUtil.isNotEmpty(imageKey))
                                        {
                                            logStat("lr_120_");
                                        }
                                        else if (hasBigImage())
                                        {
                                            if (StringUtil.isNotEmpty(buttonKey))
                                            {
                                                logStat("lr_120_");
                                            }
                                        }
                                        BannerShowTask banner = new BannerShowTask(this, imageKey, results, buttonKey);
                                        // The show task receives the same results array that the
                                        // load task writes into.
                                        BackgroundTaskExecutor.executeThen(1, pendingTask, banner);
                                        loading = true;
                                        return false;
                                    }
                                }
                            }
                        }
                        else
                        {
                            return false;
                        }
                    }
                }
                return false;
            default:
                return false;
        }
    }
}
