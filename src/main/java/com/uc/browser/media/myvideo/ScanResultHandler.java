/*
 * Delivers a finished scan list. A message with what = 1 and a non-null obj is cast to a List and
 * passed to owner.scanCallback.onListReady, after which LocalVideoManager.refreshVideoList runs
 * for the owner.
 */
package com.uc.browser.media.myvideo;

import android.os.Message;

import com.uc.framework.NamedHandler;

import java.util.List;

/**
 * 本地扫描结果的回调，用于通知结果集
 */
final class ScanResultHandler extends NamedHandler {

    ScanResultHandler(LocalVideoManager owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        // Any other what value, and a null obj, are ignored. The callback always runs before
        // refreshVideoList.
        switch (message.what) {
	        case 1:
	            if (message.obj != null) {
	                List localList = (List)message.obj;
		            //本地扫描结束，数据处理完毕
		            owner.scanCallback.onListReady(localList);
		            LocalVideoManager.refreshVideoList(owner);
	            }
	            break;
        }
    }

    final LocalVideoManager owner;
}
