/*
 * Runs after the finger lifts. It picks a target card from the drag offset and horizontal
 * velocity, then starts the SettleScroller that animates the cards to that target. A new DOWN
 * during this state either goes straight to IdleState or, when the scroll is nearly done, snaps
 * first and then goes to IdleState. Otherwise the event falls through to the base handler while
 * the settle keeps running.
 */
package com.uc.browser.webwindow.gallery;

import android.view.MotionEvent;
import android.widget.Scroller;

import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.browser.webwindow.multiwin.CardItem;

/**
 * 抬手惯性滑动状态
 * 
 */
public final class FlingState extends TouchState {
    
    static TouchState instance;

    FlingState() {
        super((byte) 0);
    }

    @Override
    protected final boolean isFlingable() {
        return true;
    }

    @Override
    final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // With no settle running, any pager animator is cancelled and the down is passed to
            // IdleState so a new drag can begin.
            if (!pager.settler.isScrolling()) { // SettleScroller 未在滚动时交给空闲状态处理
                if (pager.animator != null) {
                    pager.animator.cancel();
                }
                return IdleState.getInstance().onTouchEvent(event);
            } else {
                SettleScroller settler = pager.settler;
                if (settler.isScrolling()) {
                    int currentX = settler.scroller.getCurrX();
                    int finalX = settler.scroller.getFinalX();
                    // If the remaining scroll is under touch slop, the queued settle frame is
                    // removed, the nearest card is chosen and the stopper stopped, so the new
                    // touch starts from a settled pager.
                    if (Math.abs(currentX - finalX) < settler.pager.getTouchSlop()) { // 加保底
                        settler.pager.getHandler().removeCallbacks(settler);
                        settler.snapToNearest();
                        settler.pager.stopper.stop();
                        return IdleState.getInstance().onTouchEvent(event);
                    }
                }
            }
        }
        
        return super.onTouchEvent(event);
    }

    @Override
    final void onEnter() {
        super.onEnter();
        // 如果滑动距离太小，就复位
        if (Math.abs(pager.getCurrent().offset) <= pager.getTouchSlop()) {
            pager.setState(IdleState.getInstance());
            CardPager.reset();
        } else { // 捕捉最近的
            CardPager pager = this.pager;
            // Units of 1000 give the velocity in pixels per second.
            pager.velocityTracker.computeCurrentVelocity(1000);
            float vx = pager.velocityTracker.getXVelocity();

            // 考虑速度和惯性，选最近的目标
            CardItem start = pager.getCurrent();
            UCAssert.mustNotNull(start);
            int origin = pager.indexOf(start);
            int count = pager.getItemCount();
            int toIndex;
            
            float offset = start.offset;
            // 不管什么情况一半了就跳转
            if (Math.abs(offset) >= ScreenMetrics.width / 2 
                    || (Math.abs(offset) >= pager.flingThreshold 
                            && vx * offset > 0)) {
                if (offset < 0 && origin + 1 < count) {
                    toIndex = origin + 1;
                } else if (offset > 0 && origin > 0) {
                    toIndex = origin - 1;
                } else {
                    toIndex = origin;
                }
            } else {
                toIndex = origin;
            }
            
            pager.selectIndex(origin, false);

            pager.loadItem(origin);
            CardItem item = pager.getItem(toIndex);
            if (item != null) {
                // Distance of the target card from its rest position 0. Scrolling from 0 to
                // -offsetX makes the summed scrollBy calls bring it to rest.
                int offsetX = (int) (item.offset - 0);
                SettleScroller settler = pager.settler;
                if (offsetX != 0) {
                    if (settler.scroller == null) {
                        settler.scroller = new Scroller(settler.pager.context, settler.interpolator);
                    }
                    // Removing any queued frame before posting keeps only one settle chain
                    // running.
                    settler.pager.getHandler().removeCallbacks(settler);
                    // run() measures deltas from lastX, and the scroll starts at x 0.
                    settler.lastX = 0;
                    int duration = SettleScroller.computeDuration(offsetX, vx);
                    settler.scroller.startScroll(0, 0, -offsetX, 0, duration);
                    settler.pager.getHandler().post(settler);
                }
            }
        }
    }

    @Override
    final void onCancel() {
        super.onCancel();
        pager.setState(IdleState.getInstance());
    }
}
