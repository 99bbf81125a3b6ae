/*
 * Drives message-center setting items. On message 1502 it builds allowed, not-allowed and fixed
 * lists from app center cards and registered app messages and hands them to the panel, and on 1505
 * it deletes one app's messages. When an item changes, onItemChanged applies that app's side
 * effects and pushes the new on/off state to the service_msgcenter service. For a disabled app it
 * also clears the app's messages and card badge. Framework event13 and the switch_cricketlivescore
 * config key feed back into these paths.
 */
package com.uc.browser.core.messagemanagement;

import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.application.quicksearch.SearchStats;
import com.uc.base.data.service.ServiceManager;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.stats.PaControl;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;
import com.uc.browser.business.appcenter.AppCenterCard;
import com.uc.browser.business.appcenter.AppMessageState;
import com.uc.browser.core.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.core.messagemanagement.model.AppMessageRegistry;
import com.uc.business.ucparam.ConfigManager;
import com.uc.business.ucparam.UcParamChangeListener;
import com.uc.business.ucparam.UcParamChangeType;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

import java.util.List;
import java.util.Vector;

public final class MsgCenterController
extends AbstractHandler
implements UcParamChangeListener,
MsgCenterListener {
    /**
     * Lists built by the latest 1502 message; onDataChanged sets it back to null.
     */
    MessageListData listData;

    public MsgCenterController(FrameworkContext frameworkContext) {
        super(frameworkContext);
        // These registrations route event13 to notify and changes of the switch_cricketlivescore
        // key to onUcParamChange.
        NotificationCenter.getInstance().register(this, NotificationIds.event13);
        ConfigManager.getInstance().registerListener("switch_cricketlivescore", this);
    }

    @Override
    public final void onItemChanged(MsgSettingItem item) {
        int type;
        // Fixed items act only for appId 1 to 4 and report type 0. Every other item reports
        // type 1, and switchable 10547 also sends 1507.
        if (item.kind == ItemKind.KIND_FIXED) {
            if (1 == item.appId) {
                // App 1 dispatches 1506 with the flag in arg1, then 1519 carrying a one-entry
                // Vector, for example SETTING_MSG_ENABLE=0 when disabled.
                Message message = Message.obtain();
                message.what = 1506;
                message.arg1 = item.enabled ? 1 : 0;
                this.mDispatcher.dispatch(message, 0L);
                Vector<String> settings = new Vector<>();
                settings.add("SETTING_MSG_ENABLE=" + (item.enabled ? 1 : 0));
                Message settingMessage = Message.obtain();
                settingMessage.what = 1519;
                settingMessage.obj = settings;
                this.mDispatcher.dispatch(settingMessage, 0L);
            } else if (2 == item.appId) {
                // App 2 only stores the setting as 1 or 0.
                SettingModel.setValueByKey("UIShowAppMsgInSysBar", item.enabled ? "1" : "0");
            } else if (3 == item.appId) {
                if (item.enabled) {
                    // App 3 records lr_107 when enabled or lr_108 when disabled, stores the
                    // setting and sends 1843; app 4 likewise stores its setting and sends 1859.
                    StatsModel.addCustomStats("lr_107");
                } else {
                    StatsModel.addCustomStats("lr_108");
                }
                SettingModel.setValueByKey("is_show_cricket_push", item.enabled ? "1" : "0");
                this.sendMessage(1843);
            } else if (4 == item.appId) {
                SettingModel.setValueByKey("is_show_notification_search_entry", item.enabled ? "1" : "0");
                this.sendMessage(1859);
            }
            type = 0;
        } else {
            if (item.kind == ItemKind.KIND_SWITCHABLE && 10547 == item.appId) {
                Message message = Message.obtain();
                message.what = 1507;
                message.arg1 = item.enabled ? 1 : 0;
                this.mDispatcher.dispatch(message, 0L);
            }
            type = 1;
        }
        int appId = item.appId;
        boolean enabled = item.enabled;
        // The app id, the type and 1 or 0 are written to the service, and then the update action
        // runs. When the service is not ready the state is not pushed, but the side effects above
        // have already happened.
        if (ServiceManager.getInstance().isReady("service_msgcenter")) {
            ServiceManager.getInstance().putInt("service_msgcenter", "msgcenter_appid", appId);
            ServiceManager.getInstance().putInt("service_msgcenter", "msgcenter_type", type);
            ServiceManager.getInstance().putInt("service_msgcenter", "msgcenter_value", enabled ? 1 : 0);
            ServiceManager.getInstance().execute("service_msgcenter", "msgcenter_act_update_onoff");
        }
        // Disabling an app with a positive id deletes its stored messages. If the app has a card,
        // the card is reset to no count, state, text or icon and the cards are saved. Finally 1291
        // is dispatched with the id, and a fixed item such as app 2 turned off also runs this
        // path.
        if (!item.enabled) {
            int disabledAppId = item.appId;
            if (disabledAppId > 0) {
                MsgCenterHelper.deleteAppMsg(disabledAppId);
                AppCenterCard card = LauncherAppCenterModel.getAppById(disabledAppId);
                if (card != null) {
                    card.setMessageCount(0);
                    card.setMessageState(AppMessageState.NONE);
                    card.setMessageText(null);
                    card.setMessageIcon(null);
                    LauncherAppCenterModel.saveApps();
                }
                Message message = Message.obtain();
                message.what = 1291;
                message.arg1 = item.appId;
                this.mDispatcher.dispatch(message, 0L);
            }
        }
    }

    @Override
    public final void handleMessage(Message message) {
        boolean shouldSave = true;
        if (message.what == 1502) {
            PaControl.endTimer("c4");
            // Every 1502 rebuilds the lists in a new MessageListData.
            this.listData = new MessageListData(this);
            MessageListData data = this.listData;
            // App center cards come from a synchronous 1503 dispatch; a null result leaves
            // appCenterCards null and skips the switchable lists.
            Message request = Message.obtain();
            request.what = 1503;
            Object result = this.mDispatcher.dispatchSync(request);
            data.appCenterCards = result != null ? (List) result : null;
            this.listData.appMessages = AppMessageRegistry.getAppMessages();
            MessageListData lists = this.listData;
            lists.allowList.clear();
            lists.notAllowList.clear();
            lists.fixedList.clear();
            if (lists.appCenterCards != null) {
                for (AppCenterCard card : (List<AppCenterCard>) lists.appCenterCards) {
                    // Each card becomes a switchable item in the allow or not-allow list according
                    // to its type-1 enabled state, the same type that onItemChanged reports for
                    // non-fixed items.
                    if (MessageListData.isEnabled(card.appId, 1)) {
                        lists.allowList.add(new MsgSettingItem(card.appId, true, card.name, card.icon, ItemKind.KIND_SWITCHABLE));
                        continue;
                    }
                    lists.notAllowList.add(new MsgSettingItem(card.appId, false, card.name, card.icon, ItemKind.KIND_SWITCHABLE));
                }
            }
            if (lists.appMessages != null) {
                for (AppMessageInfo info : (List<AppMessageInfo>) lists.appMessages) {
                    // Every registered app message becomes a fixed item whatever its state; only
                    // the enabled flag, read with type 0, differs.
                    if (MessageListData.isEnabled(info.appId, 0)) {
                        lists.fixedList.add(new MsgSettingItem(info.appId, true, info.title, info.icon, ItemKind.KIND_FIXED));
                        continue;
                    }
                    lists.fixedList.add(new MsgSettingItem(info.appId, false, info.title, info.icon, ItemKind.KIND_FIXED));
                }
            }
            lists.prepareLists();
            // The lists reach the view only when a panel is set and its window exists; the c4
            // timer is reported whenever a panel is set.
            if (lists.panel != null) {
                MessageManagementPanel panel = lists.panel;
                List allowList = lists.allowList;
                List notAllowList = lists.notAllowList;
                List fixedList = lists.fixedList;
                UCAssert.mustNotNull(allowList, "assert fail, aListAllow is null.");
                UCAssert.mustNotNull(notAllowList, "assert fail, aListNotAllow is null.");
                if (panel.window != null) {
                    panel.getWindow().getListView().setData(allowList, notAllowList, fixedList);
                }
                PaControl.reportTimer("c4");
            }
            // Search stats are reset on each 1502. When an _nsbc entry is present it is removed,
            // history stats are synced, and the remaining parameters go out as an nbusi event plus
            // a custom stat; the parameters are then cleared in every case.
            SearchStats searchStats = SearchStats.getInstance();
            searchStats.initialized = false;
            if (searchStats.statsParams.get("_nsbc") != null) {
                searchStats.statsParams.remove("_nsbc");
                searchStats.syncHistoryStats();
                StatEvent statEvent = new StatEvent();
                statEvent.addAll(searchStats.statsParams);
                StatManager.stat("nbusi", statEvent.add("ev_ct", "search").add("ev_ac", "_nsbc").add("_ini", searchStats.getChannel()));
                String source = (String) searchStats.statsParams.get("_ibo");
                // For example, with no _ibo value and channel x, the custom stat key is _nsbc_x.
                StatsModel.addCustomStats("_nsbc" + (source == null ? "" : source) + "_" + searchStats.getChannel());
            }
            searchStats.statsParams.clear();
        } else if (message.what == 1505) {
            int appId = message.arg1;
            // shouldSave starts true, so when the service is not ready a save is still requested,
            // and saveMsgDb then checks readiness again and does nothing. When the service is
            // ready, the save follows if either delete action succeeds.
            boolean deleted = MsgCenterHelper.deleteAppMsg(appId);
            if (ServiceManager.getInstance().isReady("service_msgcenter")) {
                ServiceManager.getInstance().putInt("service_msgcenter", "msgcenter_appid", appId);
                ServiceManager.getInstance().putInt("service_msgcenter", "msgcenter_type", 1);
                shouldSave = ServiceManager.getInstance().execute("service_msgcenter", "msgcenter_act_delete_onoff");
            }
            if (deleted || shouldSave) {
                MsgCenterHelper.saveMsgDb();
            }
        }
    }

    @Override
    public final void onDataChanged() {
        // Drops the built lists, then saves the message database if the service is ready.
        this.listData = null;
        MsgCenterHelper.saveMsgDb();
    }

    @Override
    public final void notify(NotificationEvent notificationEvent) {
        super.notify(notificationEvent);
        // Re-syncs ids 1 and 2 from settings: the service update and, when off, the deletion apply.
        if (NotificationIds.event13 == notificationEvent.id) {
            boolean receiveBcMsg = SettingModel.getBooleanValueByKey("SupportReceiveBcMsg");
            this.onItemChanged(new MsgSettingItem(1, receiveBcMsg, null, null, ItemKind.KIND_FIXED));
            boolean showInSysBar = SettingModel.getBooleanValueByKey("UIShowAppMsgInSysBar");
            this.onItemChanged(new MsgSettingItem(2, showInSysBar, null, null, ItemKind.KIND_FIXED));
        }
    }

    @Override
    public final boolean onUcParamChange(UcParamChangeType source, String key, String value) {
        // Only the switch_cricketlivescore key refreshes the app message registry; true is
        // returned for every key.
        if ("switch_cricketlivescore".equals(key)) {
            AppMessageRegistry.refresh();
        }
        return true;
    }
}
