/*
 * Static helpers for the video screens and downloads; the class has no instances. Player
 * information flows from a stored setting string to a PlayerType, then to a version, a library
 * path or an int code, and codes 1 and 2 map back to the same types. Themed spans, drawables and a
 * clickable toast are built from ThemeResources. URLs and the device model are checked against
 * access-control lists, and cloud-config values set storage, duration and shortcut limits. Local
 * files, content URIs and playlists become MediaTask sources, and page videos become download
 * requests sent as ADD_DOWNLOAD messages.
 */
package com.uc.browser.media.myvideo;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Public.Interface.IApolloPlayer;
import com.MelvaLor.Public.Interface.IVitamioHelper;
import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.Row.R;
import com.MelvaLor.model.AccessControlMgr;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemPaths;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.format.ByteSizeFormatter;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.IoUtils;
import com.uc.base.util.temp.TempCacheUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.download.DownloadRequest;
import com.uc.browser.core.download.DownloadType;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.mediaplayer.DownloadPlayInfo;
import com.uc.browser.media.mediaplayer.DownloadQuality;
import com.uc.browser.media.mediaplayer.EpisodeDescribeID;
import com.uc.browser.media.mediaplayer.LocalSourceMode;
import com.uc.browser.media.mediaplayer.MediaItem;
import com.uc.browser.media.mediaplayer.MediaTask;
import com.uc.browser.media.mediaplayer.PlayerHost;
import com.uc.browser.media.mediaplayer.PlayerMode;
import com.uc.browser.media.mediaplayer.PlayerModeHelper;
import com.uc.browser.media.mediaplayer.PlayerSourceKind;
import com.uc.browser.media.mediaplayer.PlayerSourceType;
import com.uc.browser.media.mediaplayer.SourceItem;
import com.uc.browser.media.mediaplayer.EpisodeSourceType;
import com.uc.browser.media.mediaplayer.playlist.LocalPlaylistParser;
import com.uc.browser.media.myvideo.data.DownloadTaskInfo;
import com.uc.browser.media.myvideo.manager.DownloadTaskStore;
import com.uc.browser.media.myvideo.manager.VideoSegmentInfo;
import com.uc.browser.media.constant.MediaSource;
import com.uc.browser.media.service.MediaSyncHandler;
import com.uc.framework.AddonManager;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.theme.ThemeUtils;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class MyVideoUtils {

    /**
     * Holds the list returned by getCachedInstalledPackages. It stays null until something assigns
     * it, and while it is null every read there queues another background load.
     */
    static List installedPackages;
    private static BaseListDialog listDialog = null;
    /** The video the player plays now; null when none plays. */
    private static volatile MediaTask currentVideo;

    /** Set by the player when it starts a video and cleared when it stops. */
    public static void setCurrentVideo(MediaTask video) {
        currentVideo = video;
    }

    public static MediaTask getCurrentVideo() {
        return currentVideo;
    }

    /** The player the videos play with: its type and version, as "type_version". */
    public static String getPlayManagerInfo() {
        PlayerType type = getCurrentPlayerType();
        return (type == null ? "" : type.name()) + "_" + getCurrentPlayerVersion();
    }

    /**
     * Copies each SourceItem into a MediaItem of a new PlayerHost marked as related episodes. A
     * null list gives null, and an empty list gives a host with no items and restricted set to
     * false.
     */
    public static PlayerHost convertToPlaylist(List sourceItemList) {
        PlayerHost playlist;
        if (sourceItemList == null) {
            playlist = null;
        } else {
            playlist = new PlayerHost();
            List list = new ArrayList();
            MediaItem mediaItem;
            SourceItem sourceItem;
            // When this addon is present, every item is allowed and short-circuit evaluation skips
            // the blacklist lookups.
            boolean hasAddon = AddonManager.getInstance().getAddon("com.ucaddon.videomgmtaddonintl") != null;
            int size = sourceItemList.size();
            boolean anyAllowed = false;
            for (int i = 0; i < size; i++) {
                sourceItem = (SourceItem) sourceItemList.get(i);
                mediaItem = new MediaItem();
                mediaItem.videoId = sourceItem.videoId;
                mediaItem.url = sourceItem.url;
                mediaItem.title = sourceItem.title;
                mediaItem.pageUrl = sourceItem.pageUrl;
                mediaItem.poster = sourceItem.poster;
                // Indexes are shifted up by one, so a source index of 0 becomes 1 on the media
                // item.
                mediaItem.index = sourceItem.index + 1;
                mediaItem.sourceUrl = sourceItem.sourceUrl;
                // Without the addon, an item is allowed only when neither its url nor its
                // sourceUrl is on the channel blacklist. An empty url counts as not listed.
                boolean allowed = hasAddon || (!isChannelBlacklisted(mediaItem.url) && !isChannelBlacklisted(mediaItem.sourceUrl));
                anyAllowed |= allowed;
                mediaItem.allowed = allowed;
                StringBuilder stringBuilder = new StringBuilder("videoId:");
                stringBuilder.append(sourceItem.videoId);
                list.add(mediaItem);
            }
            playlist.items = list;
            playlist.type = EpisodeSourceType.related;
            // restricted takes the OR of all per-item allowed flags, so one allowed item is enough
            // to set it true.
            playlist.restricted = anyAllowed;
        }
        return playlist;
    }

    /**
     * Builds two lines: the label in the label size and color, a newline, then the info text in
     * its own size and color. For label "SD" and info "2 GB", the label spans cover 0 to 2, the
     * newline sits unstyled at index 2, and the info spans cover 3 to 7.
     */
    public static Spanned buildStorageLabelSpan(String label, String info) {
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getTheme();
        int labelColor = ThemeResources.getColor("my_video_cache_location_storage_label_text_color");
        int infoColor = ThemeResources.getColor("my_video_cache_location_storage_info_text_color");
        int labelSize = (int) ThemeResources.getDimension(R.dimen.my_video_cache_location_setting_storage_label_text_size);
        int infoSize = (int) ThemeResources.getDimension(R.dimen.my_video_cache_location_setting_storage_info_text_size);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(label);
        int length = spannableStringBuilder.length();
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either end of a span
        // does not take its style.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(labelSize), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(labelColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append('\n');
        spannableStringBuilder.append(info);
        int end = spannableStringBuilder.length();
        // Starting at length + 1 leaves the newline outside both styles. An empty info gives a
        // span that starts and ends at length + 1.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(infoSize), length + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(infoColor), length + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Styles the whole message with one themed size and color. An empty message yields an empty
     * text with zero-length spans.
     */
    public static Spanned buildDefinitionMessageSpan(String message) {
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getTheme();
        int color = ThemeResources.getColor("my_video_denifition_message_color");
        int dimension = (int) ThemeResources.getDimension(R.dimen.my_video_denifition_message);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
        int length = spannableStringBuilder.length();
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(dimension), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public static Drawable createPressedStateDrawable(String normalColor, String pressedColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getTheme();
        ColorDrawable pressed = new ColorDrawable(ThemeResources.getColor(pressedColor));
        ColorDrawable normal = new ColorDrawable(ThemeResources.getColor(normalColor));
        // StateListDrawable uses the first state set
        // that matches, so the pressed entry must come before the empty catch-all set, or it would
        // never be chosen.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState(new int[0], normal);
        return stateListDrawable;
    }

    /**
     * Gives list rows a pressed and a normal background, taken from two themed color keys.
     */
    public static Drawable createListItemBackground() {
        return createPressedStateDrawable("my_video_listview_item_view_background_color", "my_video_listview_item_view_click_background_color");
    }

    /**
     * Returns the same drawable object it was given, so calls can be chained. Theme type 1 uses
     * tint mode 2, every other type uses mode 1, and null passes straight through.
     */
    public static Drawable applyThemeTint(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (1 == ThemeManager.getInstance().getTheme().getType()) {
            ThemeUtils.tint(drawable, 2);
        } else {
            ThemeUtils.tint(drawable, 1);
        }
        return drawable;
    }

    /**
     * Gives the same result as createStateDrawableFromResources, which it calls directly.
     */
    public static Drawable createStateDrawable(String normalDrawable, String pressedDrawable) {
        return createStateDrawableFromResources(normalDrawable, pressedDrawable);
    }

    /**
     * Works like createPressedStateDrawable but uses themed drawables looked up by name instead of
     * solid colors. The pressed entry again comes before the catch-all state.
     */
    public static Drawable createStateDrawableFromResources(String normalDrawable, String pressedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getTheme();
        Drawable pressed = ThemeResources.getDrawable(pressedDrawable);
        Drawable normal = ThemeResources.getDrawable(normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState(new int[0], normal);
        return stateListDrawable;
    }

    /**
     * Looks up the host part of the URL in the named access-control resource and returns true only
     * when the lookup gives 0. An empty URL is rejected before any lookup.
     */
    private static boolean isUrlAccessible(String resourceName, String url) {
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        if (AccessControlMgr.getAccessible(resourceName, URLUtil.getHostFromUrl(url)) == 0) {
            return true;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append("is not in ");
        sb.append(resourceName);
        return false;
    }

    /**
     * Speeds are in KB/s. Below 1024 they print as whole KB/s, so 500 gives "500KB/s". From 1024
     * up they are divided by 1024 and shown with at most one decimal in the default locale, so
     * 1536 gives "1.5MB/s" and 2048 gives "2MB/s".
     */
    public static String formatSpeed(int speed) {
        if (1024 > speed) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(speed);
            stringBuilder.append("KB/s");
            return stringBuilder.toString();
        }
        NumberFormat instance = NumberFormat.getNumberInstance();
        instance.setMaximumFractionDigits(1);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(instance.format(speed / 1024.0f));
        stringBuilder.append("MB/s");
        return stringBuilder.toString();
    }

    /**
     * This check and the next two differ only in which access-control resource they consult. All
     * three return false for an empty URL.
     */
    public static boolean isAutoFullscreenAllowed(String url) {
        return isUrlAccessible("ResCoreVideoAutoFullscreenInPageList", url);
    }

    public static boolean isEpisodeRequestAllowed(String url) {
        return isUrlAccessible("ResVideoRequestEpisodeWhiteList", url);
    }

    public static boolean isRelatedVideoAllowed(String url) {
        return isUrlAccessible("ResRelatedVideoInPageList", url);
    }

    /**
     * Shows a five-second toast whose link text, a themed string, is clickable and handled by
     * ToastClickListener. The message is split around that text, and the parts before and after it
     * become plain labels. An empty message shows nothing.
     */
    public static void showClickableToast(Context context, String message) {
        if (!StringUtil.isEmpty(message)) {
            TextView textView;
            LinearLayout.LayoutParams layoutParams;
            int color;
            ThemeManager themeManager = ThemeManager.getInstance();
            themeManager.getTheme();
            String linkText = ThemeResources.getString(2734);
            ToastClickListener toastClickListener = new ToastClickListener();
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Text before and after the link text inside the message
            String[] parts = new String[2];
            // Only a match after index 0 splits the message. If the link text is missing, sits at
            // the start, or the themed string is empty, both parts stay null. For "Saved. View"
            // with link "View", part 0 is "Saved. " and part 1 is null because the match reaches
            // the end.
            if (StringUtil.notEmpty(message) && StringUtil.notEmpty(linkText)) {
                int indexOf = message.indexOf(linkText);
                if (indexOf > 0) {
                    parts[0] = message.substring(0, indexOf);
                    indexOf += linkText.length();
                    parts[1] = indexOf >= message.length() - 1 ? null : message.substring(indexOf);
                } else {
                    parts[0] = null;
                    parts[1] = null;
                }
            }
            // When there is nothing around the link, the whole message becomes the clickable text,
            // so the toast still shows the full message.
            if (StringUtil.isEmpty(parts[0]) && StringUtil.isEmpty(parts[1])) {
                linkText = message;
            }
            themeManager = ThemeManager.getInstance();
            themeManager.getTheme();
            int height = (int) ThemeResources.getDimension(R.dimen.clickable_toast_height);
            if (StringUtil.notEmpty(parts[0])) {
                textView = new TextView(context);
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
                layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.clickable_toast_margin);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.clickable_toast_text_size));
                textView.setTextColor(ThemeResources.getColor("clickable_toast_left_text_color"));
                textView.setText(parts[0]);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.addView(textView, layoutParams);
            }
            textView = new TextView(context);
            height = (int) ThemeResources.getDimension(R.dimen.clickable_toast_height);
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
            // Margins go on the outer edges only: the link gets a left gap when nothing comes
            // before it and a right margin when nothing comes after it.
            if (StringUtil.isEmpty(parts[0])) {
                layoutParams.leftMargin = (int) ThemeResources.getDimension(R.dimen.clickable_toast_left_gap);
            }
            if (StringUtil.isEmpty(parts[1])) {
                layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.clickable_toast_margin);
            }
            color = ThemeResources.getColor("clickable_toast_right_text_color");
            // The pressed and focused states use the link color at alpha 128, about half opacity,
            // while the enabled and disabled states use the full color. ColorStateList takes the
            // first matching state set, so the pressed state must stay first.
            int pressedColor = Color.argb(128, Color.red(color), Color.green(color), Color.blue(color));
            textView.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_focused}, new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}}, new int[]{pressedColor, pressedColor, color, color}));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.clickable_toast_text_size));
            textView.setText(linkText);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setClickable(true);
            textView.setOnClickListener(toastClickListener);
            linearLayout.addView(textView, layoutParams);
            if (StringUtil.notEmpty(parts[1])) {
                textView = new TextView(context);
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
                layoutParams.rightMargin = (int) ThemeResources.getDimension(R.dimen.clickable_toast_margin);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.clickable_toast_text_size));
                textView.setTextColor(ThemeResources.getColor("clickable_toast_left_text_color"));
                textView.setText(parts[1]);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.addView(textView, layoutParams);
            }
            linearLayout.setBackgroundDrawable(ThemeResources.getDrawable("prompt_tip_bg.9.png"));
            // Shows the toast with display type 2, no text, the built layout as its view, for 5000
            // ms.
            ToastManager.getInstance().show((byte) 2, null, linearLayout, 5000);
        }
    }

    /**
     * Shows a plain themed text toast with duration code 0.
     */
    public static void showPrompt() {
        ToastManager toastManager = ToastManager.getInstance();
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.getTheme();
        toastManager.show(ThemeResources.getString(2520), 0);
    }

    /**
     * True only when the blacklist lookup returns 1. An empty URL is never listed.
     */
    public static boolean isH5VideoBlacklisted(String url) {
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        return new AccessControlMgr().isResourceAccessible("ResH5VideoBlackList", url) == 1;
    }

    /**
     * Unlike the blacklist checks, a whitelist hit is a lookup result of 0.
     */
    public static boolean isH5VideoCacheWhitelisted(String url) {
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        return new AccessControlMgr().isResourceAccessible("ResH5VideoCacheWhiteList", url) == 0;
    }

    /**
     * Returns at once while PathDeleteTask does the deletion on the background executor, so the
     * paths may still exist when this call returns.
     */
    public static void scheduleDelete(List list) {
        BackgroundTaskExecutor.execute(new PathDeleteTask(list));
    }

    /**
     * Takes the text after the last dot, lowercased, and accepts "m3u8" or "m3u". "a/B.M3U8"
     * matches, but "a.m3u8?x=1" does not, because the query becomes part of the extension. The URL
     * must be non-null.
     */
    public static boolean isM3u8Url(String url) {
        int lastIndexOf = url.lastIndexOf(".");
        if (lastIndexOf >= 0) {
            String extension = url.substring(lastIndexOf + 1).toLowerCase(Locale.ENGLISH);
            if ("m3u8".equals(extension) || "m3u".equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A case-sensitive suffix check; a null or empty path gives false.
     */
    public static boolean isVdatFile(String path) {
        return StringUtil.notEmpty(path) ? path.endsWith(".vdat") : false;
    }

    /**
     * An empty setting means UNKNOWN. A stored name that is not a PlayerType constant makes
     * valueOf throw IllegalArgumentException, which is not caught here.
     */
    public static PlayerType getCurrentPlayerType() {
        // Setting key holding the selected player type
        String stringValue = SettingFlags.getStringValue("A0B24EE6E8F86D5FF266C868469419F4");
        return StringUtil.isEmpty(stringValue) ? PlayerType.UNKNOWN : PlayerType.valueOf(stringValue);
    }

    /**
     * Any of the three SYSTEM variants counts as the system player.
     */
    public static boolean isSystemPlayer() {
        PlayerType currentPlayerType = getCurrentPlayerType();
        return currentPlayerType == PlayerType.SYSTEM || currentPlayerType == PlayerType.SYSTEM_UC || currentPlayerType == PlayerType.SYSTEM_MULTI_THREAD;
    }

    /**
     * SYSTEM reports a fixed version, and VITAMIO and APOLLO ask their libraries. Every other
     * type, including SYSTEM_UC, gives an empty string, and so does a null library version.
     */
    public static String getPlayerVersion(PlayerType playerType) {
        String version = null;
        if (PlayerType.SYSTEM.equals(playerType)) {
            version = "1.0.0.0";
        } else if (PlayerType.VITAMIO.equals(playerType)) {
            version = IVitamioHelper.Vitamio.getVersion();
        } else if (PlayerType.APOLLO.equals(playerType)) {
            version = IApolloPlayer.Apollo.getVersion();
        }
        return version == null ? "" : version;
    }

    public static String getCurrentPlayerVersion() {
        return getPlayerVersion(getCurrentPlayerType());
    }

    public static String getCurrentPlayerPath() {
        return getPlayerPath(getCurrentPlayerType());
    }

    /**
     * True only when NetworkUtil reports an upgrade and does not report a pre-release.
     */
    public static boolean isSpecialDevice() {
        return NetworkUtil.isUpgrade() && !NetworkUtil.isPreRelease();
    }

    /**
     * Builds a MediaTask for one episode. videoId goes through StringUtil.parseInt with 0 as the
     * fallback argument.
     */
    public static MediaTask createEpisodeItem(String title, String videoId, String pageUrl, EpisodeDescribeID episodeId, DownloadQuality quality, MediaSource source) {
        MediaTask item = new MediaTask();
        item.name = title;
        item.videoId = StringUtil.parseInt(videoId, 0);
        item.pageUrl = pageUrl;
        item.episodeId = episodeId;
        item.quality = quality;
        item.source = source;
        return item;
    }

    /**
     * Form-encodes the text in UTF-8, so "a b&c" becomes "a+b%26c". Empty input or an encoding
     * failure gives "".
     */
    public static String urlEncode(String text) {
        String encoded;
        if (StringUtil.isEmpty(text)) {
            encoded = "";
        } else {
            try {
                encoded = URLEncoder.encode(text, "utf-8");
            } catch (Exception e) {
                encoded = "";
            }
        }
        return encoded;
    }

    /**
     * Computes the bytes still usable for video downloads on the chosen storage. It takes that
     * storage's free space, subtracts the file sizes of the tasks that DownloadManager.queryTasks
     * returns for the values 0 to 4, and subtracts another 20971520 bytes (20 MiB). With 1000 MiB
     * free and 300 MiB of tasks the result is 680 MiB. The result can go negative, and it is 0
     * when no path is selected.
     */
    public static long getFreeSpaceForDownload() {
        long freeSpaceForDownload = 0;
        String selectedVideoDownloadSDCardPath = SettingModel.getSelectedVideoDownloadSDCardPath();
        if (StringUtil.notEmpty(selectedVideoDownloadSDCardPath)) {
            long freeSpace = FileUtil.getFreeSpace(selectedVideoDownloadSDCardPath);
            List arrayList = new ArrayList();
            arrayList.add(Integer.valueOf(0));
            arrayList.add(Integer.valueOf(1));
            arrayList.add(Integer.valueOf(2));
            arrayList.add(Integer.valueOf(3));
            arrayList.add(Integer.valueOf(4));
            Iterator it = DownloadManager.queryTasks(arrayList).iterator();
            long usedSize = 0;
            while (it.hasNext()) {
                usedSize += ((DownloadTask) it.next()).getFileSize();
            }
            freeSpaceForDownload = (freeSpace - usedSize) - 20971520;
        }
        return freeSpaceForDownload;
    }

    /**
     * Maps quality to 1, 2 or 4: high gives 2, superHigh gives 4, and normal, null or any other
     * value gives 1.
     */
    public static int getResolutionFlag(DownloadQuality downloadQuality) {
        int flag = 1;
        if (downloadQuality != DownloadQuality.normal) {
            if (downloadQuality == DownloadQuality.high) {
                return 2;
            }
            if (downloadQuality == DownloadQuality.superHigh) {
                return 4;
            }
        }
        return flag;
    }

    /**
     * The comparison is strict, so free space exactly equal to the minimum still fails.
     */
    public static boolean hasEnoughSpace() {
        return getFreeSpaceForDownload() > getMinFreeSpace();
    }

    /**
     * The cloud value v_dl_s is in MiB and is converted to bytes in long arithmetic, so 50 gives
     * 52428800. A missing or non-positive value falls back to 104857600, which is 100 MiB.
     */
    public static long getMinFreeSpace() {
        long intValue = CloudConfig.getInt("v_dl_s");
        return intValue > 0 ? (intValue * 1024) * 1024 : 104857600;
    }

    /**
     * Rounds up to the next whole multiple of 50 MiB (52428800) and always adds a block. So 0
     * gives 52428800, 52428800 gives 104857600, and 52428801 also gives 104857600.
     */
    public static long alignToBlock(long size) {
        return ((size / 52428800) + 1) * 52428800;
    }

    /**
     * True when either cached player setting is Boolean true. A missing key counts as false, and a
     * value that is not a Boolean would fail the cast.
     */
    public static boolean isDownloadFlagSet() {
        Object primary = MediaSyncHandler.PlayerSettingsCache.get(MessageIds.PRIMARY_FLAG_KEY);
        Object secondary = MediaSyncHandler.PlayerSettingsCache.get(MessageIds.SECONDARY_FLAG_KEY);
        boolean primarySet = primary != null && ((Boolean) primary).booleanValue();
        boolean secondarySet = secondary != null && ((Boolean) secondary).booleanValue();
        return primarySet || secondarySet;
    }

    /**
     * Converts milliseconds to minutes, rounding up: 60000 gives 1, 61000 gives 2, and zero or a
     * negative value gives 0.
     */
    public static int durationToMinutes(int duration) {
        if (duration > 0) {
            return (int) Math.ceil(duration * 1.0 / 60000.0);
        }
        return 0;
    }

    // Copies the whole input to the output
    private static long copyStream(InputStream inputStream, OutputStream outputStream) {
        int bufferSize = 4096;
        if (bufferSize > 4096) {
            bufferSize = 4096;
        }
        long copied = 0;
        try {
            byte[] buffer = new byte[bufferSize];
            while (true) {
                int read = inputStream.read(buffer, 0, bufferSize);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                copied += read;
            }
        } catch (IOException e) {
            ErrorReporter.logHandledException();
        }
        return copied;
    }

    /**
     * Reads a whole file into memory. A null or missing file gives null, and I/O problems are
     * logged rather than thrown. Because copyStream logs its own errors, a read that fails midway
     * returns the bytes read up to that point.
     */
    public static byte[] readFileBytes(File file) {
        byte[] bytes = null;
        if (file != null && file.exists()) {
            FileInputStream fileInputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byteArrayOutputStream = new ByteArrayOutputStream();
                copyStream(fileInputStream, byteArrayOutputStream);
                byteArrayOutputStream.flush();
                bytes = byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                ErrorReporter.logHandledException();
            } finally {
                IoUtils.closeQuietly((Closeable) fileInputStream);
                IoUtils.closeQuietly(byteArrayOutputStream);
            }
        }
        return bytes;
    }

    /**
     * Creates the file if needed and overwrites any existing content. Returns false for null
     * bytes, for a path that is not a regular file (such as a directory), or on an I/O error.
     */
    public static boolean writeFileBytes(File file, byte[] bytes) {
        boolean written = false;
        if (bytes != null) {
            FileOutputStream fileOutputStream = null;
            try {
                file.createNewFile();
                if (file.isFile()) {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                    written = true;
                }
            } catch (IOException e) {
                ErrorReporter.logHandledException();
            } finally {
                IoUtils.closeQuietly(fileOutputStream);
            }
        }
        return written;
    }

    /**
     * Encodes at JPEG quality 100. Returns null when the bitmap is null or compress reports
     * failure.
     */
    public static byte[] compressBitmapToJpeg(Bitmap bitmap) {
        byte[] bytes = null;
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)) {
                bytes = byteArrayOutputStream.toByteArray();
            }
            IoUtils.closeQuietly(byteArrayOutputStream);
        }
        return bytes;
    }

    // Reads lines until the end of the file or until the filter returns false
    public static void readLinesUntil(File file, LineFilter lineFilter) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            String readLine;
            do {
                readLine = bufferedReader.readLine();
            } while (readLine != null && lineFilter.accept(readLine));
        } catch (IOException e) {
            ErrorReporter.logHandledException();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
    }

    /**
     * v_sc_policy is a bit mask. The call is allowed only when the mask is non-negative, shares a
     * bit with policyFlag, and the device model passes the shortcut whitelist. For a mask of 6,
     * flag 2 passes the mask test and flag 1 does not.
     */
    public static boolean isShortcutAllowed(int policyFlag) {
        int intValue = CloudConfig.getInt("v_sc_policy");
        if (intValue < 0 || (policyFlag & intValue) == 0 || !isUrlAccessible("ResVideoShortcutWhiteList", Build.MODEL)) {
            return false;
        }
        return true;
    }

    /**
     * Two nulls are equal and one null is not; otherwise the arrays must match in length and in
     * every byte.
     */
    public static boolean isSameBytes(byte[] first, byte[] second) {
        if ((first != null && second == null) || (first == null && second != null)) {
            return false;
        }
        if (first == null || second == null) {
            return true;
        }
        if (first.length != second.length) {
            return false;
        }
        for (int i = 0; i < first.length; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * This size and the height below both come from the default display of the window service, in
     * pixels.
     */
    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * Finds the first element whose Reference still points to target, compared by identity rather
     * than equals. Null elements and cleared references are skipped. A non-null element that is
     * not a Reference ends the search with -1, and so do a null or empty list and a null target.
     */
    public static int indexOfReference(List list, Object target) {
        if (!(list == null || list.size() <= 0 || target == null)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Object element = list.get(i);
                if (element != null) {
                    if (!(element instanceof Reference)) {
                        return -1;
                    }
                    Reference reference = (Reference) element;
                    Object referent = reference.get();
                    if (referent != null && referent == target) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Removes only the first matching wrapper; later duplicates stay in the list.
     */
    public static void removeReference(List list, Object target) {
        int indexOfReference = indexOfReference(list, target);
        if (indexOfReference != -1) {
            list.remove(indexOfReference);
        }
    }

    /**
     * Duration is in ms and must lie strictly between 50000 and s_video_dur minutes. With
     * s_video_dur set to 30 the limit is 1800000, so 60000 passes while 50000 and 1800000 both
     * fail. A missing or non-positive config rejects every duration.
     */
    public static boolean isDurationValid(int duration) {
        if (duration <= 0) {
            return false;
        }
        int maxMinutes = CloudConfig.getInt("s_video_dur");
        if (maxMinutes <= 0 || duration <= 50000L || duration >= maxMinutes * 60 * 1000) {
            return false;
        }
        return true;
    }

    /**
     * True below 50000 ms. Exactly 50000 is neither short here nor valid in isDurationValid.
     */
    public static boolean isShortVideo(int duration) {
        return duration < 50000L;
    }

    /**
     * Returns -1 for null, so callers can store the enum as an int.
     */
    public static int ordinalOf(Enum value) {
        return value != null ? value.ordinal() : -1;
    }

    /**
     * The codes match playerTypeFromCode: "ApolloSo" gives 1, "VitamioSo" gives 2, and any other
     * or empty name gives 0. The comparison is exact and case-sensitive.
     */
    public static int getPlayerTypeCode(String soName) {
        if (StringUtil.isEmpty(soName)) {
            return 0;
        }
        if (soName.equals("ApolloSo")) {
            return 1;
        }
        return soName.equals("VitamioSo") ? 2 : 0;
    }

    /**
     * Accepts the same names as getPlayerTypeCode but returns the enum directly. An unknown or
     * empty name gives UNKNOWN.
     */
    public static PlayerType parsePlayerType(String soName) {
        PlayerType playerType = PlayerType.UNKNOWN;
        if (StringUtil.isEmpty(soName)) {
            return playerType;
        }
        if (soName.equals("ApolloSo")) {
            return PlayerType.APOLLO;
        }
        return soName.equals("VitamioSo") ? PlayerType.VITAMIO : playerType;
    }

    /** The player code (as playerTypeFromCode takes it) of a player package type: 10-19 give 2, 20 and up 1. */
    public static int getUpgradeType(int packageType) {
        if (packageType >= 20) {
            return 1;
        }
        return packageType >= 10 ? 2 : 0;
    }

    /**
     * Delegates to playerTypeFromCode without change.
     */
    public static PlayerType getPlayerType(int code) {
        return playerTypeFromCode(code);
    }

    /**
     * The inverse of getCurrentPlayerCode and getPlayerTypeCode: 1 is APOLLO, 2 is VITAMIO, and
     * every other int is UNKNOWN.
     */
    public static PlayerType playerTypeFromCode(int code) {
        switch (code) {
            case 1:
                return PlayerType.APOLLO;
            case 2:
                return PlayerType.VITAMIO;
            default:
                return PlayerType.UNKNOWN;
        }
    }

    /**
     * Returns 1 or 2 for the two library players and 0 for anything else. So
     * playerTypeFromCode(getCurrentPlayerCode()) gives back the current type for those two and
     * UNKNOWN for the rest.
     */
    public static int getCurrentPlayerCode() {
        PlayerType currentPlayerType = getCurrentPlayerType();
        if (currentPlayerType == null) {
            return 0;
        }
        switch (currentPlayerType) {
            case APOLLO:
                return 1;
            case VITAMIO:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Uses the same thresholds as getUpgradeType: 25 gives 1, 20 gives 1, 15 gives 2, 10 gives 2,
     * and 5 gives 0.
     */
    public static int getPriorityLevel(int value) {
        if (value >= 20) {
            return 1;
        }
        return value >= 10 ? 2 : 0;
    }

    public static String getPlayerValidVersion(PlayerType playerType) {
        String version = null;
        if (PlayerType.APOLLO.equals(playerType)) {
            boolean installed = IApolloPlayer.Apollo.isInstalled(AppContextHolder.context);
            version = IApolloPlayer.Apollo.getVersion();
            if (StringUtil.isEmpty(version) || !IApolloPlayer.Apollo.isVersionSupported(IApolloPlayer.Global.getInstance(), version) || !installed) {
                version = "0.0.0.0";
            }
        } else if (PlayerType.VITAMIO.equals(playerType)) {
            boolean installed = IVitamioHelper.Vitamio.isInstalled(AppContextHolder.context);
            version = IVitamioHelper.Vitamio.getVersion();
            if (StringUtil.isEmpty(version) || !IVitamioHelper.Vitamio.isVersionSupported(IVitamioHelper.Global.getInstance(), version) || !installed) {
                version = "0.0.0.0";
            }
        }
        return version;
    }

    /**
     * Returns the library path for the two library players. Every other type, or an empty path,
     * gives "".
     */
    public static String getPlayerPath(PlayerType playerType) {
        String path = null;
        if (PlayerType.APOLLO.equals(playerType)) {
            path = IApolloPlayer.Apollo.getPath();
        } else if (PlayerType.VITAMIO.equals(playerType)) {
            path = IVitamioHelper.Vitamio.getPath();
        }
        return StringUtil.isEmpty(path) ? "" : path;
    }

    /**
     * Turns a video content URI into a file URI by reading _data, the third projected column, from
     * the first MediaStore row. File, http and non-video URIs give null. An empty path also gives
     * null, as does any exception, which is logged.
     */
    public static Uri toFileUri(Uri uri) {
        Uri fileUri = null;
        if (uri != null) {
            try {
                if (uri.getScheme().equalsIgnoreCase("content")) {
                    ContentResolver contentResolver = AppContextHolder.getAppContext().getContentResolver();
                    String type = contentResolver.getType(uri);
                    if (StringUtil.notEmpty(type) && type.startsWith("video")) {
                        Cursor query = MediaStore.Video.query(contentResolver, uri, new String[]{"_id", "title", "_data"});
                        try {
                            if (query.moveToNext()) {
                                String path = query.getString(2);
                                if (!StringUtil.isEmpty(path)) {
                                    fileUri = Uri.fromFile(new File(path));
                                }
                            }
                        } finally {
                            if (query != null) {
                                query.close();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ErrorReporter.logException();
            }
        }
        return fileUri;
    }

    /**
     * Maps a stored download to player parameters. qualityIndex indexes DownloadQuality.values(),
     * so it must be a valid ordinal. reparse is 1 only when the reparse_support config is exactly
     * 1, and hasSegments is true when the segment list is non-empty.
     */
    public static DownloadPlayInfo buildPlayerParams(DownloadTaskInfo info) {
        if (info == null) {
            return null;
        }
        DownloadPlayInfo downloadPlayInfo = new DownloadPlayInfo();
        downloadPlayInfo.url = info.url;
        downloadPlayInfo.title = info.title;
        downloadPlayInfo.sourceKind = PlayerSourceKind.DOWNLOAD;
        downloadPlayInfo.localPath = info.localPath;
        downloadPlayInfo.quality = DownloadQuality.values()[info.qualityIndex];
        downloadPlayInfo.sourceType = PlayerSourceType.DOWNLOAD;
        downloadPlayInfo.reparse = CloudConfig.getInt("reparse_support") == 1 ? 1 : 0;
        if (info.segments.size() <= 0) {
            downloadPlayInfo.hasSegments = false;
        } else {
            downloadPlayInfo.hasSegments = true;
        }
        return downloadPlayInfo;
    }

    /**
     * Reads the known keys from the map, each value through toString; absent keys keep the
     * defaults of PageVideoDetails. Any failure asserts, logs and returns null instead of a partly
     * filled object. Failures include a non-numeric videoId, a null value under a present key, or
     * a null map.
     */
    public static PageVideoDetails parseVideoInfo(Map map) {
        try {
            PageVideoDetails webWindowCallback = new PageVideoDetails();
            if (map.containsKey("videoId")) {
                webWindowCallback.videoId = Integer.parseInt(map.get("videoId").toString());
            }
            // The map key is the plural episodesIndex, while the field it fills is episodeIndex.
            if (map.containsKey("episodesIndex")) {
                webWindowCallback.episodeIndex = Integer.parseInt(map.get("episodesIndex").toString());
            }
            if (map.containsKey("sourceId")) {
                webWindowCallback.sourceId = Integer.parseInt(map.get("sourceId").toString());
            }
            if (map.containsKey("pageUrl")) {
                webWindowCallback.pageUrl = map.get("pageUrl").toString();
            }
            if (map.containsKey("contentLength")) {
                webWindowCallback.contentLength = Long.parseLong(map.get("contentLength").toString());
            }
            if (map.containsKey("duration")) {
                webWindowCallback.duration = Integer.parseInt(map.get("duration").toString());
            }
            if (map.containsKey("videoUri")) {
                webWindowCallback.videoUri = map.get("videoUri").toString();
            }
            return webWindowCallback;
        } catch (Exception e) {
            UCAssert.fail();
            ErrorReporter.logException();
            return null;
        }
    }

    /**
     * True when both values are positive and differ by less than 10: 100 and 109 match, 100 and
     * 110 do not.
     */
    public static boolean isCloseInRange(int first, int second) {
        return first > 0 && second > 0 && Math.abs(first - second) < 10;
    }

    /**
     * Copies the task through duplicate(). With resetEpisode set, the copy's position becomes -1
     * and its episode id is cleared; the original is not changed by these two assignments. A null
     * input or a failed copy gives null.
     */
    public static MediaTask cloneAndReset(MediaTask mediaTask, boolean resetEpisode) {
        if (mediaTask == null) {
            return null;
        }
        MediaTask clone;
        try {
            clone = mediaTask.duplicate();
        } catch (CloneNotSupportedException e) {
            clone = null;
            ErrorReporter.logException();
        }
        if (clone == null) {
            return null;
        }
        if (resetEpisode) {
            clone.playbackPosition = -1;
            clone.episodeId = null;
        }
        return clone;
    }

    /**
     * The same test as isCloseInRange with a tolerance of 10000, so durations in ms of 60000 and
     * 69999 match.
     */
    public static boolean isWithinDurationRange(int first, int second) {
        return first > 0 && second > 0 && 10000 > Math.abs(second - first);
    }

    /**
     * Multiplies the milliseconds by 10000 and adds a random number from 0 to 9999, so a later
     * millisecond always gives a larger id. Two calls in the same millisecond collide with a
     * chance of 1 in 10000.
     */
    public static long generateUniqueId() {
        return (System.currentTimeMillis() * 10000) + ((long) Math.floor(Math.random() * 10000.0d));
    }

    /**
     * Returns one path recorded in the temp cache for this key. HashSet order is unspecified, so
     * with several paths the one returned is not fixed. If that path is empty the result is null,
     * even when other paths exist.
     */
    public static String findCachedFile(String cachePath) {
        if (StringUtil.isEmpty(cachePath)) {
            return null;
        }

        HashSet paths = TempCacheUtil.getInstance().getPaths(cachePath);
        if (paths.size() > 0) {
            String first = (String) paths.iterator().next();
            if (StringUtil.notEmpty(first)) {
                return first;
            }
        }

        return null;
    }

    /**
     * Returns the cache hash of the file name in the URL, not a full path. An empty URL or a URL
     * without a file name gives null.
     */
    public static String getCachedPathForUrl(String url) {
        String path = null;
        if (!StringUtil.isEmpty(url)) {
            String fileName = URLUtil.getFileNameFromUrl(url);
            if (StringUtil.notEmpty(fileName)) {
                path = TempCacheUtil.hashOf(fileName);
            }
        }
        return path;
    }

    /**
     * Fills item with URLs for a local file and marks it as local. The "local:" prefix is removed
     * to find the file, and the playlist type then decides how URLs are added. A null item does
     * nothing.
     */
    public static void setupLocalSource(MediaTask item, String filePath, String playlistType) {
        if (item != null) {
            File file = new File(StringUtil.stripPrefix(filePath, "local:"));

            if (StringUtil.isEmpty(playlistType)) {
                // With no type, the file itself is the only URL.
                item.addUrl(Uri.fromFile(file).toString());
            } else if ("lbv".equals(playlistType)) {
                // For "lbv", localFile is set only when LocalFileChecker accepts the file; the
                // file URL is added either way.
                if (LocalFileChecker.isValid(file)) {
                    item.localFile = true;
                }
                item.addUrl(Uri.fromFile(file).toString());
                item.name = "local:" + filePath;
            } else if ("ytm".equals(playlistType)) {
                // For "ytm", each non-empty, non-comment line is treated as a file path and added
                // as a file URL. A playlist that cannot be read adds nothing.
                String[] urls = readPlaylistUrls(file);
                if (urls != null && urls.length > 0) {
                    for (String url : urls) {
                        if (!StringUtil.isEmpty(url)) {
                            item.addUrl(Uri.fromFile(new File(url)).toString());
                        }
                    }
                }
            } else {
                // Any other type goes to LocalPlaylistParser after init. Its result replaces
                // filePath, so the name set below is built from the parsed result.
                LocalPlaylistParser.init();
                filePath = LocalPlaylistParser.parse(file.getParent(), file.getName(), playlistType);
                item.addUrl(filePath);
                item.name = "local:" + filePath;
            }

            // Runs after every branch and sets the final name. "/sd/v.mp4" becomes
            // "local:/sd/v.mp4", while "local:/sd/v.mp4" stays as it is.
            if (!filePath.startsWith("local:")) {
                item.name = "local:" + filePath;
            } else {
                item.name = filePath;
            }

            item.localMode = LocalSourceMode.LOCAL;
            item.source = MediaSource.local;
        }
    }

    // Reads the non-comment lines of a playlist file
    private static String[] readPlaylistUrls(File file) {
        BufferedReader bufferedReader = null;
        try {
            List arrayList = new ArrayList();
            bufferedReader = new BufferedReader(new FileReader(file));
            String readLine = bufferedReader.readLine();
            while (readLine != null) {
                // Only lines starting with # are dropped. Blank lines are kept here and filtered
                // out by the caller.
                if (!readLine.startsWith("#")) {
                    arrayList.add(readLine);
                }
                readLine = bufferedReader.readLine();
            }
            return (String[]) arrayList.toArray(new String[arrayList.size()]);
        } catch (Exception e) {
            ErrorReporter.logHandledException();
            return null;
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
    }

    /**
     * True in either of the two special modes reported by PlayerModeHelper.
     */
    public static boolean isSpecialPlayerMode() {
        int currentMode = PlayerModeHelper.getCurrentMode();
        return PlayerMode.SPECIAL_FIRST == currentMode || PlayerMode.SPECIAL_SECOND == currentMode;
    }

    /**
     * Forces a .m3u8 suffix, shortens the name with truncateFileName, and places it in the parent
     * of dir rather than in dir itself. So dir "/sd/v/abc" and filename "ep1" give
     * "/sd/v/ep1.m3u8". An empty dir or filename gives null.
     */
    public static String buildM3u8Path(String dir, String filename) {
        String result = null;
        if (!StringUtil.isEmpty(dir) && !StringUtil.isEmpty(filename)) {
            String modifiedFilename = filename;

            if (!modifiedFilename.endsWith(".m3u8")) {
                String concatenated = StringUtil.concat(new CharSequence[] {modifiedFilename, ".m3u8"});
                modifiedFilename = concatenated;
            }

            String truncatedName = truncateFileName(modifiedFilename);
            result = StringUtil.concat(new CharSequence[] {new File(dir).getParent(), "/", truncatedName});
        }
        return result;
    }

    /**
     * Sanitizes the name. A name over 230 characters is cut and given "." plus the hash of the
     * sanitized name, so it ends up 230 characters long. With a 32-character hash, the first 197
     * characters are kept. The cut tail, extension included, is replaced by the hash. Empty input
     * gives null.
     */
    public static String truncateFileName(String fileName) {
        if (StringUtil.isEmpty(fileName)) {
            return null;
        }
        String sanitized = FileUtil.sanitizeFileName(fileName);
        if (sanitized.length() > 230) {
            String hash = TempCacheUtil.hashOf(sanitized);
            sanitized = sanitized.substring(0, 230 - (hash.length() + 1));
            if (StringUtil.notEmpty(sanitized)) {
                sanitized = StringUtil.concat(new CharSequence[]{sanitized, ".", hash});
            }
        }
        return sanitized;
    }

    /**
     * Picks the text for a download row by state. 1003 shows the speed formatted as bytes plus
     * "/S". 1004 picks one of two strings by useAlternateMessage, and 1006 picks by errorCode.
     * 1002 and 1007 each have a fixed string, and any other state gives null.
     */
    public static String getErrorMessage(int speed, int state, String errorCode, boolean useAlternateMessage) {
        ThemeManager themeManager;
        switch (state) {
            case 1002:
                themeManager = ThemeManager.getInstance();
                themeManager.getTheme();
                return ThemeResources.getString(420);
            case 1003:
                return ByteSizeFormatter.format(speed) + "/S";
            case 1004:
                if (useAlternateMessage) {
                    themeManager = ThemeManager.getInstance();
                    themeManager.getTheme();
                    return ThemeResources.getString(2531);
                }
                themeManager = ThemeManager.getInstance();
                themeManager.getTheme();
                return ThemeResources.getString(422);
            case 1006:
                themeManager = ThemeManager.getInstance();
                themeManager.getTheme();
                String message = ThemeResources.getString(2089);
                if (StringUtil.isEmpty(errorCode)) {
                    return message;
                }
                // The prefix checks run in order, so "de701" must come before "de7": "de7012" gets
                // the de701 string while "de702" gets the de7 one. "de1000" is reached only after
                // the de4 to de8 checks fail. Codes that match none of the prefixes fall back to
                // the generic message.
                if (errorCode.startsWith("de701")) {
                    themeManager = ThemeManager.getInstance();
                    themeManager.getTheme();
                    return ThemeResources.getString(2087);
                }
                if (errorCode.startsWith("de999")) {
                    themeManager = ThemeManager.getInstance();
                    themeManager.getTheme();
                    return ThemeResources.getString(2089);
                }
                if (errorCode.startsWith("de7")) {
                    themeManager = ThemeManager.getInstance();
                    themeManager.getTheme();
                    return ThemeResources.getString(2088);
                }
                if (errorCode.startsWith("de4") || errorCode.startsWith("de5") || errorCode.startsWith("de6") || errorCode.startsWith("de8")) {
                    themeManager = ThemeManager.getInstance();
                    themeManager.getTheme();
                    return ThemeResources.getString(2086);
                } else if (!errorCode.startsWith("de1000")) {
                    return message;
                } else {
                    themeManager = ThemeManager.getInstance();
                    themeManager.getTheme();
                    return ThemeResources.getString(2522);
                }
            case 1007:
                themeManager = ThemeManager.getInstance();
                themeManager.getTheme();
                return ThemeResources.getString(1213);
            default:
                return null;
        }
    }

    /**
     * When the values are equal, only the total is shown. Otherwise the text is "current/total",
     * each formatted with FileUtil.formatSize, with a themed placeholder in place of a negative
     * total.
     */
    public static String formatProgress(long current, long total) {
        if (current == total) {
            return FileUtil.formatSize((float) total);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(FileUtil.formatSize((float) current));
        stringBuilder.append("/");
        if (total < 0) {
            ThemeManager themeManager = ThemeManager.getInstance();
            themeManager.getTheme();
            stringBuilder.append(ThemeResources.getString(1180));
        } else {
            stringBuilder.append(FileUtil.formatSize((float) total));
        }
        return stringBuilder.toString();
    }

    /**
     * Keeps at most the first 100 characters; null or empty input gives "".
     */
    public static String truncateTitle(String title) {
        String result = title;
        if (StringUtil.isEmpty(title)) {
            result = "";
        } else if (title.length() > 100) {
            result = title.substring(0, 100);
        }
        return result;
    }

    /**
     * Enabled only when the h5video_dl config is exactly 1.
     */
    public static boolean isH5VideoDownloadEnabled() {
        return CloudConfig.getInt("h5video_dl") == 1;
    }

    /**
     * Reads the request from a map of named values and shows a one-time guide dialog. It then
     * turns each non-empty URI into a DownloadRequest and dispatches it as an ADD_DOWNLOAD
     * message. Any exception, such as a missing isFullScreen or dispatcher, is logged and stops
     * the remaining URIs.
     */
    public static void startH5VideoDownload(Map params) {
        if (params != null) {
            try {
                Context context = (Context) params.get("context");
                ServiceRegistry dispatcher = (ServiceRegistry) params.get("dispatcher");
                boolean isFullScreen = ((Boolean) params.get("isFullScreen")).booleanValue();
                List<String> uriList = (List) params.get("uriList");
                String title = (String) params.get("title");
                String pageUrl = (String) params.get("pageUrl");
                String addFrom = String.valueOf(params.get("addFrom"));
                // The video type sent with every request is one less than
                // DownloadRequestCounter.count at the time of this call.
                String videoType = String.valueOf(DownloadRequestCounter.count - 1);
                // The flag is set before the guide check, so the guide is considered only on the
                // first call. If downloads are disabled or the page is full screen at that moment,
                // the guide is never shown later.
                if (!SettingFlags.getFlag(SettingFlags.FLAG_HAS_USED_H5_VIDEO_DOWNLOAD_INTL)) {
                    SettingFlags.setFlag(SettingFlags.FLAG_HAS_USED_H5_VIDEO_DOWNLOAD_INTL, true);
                    if (isH5VideoDownloadEnabled() && !isFullScreen) {
                        ThemeManager themeManager = ThemeManager.getInstance();
                        themeManager.getTheme();
                        BaseDialog dialog = new RollDialogBuilder(context);
                        int titleMarginTop = (int) ThemeResources.getDimension(R.dimen.video_downloader_user_guid_title_margin_top);
                        int verticalMargin = (int) ThemeResources.getDimension(R.dimen.video_downloader_user_guid_margin_top_and_botton);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, titleMarginTop, 0, verticalMargin);
                        TextView titleView = new TextView(context);
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.video_downloader_user_guid_title_text_size));
                        titleView.setTextColor(ThemeResources.getColor("video_downloader_user_guid_title_text_color"));
                        titleView.setText(ThemeResources.getString(2107));
                        titleView.setGravity(Gravity.CENTER);
                        dialog.useTitleBar();
                        dialog.addViewWithLayout(titleView, layoutParams);
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, verticalMargin, 0, verticalMargin);
                        TextView contentView = new TextView(context);
                        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.video_downloader_user_guid_content_text_size));
                        contentView.setTextColor(ThemeResources.getColor("video_downloader_user_guid_content_text_color"));
                        contentView.setText(ThemeResources.getString(2108));
                        contentView.setGravity(Gravity.CENTER_VERTICAL);
                        dialog.useTitleBar();
                        dialog.addViewWithLayout(contentView, layoutParams);
                        ImageView imageView = new ImageView(context);
                        imageView.setImageDrawable(ThemeResources.getDrawable("dialog_downloader_guide_intl.png"));
                        dialog.useTitleBar();
                        dialog.addViewWithLayout(imageView, layoutParams);
                        dialog.useTitleBar();
                        dialog.setTitle(ThemeResources.getString(2109));
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                    }
                }
                // The store is reset once per call, before any request is queued.
                DownloadTaskStore.getInstance().reset();
                if (uriList != null && uriList.size() != 0) {
                    int i = 0;
                    for (String uri : uriList) {
                        if (!StringUtil.isEmpty(uri)) {
                            // The name joins the title, a counter that advances only for non-empty
                            // URIs, and the current time, then adds the name's hash. Title "Clip"
                            // gives "Clip_0_<millis>_<hash>".
                            String baseName = title + "_" + String.valueOf(i) + "_" + String.valueOf(System.currentTimeMillis());
                            i++;
                            DownloadRequest downloadTask = new DownloadRequest(uri);
                            downloadTask.title = title;
                            String hash = TempCacheUtil.hashOf(baseName);
                            if (StringUtil.notEmpty(hash)) {
                                baseName = StringUtil.concat(new CharSequence[]{baseName, "_", hash});
                            }
                            String extensionOf = TempCacheUtil.extensionOf(uri);
                            boolean isVideoFileExtension;
                            if (!StringUtil.isEmpty(extensionOf)) {
                                String[] videoExtensions = {"mts", "3gpp", "ts", "rm", "mpe", "ogv", "tp", "mp4", "vob", "m3u8", "3g2", "m1v", "swf", "3gp", "asx", "avs", "m3u", "webm", "rmvb", "ogg", "mp2", "avi", "qt", "vivo", "f4v", "yuv", "mpeg", "wmv", "mkv", "viv", "wtv", "dat", "mov", "asf", "hlv", "m4v", "flv", "3gpp2"};
                                String lowerCaseExtension = extensionOf.toLowerCase(Locale.ENGLISH);
                                // binarySearch needs a sorted array, so the list is sorted before
                                // the lookup; the order in which it is written does not matter.
                                Arrays.sort(videoExtensions);
                                isVideoFileExtension = Arrays.binarySearch(videoExtensions, lowerCaseExtension) >= 0;
                            } else {
                                isVideoFileExtension = false;
                            }
                            // A missing extension or one not in the list is replaced by mp4, so a
                            // ".php" stream is saved as "name.mp4".
                            if (!isVideoFileExtension) {
                                extensionOf = "mp4";
                            }
                            downloadTask.fileName = truncateFileName(StringUtil.concat(new CharSequence[]{baseName, ".", extensionOf}));
                            downloadTask.savePath = SystemPaths.getDownloadDir();
                            downloadTask.pageUrl = pageUrl;
                            // Without a download directory the URI is skipped; otherwise the
                            // directory is created if it is missing.
                            boolean isEmpty = StringUtil.isEmpty(downloadTask.savePath);
                            if (isEmpty) {
                                downloadTask = null;
                            } else {
                                if (!FileUtil.exists(downloadTask.savePath)) {
                                    FileUtil.mkdirs(downloadTask.savePath);
                                }
                                downloadTask.type = DownloadType.VIDEO;
                                downloadTask.source = 102;
                                downloadTask.extras.put("video_dl_add_from", addFrom);
                                downloadTask.extras.put("video_type", videoType);
                            }
                            if (downloadTask != null) {
                                Message obtain = Message.obtain();
                                obtain.what = MessageIds.ADD_DOWNLOAD;
                                obtain.obj = downloadTask;
                                // Sent with delay 0 through the dispatcher taken from the params.
                                dispatcher.dispatch(obtain, 0L);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ErrorReporter.logException();
            }
        }
    }

    /**
     * Returns whatever installedPackages holds now. While it is null, each call queues an
     * InstalledPackagesLoader and still returns null, so callers must handle a null list.
     */
    public static List getCachedInstalledPackages() {
        if (installedPackages == null) {
            BackgroundTaskExecutor.execute(0, new InstalledPackagesLoader());
        }
        return installedPackages;
    }

    /**
     * Reads download_group_id as a long; a missing or malformed value is logged and gives -1. The
     * two methods below do the same for the segment count and the current segment index.
     */
    public static long getDownloadGroupId(VideoSegmentInfo videoSegmentInfo) {
        try {
            return Long.parseLong(videoSegmentInfo.get("download_group_id"));
        } catch (Exception e) {
            ErrorReporter.logHandledException();
            return -1;
        }
    }

    public static int getTotalSegments(VideoSegmentInfo videoSegmentInfo) {
        try {
            return Integer.parseInt(videoSegmentInfo.get("total_segment_of_the_group"));
        } catch (Exception e) {
            ErrorReporter.logHandledException();
            return -1;
        }
    }

    public static int getCurrentSegment(VideoSegmentInfo videoSegmentInfo) {
        try {
            return Integer.parseInt(videoSegmentInfo.get("current_segment_in_the_group"));
        } catch (Exception e) {
            ErrorReporter.logHandledException();
            return -1;
        }
    }

    /**
     * Parses the text as a double and truncates toward zero, so "12.9" gives 12 and "1e3" gives
     * 1000. Any failure, including null input, gives 0. Values beyond the long range clamp to
     * Long.MAX_VALUE or Long.MIN_VALUE.
     */
    public static long parseLongSafe(String value) {
        try {
            return (long) Double.parseDouble(value);
        } catch (Exception e) {
            ErrorReporter.logException();
            return 0;
        }
    }

    /**
     * True only when the channel blacklist lookup returns 1. convertToPlaylist uses it for both an
     * item's url and its sourceUrl.
     */
    public static boolean isChannelBlacklisted(String url) {
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        return new AccessControlMgr().isResourceAccessible("ResH5VideoChannelBlackList", url) == 1;
    }
}
