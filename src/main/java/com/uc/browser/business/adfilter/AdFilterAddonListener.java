/*
 * Bridges addon engine state changes to the ad filter window: every state change, whatever its
 * value, posts the window's check task to the window's main-looper handler.
 */
package com.uc.browser.business.adfilter;

import android.os.Handler;

import com.uc.addon.engine.AddonStateListener;

/**
 * 插件状态变化时，在主线程检查广告插件是否存在.
 */
final class AdFilterAddonListener implements AddonStateListener {

	final AdFilterWindow window;
	
    AdFilterAddonListener(AdFilterWindow window) {
    	this.window = window;
    }
    
    @Override
    public void onStateChanged(int state) {
        Handler handler = window.handler;
        handler.post(window.checkTask);
    }
}
