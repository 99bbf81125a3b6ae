package com.uc.framework;

import android.util.Log;

import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.ConfigRegistry;
import com.uc.framework.core.FrameworkContext;

import java.lang.reflect.Constructor;

/**
 * Creates a controller from its id, the first time the registry needs it (a message, a model
 * notification or a notification that it handles). The ids are those ConfigRegistrar and
 * BrowserController register; each maps to the controller whose handlers take that id's messages.
 * Controllers are looked up by name, so one that cannot be loaded leaves its id without a handler
 * instead of stopping the others.
 */
public class ComponentFactory {
    private static final String[] CONTROLLERS = {
            "2", "com.uc.browser.IntentController",
            "6", "com.uc.browser.core.message.BasePlayer",
            "9", "com.uc.browser.core.clipboard.ClipboardPanelHandler",
            "13", "com.uc.browser.mobileinfo.MobileInfoHandler",
            "14", "com.uc.browser.core.messagemanagement.MsgCenterController",
            "16", "com.uc.browser.plugin.PluginHandler",
            "17", "com.uc.browser.toast.ToastNotifyHandler",
            "18", "com.uc.framework.ui.widget.titlebar.UrlInputWindow",
            "19", "com.uc.framework.ui.widget.titlebar.SuperSearchTitleBar",
            "20", "com.uc.browser.core.upgrade.UpgradeCheckController",
            "21", "com.uc.browser.doodle.FileChooserController",
            "26", "com.uc.browser.bookmarkedit.BookmarkEditController",
            "30", "com.uc.browser.business.filechooser.FileChooseController",
            "32", "com.uc.browser.business.uaswitcher.UaSwitcherManager",
            "40", "com.uc.browser.business.adfilter.AdFilterWindow",
            "42", "com.uc.browser.core.download.FileOpenController",
            "43", "com.uc.browser.webwindow.RefreshController",
            "46", "com.uc.browser.core.license.LicenseController",
            "47", "com.uc.browser.DownloadWindow",
            "48", "com.uc.browser.core.guide.GuideController",
            "50", "com.uc.browser.core.skinmgmt.SkinMgmtWindow",
            "51", "com.uc.browser.core.upgrade.UpgradeManager",
            "53", "com.uc.browser.core.setting.controller.SettingWindowController",
            "68", "com.uc.browser.core.bookmark.actions.BookmarkWindow3",
            "71", "com.uc.browser.core.history.view.HistoryWindow",
            "72", "com.uc.browser.business.share.ShareController",
            "83", "com.uc.browser.core.webapprec.WebappRecManager",
            "93", "com.uc.browser.core.bookmark.BookmarkEditController",
            "94", "com.uc.browser.core.bookmark.PositionChoiceWindow",
            "96", "com.uc.browser.core.download.FileOpenController",
            "100", "com.uc.browser.scaleguide.ScaleGuideHandler",
            "101", "com.uc.browser.core.bookmark.BookmarkFolderController",
            "104", "com.uc.browser.promotion.PromotionWindowHandler",
            "105", "com.uc.browser.business.share.doodle.DoodleShareHandler",
            "106", "com.uc.browser.media.MediaController",
            "107", "com.uc.browser.core.messagemanagement.NotificationMenuController",
            "109", "com.MelvaLor.facebook.FacebookPushController",
            "111", "com.uc.browser.cricketnotify.CricketSettingsListener",
            "113", "com.uc.application.upload.FacebookUploadController",
            "114", "com.uc.application.quicksearch.QuickSearchNotifier",
    };

    public ConfigRegistry registry;

    protected ComponentFactory() {
    }

    public ComponentFactory(ConfigRegistry registry) {
        this.registry = registry;
    }

    /** The class name of the controller with this id, or null if no controller has it. */
    protected String getControllerClass(int controllerId) {
        String key = String.valueOf(controllerId);
        for (int i = 0; i < CONTROLLERS.length; i += 2) {
            if (CONTROLLERS[i].equals(key)) {
                return CONTROLLERS[i + 1];
            }
        }
        return null;
    }

    /** A new controller for the id, built on the environment; null if there is none. */
    public AbstractHandler create(int controllerId, FrameworkContext frameworkContext) {
        String name = getControllerClass(controllerId);
        if (name == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(name);
            try {
                Constructor<?> ctor = cls.getConstructor(FrameworkContext.class);
                return (AbstractHandler) ctor.newInstance(frameworkContext);
            } catch (NoSuchMethodException e) {
                // Controllers on LegacyEnvironmentBase take the environment set at start.
                return (AbstractHandler) cls.getConstructor().newInstance();
            }
        } catch (Exception e) {
            Log.w("ComponentFactory", "cannot create controller " + controllerId, e);
            return null;
        }
    }
}
