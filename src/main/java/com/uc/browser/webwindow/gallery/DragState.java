/*
 * Handles touch events while the user drags cards sideways, moving every card by the finger's x
 * change and keeping only the visible neighbour card loaded. When the finger lifts, control passes
 * to the shared FlingState to settle the cards. On cancel, control returns to IdleState and
 * CardPager.reset() is called. The state objects are created lazily and kept in static fields, so
 * each one is shared across drags.
 */
package com.uc.browser.webwindow.gallery;

import android.view.MotionEvent;

import com.uc.base.util.device.ScreenMetrics;
import com.uc.browser.webwindow.multiwin.CardItem;

/**
 * 拖动的状态
 * 
 */
public final class DragState extends TouchState {

    static TouchState instance;

    DragState() {
        super((byte) 0);
    }

    @Override
    final boolean onDragTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                pager.trackVelocity(event);
                float x = event.getX();
                float y = event.getY();
                // Distance moved since the last recorded touch point; a positive value means the
                // finger moved right.
                float offsetX = x - pager.lastPoint.x;

                boolean toLeft = offsetX > 0;
                if (toLeft) {
                    CardItem item = pager.getItem(0);
                    // Rubber band at the edges: once the first card is at or right of its rest
                    // position, further right motion is halved (a 20px move scrolls 10px). The
                    // last card gets the same treatment on the left.
                    if (item != null && item.offset >= 0) { // 越滑越难
                        offsetX /= 2;
                    }
                } else {
                    CardItem item = pager.getItem(pager.getItemCount() - 1);
                    if (item != null && item.offset <= 0) { // 越滑越难
                        offsetX /= 2;
                    }
                }
                pager.scrollBy(offsetX);

                // Must be updated after scrolling so the next MOVE measures only its own step;
                // otherwise deltas would be applied again.
                pager.setLastTouch(x, y);

                // The active index is read from windowContent.getCount(), so the neighbours are
                // the items directly before and after it.
                int index = pager.windowContent.getCount(); // 激活的窗口索引
                int lastIndex = pager.getItemCount() - 1;
                CardItem left = index > 0 ? pager.getItem(index - 1) : null; // 左侧卡片
                CardItem right = index < lastIndex ? pager.getItem(index + 1) : null; // 右侧卡片
                // The left card is visible once its right edge (offset + screen width) passes 0.
                // It is then loaded and the right card released, but only while the left card has
                // no running animator. The right card is checked only if the left one is not
                // visible.
                if (left != null && left.offset + ScreenMetrics.width > 0) { // 左侧卡片进入屏幕，看得见
                    if (left.animator == null) {
                        pager.releaseItem(right);
                        pager.loadItem(index - 1);
                    }
                } else if (right != null && right.offset < ScreenMetrics.width) { // 右侧卡片进入屏幕，看得见
                    if (right.animator == null) {
                        pager.releaseItem(left);
                        pager.loadItem(index + 1);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Records the release sample so FlingState's velocity includes the last movement.
                pager.trackVelocity(event);
                if (FlingState.instance == null) {
                    FlingState.instance = new FlingState();
                }
                pager.setState(FlingState.instance);
                break;
            case MotionEvent.ACTION_CANCEL:
                pager.setState(IdleState.getInstance());
                CardPager.reset();
                break;
        }
        return true;
    }
}
