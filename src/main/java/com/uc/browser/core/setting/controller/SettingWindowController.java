/*
 * Drives the browser's settings screens. It builds most settings sub-windows on first use, keeps
 * each in a field while it is open, and clears that field when the window is left. Windows read
 * their displayed values through getSettingValue, which turns stored values into choice indices or
 * labels. They report edits through onSettingChanged into applySetting, which stores the value and
 * runs each key's side effects, statistics and follow-on keys. Framework messages, menu actions
 * and notifications mostly open windows, show dialogs or feed applySetting, and all of these paths
 * share the settingsChanged flag and the quick-mode manager.
 */
package com.uc.browser.core.setting.controller;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.IQuickModeSettingMgr;
import com.MelvaLor.model.QuickModeSettingMgrInter;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartNoImageModel;
import com.MelvaLor.model.StatsModel;
import com.uc.AppConfig;
import com.uc.base.system.SystemPaths;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.device.DeviceInfo;
import com.uc.base.util.stats.PaControl;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.business.account.model.AccountInfo;
import com.uc.browser.business.account.model.AccountManager;
import com.uc.browser.business.account.model.AccountStore;
import com.uc.browser.business.traffic.TrafficSaveModel;
import com.uc.browser.core.guide.BubblePanel;
import com.uc.browser.core.setting.defaultbrowser.DefaultBrowserManager;
import com.uc.browser.core.setting.preload.PreloadManager;
import com.uc.browser.core.setting.view.AboutWindow;
import com.uc.browser.core.setting.view.CheckUpdateWindow;
import com.uc.browser.core.setting.view.ClearDataDialog;
import com.uc.browser.core.setting.view.CloudAccelerateDialog;
import com.uc.browser.core.setting.view.DefaultBrowserWindow;
import com.uc.browser.core.setting.view.FontSizeFormatter;
import com.uc.browser.core.setting.view.GestureWindow;
import com.uc.browser.core.setting.view.IESettingWindow;
import com.uc.browser.core.setting.view.LocalSettingWindow;
import com.uc.browser.core.setting.view.PreloadItemView;
import com.uc.browser.core.setting.view.PreloadWindow;
import com.uc.browser.core.setting.view.QuickModeDialog;
import com.uc.browser.core.setting.view.ReadModeWindow;
import com.uc.browser.core.setting.view.SettingCallback;
import com.uc.browser.core.setting.view.SettingItemAnchor;
import com.uc.browser.core.setting.view.SettingSubWindow;
import com.uc.browser.core.setting.view.StorageSettingWindow;
import com.uc.browser.core.setting.view.TabsWindow;
import com.uc.browser.language.LanguageInfo;
import com.uc.browser.language.LanguageManager;
import com.uc.browser.stats.WaStatsConfig;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.Button;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.LifecycleListener;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;
import com.uc.framework.ui.widget.dialog.TipWindow;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class SettingWindowController extends EmptyWindowListener implements SettingCallback, LifecycleListener
{
    /**
     * Sub-window caches: each is created on first request and reused while non-null, and
     * onWindowExitEvent nulls the ones it recognises when they are left, so the next request
     * builds a fresh window.
     */
    private LocalSettingWindow localWindow;
    private AboutWindow mAboutWindow;
    private CheckUpdateWindow mCheckUpdateWindow;
    private GestureWindow mGestureWindow;
    private IESettingWindow mIESettingWindow;
    /**
     * Package-visible so the static upgrade helpers can set and clear it; it goes back to null
     * only when it is dismissed while still showing.
     */
    TipWindow mTipDialog;
    boolean mbFontChanged;
    private TabsWindow tabsWindow;
    private ReadModeWindow readModeWindow;

    private StorageSettingWindow navWindow;
    /**
     * Set to true on most applySetting passes. Message 1051 resets it when it opens the
     * default-browser window, and it is read when that window exits to decide whether to show the
     * toast.
     */
    private boolean settingsChanged;
    private PreloadWindow mPreloadWindow;
    /**
     * Package-visible and null whenever the default-browser window is not cached; the refresh
     * paths below check it before use.
     */
    DefaultBrowserWindow defaultBrowserWindow;
    /**
     * Created once in the constructor. applySetting uses it to save, restore and clear the
     * cloud-acceleration state around ad-filter changes, and handleMessageSync switches quick mode
     * through it.
     */
    IQuickModeSettingMgr quickModeManager;

    // Shows the "checking upgrade" tip and schedules its timeout task.
    static void showUpgradeCheckingDialog(SettingWindowController controller)
    {
        // The tip is stored on the controller so that dismissUpgradeCheckingDialog can later find
        // and close it.
        controller.mTipDialog = TipWindow.create(controller.mContext);
        TipWindow tipDialog = controller.mTipDialog;
        ThemeManager.getInstance().getThemeResources();
        tipDialog.setContent("checking_upgrade_icon.png", ThemeResources.getString(1200)).useProgressStyle();
        controller.mTipDialog.dialog.setOnKeyListener(new UpgradeDialogKeyListener(controller));
        controller.mTipDialog.showDialog();
        // The timeout task runs 2000 ms after the tip appears, on a handler named after this class
        // plus a fixed suffix; nothing in this method cancels it.
        new NamedHandler(controller.getClass().getName() + "759").postDelayed(new UpgradeCheckTimeoutTask(controller), 2000L);
    }

    /**
     * Asks the dispatcher to start an upgrade check by sending message 1263 at once, carrying a
     * source tag string as its object.
     */
    static void requestUpgradeCheck(SettingWindowController controller)
    {
        Message message = new Message();
        message.what = 1263;
        message.obj = "FromSettingWindow";
        controller.mDispatcher.dispatchMessage(message, 0L);
    }

    /**
     * Closes the checking tip only when one exists and is still showing; a tip that is no longer
     * showing stays referenced in mTipDialog.
     */
    static void dismissUpgradeCheckingDialog(SettingWindowController controller)
    {
        if(controller.mTipDialog != null && controller.mTipDialog.dialog.isShowing())
        {
            controller.mTipDialog.dismissDialog();
            controller.mTipDialog = null;
        }
    }

    /**
     * Classifies the current window before calling the superclass, so the field to clear is chosen
     * from the window being left; after that call, the matching field is nulled. The first
     * instanceof test that matches decides. A window not listed, such as the tabs window, keeps
     * its field.
     */
    @Override
    public final void onWindowExitEvent(boolean animated)
    {
        int windowKind;
        windowKind = -1;
        if(mWindowMgr.getCurrentWindow() instanceof DefaultBrowserWindow)
            windowKind = 1;
        else
        if(mWindowMgr.getCurrentWindow() instanceof AboutWindow)
            windowKind = 2;
        else
        if(mWindowMgr.getCurrentWindow() instanceof LocalSettingWindow)
            windowKind = 4;
        else
        if(mWindowMgr.getCurrentWindow() instanceof StorageSettingWindow)
            windowKind = 5;
        else
        if(mWindowMgr.getCurrentWindow() instanceof CheckUpdateWindow)
            windowKind = 6;
        else if (mWindowMgr.getCurrentWindow() instanceof ReadModeWindow)
            windowKind = 7;
        else
        if(mWindowMgr.getCurrentWindow() instanceof PreloadWindow)
            windowKind = 8;
        else
        if(mWindowMgr.getCurrentWindow() instanceof GestureWindow)
            windowKind = 9;
        else
        if(mWindowMgr.getCurrentWindow() instanceof IESettingWindow)
            windowKind = 11;
        // The toast appears only when the default-browser window is left after at least one
        // applySetting pass since message 1051 opened it.
        if(settingsChanged && (mWindowMgr.getCurrentWindow() instanceof DefaultBrowserWindow))
        {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getThemeResources();
            toastManager.showToast(ThemeResources.getString(769), 0);
        }
        // Leaving the storage window sends message 1513 synchronously, before the superclass runs
        // the exit.
        if(mWindowMgr.getCurrentWindow() instanceof StorageSettingWindow)
            sendMessageSync(1513);
        super.onWindowExitEvent(animated);
        switch(windowKind)
        {
        case 1:
            defaultBrowserWindow = null;
            break;
        case 2:
            mAboutWindow = null;
            break;
        case 4:
            localWindow = null;
            break;
        case 5:
            navWindow = null;
            break;
        case 6:
            mCheckUpdateWindow = null;
            // After the check-update window closes, an open default-browser window redraws its
            // items.
            if(defaultBrowserWindow != null)
                defaultBrowserWindow.refreshView();
            break;
        case 9:
            mGestureWindow = null;
            break;
        case 11:
            mIESettingWindow = null;
            break;
        case 7:
            readModeWindow = null;
            break;
        // Leaving the preload window clears both the preload reference and the check-update
        // reference.
        case 8:
            mCheckUpdateWindow = null;
            mPreloadWindow = null;
            break;
        default:
            break;
        }
    }

    /**
     * Returns the text that a settings item shows for a key. Many keys map a stored value to a
     * choice index such as 0, 1 or 2, and some build a label from other models. Any key not listed
     * returns its SettingModel value unchanged.
     */
    @Override
    public final String getSettingValue(String key)
    {
        if("SavePath".equals(key)) {
            return StringUtil.normalize(SettingModel.getValueByKey(key)).toString();
        } else if("CachePageNumber".equals(key)) {
            // The cached-page count is stored as one of four localized labels, and the index of
            // the matching label is returned; for example, a stored value equal to string 822
            // gives 2. A stored value that matches none of the four is returned as stored.
            String choices[] = new String[4];
            ThemeManager.getInstance().getThemeResources();
            choices[0] = ThemeResources.getString(820);
            ThemeManager.getInstance().getThemeResources();
            choices[1] = ThemeResources.getString(821);
            ThemeManager.getInstance().getThemeResources();
            choices[2] = ThemeResources.getString(822);
            ThemeManager.getInstance().getThemeResources();
            choices[3] = ThemeResources.getString(823);
            String stored = SettingModel.getValueByKey(key);
            int index = 0;
            while (index < choices.length)
            {
                if(choices[index].equals(stored))
                {
                    return String.valueOf(index);
                }
                index++;
            }
            return SettingModel.getValueByKey(key);
        } else if("SystemSettingLang".equals(key)) {
            String currentLanguage = LanguageManager.getCurrentLanguage();
            // position counts every list entry, null ones included, so it stays aligned with the
            // list order; if no entry has the current code, the result is the empty string.
            int position = 0;
            List<LanguageInfo> languages = (List<LanguageInfo>) LanguageManager.getLanguages();
            LanguageInfo language;
            for(Iterator<LanguageInfo> iterator = languages.iterator(); iterator.hasNext();)
            {
                language = iterator.next();
                if(language != null && language.code.equals(currentLanguage))
                {
                    return String.valueOf(position);
                }

                position++;

            }
            return "";
        } else if("KEY_DEFAULTBROWSER".equals(key)) {
            return DefaultBrowserManager.getInstance().isDefaultBrowser() ? "1" : "0";
        } else if("OpenHWAC".equals(key)) {
            boolean enabled = SettingFlags.getFlag("f4c5058b3111e016078ea7e7d329cf3a");
            String result;
            if(enabled){
                result = "1";
            }else{
                result = "0";
            }

            return result;
        } else if("ImageQuality".equals(key)) {
            return String.valueOf(SmartNoImageModel.getImageQualityValue(0));
        } else if("KEY_UC_ACCOUNT".equals(key)) {
            AccountManager.getInstance();
            // With no stored account, string 1943 is shown; an account with an empty nickname
            // shows string 100.
            AccountInfo account = AccountStore.getAccountInfo();
            String accountName;
            if(account == null) {
                ThemeManager.getInstance().getThemeResources();
                accountName = ThemeResources.getString(1943);
            } else if (!StringUtil.isEmpty(account.nickname)) {
                accountName = account.nickname;
            } else {
                ThemeManager.getInstance().getThemeResources();
                accountName = ThemeResources.getString(100);
            }

            return accountName;
        } else if("UCCustomFontSize".equals(key)) {
            String fontSize;
            // While automatic font sizing is on, a fixed label replaces the formatted size.
            if(SettingModel.getBooleanValueByKey("AutoFontSize")) {
                ThemeManager.getInstance().getThemeResources();
                fontSize = ThemeResources.getString(2597);
            } else {
                fontSize = FontSizeFormatter.format(SettingModel.getValueByKey(key));
            }

            return fontSize;
        } else  {
            String value;
            if("PageForceUserScalable".equals(key))
            {
                String stored = SettingModel.getValueByKey(key);

                // Stored modes 0 and 2 both show as choice 0 and mode 1 as choice 1; any other
                // value passes through unchanged.
                if(stored.equals("0") || stored.equals("2")) {

                    value = "0";
                } else if(stored.equals("1")) {
                    value = "1";
                } else  {
                    value = SettingModel.getValueByKey(key);
                }

                return value;

            } else {
                if("KEY_ROTATESCREEN".equals(key))
                {
                    // The rotation choice comes from ScreenSensorMode, the reverse of the mapping
                    // in applySetting: -1 gives 0, 0 gives 1, 1 gives 2, and any other value falls
                    // back to 0.
                    value = SettingModel.getValueByKey("ScreenSensorMode");
                    String choice;
                    if(value.equals("-1"))
                        choice = "0";
                    else
                    if(value.equals("0"))
                        choice = "1";
                    else
                    if(value.equals("1"))
                        choice = "2";
                    else
                        choice = "0";

                    return choice;

                } else {
                    if("KEY_CLOUDACCELERATE".equals(key))
                    {
                        // Both proxy flags default to false. A Wi-Fi-only state has no choice of
                        // its own and reads as 2, the same as both on.
                        boolean mobileProxy = SettingModel.getBooleanValueByKey("UCProxyMobileNetwork", false);
                        boolean wifiProxy = SettingModel.getBooleanValueByKey("UCProxyWifi", false);
                        String choice;

                        if(!mobileProxy && !wifiProxy)
                            choice = "0";
                        else
                        if(mobileProxy && !wifiProxy)
                            choice = "1";
                        else
                            choice = "2";

                        return choice;

                    } else  {
                        if("KEY_TRAFFICSAVE".equals(key))
                        {
                            ThemeManager.getInstance().getThemeResources();
                            // Label string 2414, a space, and then the saved byte count formatted
                            // by the traffic model.
                            return ThemeResources.getString(2414) + " " + TrafficSaveModel.formatBytes(TrafficSaveModel.getInstance().savedBytes);
                        } else  {

                            if("LayoutStyle".equals(key))
                            {
                                String choice;
                                if(SettingModel.isAdaptedScreen())
                                    choice = "1";
                                else
                                    choice = "0";

                                return choice;
                            } else  {
                                if("KEY_SMART_NOPIC".equals(key))
                                {
                                    String choice;
                                    if(SmartNoImageModel.isEnableSmartNoImage())
                                        choice = "1";
                                    else
                                        choice = "0";

                                    return choice;
                                } else if("key_check_update".equals(key)) {

                                    // This key returns a fixed string literal rather than any
                                    // stored value.
                                    return "10.4.1.565";
                                } else if("KEY_TABS_VIEW".equals(key)){
                                    String choice;
                                    // Choice 0 means the tabs view is on, matching applySetting,
                                    // where choice 0 switches it on.
                                    if(SystemUtil.isTabsViewEnabled())
                                        choice = "0";
                                    else
                                        choice = "1";

                                    return choice;
                                } else if("KEY_ACCOUNT".equals(key))
                                {
                                    // Empty when no account is current; otherwise the nickname, or
                                    // the login name when the nickname is empty.
                                    String accountName = "";
                                    AccountManager.getInstance();
                                    AccountInfo account = AccountManager.getCurrentAccount();
                                    if(account != null)
                                        if(StringUtil.isEmpty(account.nickname))
                                            accountName = account.loginName;
                                        else
                                            accountName = account.nickname;
                                    return accountName;
                                } else  {
                                    return SettingModel.getValueByKey(key);
                                }

                            }

                        }

                    }

                }
            }
        }

    }

    /**
     * Window callback for an edited item; the whole change is handled by applySetting.
     */
    @Override
    public final void onSettingChanged(String key, String value)
    {
        applySetting(key, value);
    }

    /**
     * Stores a new value for a key and runs its side effects. The key's own branch runs first,
     * even when the value equals the stored one. The early return for an unchanged value comes
     * only afterwards, so change marking, font-size statistics, the generic store and the
     * ad-filter cascade happen only for real changes. Some keys are applied by recursion instead
     * of the loop.
     */
    public final void applySetting(String key, String value)
    {
        // Declared outside the loop, but only the cloud-accelerate branch uses them, and that
        // branch always returns.
        String mobileProxy = null;

        String wifiProxy = null;

        // Dependent settings are applied by looping with a new key and value.
        do
        {
            // Set to 1 when a branch below has already written the value, possibly under another
            // key or in translated form, so the generic SettingModel write near the end is
            // skipped.
            int alreadyStored = 0;

            if("ImageQuality".equals(key)){

                // The value must be a decimal integer; otherwise Integer.parseInt throws
                // NumberFormatException, and nothing here catches it. Example: current quality 2,
                // new quality 0 and smart no-image off give the stats knnopic_04 and knnopic_11
                // and toast 223.
                int quality = Integer.parseInt(value);
                int currentQuality = SmartNoImageModel.getImageQualityValue(0);
                if(quality == 0)
                    StatsModel.addCustomStats("knnopic_04");
                // The quality toasts appear only when quality is being lowered, meaning the
                // current value is above quality, and smart no-image is off.
                if(currentQuality > quality && !SmartNoImageModel.isEnableSmartNoImage())
                {
                    if(quality == 0)
                    {
                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().getThemeResources();
                        toastManager.showToast(ThemeResources.getString(223), 0);
                        if(!SmartNoImageModel.isEnableSmartNoImage())
                            StatsModel.addCustomStats("knnopic_11");
                    }
                    else
                    if(quality == 1)
                    {
                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().getThemeResources();
                        toastManager.showToast(ThemeResources.getString(224), 0);
                    }
                    else
                    if(quality == 2)
                    {
                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().getThemeResources();
                        toastManager.showToast(ThemeResources.getString(225), 0);
                    }
                }

                // With smart no-image on, toast 229 appears instead of the lowering toasts, and
                // the new mode is still stored.
                if(SmartNoImageModel.isEnableSmartNoImage())
                {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getThemeResources();
                    toastManager.showToast(ThemeResources.getString(229), 0);
                }

                // The quality is stored through the image model, which is why alreadyStored skips
                // the plain write.
                SmartNoImageModel.setImageMode(quality,0);
                alreadyStored = 1;

            } else if("SupportReceiveBcMsg".equals(key)) {
                // The flag is set to the opposite of the choice: 1 clears it and any other value
                // sets it.
                if(StringUtil.isEqual(value, "1"))
                {
                    SettingFlags.setFlag("35a836c22946901d4465aacce593ca0c", false);
                    StatsModel.addCustomStats("pms_1");
                } else
                {
                    SettingFlags.setFlag("35a836c22946901d4465aacce593ca0c", true);
                    StatsModel.addCustomStats("pms_2");
                }
            }
            else if("SystemSettingLang".equals(key)){
                String storedLanguage = SettingModel.getValueByKey(key);
                // A real language change sets two flags and broadcasts a widget update to this
                // app's own package, with the new language under msg. It then offers a restart
                // through menu action 21. The new value itself is written later by the generic
                // steps.
                if(!value.equals(storedLanguage)) {
                    SettingFlags.setFlag("2D780B80EE2E4F0994004704C882D45D", true);
                    SettingFlags.setFlag("fa1f558aa64ddcb442f5bb2638fa8110", true);
                    try {
                        Intent intent = new Intent();
                        intent.setAction("com.MelvaLor.appwidget");
                        intent.setPackage(mContext.getPackageName());
                        intent.putExtra("type", "update_uc_widget");
                        SystemUtil.prepareIntent(intent);
                        intent.putExtra("msg", value);
                        mContext.sendBroadcast(intent);
                        handleMenuAction(21, null);
                    } catch(Exception exception) {
                        // A failure while sending is reported silently, and the restart dialog is
                        // then skipped, because it follows the send in the same block.
                        ErrorReporter.processSilentException();
                    }
                } else{
                    // Picking the language already stored only shows toast 2565.
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getThemeResources();
                    toastManager.showToast(ThemeResources.getString(2565), 0);
                }
            }
            else if("QualcommSaveBattery".equalsIgnoreCase(key) && "1".equalsIgnoreCase(value))
            {
                // Key and value are compared ignoring case here, unlike the other branches;
                // switching off records nothing and goes on to the generic steps.
                StatsModel.addCustomStats("a161");
            } else if("TaskWifiOnly".equals(key))
            {
                // Counted only when Wi-Fi-only tasks are switched on from a different stored
                // value.
                if("1".equals(value) && !StringUtil.isEqual(value, SettingModel.getValueByKey("TaskWifiOnly")))
                    StatsModel.addCustomStats("sh_01");
            } else if("EnableForceDefaultVLinkColor".equals(key))
            {
                if("1".equals(value))
                    StatsModel.addCustomStats("molj_2");
            } else if("OpenHWAC".equals(key)) {

                // The first flag is set on every change of this key; the second holds the chosen
                // state, which getSettingValue reads back.
                SettingFlags.setFlag("f4058016078ea7c5e7d329cf3a8w41dewqq", true);

                if("1".equals(value)){
                    SettingFlags.setFlag("f4c5058b3111e016078ea7e7d329cf3a", true);
                }else{
                    SettingFlags.setFlag("f4c5058b3111e016078ea7e7d329cf3a", false);
                }

                ThemeManager.getInstance().getThemeResources();
                // The dialog text depends on whether the tabs view is on (string 2621 or 1692),
                // and only the yes button gets a listener here.
                RollDialogBuilder hardwareAccelDialog = new RollDialogBuilder(mContext);

                hardwareAccelDialog.setTitleText(ThemeResources.getString(1691));

                TextView hardwareAccelMessage = hardwareAccelDialog.createMessageView(ThemeResources.getString(SystemUtil.isTabsViewEnabled() ? 2621 : 1692));

                hardwareAccelDialog.getContentPanel().addContentView(hardwareAccelMessage);

                hardwareAccelDialog.getContentPanel().setButtonTexts(ThemeResources.getString(1693), ThemeResources.getString(1694));

                hardwareAccelDialog.defaultButtonId = RollDialogBuilder.ID_BUTTON_YES;

                ((Button)hardwareAccelDialog.findViewById(RollDialogBuilder.ID_BUTTON_YES)).setOnClickListener(new HardwareAccelClickListener(this));

                hardwareAccelDialog.show();

            } else if("EnableSwipeForwardOrBackward".equals(key)) {
                if("1".equals(value))
                    StatsModel.addCustomStats("Gesture_on");
                else
                    StatsModel.addCustomStats("Gesture_off");
            } else if("TwoFingerGestureSwitch".equals(key)) {
                StatsModel.addCustomStats("1".equals(value) ? "ges_05" : "ges_06");

            } else if("PrereadOptions".equals(key)) {
                // Read-ahead option 0 also switches preload read mode off in the model.
                if("0".equals(value)){
                    SettingModel.setValueByKey("EnablePreloadReadMode", "0");
                }

                // While the default-browser window is open, the read-mode item stays usable only
                // for options 1 and 3. Any other option disables it, resets it to 0 and turns the
                // smart reader off.
                if(defaultBrowserWindow != null)
                {
                    PreloadItemView subitem = defaultBrowserWindow.findItem("EnablePreloadReadMode");
                    if(subitem != null)
                        if("1".equals(value) || "3".equals(value))
                        {
                            subitem.setEnabled(true);
                        } else{
                            subitem.setEnabled(false);
                            subitem.setValue("0");
                            SettingModel.setValueByKey("EnableSmartReader", "0");

                        }
                }

            } else if("EnablePreloadReadMode".equals(key)) {
                // Switching preload read mode off shows toast 1447 and turns the smart reader off;
                // switching it on turns the smart reader on and sends message 1539.
                StatsModel.addCustomStats("ydyd_3");
                if("0".equals(value))
                {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getThemeResources();
                    toastManager.showToast(ThemeResources.getString(1447), 0);
                    SettingModel.setValueByKey("EnableSmartReader", "0");
                } else{
                    SettingModel.setValueByKey("EnableSmartReader", "1");

                    mDispatcher.dispatchMessage(1539, 0L);

                }

            } else if("KEY_ROTATESCREEN".equals(key)) {
                // The choice is stored as ScreenSensorMode, and the same mode is sent with message
                // 1064; for example, choice 2 gives mode 1. A choice outside 0 to 2 changes
                // nothing.
                alreadyStored = 1;
                if("0".equals(value))
                {
                    SettingModel.setValueByKey("ScreenSensorMode", "-1");
                    mDispatcher.dispatchMessage(1064, -1, 0);

                } else if("1".equals(value)){
                    SettingModel.setValueByKey("ScreenSensorMode", "0");
                    mDispatcher.dispatchMessage(1064, 0, 0);
                } else if("2".equals(value)){
                    SettingModel.setValueByKey("ScreenSensorMode", "1");
                    mDispatcher.dispatchMessage(1064, 1, 0);
                }

            } else if("KEY_CLOUDACCELERATE".equals(key)) {
                // Maps the dialog choice onto the two proxy keys. 0 gives mobile off and Wi-Fi
                // off, 1 gives mobile on and Wi-Fi off, and 2 gives both on. Any other value
                // leaves mobileProxy null, so nothing is applied.
                if("0".equals(value))
                {
                    mobileProxy = "0";
                    wifiProxy = "0";
                    StatsModel.addCustomStats("spd_04");
                } else if("1".equals(value)){
                    mobileProxy = "1";
                    wifiProxy = "0";
                } else if("2".equals(value)){
                    mobileProxy = "1";
                    wifiProxy = "1";
                    StatsModel.addCustomStats("spd_05");
                } else {
                    wifiProxy = null;
                }

                // The old and new proxy values are recorded before the nested applySetting calls
                // overwrite them, and in those calls a 0 for either proxy also clears the forced
                // ad filter. After that, the stored cloud-acceleration state is cleared and an
                // open read-mode window is refreshed.
                if(mobileProxy != null)
                {
                    SettingPrefs settingPrefs = SettingPrefs.getInstance();
                    settingPrefs.recordChange("UCProxyMobileNetwork", mobileProxy, SettingModel.getValueByKey("UCProxyMobileNetwork"));
                    settingPrefs.recordChange("UCProxyWifi", wifiProxy, SettingModel.getValueByKey("UCProxyWifi"));
                    applySetting("UCProxyMobileNetwork", mobileProxy);
                    applySetting("UCProxyWifi", wifiProxy);
                    quickModeManager.clearCloundAccStore();
                    if(readModeWindow != null)
                        readModeWindow.refreshState();
                }
                // Returns for every value, so the generic steps below never run for this key
                // itself.
                return;

            } else if("LayoutStyle".equals(key)) {
                // Choice 0 is stored as layout style 1 and any other choice as 2.
                alreadyStored = 1;
                if("0".equals(value))
                    SettingModel.setValueByKey("LayoutStyle", "1");
                else
                    SettingModel.setValueByKey("LayoutStyle", "2");
            } else if("KEY_SMART_NOPIC".equals(key)) {
                int smartNoImage;
                if("1".equals(value))
                {
                    smartNoImage = 1;
                } else {
                    smartNoImage = 0;
                }
                // The smart no-image change goes out as message 1057, with arg1 set to 1 or 0, and
                // is not written to SettingModel here.
                sendMessage(1057, smartNoImage, 0);
                alreadyStored = 1;
            } else if("navigation_country".equals(key)) {
                // The country is forwarded as message 1767; the generic steps below also store it.
                Message message = new Message();
                message.what = 1767;
                message.obj = value;
                sendMessage(message);
            } else if("KEY_TABS_VIEW".equals(key)) {
                alreadyStored = 1;
                // Choice 0 means the tabs view is on. Picking the current state only shows toast
                // 2625. Otherwise the state is saved, message 1762 is sent, and lr_043 is counted
                // for on or lr_042 for off.
                boolean tabsViewEnabled = "0".equals(value);
                if(tabsViewEnabled == SystemUtil.isTabsViewEnabled())
                {
                    ThemeManager.getInstance().getThemeResources();
                    ToastManager.getInstance().showToast(ThemeResources.getString(2625), 0);
                }
                else
                {
                    String statsKey;
                    SystemUtil.setTabsViewEnabled(tabsViewEnabled);
                    sendMessage(1762);
                    if(tabsViewEnabled)
                        statsKey = "lr_043";
                    else
                        statsKey = "lr_042";
                    StatsModel.addCustomStats(statsKey);
                }
            } else if("KEY_ACCOUNT".equals(key)) {
                // The account item sends message 1488, and its value is still stored below.
                mDispatcher.dispatchMessage(1488, 0L);
            }

            // Set before the unchanged-value check, so even an item picked with its current value
            // counts toward the exit toast.
            settingsChanged = true;

            String stored = SettingModel.getValueByKey(key);

            // An unchanged value ends here, after the key's branch has already run.
            if(stored.equals(value))
                return;

            // Every changed key is marked except DownloadWifiAutoUpdate being switched to 1.
            if(!"DownloadWifiAutoUpdate".equals(key) || !"1".equals(value))
                SettingPrefs.markChanged(key);

            if("UCCustomFontSize".equals(key)) {
                // A size that cannot be parsed becomes -1 and records nothing. Buckets: below 100
                // gives bl_112, exactly 100 gives bl_111, 101 to 120 gives bl_113, and above 120
                // gives bl_114; for example, 110 gives bl_113.
                int fontSize = SettingModel.strToInt(value, -1);

                if(fontSize > 0)
                {
                    String statsKey;
                    if(fontSize < 100)
                        statsKey = "bl_112";
                    else
                    if(fontSize == 100)
                        statsKey = "bl_111";
                    else
                    if(fontSize <= 120)
                        statsKey = "bl_113";
                    else
                    if(fontSize > 120)
                        statsKey = "bl_114";
                    else
                        statsKey = null;
                    if(statsKey != null)
                        StatsModel.addCustomStats(statsKey);
                }
            }

            // Written only when no branch above has stored the value itself.
            if(alreadyStored == 0)
                SettingModel.setValueByKey(key, value);

            if("JoinUeImprovement".equals(key))
                WaStatsConfig.scheduleInit(null);

            // Switching ad block off first records the current forced-filter value under
            // AdvFilterSwitchRecordForce, then loops to force the filter to 0. Switching it on
            // reads that record and loops to restore it when it differs from the current forced
            // value. For example, off with forced 1 records 1 and sets 0, and a later on restores
            // 1.
            if ("EnableAdBlock".equals(key)) {
                String advFilterForce = SettingModel.getValueByKey("AdvFilterForce");
                if(!"1".equals(value)){
                    applySetting("AdvFilterSwitchRecordForce", advFilterForce);
                    key = "AdvFilterForce";
                    value = "0";
                    continue;
                }
                value = SettingModel.getValueByKey("AdvFilterSwitchRecordForce");
                if(!StringUtil.isEqual(value, advFilterForce)) {
                    key = "AdvFilterForce";
                    continue;
                }
            } else if("AdvFilterForce".equals(key)) {
                // Forcing the filter on writes ad block on directly, without re-entering its
                // branch. It saves the cloud-acceleration state before forcing both proxies to 1,
                // then loops for the Wi-Fi proxy. Any other value restores that saved state.
                if("1".equals(value)) {
                    SettingModel.setValueByKey("EnableAdBlock", "1");
                    quickModeManager.saveCloundAccIfNeeded();
                    applySetting("UCProxyMobileNetwork", "1");
                    key = "UCProxyWifi";
                    value = "1";
                    continue;
                }
                quickModeManager.restoreClounAccIfNeeded();

            } else if(("UCProxyMobileNetwork".equals(key) || "UCProxyWifi".equals(key)) && "0".equals(value)) {
                // Switching either proxy off drops the forced filter with a direct write, so the
                // restore step in the AdvFilterForce branch does not run.
                SettingModel.setValueByKey("AdvFilterForce", "0");
            }
            // Every path that does not loop on to a dependent key ends here.
            return;

        } while(true);


    }

    /**
     * Restarts the browser so that a change that needs it applies: the settings are written, the
     * launcher activity is scheduled to open again shortly, and the current activity closes.
     */
    final void restartBrowser()
    {
        // Settings are saved first, so they are on disk before the activity closes.
        SettingModel.saveSetting(false, true);
        // If the package has no launch intent, nothing is scheduled, but the activity still
        // closes.
        Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if(launch != null)
        {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 for this
            // launch intent, and recent Android versions require a mutability flag such as
            // FLAG_IMMUTABLE.
            PendingIntent pending = PendingIntent.getActivity(mContext, 0, launch,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarms = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if(alarms != null)
                alarms.set(AlarmManager.RTC, System.currentTimeMillis() + 500L, pending);
        }
        // When the context is not an Activity, nothing is finished.
        if(mContext instanceof Activity)
            ((Activity) mContext).finish();
    }

    /**
     * Reuses the cached read-mode window but resets its shared state on every opening.
     */
    final void showReadModeWindow(){
        if(readModeWindow == null)
            readModeWindow = new ReadModeWindow(mContext, this);
        ReadModeWindow.resetState();
        mWindowMgr.pushWindow(readModeWindow, true);
    }

    @Override
    public final void onNotify(int notifierId, int dataType, Object data)
    {
        // Only notifier 8 is handled. The data is a Vector whose first two elements are the key
        // and the value; with fewer than two elements, both stay empty strings.
        if(notifierId == 8)
        {
            Vector vector = (Vector)data;
            String key = "";
            String value = "";
            if(vector != null && vector.size() >= 2)
            {
                key = (String)vector.get(0);
                value = (String)vector.get(1);
            }
            switch(dataType)
            {
            // Type 1 writes the pair through setU3ValueByKey and posts SETTING_VALUE_CHANGED with
            // the key, but only for a non-empty key.
            case 1:
                SettingModel.setU3ValueByKey(key, value);
                if(StringUtil.isNotEmpty(key))
                    NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.SETTING_VALUE_CHANGED, key));
                break;

            default:
                break;
            }
            return;
        }
    }

    /**
     * Opens the storage window, reusing the cached one; menu action 7 and message 1721 both lead
     * here.
     */
    private void showClearDataWindow(){
        if(navWindow == null)
            navWindow = new StorageSettingWindow(mContext, this);
        mWindowMgr.pushWindow(navWindow, true);
    }

    private void showLocalWindow(){
        if(localWindow == null)
            localWindow = new LocalSettingWindow(mContext, this);
        mWindowMgr.pushWindow(localWindow, true);
    }

    /**
     * Mode 1 sets up the two-finger gesture switch and mode 2 the swipe navigation switch. Other
     * modes, such as 3 from menu action 25, push the window without setup, so a cached window
     * keeps its earlier setup.
     */
    private void showGestureWindow(int mode){
        if(mGestureWindow == null)
            mGestureWindow = new GestureWindow(mContext, this);
        switch(mode) {
            case 1:
                mGestureWindow.setup("TwoFingerGestureSwitch","TwoFingerGestureSwitch","8031DC4C4DFDE753A33A4034193359A3");
                break;
            case 2:
                mGestureWindow.setup("EnableSwipeForwardOrBackward","EnableSwipeForwardOrBackward","758C3CA0F5D7E790F6C49D5F3BBB891D");
                break;
            default :
                break;
        }
        mWindowMgr.pushWindow(mGestureWindow, true);
    }

    private void showPreloadWindow(){
        if(mPreloadWindow == null)
            mPreloadWindow = new PreloadWindow(mContext, this);
        mWindowMgr.pushWindow(mPreloadWindow, true);
    }

/**
 * Both flags start false, and the quick-mode manager is created here so it is non-null for
 * applySetting and handleMessageSync.
 */
public SettingWindowController(FrameworkContext frameworkContext)
{
    super(frameworkContext);
    mbFontChanged = false;
    settingsChanged = false;
    quickModeManager = new QuickModeSettingMgrInter();
}

/**
 * Dialog item selection is ignored.
 */
@Override
public final void onItemSelected(BaseDialog dialog, int event)
{
}


/**
 * Tests each notification id in turn and handles the first match. A foreground change expects a
 * Boolean in event.data. Coming to the foreground refreshes the value in a visible default-browser
 * window, and going to the background posts a task to run 600 ms later.
 */
@Override
public final void notify(NotificationEvent event)
{
    if(event.id == NotificationIds.SETTING_TASK_REQUESTED)
    {
        // The setting task runs on a background executor, not on the calling thread.
        BackgroundTaskExecutor.post(0, new SettingTaskRunnable(this));
    } else
    if(event.id == NotificationIds.FOREGROUND_CHANGED)
    {
        boolean foreground = ((Boolean)event.data).booleanValue();
        if(foreground && defaultBrowserWindow != null && defaultBrowserWindow.getVisibility() == View.VISIBLE)
            defaultBrowserWindow.setDefaultBrowserValue(getSettingValue("KEY_DEFAULTBROWSER"));
        if(!foreground)
            BackgroundTaskExecutor.postDelayed(2, new ForegroundChangeTask(this), 600L);
    } else
    if(event.id == NotificationIds.NETWORK_CHANGED)
    {
        // On a network change, the device user agent is copied into the settings through
        // setUserAgentToU3Setting, and the image model is told about the new network state.
        SettingModel.setUserAgentToU3Setting("XUCBrowserUA", DeviceInfo.getInstance().getUserAgent());
        SmartNoImageModel.notifyNetWorkStateChange();
    } else
    if(event.id == NotificationIds.SETTING_EVENT_IGNORED || event.id == NotificationIds.SETTING_UPDATE_IGNORED) {
    } else
    if(event.id == NotificationIds.SETTINGS_RELOAD)
    {
        // A settings reload refreshes both the data and the view of an open default-browser
        // window.
        if(defaultBrowserWindow != null)
        {
            defaultBrowserWindow.reloadSettings();
            defaultBrowserWindow.refreshView();
        }
    } else
    if(NotificationIds.SETTINGS_UPDATED == event.id && defaultBrowserWindow != null)
        defaultBrowserWindow.onSettingsUpdated();
}

/**
 * Only message 1713 is handled: a Boolean object switches quick mode on or off, and any other
 * object, null included, switches it on. The result is always null.
 */
@Override
public final Object handleMessageSync(Message message)
{
    if(message.what == 1713){
        boolean quickMode = message.obj instanceof Boolean ? ((Boolean)message.obj).booleanValue() : true;
        quickModeManager.turnOnOffQuickMode(quickMode);
    }

    return null;
}

/**
 * Dispatches framework messages by their what code and ignores codes not listed. Some codes answer
 * requests made elsewhere in this class, such as 1055 for the folder chooser started by menu
 * action 20.
 */
@Override
public final void handleMessage(Message message)
{
    if(message.what == 1051)
    {
        PaControl.endTimer("c6");
        // Opening the default-browser window resets settingsChanged, so its exit toast reflects
        // only edits made after this point; the c6 timer is ended before the push and reported
        // after it.
        settingsChanged = false;
        if(defaultBrowserWindow == null)
            defaultBrowserWindow = new DefaultBrowserWindow(mContext, this);
        mWindowMgr.pushWindow(defaultBrowserWindow, true);
        PaControl.reportTimer("c6");
    } else
    if(message.what == 1052)
        showGestureWindow(message.arg1);
    else
    if(message.what == 1053)
        showLocalWindow();
    else
    if(message.what == 1055)
    {
        // The chosen folder is applied only while the storage window is open; the raw path is
        // stored and the normalized form is shown.
        Bundle bundle = (Bundle)message.obj;
        String path = bundle.getString("bundle_filechoose_return_path");
        if(path != null && navWindow != null)
        {
            navWindow.setSavePath(StringUtil.normalize(path).toString());
            applySetting("SavePath", path);
        }
    } else
    if(message.what == 1351)
        DefaultBrowserManager.getInstance().setDefaultBrowser(true);
    else
    if(message.what == 1353)
    {
        if(defaultBrowserWindow != null)
            defaultBrowserWindow.setDefaultBrowserValue(getSettingValue("KEY_DEFAULTBROWSER"));
    } else
    if(message.what == 1355)
    {
        // The default-browser check runs on the background executor, and only when the app config
        // enables it.
        if(AppConfig.checkEnabled)
            BackgroundTaskExecutor.post(0, new DefaultBrowserCheckTask(this));
    } else
    if(message.what == 1414){
        if(message.obj != null){
            Bundle bundle = (Bundle)message.obj;
            String key = bundle.getString("bundle_setting_update_key");
            String value = bundle.getString("bundle_setting_update_value");
            // Both key and value must be non-empty, so this path cannot clear a setting.
            if(!StringUtil.isEmpty(key) && !StringUtil.isEmpty(value))
                applySetting(key, value);
        }
    }
    else
    if(message.what == 1506)
    {
        // arg1 1 means on, and anything else is stored as 0; message 1517 is sent afterwards.
        applySetting("SupportReceiveBcMsg", message.arg1 != 1 ? "0" : "1");
        mDispatcher.dispatchMessage(1517, 0L);
    }
    else
    if(message.what == 1507) {
        boolean enabled = true;
        String value;
        if(message.arg1 != 1)
            enabled = false;
        value = enabled ? "1" : "0";
        // The old and new values are recorded before applySetting overwrites the stored one, and
        // the choice is also saved as a boolean preference.
        SettingPrefs.getInstance().recordChange("UIShowAppMsgInMyNavi", value, SettingModel.getValueByKey("UIShowAppMsgInMyNavi"));
        applySetting("UIShowAppMsgInMyNavi", value);
        SettingPrefs.saveBoolean("UIShowAppMsgInMyNavi", enabled);

    }
    else if(message.what == 1550)
    {
        // arg1 0 and 1 select two fixed language codes, and any other value does nothing. Each
        // choice goes through the language branch of applySetting, which may offer a restart.
        if(message.arg1 == 0)
            applySetting("SystemSettingLang", "id");
        else
        if(message.arg1 == 1)
            applySetting("SystemSettingLang", "vi");
    }
    else if(message.what == 1714)
    {
        QuickModeDialog quickModeDialog = new QuickModeDialog(mContext);
        quickModeDialog.setListener(new QuickModeDialogListener(this));
        quickModeDialog.showDialog();

    }else if(message.what == 1721)
    {
        showClearDataWindow();
    } else if(message.what == 1715){
        showReadModeWindow();
    }else if(message.what == 1552)
    {
        applySetting("UCCustomFontSize", String.valueOf(message.arg1));
    }else if(message.what == 1766)
    {
        if(message.obj != null && (message.obj instanceof Boolean) && ((Boolean)message.obj).booleanValue())
        {
            // With Boolean true, a fresh window is built. If the preload manager instance exists,
            // it is released and the window is dropped again, so showPreloadWindow builds another.
            // Without true, the cached window is reused.
            mPreloadWindow = new PreloadWindow(mContext, this);
            PreloadManager preloadManager = PreloadManager.getInstance();
            if(preloadManager != null)
            {
                preloadManager.release();
                mPreloadWindow = null;
            }
        }
        showPreloadWindow();
    } else if(message.what == 1135)
    {
        if(tabsWindow == null)
            tabsWindow = new TabsWindow(mContext, this);
        mWindowMgr.pushWindow(tabsWindow, true);
    }
}

/**
 * Maps menu action ids to windows, dialogs, dispatched messages and statistics; unknown ids do
 * nothing.
 */
@Override
public final void handleMenuAction(int action, Object data)
{
    switch(action)
    {
    case 22:
        // Needs a SettingItemAnchor that carries the item key and its screen position; any other
        // data does nothing.
        if(!(data instanceof SettingItemAnchor))
            break;
        SettingItemAnchor anchor = (SettingItemAnchor)data;
        int panelId = -1;
        String key = anchor.key;
        // Only the listed keys have a bubble panel; any other key leaves panelId at -1 and shows
        // nothing.
        if ("PrereadOptions".equals(key))
            panelId = 16;
        else
        if ("PageEnableIntelligentLayout".equals(key))
            panelId = 17;
        else
        if ("PageForceUserScalable".equals(key))
            panelId = 18;
        else
        if ("FormSave".equals(key))
            panelId = 19;
        else
        if ("ShowStatusBarOnFullScreen".equals(key))
            panelId = 20;
        else
        if("UserAgentType".equals(key))
            panelId = 21;
        else
        if("EnableInputEnhance".equals(key))
            panelId = 22;
        else
        if("KEY_CLOUDACCELERATE".equals(key))
            panelId = 23;
        else
        if("OpenHWAC".equals(key))
            panelId = 24;
        else
        if("AutoFontSize".equals(key))
            panelId = 25;
        else
        if("navigation_country".equals(key))
            panelId = 200;
        if(panelId > 0)
        {
            // The panel is laid out once at the origin to measure it, then placed and laid out
            // again.
            BubblePanel panel = (BubblePanel)mPanelManager.getPanel(panelId, null);
            panel.setOffset(0, 0);

            ThemeManager.getInstance().getThemeResources();
            int margin = (int)ThemeResources.getDimension(R.dimen.setting_buble_panel_dx);
            // The bubble spans the screen width minus the side margin on each side.
            panel.width = ScreenMetrics.width - margin * 2;
            panel.position = new Point(0, 0);
            panel.arrowRatio = 0.5F;
            panel.relayout();

            // The bubble is centred unless that puts its left edge past the anchor minus the arrow
            // offset; then it starts at the margin. For example, a 1080-wide screen and a
            // 1000-wide panel give left 40, and an anchor at x 30 with arrow offset 20 moves the
            // panel to the margin.
            float left = (float)(ScreenMetrics.width - panel.getMeasuredWidth()) / 2.0F;
            ThemeManager.getInstance().getThemeResources();
            if(left > anchor.x - ThemeResources.getDimension(R.dimen.setting_bubble_panel_arrow_dx))
            {
                ThemeManager.getInstance().getThemeResources();
                left = ThemeResources.getDimension(R.dimen.setting_buble_panel_dx);
            }
            float top;
            top = anchor.y;
            // Only inside a settings sub-window is the arrow side chosen. If the panel would end
            // below the available height plus one offset, the arrow goes to the bottom (direction
            // 3) and the panel is raised by that offset; otherwise the arrow stays on top
            // (direction 2).
            if((mWindowMgr.getCurrentWindow() instanceof SettingSubWindow))
            {
                float bottom = panel.getMeasuredHeight() + top;
                float availableHeight = FeatureFlags.getAvailableHeight(mContext);
                ThemeManager.getInstance().getThemeResources();
                float maxBottom = availableHeight + ThemeResources.getDimension(R.dimen.setting_buble_dy);
                if(bottom > maxBottom)
                {
                    panel.setArrowTop(false);
                    panel.setArrowDirection(3);
                    ThemeManager.getInstance().getThemeResources();
                    float raise = ThemeResources.getDimension(R.dimen.setting_buble_dy);
                    top -= raise;
                } else
                {

                    panel.setArrowTop(true);
                    panel.setArrowDirection(2);
                }
            }
            panel.position = new Point((int)left, (int)top);
            // The arrow ratio is the anchor's position within the panel; for example, anchor x
            // 540, left 40 and width 1000 give 0.5.
            panel.arrowRatio = (anchor.x - left) / (float)panel.getMeasuredWidth();
            panel.relayout();
            mPanelManager.showPanel(panelId, true);
        }
        return;
    case 1:
        if(mCheckUpdateWindow == null)
            mCheckUpdateWindow = new CheckUpdateWindow(mContext, this);
        mWindowMgr.pushWindow(mCheckUpdateWindow, true);
        break;

    case 3:
        mDispatcher.dispatchMessage(1673, 0L);
        break;

    case 5:
        showReadModeWindow();
        break;

    case 6:
        mDispatcher.dispatchMessage(1417, 0L);
        break;

    case 7:
        showClearDataWindow();
        break;

    case 8:
        StatsModel.addCustomStats("cais_3");
        mDispatcher.dispatchMessage(1502, 0L);
        break;

    case 9:
        showLocalWindow();
        break;

    case 11:
        // The dialog is built from the stored ClearDataFlag value, and its listener also receives
        // the dialog itself.
        ClearDataDialog clearDataDialog = ClearDataDialog.create(mContext, SettingModel.getValueByKey("ClearDataFlag"));
        clearDataDialog.setListener(new ClearDataDialogListener(this, clearDataDialog));
        clearDataDialog.showDialog();
        break;

    case 12:
        // Only Boolean true sets this app as the default; anything else counts as a cancel.
        boolean isBoolean = data instanceof Boolean;
        boolean setDefault = false;
        if(isBoolean)
            setDefault = ((Boolean)data).booleanValue();
        if(setDefault)
        {
            StatsModel.addCustomStats("s_29");
            StatsModel.addCustomStats("default_set");
        } else
        {
            StatsModel.addCustomStats("default_csl");
        }
        // Cancelling while the default is locked keeps the item at 1 and shows toast 2416 instead
        // of unsetting the default.
        if(!setDefault && DefaultBrowserManager.getInstance().isDefaultLocked())
        {
            if(defaultBrowserWindow != null)
                defaultBrowserWindow.setDefaultBrowserValue("1");
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getThemeResources();
            toastManager.showToast(ThemeResources.getString(2416), 0);
        } else
        {
            DefaultBrowserManager.getInstance().setDefaultBrowser(setDefault);
        }
        break;

    case 13:
        if(mAboutWindow == null)
            mAboutWindow = new AboutWindow(mContext, this);
        mWindowMgr.pushWindow(mAboutWindow, true);
        break;

    case 14:
        BaseListDialog listDialog;
        ThemeManager.getInstance().getThemeResources();
        listDialog = BaseKeyDialog.createListDialog(mContext, ThemeResources.getString(871));
        ThemeManager.getInstance().getThemeResources();
        String positiveText = ThemeResources.getString(752);
        ThemeManager.getInstance().getThemeResources();
        listDialog.setButtons(positiveText, ThemeResources.getString(753));
        // Yes is the default button, and the answers go to ConfirmDialogListener.
        listDialog.dialog.defaultButtonId = RollDialogBuilder.ID_BUTTON_YES;
        listDialog.setListener(new ConfirmDialogListener(this));
        listDialog.showDialog();
        break;

    case 15:
        mDispatcher.dispatchMessage(1330, 0L);
        break;

    case 16:
        // The dialog starts with the current mobile and Wi-Fi proxy states as its two checks.
        boolean checked[] = {SettingModel.getBooleanValueByKey("UCProxyMobileNetwork"), SettingModel.getBooleanValueByKey("UCProxyWifi")};
        CloudAccelerateDialog cloudAccelerateDialog = CloudAccelerateDialog.create(mContext, checked);
        cloudAccelerateDialog.setListener(new CloudAccelerateDialogListener(this, cloudAccelerateDialog));
        cloudAccelerateDialog.showDialog();
        break;

    case 17:
        mDispatcher.dispatchMessage(1296, 0, 0, null);
        StatsModel.addMenuStats("a45");
        break;

    case 18:
        mDispatcher.dispatchMessage(1264, 0L);
        break;

    case 19:
        // Message 1509 is sent only while this flag is off; otherwise a long platform toast with
        // string 1464 appears.
        if(!SettingFlags.getFlag("2224750DCC2D0A184ACBA3C0DBDCFF28")) {
            mDispatcher.dispatchMessage(1509, 0L);
        } else {
            ThemeManager.getInstance().getThemeResources();
            String text = ThemeResources.getString(1464);
            Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
        }
        break;

    case 20:
        // Starts the folder chooser at the default download path and asks for the answer as
        // message 1055, which handleMessage applies as SavePath.
        Bundle bundle = new Bundle();
        bundle.putString("bundle_filechoose_file_path", SystemPaths.getDefaultDownloadPath());
        bundle.putInt("bundle_filechoose_callback_msg", 1055);
        Message message = new Message();
        message.what = 1431;
        message.arg1 = 1;
        message.obj = bundle;
        mDispatcher.dispatchMessage(message, 0L);
        break;

    case 21:
        // Restart confirmation, also opened by a language change; only the yes button gets a
        // listener.
        ThemeManager.getInstance().getThemeResources();
        RollDialogBuilder restartDialog = new RollDialogBuilder(mContext);
        restartDialog.setTitleText(ThemeResources.getString(1614));
        TextView restartMessage = restartDialog.createMessageView(ThemeResources.getString(1615));
        restartDialog.getContentPanel().addContentView(restartMessage);
        String restartText = ThemeResources.getString(1616);
        restartDialog.getContentPanel().setButtonTexts(restartText, ThemeResources.getString(1617));
        restartDialog.defaultButtonId = RollDialogBuilder.ID_BUTTON_YES;
        ((Button)restartDialog.findViewById(RollDialogBuilder.ID_BUTTON_YES)).setOnClickListener(new RestartClickListener(this));
        restartDialog.show();
        break;

    case 27:
        showPreloadWindow();
        break;

    case 25:
        // Mode 3 pushes the gesture window without new setup.
        showGestureWindow(3);
        break;

    case 26:
        sendMessage(1101);
        break;

    case 28:
        mDispatcher.dispatchMessage(1613, 0L);
        break;

    case 29:
        sendMessage(1058);
        break;

    case 30:
        // Uses code 1135, the same code for which handleMessage opens the tabs window.
        sendMessage(1135);
        break;

    case 23:
        mDispatcher.dispatchMessage(1280, 0L);
        StatsModel.addMenuStats("a44");
        break;

    case 24:
        mPanelManager.hideAllPanels(true);
        break;


    case 31:
        // Actions 31 to 33 create the window with mode 0, 1 or 2, but a cached window keeps the
        // mode it was built with; the push is not animated.
        if(mIESettingWindow == null)
            mIESettingWindow = new IESettingWindow(mContext, this, 0);
        mWindowMgr.pushWindow(mIESettingWindow, false);
        break;

    case 32:
        if(mIESettingWindow == null)
            mIESettingWindow = new IESettingWindow(mContext, this, 1);
        mWindowMgr.pushWindow(mIESettingWindow, false);
        break;

    case 33:
        if(mIESettingWindow == null)
            mIESettingWindow = new IESettingWindow(mContext, this, 2);
        mWindowMgr.pushWindow(mIESettingWindow, false);
        break;

    case 34:
        // The menu data is passed on unchanged as the message object.
        mDispatcher.dispatchMessage(1856, 0, 0, data);
        break;

    case 35:
        mDispatcher.dispatchMessage(1796, 0L);
        break;

    default:
        break;
    }
}
}
