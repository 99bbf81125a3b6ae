/*
 * Controls the ad filter page. It counts blocked ads and popups from framework notifications,
 * stores a record per event, opens the settings panel on request, and forwards setting changes and
 * share requests to other modules as dispatcher messages. The panel field ties this together:
 * handleMessage creates it, notifications and the clear dialog refresh it only while it is
 * non-null, and onWindowExitEvent drops it. Counters live in SettingModel under AdvFilterTotal and
 * AdvFilterPopupInterceptTotal, and the panel's entry is shown only when either one is above zero.
 * AdFilterAddonListener and AdFilterDialogListener call back into this window through its handler,
 * checkTask and panel fields.
 */
package com.uc.browser.business.adfilter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.share.ShareReporter;
import com.uc.browser.business.share.ShareIntentHelper;
import com.uc.addon.engine.AddonEngine;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.builder.DialogBuilder;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

/**
 * 广告过滤的窗口.
 */
public final class AdFilterWindow extends EmptyWindowListener implements AdFilterSettings {

    // ======================================================
    // init
    // ======================================================
    
    AdFilterPanel panel = null;

    /**
     * Bound to the main looper so that checkTask, posted from addon state callbacks, runs on the
     * UI thread regardless of the calling thread.
     */
    Handler handler = new NamedHandler(getClass().getName() + "59", Looper.getMainLooper());

    /**
     * Created once per window and reused, so each addon state change posts the same task instance.
     */
    Runnable checkTask = new AdFilterCheckTask(this);

    public AdFilterWindow(FrameworkContext context) {
        super(context);
    }

    // ======================================================
    // system callback
    // ======================================================
    
    @Override
    public void unregisterFromMsgDispatcher() {
    }
    
    /**
     * 系统的notification 回调
     * 
     * @see com.uc.framework.EmptyWindowListener#notify(com.uc.framework.core.NotificationEvent)
     */
    @Override
    public void notify(NotificationEvent notification) {
        if (notification != null) {
            if (NotificationIds.NEvent51_AdvFilterAdHit == notification.id) {
                Object hitData = notification.data;
                // Nothing is recorded or counted when IsNoFootmark is true, but the entry
                // visibility below is still refreshed.
                if (!SettingModel.getBooleanValueByKey("IsNoFootmark")
                        && null != hitData) {
                    AdFilterHitEvent event52 = (AdFilterHitEvent) hitData;
                    // 储存该条记录的数据记录
                    if (!StringUtil.isEmpty(event52.url) 
                            && event52.count != 0) {
                        // A zero count or an empty url is skipped. The count is added to the
                        // running total before the record is saved, so a total of 3 and a hit of 2
                        // stores 5. Only != 0 is checked, so a negative count would lower the
                        // total.
                        AdFilterRecord advFilterRecord = new AdFilterRecord();
                        advFilterRecord.url = event52.url;
                        advFilterRecord.count = event52.count;
                        advFilterRecord.source = event52.source;
                        int totalCount = SettingModel
                                .getIntValueByKey("AdvFilterTotal", 0);
                        totalCount += event52.count;
                        SettingModel.setIntValueByKey(
                                "AdvFilterTotal", totalCount);
                        AdFilterStorage.getInstance().saveRecord(advFilterRecord);
                    }
                }
                // 广告拦截次数大于0时，按钮才可见
                if (null != panel) {
                    // Re-evaluated on every hit notification, including skipped ones, so the entry
                    // appears as soon as either counter becomes positive.
                    panel.setEntryVisible((SettingModel
                                    .getIntValueByKey("AdvFilterTotal", 0) > 0) 
                            || (SettingModel.getIntValueByKey("AdvFilterPopupInterceptTotal", 0) > 0));
                }
            }
            
            // Each popup event counts as one: it adds 1 to AdvFilterPopupInterceptTotal and saves
            // a record with count 1. This branch does not touch the panel's entry.
            if (NotificationIds.NEvent52_AdvFilterPopupIntercept == notification.id) {
                Object popupData = notification.data;
                if (!SettingModel.getBooleanValueByKey("IsNoFootmark")
                        && null != popupData) {
                    PopupInterceptEvent data = (PopupInterceptEvent) popupData;
                    if (!StringUtil.isEmpty(data.url)) {
                        AdFilterRecord advFilterRecord = new AdFilterRecord();
                        advFilterRecord.url = data.url;
                        advFilterRecord.count = 1;
                        advFilterRecord.source = data.source;
                        
                        SettingModel.setIntValueByKey("AdvFilterPopupInterceptTotal",
                                SettingModel.getIntValueByKey("AdvFilterPopupInterceptTotal", 0) 
                                + advFilterRecord.count);
                        
                        AdFilterStorage.getInstance().saveRecord(advFilterRecord);
                    }
                }
            }

			// Notification data is expected to be the changed setting key as a String. Only the
			// two ad filter keys refresh the panel's setting view, and only while a panel and its
			// setting view exist.
			if (NotificationIds.NEvent11_PublicSettingUpdate == notification.id) {
                Object value = notification.data;
                if (null != panel) {
                    // 更新广告状态
                     if (null != value) {
                         String valueType = (String) value;
                         if ("AdvFilterForce".equals(valueType) || "EnableAdBlock".equals(valueType)) {
                             AdFilterPanel currentPanel = panel;
                             if (currentPanel.settingView != null) {
                                 currentPanel.settingView.update(currentPanel.settingConfig);
                             }
                         }
                     }
                }
            }
            
            // Each such notification registers a new AdFilterAddonListener with the addon engine.
            if (NotificationIds.NEvent53_AddSettingListener == notification.id) {
                AddonEngine.getInstance().addListener(new AdFilterAddonListener(this));
            }
            
            // The parent notify runs after the local handling, for every non-null notification,
            // including ones not handled above.
            super.notify(notification);
        }
    }

    /**
     * 其他模块发过来的同步消息的处理
     * 
     * @see com.uc.framework.EmptyWindowListener#handleMessageSync(android.os.Message)
     */
    @Override
    public Object handleMessageSync(Message msg) {
        
        Object returnVale = null;
        switch (msg.what) {

        case 1420:
            break;
        }
        return returnVale;
    }

    /**
     * 其他模块发过来的异步回调的处理
     * 
     * @see com.uc.framework.EmptyWindowListener#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        
        if (null != msg) {
            switch (msg.what) {
            
            // 广告过滤
            case 1417:
                // The panel is created lazily and reused until onWindowExitEvent clears it, after
                // which the next 1417 message builds a fresh one. Entry visibility is recomputed
                // before every push.
                if (null == panel) {
                    panel = new AdFilterPanel(mContext, this);
                }
                
                // 广告过滤次数大于0时，按钮才可见
				 panel.setEntryVisible((SettingModel
						.getIntValueByKey("AdvFilterTotal", 0) > 0)
						|| (SettingModel.getIntValueByKey("AdvFilterPopupInterceptTotal", 0) > 0));

                mWindowMgr.pushWindow(panel, true);
                break;
                
            // Message 1418 turns EnableAdBlock off through the dispatcher and sets the flag that
            // lets a later 1419 turn it back on.
            case 1418:
                sendSettingUpdate("EnableAdBlock", "0");
                SettingFlags.setFlag("D0BEF8B76C3F4A5512B5ADBFE0F0D38C", true);
                break;
                
            // Message 1419 writes EnableAdBlock 1 directly into SettingModel and sends
            // AdvFilterForce 0, but only when the flag is set, as 1418 does. The flag is cleared
            // either way, so a second 1419 does nothing.
            case 1419:
                if (SettingFlags.getFlag("D0BEF8B76C3F4A5512B5ADBFE0F0D38C")) {
                    SettingModel.setValueByKey("EnableAdBlock", "1");
                    sendSettingUpdate("AdvFilterForce", "0");
                }
                SettingFlags.setFlag("D0BEF8B76C3F4A5512B5ADBFE0F0D38C", false);
                break;
                
            // Shares only AdvFilterTotal, while reportAdCount shares the sum with the popup
            // counter. With counters of 7 and 3, message 1730 shares 7 and reportAdCount shares
            // 10.
            case 1730:
                sendAdCount(SettingModel.getIntValueByKey("AdvFilterTotal", 0));
                break;
                
            default:
                break;
            }
        }
    }
    
    /**
     * 某一个窗口关闭时回调
     * 
     * @see com.uc.framework.EmptyWindowListener#onWindowExitEvent(boolean)
     */
    @Override
    public void onWindowExitEvent(boolean byUser) {
        super.onWindowExitEvent(byUser);
        // Any window exit event clears the panel reference, so notifications and the clear dialog
        // stop updating it afterwards.
        panel = null;
    }

    // ======================================================
    // setting
    // ======================================================
    
    /**
     * panel调用获取设置项值的接口.
     */
    @Override
    public String getSettingValue(String key) {
        // Reads straight from SettingModel; any key is accepted, not just the ad filter ones.
        return SettingModel.getValueByKey(key);
    }

    /**
     * panel调用更新设置项值的接口.
     */
    @Override
    public void onSettingChanged(String key, String value) {
        // Only EnableAdBlock and AdvFilterForce are forwarded; other keys are ignored. The update
        // is sent before the stat is recorded. Any value other than "1", including null, counts as
        // off: EnableAdBlock logs 4 when on and 0 when off, and AdvFilterForce logs 5 when on and
        // 1 when off.
        if ("EnableAdBlock".equals(key)
                || "AdvFilterForce".equals(key)) {
            sendSettingUpdate(key, value);
            if ("1".equals(value)) {
                if ("EnableAdBlock".equals(key)) {
                    StatsModel.addAddonSpacStat("adb", "4");
                }

                if ("AdvFilterForce".equals(key)) {
                    StatsModel.addAddonSpacStat("adb", "5");
                }
            } else {
                if ("EnableAdBlock".equals(key)) {
                    StatsModel.addAddonSpacStat("adb", "0");
                }

                if ("AdvFilterForce".equals(key)) {
                    StatsModel.addAddonSpacStat("adb", "1");
                }
            }
        }
    }

    /**
     * 工具栏按钮点击，弹出清空记录的确认对话框.
     */
    @Override
    public void onToolBarItemClick(ToolBarEvent event) {
        // Only toolbar item 30058 opens the dialog. Its interceptor, AdFilterDialogListener,
        // clears the counters and stored records when the positive button is pressed.
        if (30058 == event.id) {
            ThemeManager.getInstance().refresh();
            String title = ThemeResources.getString(1277);
            ThemeManager.getInstance().refresh();
            String tip = ThemeResources.getString(272);
            BaseListDialog dialog = DialogBuilder.create(mContext, title).buildListDialog();
            dialog.setMessage(tip);
            dialog.setClickInterceptor(new AdFilterDialogListener(this));
            dialog.show();
        }
    }
    
    @Override
    public void reportAdCount() {
        // Shares the combined total of blocked ads and intercepted popups, then records the bl_120
        // stat.
        sendAdCount(SettingModel.getIntValueByKey("AdvFilterTotal", 0) 
                + SettingModel.getIntValueByKey("AdvFilterPopupInterceptTotal", 0));
        StatsModel.addCustomStats("bl_120");
    }

    // ======================================================
    // msg
    // ======================================================
    
    /**
     * 发送广告过滤的数量
     * 
     * @param iValue
     */
    private void sendAdCount(int iValue) {
        // Negative counts are dropped without a message, while zero is still shared.
        if (iValue >= 0) {
            // The count is formatted into resource string 2600 and placed on the helper, together
            // with a plain-text MIME type, the share host and type 0, before the intent is built.
            ShareIntentHelper shareIntentHelper = ShareIntentHelper.getInstance();
            ThemeManager.getInstance().refresh();
            String advCount = String.format(ThemeResources.getString(2600), 
                    Integer.valueOf(iValue));
            String shareHost = ShareIntentHelper.getShareHost();
            shareIntentHelper.text = advCount;
            shareIntentHelper.mimeType = "text/plain";
            shareIntentHelper.shareHost = shareHost;
            shareIntentHelper.shareType = 0;
            Intent intent = shareIntentHelper.buildIntent();

            Message message = Message.obtain();
            // 统计分享位置
            ShareReporter.getInstance().setFrom("6");
            message.what = 1140;
            message.obj = intent;
            mDispatcher.sendMessage(message, 0L);
        }
    }

    /**
     * 发送广告过滤参数改变的消息
     * 
     * @param key
     * @param value
     */
    private void sendSettingUpdate(String key, String value) {
        // Packs the key and value into a Bundle under bundle_setting_update_key and
        // bundle_setting_update_value and sends it as message 1414 with no delay. Both
        // onSettingChanged and messages 1418 and 1419 go through here.
        Message tempMsg = Message.obtain();
        tempMsg.what = 1414;
        Bundle pubSettingUpdateData = new Bundle();
        pubSettingUpdateData.putString("bundle_setting_update_key", key);
        pubSettingUpdateData.putString("bundle_setting_update_value", value);
        tempMsg.obj = pubSettingUpdateData;
        mDispatcher.sendMessage(tempMsg, 0L);
    }

    // ======================================================
    //unused
    // ======================================================
    
    @Override
    public void onEvent(int type, Object data) {}

    @Override
    public void onStringEvent(String key, String value) {}
}
