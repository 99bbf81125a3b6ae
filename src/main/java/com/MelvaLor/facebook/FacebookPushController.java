/*
 * Drives push notifications for the site signed into in the browser by reducing settings,
 * incognito mode, the "facebookua" addon, push availability and the login cookie to one int state.
 * updateState settles the coarse states, syncLoginState reads the cookie to choose among the login
 * states, and setState records a change, refreshes or drops the FacebookPushManager registration
 * and updates the settings window. The constructor seeds manager prefs on first run and subscribes
 * to six server parameters, which onUcParamChange applies. The STARTUP_FINISHED notification
 * applies the user agent, subscribes to cookie, addon and push callbacks, and starts registration.
 * Callbacks from the manager and the cookie cache are posted to a main-looper handler, and
 * pendingReload carries a page reload over to the next window change.
 */
package com.MelvaLor.facebook;

import android.graphics.Point;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Row.R;
import com.MelvaLor.model.CookieManagerAdpater;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.addon.engine.Addon;
import com.uc.addon.engine.SourceListener;
import com.uc.base.net.url.UrlInfo;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.device.DeviceInfo;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.browser.business.openwifi.OpenWifiManager;
import com.uc.browser.core.guide.BubblePanel;
import com.uc.browser.core.setting.view.SettingTipEvent;
import com.uc.browser.stats2.BusinessStatsReporter;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.CookieCacheManager;
import com.uc.browser.webwindow.CookieListener;
import com.uc.browser.webwindow.ShellWebViewBuilder;
import com.uc.business.ucparam.ConfigManager;
import com.uc.business.ucparam.UcParamChangeListener;
import com.uc.business.ucparam.UcParamChangeType;
import com.uc.framework.AbstractContainer;
import com.uc.framework.AddonManager;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.ui.widget.panel.PanelCallback;
import com.uc.framework.PanelMessageData;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class FacebookPushController extends EmptyWindowListener implements PushPanelCallback, ExitPanelListener, PushListener, UcParamChangeListener, SourceListener, CookieListener, ClickInterceptor {
   /**
    * Created on the first 1796 message and reused after that; setState sends it a new state only
    * while it is the top window.
    */
   private FacebookSettingsWindow settingsWindow;
   /**
    * Handler on the main looper; each push and cookie callback below posts a runnable here instead
    * of doing the work in the caller.
    */
   private NamedHandler uiHandler;
   /**
    * Set at construction and on APP_RESUMED; message 1798 counts the daily "fb4" stat only within
    * 6000 ms of it.
    */
   private long startTime;
   /**
    * 0 means the state was never computed, and most checks treat it like UNINITIALIZED; setState
    * indexes ActionStateMap by state - 1, so 0 must never reach that lookup.
    */
   int state;
   /**
    * Cached enabled flag of the "facebookua" addon, valid only once uaProbed is true.
    */
   private boolean uaAddonEnabled;
   /**
    * Stays false until the addon is found once; until then the addon callbacks ignore events and
    * updateState keeps looking the addon up.
    */
   private boolean uaProbed;
   /**
    * Set when the user agent changes or on logout, and cleared by onRetry or by the next window
    * state 4 or 5, which may reload a page on the site's host.
    */
   private boolean pendingReload;

   /**
    * Routes the change through setState so that the registration and window side effects still
    * run.
    */
   static void changeState(FacebookPushController controller, int newState) {
      controller.setState(newState);
   }

   /**
    * Clicks go to this controller's onItemClick, and the positive button is the default.
    */
   static void showPushGuideDialog(FacebookPushController controller) {
      ThemeManager.getInstance().getTheme();
      BaseKeyDialog dialog = BaseKeyDialog.create(controller.mContext);
      dialog.setTitle(ThemeResources.getString(2672));
      dialog.setTitleIcon("dialog_title_default_icon.png");
      dialog.setContentView(new PushGuideView(controller.mContext));
      dialog.addConfirmButton();
      dialog.options.defaultButtonId = BaseDialog.positiveButtonId;
      dialog.setOnItemClickListener(controller);
      dialog.show();
   }

   /** The first registration: tells the user what Facebook notifications now do. */
   final void initSettings() {
      ThemeManager.getInstance().getTheme();
      BaseKeyDialog dialog = BaseKeyDialog.create(super.mContext);
      dialog.setTitle(ThemeResources.getString(2672));
      dialog.setContentView(new RegisterSuccessView(super.mContext).getView());
      dialog.addConfirmButton();
      dialog.show();
   }

   /**
    * The constructor must run before notify, because notify relies on the prefs it seeds and on
    * the handler and start time it sets.
    */
   public FacebookPushController(FrameworkContext context) {
      super(context);
      FacebookPushManager manager = FacebookPushManager.getInstance();
      // The "init" pref makes seeding run once: the first run writes defaults and sets it, and
      // later runs only refresh the user agent, locale and title while the flag raised by a
      // language change or settings reset is set.
      if (!manager.prefs.getBoolean("init")) {
         initPushPrefs();
         FacebookPushManager defaults = FacebookPushManager.getInstance();
         defaults.setPrefFlag("fb_noti_on", true);
         // These defaults are overwritten whenever the matching server parameter differs, through
         // onUcParamChange.
         defaults.setPref("fb_client_t", "YOUR_FB_CLIENT_TOKEN");
         defaults.setPref("fb_push_url", "https://android.googleapis.com/gcm/send");
         defaults.setPrefFlag("fb_gcm_t", true);
         manager.prefs.putBoolean("init", true);
      } else if (SettingFlags.getFlag("08BE35013B3887A935C55F4F5BB48BF0")) {
         DeviceInfo.getInstance();
         manager.setUserAgent(DeviceInfo.getUserAgent(0));
         updateLocale();
         ThemeManager.getInstance().getTheme();
         manager.setTitle(ThemeResources.getString(2671));
         SettingFlags.setFlag("08BE35013B3887A935C55F4F5BB48BF0", false);
      }

      this.uiHandler = new NamedHandler(this.getClass().getName(), Looper.getMainLooper());
      this.startTime = System.currentTimeMillis();
      // Each key registered here is handled by a branch of onUcParamChange.
      ConfigManager configManager = ConfigManager.getInstance();
      configManager.registerListener("fb_gcm_t", this);
      configManager.registerListener("fb_noti_sys", this);
      configManager.registerListener("fb_noti_on", this);
      configManager.registerListener("fb_client_t", this);
      configManager.registerListener("fb_push_url", this);
      configManager.registerListener("fb_faster_on", this);
   }

   @Override
   public final void handleMessage(Message message) {
      // Opens the settings window, computing the state first if it was never set, so the window
      // never starts with state 0.
      if (message.what == 1796) {
         if (this.state == 0 || this.state == FacebookPushState.UNINITIALIZED) {
            this.updateState();
         }

         if (this.settingsWindow == null) {
            this.settingsWindow = new FacebookSettingsWindow(super.mContext, this, this);
         } else {
            // A reused window only rebinds its callback; its state is set on the next line in both
            // cases.
            this.settingsWindow.bindCallback();
         }

         this.settingsWindow.setState(this.state);
         super.mWindowMgr.pushWindow(this.settingsWindow, true);
      } else if (message.what == 1797) {
         // Only the stored value changes here; unlike applyFacebookUa, the UA switcher is left as
         // it is.
         SettingModel.setValueByKey("FLAG_ENABLE_FACEBOOK_UA", "0");
      } else if (message.what == 1798) {
         // Sends message 1445 with the addon id "facebookua" once per install; the flag stops any
         // repeat.
         if (!SettingFlags.getFlag("358645CF4BF3275C04F266A5D4FFB068")) {
            Message addonMessage = Message.obtain();
            addonMessage.what = 1445;
            addonMessage.obj = "facebookua";
            addonMessage.arg1 = 2675;
            super.sendMessage(addonMessage);
            SettingFlags.setFlag("358645CF4BF3275C04F266A5D4FFB068", true);
         }

         if (System.currentTimeMillis() - this.startTime <= 6000L) {
            // Field 6 is Calendar.DAY_OF_YEAR. For example, a stored 45 and a current 46 add "fb4"
            // and store 46, and a second message on day 46 adds nothing.
            int lastDay = SettingFlags.getIntValue("97D9B54BE46660177E1EDA1E61DD776D");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            int today = calendar.get(6);
            if (today != lastDay) {
               StatsModel.addCustomStats("fb4");
               SettingFlags.setIntValue("97D9B54BE46660177E1EDA1E61DD776D", today);
            }
         }

         int count = message.arg1;
         String clickType;
         if (message.obj instanceof String) {
            clickType = (String)message.obj;
         } else {
            clickType = null;
         }

         StatsModel.addCustomStats("fb_rd");
         if (!StringUtil.isEmpty(clickType)) {
            StatsModel.addShellSelfStats("fb_click", clickType + ";");
            if ("msg".equals(clickType)) {
               StatsModel.addCustomStats("fb_msg");
            }
         }

         // arg1 is bucketed: up to 4 gives "fb5", 5 to 7 gives "fb6", and 8 or more gives "fb7";
         // for example, 6 gives "fb6".
         if (count <= 4) {
            StatsModel.addCustomStats("fb5");
         } else if (count <= 7) {
            StatsModel.addCustomStats("fb6");
         } else {
            StatsModel.addCustomStats("fb7");
         }
      }

   }

   @Override
   public final void notify(NotificationEvent event) {
      if (event.id == NotificationIds.STARTUP_FINISHED) {
         // On first install before the one-time faster-setting flag is set, NetworkUtil decides
         // and any throwable falls back to UA off. Otherwise the stored choice is reapplied.
         if (SettingModel.getBooleanValueByKey("InstallIsFirstInstall") && !SettingFlags.getFlag("300E36FE6F2486DF5A4E5059DF948519")) {
            boolean enableUa;
            try {
               enableUa = NetworkUtil.shouldEnableFacebookUa();
            } catch (Throwable e) {
               enableUa = false;
               ErrorReporter.reportSilentException();
            }

            applyFacebookUa(enableUa);
         } else {
            applyFacebookUa(SettingModel.getBooleanValueByKey("FLAG_ENABLE_FACEBOOK_UA"));
         }

         // Registers this controller as a cookie listener for the site's host; a parse failure
         // leaves host null and skips the registration.
         CookieCacheManager cookieCache = CookieCacheManager.getInstance();
         String site = FacebookPushManager.siteUrl();
         if (!StringUtil.isEmpty(site) && this != null) {
            String host = null;
            try {
               host = (new UrlInfo(site)).host;
            } catch (Exception e) {
               ErrorReporter.reportException();
            }

            if (!StringUtil.isEmpty(host)) {
               // The cookie cache's map and its per-host list are created on demand, and the
               // contains check keeps a repeat startup from adding this controller twice.
               if (cookieCache.listenerMap == null) {
                  cookieCache.listenerMap = new HashMap();
               }

               List listeners;
               if (!cookieCache.listenerMap.containsKey(host)) {
                  listeners = new ArrayList();
                  cookieCache.listenerMap.put(host, listeners);
               } else {
                  listeners = (List)cookieCache.listenerMap.get(host);
               }

               if (listeners != null && !listeners.contains(this)) {
                  listeners.add(this);
               }
            }
         }

         // From here on, addon events reach the onTask methods and the manager's push events reach
         // the PushListener methods.
         AddonManager.getInstance().addListener(this);
         FacebookPushManager manager = FacebookPushManager.getInstance();
         manager.listener = this;
         // The manager's user agent is refreshed only on Wi-Fi; otherwise the one saved earlier
         // stays.
         if (NetworkUtil.isWifiConnected(super.mContext)) {
            DeviceInfo.getInstance();
            manager.setUserAgent(DeviceInfo.getUserAgent(0));
         }

         // With notifications on, the retry alarm is scheduled only when a network is up, while
         // registration is attempted either way; with them off, any pending alarm is cancelled.
         if (manager.isPrefEnabled("fb_noti_on")) {
            if (NetworkUtil.isConnected(super.mContext)) {
               FacebookPushManager.scheduleRetryAlarm(super.mContext);
            }

            manager.registerPush(super.mContext);
         } else {
            FacebookPushManager.cancelRetryAlarm(super.mContext);
         }
      } else if (event.id == NotificationIds.SETTING_CHANGED) {
         if (event.data instanceof String) {
            String key = (String)event.data;
            // A device name change is pushed to the manager, and the state is recomputed because
            // it may affect registration.
            if ("UBIDn".equals(key)) {
               FacebookPushManager.getInstance().setDeviceName(SettingModel.getValueByKey("UBIDn"));
               this.updateState();
            } else if ("SystemSettingLang".equals(key)) {
               // Only raises the flag; the locale and title are rebuilt by the constructor on the
               // next launch.
               SettingFlags.setFlag("08BE35013B3887A935C55F4F5BB48BF0", true);
            } else if ("IsNoFootmark".equals(key)) {
               FacebookPushManager manager = FacebookPushManager.getInstance();
               boolean incognito = SettingModel.getBooleanValueByKey("IsNoFootmark");
               // The state is recomputed only when the incognito setting really differs from what
               // the manager holds.
               if (incognito != manager.isIncognito()) {
                  manager.setIncognito(incognito);
                  this.updateState();
               }
            }
         }
      } else if (event.id == NotificationIds.SETTINGS_RESET) {
         // The prefs are reseeded, which also re-enables push, and the flag makes the next launch
         // refresh the locale and title again.
         initPushPrefs();
         SettingFlags.setFlag("08BE35013B3887A935C55F4F5BB48BF0", true);
         this.updateState();
      } else if (event.id == NotificationIds.STATE_REPORT) {
         // The state is computed first so that a report is never made from state 0.
         if (this.state == 0 || this.state == FacebookPushState.UNINITIALIZED) {
            this.updateState();
         }

         if (this.state != 0) {
            // Mapped index 1 or 4 reports "_sru", 5 reports "_rru" and "_sru", and any other index
            // reports nothing.
            switch(ActionStateMap.indexMap[this.state - 1]) {
            case 1:
            case 4:
               BusinessStatsReporter.reportUserAction("_sru");
               break;
            case 2:
            case 3:
            default:
               return;
            case 5:
               BusinessStatsReporter.reportUserAction("_rru");
               BusinessStatsReporter.reportUserAction("_sru");
            }
         }
      } else if (event.id == NotificationIds.FOREGROUND_CHANGED) {
         // Runs only when the data is Boolean true. "fb_ts_4" is counted at most once per 86400000
         // ms (24 hours), and only when push is unavailable, but the timestamp is advanced
         // whenever the 24 hours have passed.
         if (event.data instanceof Boolean && (Boolean)event.data) {
            reportDailyUser();
            long lastReport = SettingFlags.getLongValue("8E9A19A09382E5847B61D80BCE8714E8");
            long now = System.currentTimeMillis();
            if (now - lastReport >= 86400000L) {
               FacebookPushManager.getInstance();
               if (!FacebookPushManager.isPushAvailable(super.mContext)) {
                  StatsModel.addCustomStats("fb_ts_4");
               }

               SettingFlags.setLongValue("8E9A19A09382E5847B61D80BCE8714E8", now);
            }
         }
      } else if (event.id == NotificationIds.APP_RESUMED) {
         // Restarts the 6-second window that message 1798 uses for the "fb4" stat.
         this.startTime = System.currentTimeMillis();
      }

   }

   /**
    * Checks run in a fixed order, where the first match wins: notifications off gives DISABLED,
    * push unavailable gives UNSUPPORTED, incognito gives INCOGNITO, and only then is the addon
    * consulted.
    */
   final void updateState() {
      FacebookPushManager manager = FacebookPushManager.getInstance();
      if (!manager.isPrefEnabled("fb_noti_on")) {
         this.setState(FacebookPushState.DISABLED);
      } else if (!FacebookPushManager.isPushAvailable(super.mContext)) {
         this.setState(FacebookPushState.UNSUPPORTED);
      } else if (SettingModel.getBooleanValueByKey("IsNoFootmark")) {
         this.setState(FacebookPushState.INCOGNITO);
      } else {
         if (ShellWebViewBuilder.isAddonSupported()) {
            // Once the addon has been probed, the cached flag is used; the onTask callbacks keep
            // it current.
            if (this.uaProbed) {
               if (this.uaAddonEnabled) {
                  this.syncLoginState();
               } else {
                  this.setState(FacebookPushState.DISABLED);
               }

               return;
            }

            // If the addon is unsupported or not yet installed, the state becomes UNINITIALIZED
            // and uaProbed stays false, so the next call looks again.
            Addon addon = AddonManager.getInstance().getAddon("facebookua");
            if (addon != null) {
               this.uaProbed = true;
               this.uaAddonEnabled = addon.isEnabled();
               if (this.uaAddonEnabled) {
                  this.syncLoginState();
               } else {
                  this.setState(FacebookPushState.DISABLED);
               }

               return;
            }
         }

         this.setState(FacebookPushState.UNINITIALIZED);
      }

   }

   /**
    * Re-reads the login cookie and settles the login state. The cookie is parsed only when it
    * differs from the saved copy; otherwise the saved user id is reused.
    */
   private void syncLoginState() {
      boolean userChanged = false;
      FacebookPushManager manager = FacebookPushManager.getInstance();
      String savedCookie = manager.getCookie();
      CookieCacheManager.getInstance();
      String cookie = CookieManagerAdpater.getInstance().getCookie(FacebookPushManager.siteUrl());
      String savedUserId = manager.getUserId();
      String userId;
      if (!StringUtil.isEqual(cookie, savedCookie)) {
         HashMap cookieValues = new HashMap();
         if (cookie != null) {
            // Entries are split on ";" and then on "="; only entries that split into exactly two
            // non-null parts are kept, with name and value decoded by urlDecode.
            String[] entries = StringUtil.split(cookie, ";");
            for (String entry : entries) {
               String[] pair = StringUtil.split(entry, "=");
               if (pair.length == 2 && pair[0] != null && pair[1] != null) {
                  cookieValues.put(urlDecode(pair[0]), urlDecode(pair[1]));
               }
            }
         }

         // For example, the cookie "c_user=123; xs=abc" yields the user id "123"; with no c_user
         // entry the id is null, which counts as a change when a saved id exists.
         userId = (String)cookieValues.get("c_user");
         if (!StringUtil.isEqual(savedUserId, userId)) {
            userChanged = true;
         }

         if (userChanged) {
            manager.setUserId(userId);
         }

         // The new cookie is saved even when the user is the same, so the next call can skip
         // parsing.
         manager.setCookie(cookie);
      } else {
         userChanged = false;
         userId = savedUserId;
      }

      // With push off, the registration is dropped. With push on, a change of user or an unusable
      // id drops an existing registration and cancels notifications already shown.
      if (!manager.isPushEnabled()) {
         manager.unregisterFb(super.mContext);
      } else if ((userChanged || !FacebookPushManager.isUsableCookie(userId)) && manager.isFbRegistered()) {
         manager.clearFbRegistration();
         FacebookPushManager.cancelNotifications(super.mContext);
      }

      // isFbRegistered is read after any clearing above, so a changed user lands on UNREGISTERED
      // rather than REGISTERED.
      if (FacebookPushManager.isUsableCookie(userId)) {
         if (manager.isPushEnabled()) {
            if (!manager.isFbRegistered()) {
               this.setState(FacebookPushState.UNREGISTERED);
            } else {
               this.setState(FacebookPushState.REGISTERED);
            }
         } else {
            this.setState(FacebookPushState.PUSH_DISABLED);
         }
      } else {
         this.setState(FacebookPushState.LOGGED_OUT);
      }

   }

   /**
    * A same-state call does nothing. A new state's mapped index 1 refreshes the registration,
    * indexes 2 to 4 unregister, and any other index only records the state.
    */
   final void setState(int newState) {
      if (this.state != newState) {
         this.state = newState;
         switch(ActionStateMap.indexMap[this.state - 1]) {
         case 1:
            FacebookPushManager.getInstance().refreshRegistration(super.mContext);
            break;
         case 2:
         case 3:
         case 4:
            FacebookPushManager.getInstance().unregisterFb(super.mContext);
         }

         // The window is updated only while it is on top; a reused window gets the current state
         // when message 1796 opens it again.
         if (this.settingsWindow != null && super.mWindowMgr.getTopWindow() == this.settingsWindow) {
            this.settingsWindow.setState(newState);
         }
      }

   }

   // URL-decodes one trimmed cookie name or value; empty on blank input or failure
   private static String urlDecode(String text) {
      if (!StringUtil.isEmpty(text)) {
         try {
            // Trimming strips the space that follows each ";" in a cookie string before decoding.
            return URLDecoder.decode(text.trim(), "UTF-8");
         } catch (UnsupportedEncodingException e) {
            ErrorReporter.reportException();
         } catch (IllegalArgumentException e) {
            ErrorReporter.reportException();
         }
      }

      return "";
   }

   @Override
   public final void onLoginClicked() {
      PanelMessageData data = new PanelMessageData();
      data.url = FacebookPushManager.siteUrl();
      Message message = new Message();
      message.what = 1154;
      message.obj = data;
      super.sendMessageSync(message);
      StatsModel.addCustomStats("fb1");
   }

   @Override
   public final void onCloseClicked() {
      // The exit panel is offered only in the three states with a usable login, and the panel
      // reports back to this controller as its listener.
      if (this.state == FacebookPushState.UNREGISTERED || this.state == FacebookPushState.PUSH_DISABLED || this.state == FacebookPushState.REGISTERED) {
         FacebookExitPanel panel = new FacebookExitPanel(super.mContext);
         panel.listener = this;
         panel.show();
      }

   }

   @Override
   public final void onChanged() {
      // State 0 or UNINITIALIZED recomputes everything, DISABLED, UNSUPPORTED and INCOGNITO ignore
      // the event, and any other state re-reads the cookie.
      if (this.state != 0 && this.state != FacebookPushState.UNINITIALIZED) {
         if (this.state != FacebookPushState.DISABLED && this.state != FacebookPushState.UNSUPPORTED && this.state != FacebookPushState.INCOGNITO) {
            this.syncLoginState();
         }
      } else {
         this.updateState();
      }

   }

   @Override
   public final void onReset() {
      // Logs out only from states past the coarse checks, and forces LOGGED_OUT whatever the
      // cookie says.
      if (this.state != 0 && this.state != FacebookPushState.UNINITIALIZED && this.state != FacebookPushState.DISABLED && this.state != FacebookPushState.UNSUPPORTED && this.state != FacebookPushState.INCOGNITO) {
         FacebookPushManager.getInstance().logout(super.mContext);
         this.setState(FacebookPushState.LOGGED_OUT);
      }

   }

   @Override
   public final void onLoginChanged() {
      // This callback and the five below only post a runnable to uiHandler, so the reaction runs
      // on the main looper.
      this.uiHandler.post(new ShowLoginRunnable(this));
   }

   @Override
   public final void onCookieChanged() {
      this.uiHandler.post(new CookieChangedRunnable(this));
   }

   @Override
   public final void onPageLoaded() {
      this.uiHandler.post(new ShowRegisterRunnable(this));
   }

   @Override
   public final void onPushChanged() {
      this.uiHandler.post(new OnPushDoneRunnable(this));
   }

   @Override
   public final void onSyncRequested() {
      this.uiHandler.post(new SyncRequestRunnable(this));
   }

   @Override
   public final void onRefreshRequested() {
      this.uiHandler.post(new ShowRetryRunnable(this));
   }

   @Override
   public final void onEvent(int eventId, Object data) {
   }

   @Override
   public final String getSettingValue(String key) {
      // Returns "1" or "0" for push, the stored value for the UA key, and null for any other key.
      String value = null;
      if ("FLAG_ENABLE_FACEBOOK_UA".equals(key)) {
         value = SettingModel.getValueByKey("FLAG_ENABLE_FACEBOOK_UA");
      } else if ("enable_push".equals(key)) {
         value = FacebookPushManager.getInstance().isPushEnabled() ? "1" : "0";
      }

      return value;
   }

   @Override
   public final void onSettingSaved(String key, String value) {
   }

   @Override
   public final void onAccountInfo(String key, String value) {
      // Applies the UA choice and marks a reload for the next window change. The hint dialog,
      // using resource 1978 when on and 1977 when off, is shown only the first time, as the flag
      // guards it.
      if ("FLAG_ENABLE_FACEBOOK_UA".equals(key)) {
         boolean enabled = "1".equals(value);
         applyFacebookUa(enabled);
         this.pendingReload = true;
         if (!SettingFlags.getFlag("AA7F1D02C231FBFA28516CFC2D03B78F")) {
            ThemeManager.getInstance().getTheme();
            String text = "1".equals(value) ? ThemeResources.getString(1978) : ThemeResources.getString(1977);
            BaseKeyDialog dialog = BaseKeyDialog.create(super.mContext);
            dialog.setMessage((CharSequence)text);
            dialog.hideTitle();
            dialog.addConfirmButton();
            dialog.show();
            SettingFlags.setFlag("AA7F1D02C231FBFA28516CFC2D03B78F", true);
         }

         if (!SettingModel.getBooleanValueByKey("flag_had_visited_fb")) {
            SettingModel.setValueByKey("flag_had_visited_fb", "1");
         }

         StatsModel.addCustomStats(enabled ? "lyn_2" : "lyn_3");
      } else if ("enable_push".equals(key)) {
         // Stores the new push setting and then re-reads the login, which registers or unregisters
         // through setState.
         FacebookPushManager.getInstance().setPushEnabled("1".equals(value));
         this.syncLoginState();
         StatsModel.addCustomStats("fb3");
      }

   }

   /**
    * Always stores the flag, but the server "fblite" user agent is installed only when enabled and
    * that value is neither empty nor "0"; otherwise the UA switcher falls back to the
    * "InterOtherHost" type. For example, enabled with the server value "0" stores "1" yet uses the
    * fallback.
    */
   private static void applyFacebookUa(boolean enabled) {
      SettingModel.setValueByKey("FLAG_ENABLE_FACEBOOK_UA", enabled ? "1" : "0");
      String userAgent = CloudConfig.getValue("fblite");
      if (enabled && !TextUtils.isEmpty(userAgent) && !"0".equals(userAgent)) {
         String resolved = SettingModel.replaceUAHolder(userAgent);
         CoreFactory.getUserAgent().setUserAgent("fblite", resolved);
         SettingModel.setUATypeInUASwitcher("facebook", "fblite");
      } else {
         SettingModel.setUATypeInUASwitcher("facebook", SettingModel.getUAType("InterOtherHost"));
      }

   }

   // Turns the Facebook UA on when the current network matches the types listed in the server value
   private void applyFasterSetting(String networks) {
      boolean enabled;
      try {
         if (!OpenWifiManager.isWifiConnected(super.mContext)) {
            // Network classes 1 to 3 accept "2g", "3g" or "wf", class 4 accepts "3g" or "wf", and
            // Wi-Fi accepts only "wf"; any other class or any throwable turns the UA off. For
            // example, "3g" on Wi-Fi gives off.
            switch(OpenWifiManager.getNetworkClass(OpenWifiManager.getNetworkType(super.mContext))) {
            case 1:
            case 2:
            case 3:
               enabled = "2g".equals(networks) || "3g".equals(networks) || "wf".equals(networks);
               break;
            case 4:
               enabled = "3g".equals(networks) || "wf".equals(networks);
               break;
            default:
               enabled = false;
               break;
            }
         } else {
            enabled = "wf".equals(networks);
         }
      } catch (Throwable e) {
         enabled = false;
         ErrorReporter.reportThrowable();
      }

      applyFacebookUa(enabled);
      // Rebinding lets an open settings window pick up the new UA value.
      if (this.settingsWindow != null) {
         this.settingsWindow.bindCallback();
      }

   }

   /**
    * Shared by first-run seeding and by a settings reset; push is switched on in both cases.
    */
   private static void initPushPrefs() {
      FacebookPushManager manager = FacebookPushManager.getInstance();
      manager.setPushEnabled(true);
      manager.setDeviceName(SettingModel.getValueByKey("UBIDn"));
      manager.setIncognito(SettingModel.getBooleanValueByKey("IsNoFootmark"));
      DeviceInfo.getInstance();
      manager.setUserAgent(DeviceInfo.getUserAgent(0));
      ThemeManager.getInstance().getTheme();
      manager.setTitle(ThemeResources.getString(2671));
      updateLocale();
   }

   private static void updateLocale() {
      // Builds language_REGION. For example, "zh-cn" gives "zh_CN", a bare "ru" gives "ru_RU", and
      // "fr" gives "fr_" plus the upper-cased country code, or "fr_US" when there is none.
      String[] parts = StringUtil.split(SystemUtil.getLanguage(), "-");
      String locale;
      if (parts.length == 2) {
         locale = StringUtil.concat(new CharSequence[]{parts[0], "_", parts[1].toUpperCase()});
      } else if ("ru".equals(parts[0])) {
         locale = "ru_RU";
      } else if ("vi".equals(parts[0])) {
         locale = "vi_VN";
      } else if ("id".equals(parts[0])) {
         locale = "id_ID";
      } else {
         String country = SystemUtil.getCountryCode();
         String region;
         if (country == null) {
            region = "US";
         } else {
            region = country.toUpperCase();
         }

         locale = StringUtil.concat(new CharSequence[]{parts[0], "_", region});
      }

      FacebookPushManager.getInstance().prefs.putString("locale", locale);
   }

   @Override
   public final void onRetry() {
      // Opens the server's "fb_setting_url" in a new active window, reusing a blank window and
      // keeping it out of history; any pending reload is dropped.
      this.pendingReload = false;
      PanelMessageData data = new PanelMessageData();
      data.url = ConfigManager.getInstance().getValue("fb_setting_url");
      data.newWindow = true;
      data.activate = true;
      data.addToHistory = false;
      data.reuseBlankWindow = true;
      Message message = new Message();
      message.what = 1154;
      message.obj = data;
      super.sendMessageSync(message);
   }

   @Override
   public final void onLater() {
      // Only PENDING moves to UNREGISTERED; in every state the button, which reads Close, closes
      // the window.
      if (this.state == FacebookPushState.PENDING) {
         this.setState(FacebookPushState.UNREGISTERED);
      }

      super.mWindowMgr.popWindow(true);
   }

   @Override
   public final boolean onUcParamChange(UcParamChangeType changeType, String key, String value) {
      // Always returns false. A client token or push URL that really changes clears an existing
      // registration and registers again, so the new value takes effect.
      FacebookPushManager manager = FacebookPushManager.getInstance();
      if ("fb_gcm_t".equals(key)) {
         manager.setPrefFlag("fb_gcm_t", "1".equals(value));
      } else if ("fb_noti_sys".equals(key)) {
         manager.setPrefFlag("fb_noti_sys", "1".equals(value));
      } else if ("fb_noti_on".equals(key)) {
         boolean enabled = "1".equals(value);
         manager.setPrefFlag("fb_noti_on", enabled);
         // A switch of this value recomputes the state at once, and turning it on also schedules
         // the retry alarm.
         this.updateState();
         if (enabled) {
            FacebookPushManager.scheduleRetryAlarm(super.mContext);
         }
      } else if ("fb_client_t".equals(key)) {
         if (!StringUtil.isEqual(value, manager.getPref("fb_client_t"))) {
            manager.setPref("fb_client_t", value);
            if (manager.isFbRegistered()) {
               manager.clearFbRegistration();
               manager.refreshRegistration(super.mContext);
            }
         }
      } else if ("fb_push_url".equals(key)) {
         if (!StringUtil.isEqual(value, manager.getPref("fb_push_url"))) {
            manager.setPref("fb_push_url", value);
            if (manager.isFbRegistered()) {
               manager.clearFbRegistration();
               manager.refreshRegistration(super.mContext);
            }
         }
      } else if ("fb_faster_on".equals(key)) {
         if (!StringUtil.isEmpty(value)) {
            // An UPDATE applies the value only when it differs from the stored pref. Any other
            // change type applies it just once, and setting this flag also makes startup reapply
            // the stored UA instead of asking NetworkUtil.
            if (changeType == UcParamChangeType.UPDATE) {
               if (!StringUtil.isEqual(value, manager.getPref("fb_faster_on"))) {
                  this.applyFasterSetting(value);
                  manager.setPref("fb_faster_on", value);
               }
            } else if (!SettingFlags.getFlag("300E36FE6F2486DF5A4E5059DF948519")) {
               this.applyFasterSetting(value);
               SettingFlags.setFlag("300E36FE6F2486DF5A4E5059DF948519", true);
            }
         }
      }

      return false;
   }

   @Override
   public final void onDismissed() {
   }

   @Override
   public final void onTaskStateChange(Addon addon, int status) {
      // All four addon callbacks act only after the first probe and only for "facebookua",
      // updating the cached flag and recomputing the state.
      if (this.uaProbed && addon.getInfo() != null && "facebookua".equals(addon.getInfo().id)) {
         this.uaAddonEnabled = addon.isEnabled();
         this.updateState();
      }

   }

   @Override
   public final void onTaskDisabled(Addon addon) {
      if (this.uaProbed && addon.getInfo() != null && "facebookua".equals(addon.getInfo().id)) {
         this.uaAddonEnabled = false;
         this.updateState();
      }

   }

   @Override
   public final void onTaskEnabled(Addon addon) {
      if (this.uaProbed && addon.getInfo() != null && "facebookua".equals(addon.getInfo().id)) {
         this.uaAddonEnabled = true;
         this.updateState();
      }

   }

   @Override
   public final void onTaskRemoved(Addon addon) {
      if (this.uaProbed && addon.getInfo() != null && "facebookua".equals(addon.getInfo().id)) {
         this.uaAddonEnabled = false;
         this.updateState();
      }

   }

   @Override
   public final void onHidden() {
   }

   @Override
   public final void onListChanged(ArrayList list) {
   }

   @Override
   public final boolean onItemClick(BaseDialog dialog, int buttonId) {
      int positiveId = BaseDialog.positiveButtonId;
      return false;
   }

   @Override
   public final void setListener(SettingTipEvent event) {
      // Only the UA key (panel 27) and the push key (panel 28) show a bubble; any other key gets
      // -1 and nothing is shown.
      String key = event.key;
      int panelId;
      if ("FLAG_ENABLE_FACEBOOK_UA".equals(key)) {
         panelId = 27;
      } else if ("enable_push".equals(key)) {
         panelId = 28;
      } else {
         panelId = -1;
      }

      if (panelId > 0) {
         ThemeManager.getInstance().getTheme();
         BubblePanel panel = (BubblePanel)super.mPanelManager.getPanel(panelId, (PanelCallback)null);
         panel.setOffset(0, 0);
         int margin = (int)ThemeResources.getDimension(R.dimen.setting_buble_panel_dx);
         panel.maxWidth = ScreenMetrics.width - margin * 2;
         panel.position = new Point(0, 0);
         panel.arrowRatio = 0.5F;
         panel.updateLayout();
         // The panel is centred, but it is pinned to the left margin when centring would start it
         // past the tap minus the arrow offset. For example, width 1080, measured 600 and a tap at
         // 200 with offset 30 give 240 > 170, so x becomes the margin.
         float x = (ScreenMetrics.width - panel.getMeasuredWidth()) / 2.0F;
         if (x > event.x - ThemeResources.getDimension(R.dimen.setting_bubble_panel_arrow_dx)) {
            x = ThemeResources.getDimension(R.dimen.setting_buble_panel_dx);
         }

         float y = event.y;
         // If the panel would run below the screen by more than the bubble offset, it is flipped
         // above the tap with the arrow at the bottom.
         if (panel.getMeasuredHeight() + y > FeatureFlags.getScreenHeight(super.mContext) + ThemeResources.getDimension(R.dimen.setting_buble_dy)) {
            panel.setArrowOnTop(false);
            panel.setDirection(3);
            y -= ThemeResources.getDimension(R.dimen.setting_buble_dy);
         } else {
            panel.setArrowOnTop(true);
            panel.setDirection(2);
         }

         panel.position = new Point((int)x, (int)y);
         // Places the arrow at the tap's share of the width. For example, a margin of 40 and a tap
         // at 200 on a 600-wide panel give (200 - 40) / 600, about 0.27.
         panel.arrowRatio = (event.x - x) / panel.getMeasuredWidth();
         panel.updateLayout();
         super.mPanelManager.showPanel(panelId, true);
      }

   }

   @Override
   public final void onExit() {
      // Deletes the cookies for the site's root domain and then calls onReset, which passes its
      // own check because the state is one of these three, so the user ends up LOGGED_OUT.
      if (this.state == FacebookPushState.UNREGISTERED || this.state == FacebookPushState.PUSH_DISABLED || this.state == FacebookPushState.REGISTERED) {
         String[] domains = new String[]{URLUtil.getRootHostFromUrl(FacebookPushManager.siteUrl())};
         CoreFactory.getCookieManager().removeCookiesForDomains(domains);
         this.pendingReload = true;
         this.onReset();
         StatsModel.addCustomStats("fb2");
      }

   }

   @Override
   public final void onWindowStateChange(byte windowState) {
      super.onWindowStateChange(windowState);
      // A pending reload is used up on the first window state 4 or 5, and message 1246 is sent
      // only if the current browser window is idle on the site's host.
      if (this.pendingReload && (windowState == 4 || windowState == 5)) {
         AbstractContainer current = super.mWindowMgr.getCurrentWindow();
         if (current instanceof BrowserWindow) {
            BrowserWindow window = (BrowserWindow)current;
            String url = window.getUrl();
            if (!window.isLoading() && !StringUtil.isEmpty(url) && StringUtil.isEqual(URLUtil.getHostFromUrl(FacebookPushManager.siteUrl()), URLUtil.getHostFromUrl(url))) {
               this.sendMessage(1246);
            }
         }

         this.pendingReload = false;
      }

   }

   /**
    * Counts "fb_user" at most once per 24 hours, and only while registered; the timestamp moves
    * only when a report is made.
    */
   static void reportDailyUser() {
      if (FacebookPushManager.getInstance().isFbRegistered()) {
         long lastReport = SettingFlags.getLongValue("AEAB6B61F78F79A9BD0699D2953F1772");
         long now = System.currentTimeMillis();
         if (now - lastReport >= 86400000L) {
            StatsModel.addCustomStats("fb_user");
            SettingFlags.setLongValue("AEAB6B61F78F79A9BD0699D2953F1772", now);
         }
      }

   }
}
