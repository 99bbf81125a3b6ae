package com.uc.browser.core.link;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.uc.base.system.app.AppContextHolder;
import com.uc.framework.PanelMessageData;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/**
 * Takes the urls that the browser does not load itself: phone numbers are dialled, store links go
 * to the market app, and links of other apps (sms, mail, maps, intents) are opened by them after
 * the user agrees. Everything else is left to the browser.
 */
public final class UrlHandler {
    static final String MARKET_PACKAGE = "com.android.vending";
    static final String PLAY_DETAILS = "play.google.com/store/apps/details";
    private static final String[] INTERNAL_PREFIXES = {"about:", "javascript:", "file:", "content:", "data:", "ucweb:", "ext:lp:"};
    private static final String[] APP_PREFIXES = {"sms:", "smsto:", "mms:", "mmsto:", "mailto:", "geo:", "intent:", "rtsp:"};

    /** The request that the url came with; its url is replaced when the link is reloaded. */
    public final PanelMessageData messageData;

    public UrlHandler(PanelMessageData data) {
        this.messageData = data != null ? data : new PanelMessageData();
    }

    /** True when the url was taken here; the browser must then not load it. */
    public boolean handleUrl(Object window, String url, Context context, int mode) {
        if (url == null || context == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        if (lower.startsWith("tel:")) {
            dialNumber(context, url.trim().substring(4));
            return true;
        }
        if (lower.startsWith("wtai://wp/mc;")) {
            dialNumber(context, url.trim().substring("wtai://wp/mc;".length()));
            return true;
        }
        if (lower.startsWith("market://") || (lower.contains(PLAY_DETAILS) && isMarketRedirectEnabled())) {
            return openMarketUrl(context, url, false);
        }
        for (String prefix : APP_PREFIXES) {
            if (lower.startsWith(prefix)) {
                confirmOpen(context, url);
                return true;
            }
        }
        return false;
    }

    public boolean handle(Object window, String url, Context context, int mode) {
        return handleUrl(window, url, context, mode);
    }

    /** Asks before the link leaves the browser for another app. */
    static void confirmOpen(Context context, String url) {
        RollDialogBuilder dialog = new RollDialogBuilder(context);
        dialog.setContentText(url);
        dialog.setButtonTexts(ThemeResources.getString(263), ThemeResources.getString(264));
        dialog.clickInterceptor = new DialogButtonListener(url, context, dialog);
        dialog.showDialog();
    }

    /** Opens the link in the app that takes it; false when none does. */
    public static boolean openLink(String url, Context context) {
        if (url == null || context == null) {
            return false;
        }
        Intent intent;
        try {
            intent = url.toLowerCase().startsWith("intent:")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (Exception e) {
            return false;
        }
        if (url.toLowerCase().startsWith("intent:")) {
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Opens the dialler with the number filled in; nothing is called without the user. */
    public static void dialNumber(Context context, String number) {
        if (context == null || number == null || number.trim().length() == 0) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number.trim())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No dialler on this device.
        }
    }

    /** Store links go to the market app only when it is installed. */
    public static boolean isMarketRedirectEnabled() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(MARKET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens a store link ("market://..." or a Play details page) in the market app; newTask also
     * starts it in a task of its own. False when it could not be opened.
     */
    public static boolean openMarketUrl(Context context, String url, boolean newTask) {
        if (context == null || url == null) {
            return false;
        }
        String target = url;
        int details = url.indexOf(PLAY_DETAILS);
        if (details >= 0) {
            target = "market://details" + url.substring(details + PLAY_DETAILS.length());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        intent.setPackage(MARKET_PACKAGE);
        if (newTask || !(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Pages of the browser itself and local content, which are loaded as they are. */
    public static boolean isInternalUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        for (String prefix : INTERNAL_PREFIXES) {
            if (lower.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** The network settings were opened for a url that could not load: it is the one to load again. */
    static void onNetworkSettingOpened(UrlHandler owner, String url) {
        owner.messageData.url = url;
    }
}
