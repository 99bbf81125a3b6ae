/*
 * Callback through which the full-page title bar reports a close request.
 */
package com.uc.browser.core.homepage.navigation;

interface FullPageCloseListener {

    /**
     * 关闭页面回调
     */
    public void onClose();
}
