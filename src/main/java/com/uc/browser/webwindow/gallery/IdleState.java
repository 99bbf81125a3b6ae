/*
 * Singleton rest state. It arms a drag only when the down touch lands on the visible bottom
 * toolbar of the current BrowserWindow. It switches to DragState once horizontal movement exceeds
 * both touch slop and the vertical movement. onEnter closes a drag session: it notifies the
 * listener, hides the overlay, zeroes card offsets, reselects the active window, stops the settle
 * and schedules hideRunnable. onFanOut opens a session: it shows the overlay, creating it on first
 * use, and lays the cards out side by side around the current one.
 */
package com.uc.browser.webwindow.gallery;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.uc.base.system.SystemUtil;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.multiwin.CardItem;
import com.uc.framework.AbstractContainer;
import com.uc.framework.ui.widget.toolbar.BottomToolBar;

/**
 * 空闲状态（包括画廊方式）
 * 
 */
public final class IdleState extends TouchState {

    private static TouchState instance;
    
    private IdleState() {
        super((byte) 0);
    }

    public static TouchState getInstance() {
        if (instance == null) {
            instance = new IdleState();
        }
        return instance;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        float x = event.getX();
        float y = event.getY();
        // In an immersive, non-fullscreen layout with the status bar not hidden, y is reduced by
        // the status bar height. This happens before the toolbar hit test and before y is stored
        // as the down or last point.
        boolean needPlus = SystemUtil.isImmersiveLayout() && !SystemUtil.isFullScreen() && !FeatureFlags.hideStatusBar;
        if (needPlus) {
            y -= SystemUtil.getStatusBarHeight(AppContextHolder.getContext());
        }
        
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                boolean handleParent = false;
                AbstractContainer front = pager.windowContent.getCurrent();
                // 判断触点是否落在当前窗口的工具栏上
                if(front instanceof BrowserWindow) {
                    BottomToolBar bar = ((BrowserWindow) front).getToolBar();
                    if (bar != null && bar.getVisibility() == View.VISIBLE) {
                        bar.getHitRect(pager.hitRect);
                        if (pager.hitRect.contains((int) x, (int) y)) {
                            handleParent = true;
                        }
                    }
                }
                // Only a press on the toolbar sets pressed. Any other down clears it, so the
                // following MOVE events are ignored and return false.
                if (handleParent) {
                    pager.trackVelocity(event);
                    pager.pressed = true;
                    pager.downPoint.set(x, y);
                    pager.setLastTouch(x, y);
                } else {
                    pager.pressed = false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (pager.pressed) {
                    pager.trackVelocity(event);
                    pager.setLastTouch(x, y);
                    PointF downPoint = pager.downPoint;
                    float deltaX = Math.abs(x - downPoint.x);
                    float deltaY = Math.abs(y - downPoint.y);
                    // With a slop of 16, a move of dx 30 and dy 10 starts a drag. A move of dx 30
                    // and dy 40 does not, because it is mostly vertical.
                    if (deltaX > pager.getTouchSlop() && deltaX > deltaY) {
                        if (DragState.instance == null) {
                            DragState.instance = new DragState();
                        }
                        pager.setState(DragState.instance);
                        handled = true;
                    }
                }
                break;
        }
        // True only on the MOVE that starts the drag; a DOWN returns false even when it arms the
        // press.
        return handled;
    }

    @Override
    final void onEnter() {
        super.onEnter();
        
        // 通知监听者
        CardPager pager = this.pager;
        // onDragEnd fires only if onFanOut set dragging. The flag is then cleared, so a repeated
        // onEnter does not notify twice.
        if (pager.listener != null && pager.dragging) {
            pager.listener.onDragEnd();
            pager.dragging = false;
        }
        
        // 隐藏覆盖层
        if (pager.overlay != null) {
            pager.overlay.setVisibility(View.INVISIBLE);
        }
        
        // 重置items的偏移量
        int count = pager.getItemCount();
        // Every card returns to its rest offset so the gallery layout is undone.
        for (int i = 0; i < count; ++i) {
            CardItem item = pager.getItem(i);
            if (item != null && item.offset != 0) {
                item.setOffset(0);
            }
        }
        
        pager.selectIndex(pager.windowContent.getCount(), false);
        // 停止滑动
        pager.stopSettle();
        
        // 延时10秒后自动还原
        pager.getHandler().removeCallbacks(pager.hideRunnable);
        // Removing before posting keeps a single pending hideRunnable and restarts its 10 second
        // countdown.
        pager.getHandler().postDelayed(pager.hideRunnable, 10000L);
    }

    @Override
    final void onFanOut() {
        super.onFanOut();
        
        CardPager pager = this.pager;
        if (pager.listener != null) {
            pager.listener.onDragStart();
            pager.dragging = true;
        }

        // 显示覆盖层
        if (pager.overlay == null) {
            pager.overlay = new OverlayView(pager.context);
            pager.overlay.pager = pager;
            pager.windowContent.addView(pager.overlay);
        }
        pager.overlay.setVisibility(View.VISIBLE);

        // A fan-out cancels the pending hideRunnable scheduled by onEnter.
        pager.getHandler().removeCallbacks(pager.hideRunnable);
        int browserIndex = pager.windowContent.getCount();
        CardItem card = pager.getCurrent();
        UCAssert.mustNotNull(card);
        pager.selectIndex(browserIndex, true);
        // The current card is pinned at 0, and the other cards are placed relative to it.
        card.setOffset(0);

        int spaceX = ScreenMetrics.width;
        int center = pager.indexOf(card);
        float from = card.offset;
        // A card p steps to the left sits at from - p * (width + itemSpacing). With width 1080 and
        // spacing 20, the card two steps left lands at -2200.
        for (int i = center - 1; i >= 0; --i) {
            CardItem item = pager.getItem(i);
            if (item != null) {
                int p = center - i;
                item.setOffset(from - spaceX * p - p * pager.itemSpacing);
            }
        }
        // Mirrors the left loop: each card to the right is shifted by +p * (width + itemSpacing).
        for (int i = center + 1, len = pager.getItemCount() - 1; i <= len; ++i) {
            CardItem item = pager.getItem(i);
            if (item != null) {
                int p = i - center;
                item.setOffset(from + spaceX * p + p * pager.itemSpacing);
            }
        }
        
        for (int i = 0, count = pager.getItemCount(); i < count; ++i) {
            CardItem item = pager.getItem(i);
            if (item != null) {
                // Every card is made fully opaque.
                item.setAlpha(255);
            }
        }
        if (pager.overlay != null) {
            pager.overlay.setActive(true);
        }
    }
}
