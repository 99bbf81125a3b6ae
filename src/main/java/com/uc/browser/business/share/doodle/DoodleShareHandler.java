/*
 * Routes doodle share requests between the main framework and the share window. handleMessage
 * checks the intent and the device state, then creates or reuses one ShareWindow, forces portrait
 * and pushes it. The window's share button comes back through onShareRequested, which forwards the
 * finished intent as a new message. onWindowStateChange drops the window and restores orientation
 * at state 13. The handler also keeps DoodleSettings and DoodleGroupManager current through window
 * states and notifications.
 */
package com.uc.browser.business.share.doodle;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.temp.DoodleImageLoader;
import com.uc.browser.business.share.ShareIntentHelper;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

/**
 * 在主框架中与涂鸦子系统的接口。
 */
public final class DoodleShareHandler extends EmptyWindowListener implements DoodleShareListener,
    NotificationObserver {

    private ShareWindow shareWindow;

    /**
     * Both registered ids are handled in notify; other notifications only reach the superclass.
     */
    public DoodleShareHandler(FrameworkContext context) {
        super(context);
        NotificationCenter.getInstance().register(this, NotificationIds.settingsChanged);
        NotificationCenter.getInstance().register(this, NotificationIds.reloadRequired);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only message 1459 carrying an Intent is handled.
        if (msg.what == 1459) {
            if (msg.obj instanceof Intent) {
                Intent intent = (Intent) msg.obj;
                // The window opens only in portrait, for image type 0, with a readable [width,
                // height] where width <= height. Anything else shows a toast.
                boolean validBg = true;
                Configuration cf = mContext.getResources().getConfiguration();
                int orientation = cf.orientation;
                boolean isVertical = orientation == Configuration.ORIENTATION_PORTRAIT;
                if (!isVertical) {
                    validBg = false;
                } else if (ShareIntentHelper.getImageType(intent) != 0) {
                    validBg = false;
                } else {
                    // 背景图需为竖向（宽不大于高）
                    String path = ShareIntentHelper.getImagePath(intent);
                    // A missing path, unreadable image or any result other than two entries
                    // rejects the background.
                    int[] arr = DoodleImageLoader.getImageSize(path);
                    if (arr == null || arr.length != 2) {
                        validBg = false;
                    } else if (arr[0] > arr[1]) {
                        // Square images pass, since equal sides are allowed; for example 720x1280
                        // is accepted and 1280x720 is rejected.
                        validBg = false;
                    }
                }
                if (!validBg) {
                    ToastManager toast = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toast.show(ThemeResources.getString(2699), 1);
                } else {
                    // One window is reused until window state 13 clears it.
                    if (shareWindow == null) {
                        shareWindow = new ShareWindow(mContext, this);
                    }
                    // 强制竖屏
                    mDeviceMgr.setScreenOrientation(1);
                    // Passing this handler also makes it the doodle view's shareSession, so the
                    // window's share action reaches onShareRequested here. A reused window is
                    // rebound on each request.
                    shareWindow.setListener(this);
                    // The style cache is cleared before the doodle view loads the new intent.
                    shareWindow.setShareIntent(intent);
                    mWindowMgr.pushWindow(shareWindow, true);
                }
            }
        }
    }

    @Override
    public final void onWindowStateChange(byte windowState) {
        super.onWindowStateChange(windowState);
        if (windowState == 13) {
            shareWindow = null;
            // The saved sensor mode replaces the forced portrait; -1 is used when the setting is
            // absent.
            int screenMode = SettingModel.getIntValueByKey("ScreenSensorMode", -1);
            mDeviceMgr.setScreenOrientation(screenMode);
            DoodleSettings.getInstance().refresh();
        } else if (windowState == 5) {
            DoodleSettings.getInstance().refresh();
        }
    }

    @Override
    public final void notify(NotificationEvent event) {
        super.notify(event);
        int id = event.id;
        if (id == NotificationIds.settingsChanged) {
            DoodleSettings.getInstance().refresh();
        } else if (id == NotificationIds.reloadRequired) {
            // Only the loaded flag is cleared here, so any reload happens wherever that flag is
            // next checked.
            DoodleGroupManager.getInstance().loaded = false;
        }
    }

    @Override
    public final void onShareRequested(Intent intent) {
        if (intent != null) {
            StatsModel.addCustomStats("share_cool18");
            // The orientation is reset before the intent is sent on as message 1140 with no delay.
            mDeviceMgr.resetScreenOrientation();
            Message msg = Message.obtain();
            msg.what = 1140;
            msg.obj = intent;
            mDispatcher.sendMessage(msg, 0L);
        }
    }
}
