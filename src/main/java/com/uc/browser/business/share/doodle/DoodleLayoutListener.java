/*
 * On every global layout, reads the activity window's visible frame and resizes the popup to that
 * height. It dismisses the popup once the frame grows after an earlier positive height, as happens
 * when the keyboard closes.
 */
package com.uc.browser.business.share.doodle;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.uc.framework.DeviceManager;

/**
 * 根据键盘的弹出状态，对涂鸦子窗口中的模态子窗口布局进行刷新。
 */
final class DoodleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    int lastHeight;
    DoodlePopup popup;
    private Rect visibleFrame = new Rect();

    @Override
    public final void onGlobalLayout() {
        boolean isChanging = true;
        // popup.context must be an Activity, or the cast throws. If the window or decor view is
        // missing, the frame from the previous pass is reused.
        final Window window = ((Activity) popup.context).getWindow();
        if (window != null) {
            // 获取当前 Window 的可见区域
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
            }
        }

        // 更新弹出窗口的高度
        int curHeight = visibleFrame.height();
        popup.layoutParams.height = curHeight;
        DoodlePopup dp = popup;
        if (dp.view != null && dp.view.getParent() != null) {
            DeviceManager.updateViewLayout(dp.context, dp.view, dp.layoutParams);
        }

        // Example: lastHeight 700 followed by curHeight 1200 dismisses. On the first pass
        // lastHeight is 0, so nothing closes.
        if (curHeight > lastHeight && lastHeight > 0) {
            // 退出时机3：可见区域变高，即键盘被收起
            isChanging = false;
        }

        //选中文字
        DoodlePopup ddp = popup;
        if (ddp.view != null) {
            ddp.view.input.selectAll();
        }

        if (!isChanging) {
            popup.dismiss();
        }

        // This runs even after a dismiss, overwriting the 0 that dismiss stores.
        lastHeight = curHeight;
    }
}
