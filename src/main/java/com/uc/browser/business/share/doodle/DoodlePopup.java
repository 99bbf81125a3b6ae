/*
 * Wraps the window-level popup view. dismiss removes it through DeviceManager, unregisters the
 * keyboard layout listener and notifies the dismiss listener.
 */
package com.uc.browser.business.share.doodle;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.uc.framework.DeviceManager;

/**
 * 涂鸦子窗口中弹出的模态窗容器。
 */
public final class DoodlePopup {

    DoodlePopupView view;
    Context context;
    WindowManager.LayoutParams layoutParams;
    private ViewTreeObserver treeObserver;
    private DoodleLayoutListener layoutListener;
    private DoodleDismissListener dismissListener;

    public final void dismiss() {
        // view must be non-null. Once it is detached, further calls do nothing, so several exit
        // paths can all call this. Resetting lastHeight lets the next listener pass start without
        // a previous height.
        if (view.getParent() != null) {
            DeviceManager.removeView(context, view);
            if (view.getParent() != null) {
                DeviceManager.removeViewImmediate(context, view);
            }
            if (treeObserver != null && layoutListener != null) {
                treeObserver.removeGlobalOnLayoutListener(layoutListener);
                layoutListener.lastHeight = 0;
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }
}
