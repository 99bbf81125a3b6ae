/*
 * Shows, times, slides and dismisses banners built from its builders, keeping the shown ones in
 * banners. show dismisses every current banner first, wraps the new view in a clickable frame,
 * hands that frame to the callback and, given a duration, schedules a message to its handler that
 * later calls dismissBanner. dismissBanner is what dismiss, the click listener and the timer all
 * call. Notification event3 refreshes every banner's theme and event1 hides them all through the
 * callback.
 */
package com.uc.framework.ui.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Banner的管理类
 */
public final class BannerManager implements NotificationObserver {

    /**
     * banner消失handler
     */
    public Handler handler;
    public BannerCallback callback;
    /**
     * 显示动画
     */
    private Animation showAnimation;
    /**
     * 关闭动画
     */
    private Animation hideAnimation;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 显示和关闭动画的监听器
     */
    private Animation.AnimationListener animationListener = new BannerAnimationListener(this);

    /**
     * Raw list of BannerBase; show dismisses everything in it before adding, so after a show it
     * holds at most one banner.
     */
    public List banners;

    /**
     * Constructor
     *
     * @param context 上下文
     * @param callback
     */
    public BannerManager(Context context, BannerCallback callback) {
        banners = new ArrayList();
        handler = new BannerDismissHandler(this, getClass().getName() + "65");
        this.context = context;
        this.callback = callback;
        NotificationCenter.getInstance().register(this, NotificationIds.event3);
        NotificationCenter.getInstance().register(this, NotificationIds.event1);
    }

    /**
     * 创建一个Banner构建器
     *
     * @param bannerId bannerId
     * @return BannerBuilder
     */
    public final BannerBuilder createBuilder(int bannerId) {
        // Unlike the BannerBuilder constructor, which throws, a non-positive id here yields null.
        if (bannerId <= 0) {
            return null;
        }
        // The builder's buttons get a listener bound to this id, so their clicks come back to this
        // manager.
        return new BannerBuilder(bannerId, context,
                new BannerClickListener(this, bannerId));
    }

    /**
     * 显示实例
     *
     * @param banner 实例
     * @param duration 显示时间
     */
    public final void show(BannerBase banner, int duration) {
        if (banner == null)
            return;

        if (banners.size() > 0) {
            // Walks backwards so removals by dismissBanner don't shift the entries still to visit;
            // removal is unanimated and the listener's inform flag is false.
            for (int bannersize = banners.size() - 1; bannersize >= 0; bannersize--) {
                dismissBanner(((BannerBase) banners.get(bannersize)).bannerId,
                        false, false);
            }
        }

        // Without a callback or a view nothing is shown, though the old banners have already been
        // dismissed.
        if (callback == null) {
            return;
        }
        if (banner.bannerView == null) {
            return;
        }
        View view = banner.bannerView;
        // The clickable frame consumes touches on the banner's area; from here on bannerView is
        // the frame, so dismissBanner and hideAll pass the frame to the callback while the show
        // animation runs on the inner view.
        FrameLayout layout = new FrameLayout(context);
        layout.setClickable(true);
        layout.addView(view);
        callback.canHide(layout);
        banner.bannerView = layout;
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.banner_show));
        banners.add(banner);
        // A duration of 0 or less keeps the banner until it is dismissed; otherwise, e.g. 3000 ms
        // later, the handler dismisses it with animation.
        if (duration > 0) {
            Message msg = Message.obtain(handler, 1);
            msg.obj = banner;
            handler.sendMessageDelayed(msg, duration);
        }
    }

    /**
     * 关闭实例
     *
     * @param bannerId 实例Id
     * @param isAnimate 是否需要动画效果
     */
    public final void dismiss(int bannerId, boolean isAnimate) {
        dismissBanner(bannerId, isAnimate, false);
    }

    /**
     * 滑入，或者滑出
     *
     * @param isShow true滑入，否者滑出
     */
    public final void slideBanners(boolean isShow) {
        if (callback == null) {
            return;
        }
        if (banners.size() == 0) {
            return;
        }

        for (Iterator iterator = banners.iterator(); iterator.hasNext();) {
            BannerBase banner = (BannerBase) iterator.next();
            View bannerView = banner.bannerView;
            // Both animations are built once and reused: each moves the banner by the
            // toolbar_height dimension over 200 ms, upwards to show and downwards to hide, and
            // both share one listener.
            if (showAnimation == null) {
                int screenHeight = (int) context.getResources().getDimension(R.dimen.toolbar_height);
                showAnimation = new TranslateAnimation(0, 0, 0, -screenHeight);
                showAnimation.setDuration(200);
                showAnimation.setAnimationListener(animationListener);
            }

            if (hideAnimation == null) {
                int screenHeight = (int) context.getResources().getDimension(R.dimen.toolbar_height);
                hideAnimation = new TranslateAnimation(0, 0, 0, screenHeight);
                hideAnimation.setDuration(200);
                hideAnimation.setAnimationListener(animationListener);
            }

            if (isShow) {
                bannerView.startAnimation(showAnimation);
            } else {
                bannerView.startAnimation(hideAnimation);
            }
        }
    }

    /**
     * 关闭，bannerId不符合的直接跳过
     *
     * @param bannerId 实例Id
     * @param isAnimate 是否需要动画效果
     * @param isInformListener 是否需要通知监听器
     */
    public final void dismissBanner(final int bannerId, boolean isAnimate,
            boolean isInformListener) {
        // Searches from the end and removes only the first match found, then returns; an unknown
        // id does nothing.
        for (int size = banners.size() - 1; size >= 0; size--) {
            BannerBase banner = (BannerBase) banners.get(size);
            if (banner.bannerId == bannerId) {
                if (isAnimate) {
                    banner.bannerView.startAnimation(
                            AnimationUtils.loadAnimation(context, R.anim.banner_hide));
                }
                callback.canShow(banner.bannerView);
                banners.remove(size);
                // Clears every pending what-1 message on the handler, whichever banner it carries.
                handler.removeMessages(1);
                if (banner.listener != null) {
                    banner.listener.onBannerDismissed(bannerId, isInformListener);
                }
                return;
            }
        }

    }

    /**
     * Hands each banner view to the callback but leaves the list itself unchanged.
     */
    final void hideAll() {
        if (callback == null) {
            return;
        }
        for (Iterator iterator = banners.iterator(); iterator.hasNext();) {
            BannerBase banner = (BannerBase) iterator.next();
            callback.onBannerRemoved(banner.bannerView);
        }
    }

    @Override
    public final void notify(NotificationEvent notification) {
        // event3 reapplies each banner's theme; event1 hides all.
        if (notification.id == NotificationIds.event3) {
            for (Iterator iterator = banners.iterator(); iterator.hasNext();) {
                BannerBase banner = (BannerBase) iterator.next();
                banner.refresh();
            }
        } else if (notification.id == NotificationIds.event1) {
            hideAll();
        }
    }
}
