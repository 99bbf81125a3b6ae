/*
 * Drives a quick-search entry: an ongoing notification with a search box and a settings button,
 * plus a home-screen shortcut that is offered through a banner or created outright. Handler
 * messages, the second warm-up notification and changes to the quickaccess_search_switch parameter
 * all lead to setNotificationVisible. It posts the notification only when that switch is "1" and
 * the is_show_notification_search_entry setting is on, and cancels it otherwise. Posting and
 * cancelling share the layout id as the notification id, and engineIconName is the only instance
 * state, carried from messages or the default engine data into postNotification. Each shown entry
 * or offer records a stats event tagged with the SearchStats channel.
 */
package com.uc.application.quicksearch;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.widget.RemoteViews;

import com.MelvaLor.Row.R;
import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.SuperSearchModel;
import com.uc.business.ucparam.ConfigManager;
import com.uc.business.ucparam.UcParamChangeListener;
import com.uc.business.ucparam.UcParamChangeType;
import com.uc.base.system.NotificationBuilder;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.ShortcutHelper;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;
import com.uc.browser.webwindow.FileChooser;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.framework.AbstractContainer;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.NotificationIds;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.ui.widget.titlebar.SuperSearchData;

public final class QuickSearchNotifier extends AbstractHandler implements UcParamChangeListener {
    /**
     * Read once when the class loads and passed as the banner id to createBannerBuilder.
     */
    private static final int entryId = FeatureFlags.getQuickSearchEntryId();
    /**
     * Theme bitmap name for the engine icon, set by message 1858 or from the default engine in
     * setNotificationVisible and read only by postNotification; while it is null or empty no
     * bitmap is set on engine_icon.
     */
    private String engineIconName;

    public QuickSearchNotifier(FrameworkContext frameworkContext) {
        super(frameworkContext);
        // Registering here is what makes onUcParamChange run when this parameter changes.
        ConfigManager.getInstance().registerListener("quickaccess_search_switch", this);
    }

    @Override
    public final void handleMessage(Message message) {
        // Message 1857 offers the shortcut, but only while the switch is on and the flag that
        // activateQuickSearch sets is still false, so the offer stops once a shortcut has been
        // created.
        if (1857 == message.what) {
            if (isQuickAccessSearchOn() && !SettingFlags.getFlag("CB87767977546E049BD9FF4BC80544CA")) {
                // When FileChooser.isAvailable() is false the shortcut is made at once; otherwise
                // a banner asks, but only while the counter raised by SearchEntryToggleListener is
                // below 2, e.g. counts 0 and 1 show it and a count of 2 suppresses it.
                if (!FileChooser.isAvailable()) {
                    activateQuickSearch();
                } else if (SettingFlags.getIntValue("FAA682ECA8A2405EBA71E1F97F3EA31E") < 2) {
                    AbstractContainer currentWindow = getCurrentWindow();
                    // The banner can only go on a browser window; in any other window the message
                    // does nothing.
                    if (currentWindow instanceof BrowserWindow) {
                        BrowserWindow browserWindow = (BrowserWindow) currentWindow;
                        BannerBuilder builder = browserWindow.createBannerBuilder(entryId);
                        if (builder != null) {
                            ThemeManager.getInstance().reset();
                            builder.message = ThemeResources.getString(2736);
                            builder.positiveButtonText = ThemeResources.getString(2737);
                            builder.negativeButtonText = ThemeResources.getString(2735);
                            builder.type = 0;
                            // The listener creates the shortcut when the user toggles the banner
                            // and raises the counter otherwise.
                            builder.listener = new SearchEntryToggleListener(this);
                            BannerBase banner = builder.build();
                            if (banner != null) {
                                browserWindow.showBanner(banner, 10000);
                                SearchStats instance = SearchStats.getInstance();
                                // Stats are recorded only once a banner was actually built; the
                                // custom key joins action and channel, e.g. "_sb_0" when
                                // getChannel returned "0".
                                StatManager.record("nbusi", new StatEvent().put("ev_ct", "search").put("ev_ac", "_sb").tag("_sb").put("_ini", instance.getChannel()));
                                StatsModel.addCustomStats("_sb_" + instance.getChannel());
                            }
                        }
                    }
                }
            }
        } else if (1858 == message.what) {
            // The message carries the icon name in obj; it is kept even while the entry is hidden,
            // so a later post can use it unless setNotificationVisible replaces it, and the
            // notification is rebuilt only when the entry is shown.
            this.engineIconName = (String) message.obj;
            if (isSearchEntryShown()) {
                postNotification();
            }
        } else if (1859 == message.what) {
            SearchStats searchStats = SearchStats.getInstance();
            StatEvent statEvent = new StatEvent();
            // The setting defaults to true when never stored; its state enters the stats as "1" or
            // "0", giving keys such as "_nusc_1_0", before the notification is refreshed to match
            // it.
            String settingValue = SettingModel.getBooleanValueByKey("is_show_notification_search_entry", true) ? "1" : "0";
            StatManager.record("nbusi", statEvent.put("ev_ct", "search").put("ev_ac", "_nusc").put("_nusc", settingValue).put("_ini", searchStats.getChannel()));
            StatsModel.addCustomStats("_nusc_" + settingValue + "_" + searchStats.getChannel());
            refreshNotification();
        } else if (1860 == message.what) {
            refreshNotification();
        }
    }

    @Override
    public final void notify(NotificationEvent event) {
        // Only the second warm-up stage is handled: it records whether the entry is shown now,
        // then rebuilds or cancels the notification on the background executor instead of the
        // calling thread.
        if (NotificationIds.WARMUP_STAGE_2 == event.id) {
            SearchStats instance = SearchStats.getInstance();
            StatEvent statEvent = new StatEvent();
            String shownValue = isSearchEntryShown() ? "1" : "0";
            StatManager.record("nbusi", statEvent.put("ev_ct", "search").put("ev_ac", "_nsol").put("_nsol", shownValue).put("_ini", instance.getChannel()));
            StatsModel.addCustomStats("_nsol_" + shownValue + "_" + instance.getChannel());
            BackgroundTaskExecutor.execute(new NotificationRefreshTask(this));
        }
    }

    @Override
    public final boolean onUcParamChange(UcParamChangeType type, String key, String value) {
        boolean handled = true;
        // Asserts a non-empty key and returns true only for quickaccess_search_switch; the new
        // value passed in, not the stored config, decides whether the notification is shown.
        UCAssert.mustOk(StringUtil.isNotEmpty(key));
        if ("quickaccess_search_switch".equals(key)) {
            setNotificationVisible("1".equals(value), SettingModel.getBooleanValueByKey("is_show_notification_search_entry", true));
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Package-private so NotificationRefreshTask and messages 1859 and 1860 can re-apply the
     * current switch and setting.
     */
    final void refreshNotification() {
        setNotificationVisible(isQuickAccessSearchOn(), SettingModel.getBooleanValueByKey("is_show_notification_search_entry", true));
    }

    private static boolean isSearchEntryShown() {
        return isQuickAccessSearchOn() && SettingModel.getBooleanValueByKey("is_show_notification_search_entry", true);
    }

    private static boolean isQuickAccessSearchOn() {
        return "1".equals(ConfigManager.getInstance().getValue("quickaccess_search_switch"));
    }

    /**
     * Both flags must be true to post, otherwise the notification under the layout id is
     * cancelled. Before posting, the icon name is replaced by the default engine's name when
     * SuperSearchData is available and kept as it was when that data is null.
     */
    private void setNotificationVisible(boolean switchOn, boolean settingOn) {
        if (switchOn && settingOn) {
            SuperSearchData superSearchData = SuperSearchModel.getSuperSearchData(mContext);
            if (superSearchData != null) {
                this.engineIconName = superSearchData.getDefaultEngineIconName();
            }
            postNotification();
            return;
        }
        ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(R.layout.notification_search_entry);
    }

    /**
     * Called from message 1857 or from the banner listener on a user toggle. Creates the shortcut
     * with an intent whose entry extra is "qsd", sets the flag that stops further offers, shows a
     * toast and records the "_scc" stats.
     */
    final void activateQuickSearch() {
        ThemeManager.getInstance().reset();
        String string = ThemeResources.getString(2002);
        Intent intent = buildIntent("qsd");
        ShortcutHelper.createShortcut(mContext, string, intent);
        SettingFlags.setFlag("CB87767977546E049BD9FF4BC80544CA", true);
        string = ThemeResources.getString(2003);
        ToastManager.getInstance().show(string, 0);
        SearchStats instance = SearchStats.getInstance();
        StatManager.record("nbusi", new StatEvent().put("ev_ct", "search").put("ev_ac", "_scc").tag("_scc").put("_ini", instance.getChannel()));
        StatsModel.addCustomStats("_scc_" + instance.getChannel());
    }

    private void postNotification() {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Any earlier notification with this id is cancelled first, so each call replaces it with
        // a newly built one.
        notificationManager.cancel(R.layout.notification_search_entry);
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_search_entry);
        // The bitmap is set only when a name is known and the theme returns a bitmap for it.
        if (StringUtil.isNotEmpty(this.engineIconName)) {
            ThemeManager.getInstance().reset();
            Bitmap bitmap = ThemeResources.getBitmap(this.engineIconName);
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(R.id.engine_icon, bitmap);
            }
        }
        Notification notification = null;
        NotificationBuilder notificationBuilder = new NotificationBuilder(mContext);
        notificationBuilder.contentView = remoteViews;
        // FLAG_ONGOING_EVENT keeps the user from swiping the entry away.
        notificationBuilder.setFlags(Notification.FLAG_ONGOING_EVENT);
        notificationBuilder.when = System.currentTimeMillis();
        // Below Jelly Bean, and on newer releases when the flag is false, a small icon is set;
        // when the flag is true on Jelly Bean or later the notification is built without one and
        // its priority is lowered, any reflection failure going to ErrorReporter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notificationBuilder.smallIcon = R.drawable.search_notify_small_icon;
            notification = notificationBuilder.build();
        } else if (SettingFlags.getBoolean("3ECA0C96EC11B7C871C3E8EC949A52EB", false)) {
            try {
                notification = notificationBuilder.build();
                // Set the lowest notification priority through reflection
                Class cls = notification.getClass();
                cls.getField("priority").set(notification, cls.getField("PRIORITY_MIN").getInt(notification));
            } catch (Exception e) {
                ErrorReporter.report();
            }
        } else {
            notificationBuilder.smallIcon = R.drawable.search_notify_small_icon;
            notification = notificationBuilder.build();
        }
        // One search intent backs both the notification tap and the search box; distinct request
        // codes keep the two PendingIntents apart, since extras alone don't make them differ, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing match.
        Intent intent = buildIntent("qsn");
        notification.contentIntent = PendingIntent.getActivity(mContext, R.layout.notification_search_entry, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.search_box, PendingIntent.getActivity(mContext, R.id.search_box, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // The settings button gets its own intent, with a different tp value and
        // FLAG_ACTIVITY_CLEAR_TOP added, under its own request code.
        intent = new Intent(mContext, UCMobile.class);
        intent.setPackage(mContext.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("com.MelvaLor.intent.action.INVOKE");
        intent.putExtra("tp", "UCM_OPEN_NOTIF_SETTING");
        intent.putExtra("entry", "qsn");
        remoteViews.setOnClickPendingIntent(R.id.setting, PendingIntent.getActivity(mContext, R.id.setting, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // Posting under the layout id is what lets setNotificationVisible and the next
        // postNotification cancel it.
        notificationManager.notify(R.layout.notification_search_entry, notification);
        // Each post counts in the "_sne" stats, so a rebuild after an icon change or a refresh
        // counts too.
        SearchStats instance = SearchStats.getInstance();
        StatManager.record("nbusi", new StatEvent().put("ev_ct", "search").put("ev_ac", "_sne").tag("_sne").put("_ini", instance.getChannel()));
        StatsModel.addCustomStats("_sne_" + instance.getChannel());
    }

    /**
     * Builds the search-window intent shared by the shortcut and the notification; the policy
     * extra holds three semicolon-separated values, and entry tells which of the two launched it.
     */
    private Intent buildIntent(String entry) {
        Intent intent = new Intent(mContext, UCMobile.class);
        intent.setPackage(mContext.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("com.MelvaLor.intent.action.INVOKE");
        intent.putExtra("tp", "UCM_OPEN_SEARCH_AND_URL_BAR");
        intent.putExtra("windowType", "search");
        intent.putExtra("policy", "UCM_NEW_WINDOW;UCM_SWITCH_EXIST;UCM_NO_NEED_BACK");
        intent.putExtra("entry", "qsn");
        // The second putExtra under "entry" replaces the first, so the extra ends up as entry: "qsd"
        // from the shortcut, "qsn" from the notification.
        intent.putExtra("entry", entry);
        return intent;
    }
}
