package com.uc.browser.business.share.doodle;

/**
 * 涂鸦子窗口中弹出的模态子窗口退出后通知窗口的回调。
 */
public interface DoodleDismissListener {

    /**
     * 执行退出后的回调函数。
     */
    void onDismiss();
}
