/*
 * Runnable that drives the settle animation on the pager's handler. Each run advances the
 * Scroller, scrolls the pager by the x change since the last frame, and re-posts itself until the
 * scroll is within a small distance of its end. It then snaps and resets the dragger. FlingState
 * sets up the scroller and lastX before posting it. snapToNearest picks the card closest to its
 * rest position and either selects it through the listener or resets the pager.
 */
package com.uc.browser.webwindow.gallery;

import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.browser.webwindow.multiwin.CardItem;

/**
 * 抬手后把卡片滚动到目标位置，结束时选中离屏幕中央最近的卡片
 *
 */
final class SettleScroller implements Runnable {
    final CardPager pager;
    final Interpolator interpolator;
    Scroller scroller;
    int lastX;

    public SettleScroller(CardPager pager) {
        this.pager = pager;
        this.interpolator = new ScrollInterpolator(this);
    }

    public final boolean isScrolling() {
        return scroller != null && !scroller.isFinished();
    }

    /**
     * 根据距离计算最小时间
     * 
     * @param gap 距离
     * @param velocity 速度
     * 
     * @return 最小时间
     */
    static int computeDuration(int gap, float velocity) {
        // A velocity of 0 gives 400 ms. Otherwise the cap is 400 * (1 + |gap| / width), compared
        // against five times the travel time at the current speed. With width 1000, gap 500 and
        // velocity 2000, the cap is 600 and the travel estimate is 1250, so 600 is used. With gap
        // 100, the cap is 440 and the travel estimate is 250, so 250 is used. A gap of 0 gives 0.
        float duration;
        if (velocity == 0.0f) {
            duration = 400;
        } else {
            duration = ScreenMetrics.width;
            if (duration > 0) {
                duration = 400 * (1 + Math.abs(gap) / duration);
            } else {
                duration = 400;
            }
            duration = Math.min(Math.round(1000 * Math.abs(gap / Math.abs(velocity))) * 4 * 1.25f, (int) duration);
        }

        return (int) duration;
    }

    /**
     * 快速滑到最近
     */
    final void snapToNearest() {
        if (scroller != null) {
            scroller.forceFinished(true);
        }

        // 核心思想：选屏幕中央最近的
        CardPager pager = this.pager;
        int screenCenter = ScreenMetrics.width / 2;
        CardItem target = pager.getItem(0);
        UCAssert.mustNotNull(target);
        // The two half-width terms cancel, so the gap is simply |offset|. The card nearest its
        // rest position wins, and a tie keeps the earlier index.
        int minGap = (int) Math.abs(target.offset + ScreenMetrics.width / 2 - screenCenter);
        for (int i = 1, count = pager.getItemCount(); i < count; ++i) {
            CardItem item = pager.getItem(i);
            int gap;
            if (item != null && (gap = (int) Math.abs(item.offset + ScreenMetrics.width / 2 - screenCenter)) < minGap) {
                target = pager.getItem(i);
                minGap = gap;
            }
        }

        if (target != null && pager.listener != null) {
            int index = pager.indexOf(target);
            // Nothing happens without a listener. If the nearest card is not the active window,
            // the listener selects it and a stats event is recorded; otherwise the pager is reset.
            if (index != pager.windowContent.getCount()) {
                pager.listener.select(index);
                StatsModel.addCustomStats("kly28"); // 选窗口
            } else {
                CardPager.reset();
            }
        }
    }

    @Override
    public final void run() {
        Scroller scroller = this.scroller;
        boolean more = scroller.computeScrollOffset();
        int newPoint = scroller.getCurrX();
        // Equal to newPoint - lastX, the scroll change since the previous frame.
        int offset = -(lastX - newPoint);
        pager.scrollBy(offset);

        // The animation continues while the Scroller has more frames and more than touchSlop/16
        // remains. With a slop of 16, it stops within 1px and then snaps.
        if (more && Math.abs(scroller.getCurrX() - scroller.getFinalX()) > pager.getTouchSlop() / 16f) {
            lastX = newPoint;
            pager.getHandler().post(this);
        } else {
            snapToNearest();
            pager.restDragger();
        }
    }
}
