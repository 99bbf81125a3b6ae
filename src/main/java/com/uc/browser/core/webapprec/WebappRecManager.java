/*
 * Recommends web apps for visited hosts. handleMessage with what 1716 rebuilds hostMap from a
 * Vector of "hosts|url|title|icon[|type|downloadUrl|statsTag]" strings. notify hands each
 * notification to a WebappVisitTask, which on page load may call shouldRecommend and showBanner.
 * The banner's WebappDialogListener then calls performActions with the entry's open or close
 * flags.
 */
package com.uc.browser.core.webapprec;

import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.ShortcutHelper;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.framework.PanelMessageData;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.banner.BannerBuilder;
import com.uc.uidl.bridge.MessagePackerController;

import java.util.Iterator;
import java.util.Vector;

public final class WebappRecManager extends AbstractHandler {
    /**
     * Allocated once, and shared with WebappDialogListener so it can recognise its own banner.
     */
    static final int dialogId = FeatureFlags.nextId();
    HostRecordStore hostStore = new HostRecordStore();

    // Runs the actions selected by the flag bits 1, 2 and 4.
    static void performActions(WebappRecManager manager, WebappEntry entry, short flags, boolean fromUser) {
        // Bit 1 sends message 1364 synchronously with the title, url and id -1.
        if ((flags & 1) == 1) {
            String title = entry.title;
            String url = entry.url;
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            bundle.putInt("id", -1);
            manager.mDispatcher.sendMessage(1364, 0, 0, bundle);
        }
        // Bit 2 runs only when fromUser is true and posts message 1155, which opens url in a new,
        // active, foreground window.
        if ((flags & 2) == 2 && fromUser) {
            String url = entry.url;
            PanelMessageData panelMessageData = new PanelMessageData();
            panelMessageData.newWindow = true;
            panelMessageData.background = false;
            panelMessageData.activate = true;
            panelMessageData.url = url;
            Message message = new Message();
            message.what = 1155;
            message.obj = panelMessageData;
            manager.mDispatcher.postMessage(message);
        }
        // Bit 4 requests a silent download of downloadUrl with the entry title, but only when
        // downloads are not restricted. With type "2" (flags 7) all three actions run.
        if ((flags & 4) == 4) {
            String title = entry.title;
            String url = entry.url;
            String downloadUrl = entry.downloadUrl;
            if (!SystemUtil.isDownloadRestricted()) {
                Bundle bundle = new Bundle();
                Message message = new Message();
                bundle.putString("bundle_silent_download_application_url", url);
                bundle.putString("bundle_download_task_url", downloadUrl);
                bundle.putString("bundle_silent_download_icon_title", title);
                bundle.putInt("bundle_download_callback_msg", 1047);
                bundle.putInt("bundle_silent_download_icon_timeout", 10000);
                message.what = 1175;
                message.obj = bundle;
                MessagePackerController.getInstance().sendMessage(message);
            }
        }
    }

    static void showBanner(WebappRecManager manager, String pageUrl, WebappEntry entry) {
        BrowserWindow browserWindow = (BrowserWindow) manager.mWindowMgr.getCurrentWindow();
        if (browserWindow != null) {
            BannerBuilder builder = browserWindow.createBanner(dialogId);
            builder.type = 2;
            builder.message = entry.iconUrl;
            builder.positiveButtonText = entry.titleText;
            boolean otherHost = !entry.url.contains(URLUtil.getHostFromUrl(pageUrl));
            if (otherHost) {
                builder.negativeButtonText = entry.subtitleText;
            }
            builder.listener = new WebappDialogListener(manager, entry, pageUrl, otherHost);
            browserWindow.showBanner(builder.build(), 10000);
            WebappStats.getInstance();
            StatsModel.addCustomStats(entry.statsTag + "_1");
        }
    }

    /**
     * True when bit 4 is set, downloads are allowed and no shortcut exists for the title and url.
     * Otherwise true only when bit 1 is set and the launcher doesn't contain url. With openFlags 6
     * and an existing shortcut, both checks fail and the result is false. A value of -1 has every
     * bit set, which is why callers exclude it first.
     */
    static boolean shouldRecommend(WebappRecManager manager, WebappEntry entry) {
        boolean canOpen = (entry.openFlags & 1) == 1 && !LauncherAppCenterModel.containsApp(entry.url);
        return (entry.openFlags & 4) == 4 && !SystemUtil.isDownloadRestricted() && !ShortcutHelper.hasShortcut(manager.mContext, entry.title, entry.url) ? true : canOpen;
    }

    public WebappRecManager(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    @Override
    public final void notify(NotificationEvent notificationEvent) {
        // Every notification is posted, whatever its id; WebappVisitTask filters for page loads.
        NetworkUtil.post(new WebappVisitTask(this, notificationEvent));
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1716) {
            HostRecordStore hostRecordStore = this.hostStore;
            Vector vector = (Vector) message.obj;
            if (vector != null && vector.size() != 0) {
                // hostMap is cleared only for a non-empty Vector. A Vector holding just the flag
                // leaves the map empty.
                hostRecordStore.hostMap.clear();
                // The last element tells whether the stored records are reset
                String resetFlag = (String) vector.remove(vector.size() - 1);
                Theme theme = ThemeManager.getInstance().getTheme();
                String titleText = theme.getString(334);
                String subtitleText = theme.getString(2097);
                Iterator it = vector.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String[] fields = StringUtil.split((String) it.next(), "|");
                    // Lines with fewer than four fields are skipped.
                    if (fields.length >= 4) {
                        String[] hosts = StringUtil.split(fields[0], ",");
                        if (hosts.length != 0) {
                            // One entry is shared by every host in field 0, and a later line
                            // mapping the same host overwrites the earlier one.
                            WebappEntry webappEntry = new WebappEntry(fields[1], fields[2], fields[3]);
                            webappEntry.titleText = titleText;
                            webappEntry.subtitleText = subtitleText;
                            if (fields.length == 7) {
                                if (StringUtil.isEmpty(fields[5]) || StringUtil.isEmpty(fields[6])) {
                                    continue;
                                }
                                String type = fields[4];
                                if ("0".equals(type)) {
                                    webappEntry.openFlags = (short) 3;
                                } else if ("1".equals(type)) {
                                    webappEntry.openFlags = (short) 6;
                                } else if ("2".equals(type)) {
                                    webappEntry.openFlags = (short) 7;
                                } else {
                                    webappEntry.openFlags = (short) -1;
                                }
                                if (webappEntry.openFlags == -1) {
                                    continue;
                                }
                                webappEntry.downloadUrl = fields[5];
                                webappEntry.statsTag = fields[6];
                            }
                            for (String host : hosts) {
                                hostRecordStore.hostMap.put(host, webappEntry);
                            }
                        }
                    }
                }
                // A reset flag of "1" clears the stored records and writes the empty list back.
                if (resetFlag.equals("1")) {
                    hostRecordStore.records.records.clear();
                    hostRecordStore.settingStore.write("webappRec", "hostRecord", hostRecordStore.records);
                }
            }
        }
    }
}
