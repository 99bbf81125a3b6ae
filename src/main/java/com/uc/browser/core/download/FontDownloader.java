package com.uc.browser.core.download;

import android.content.Context;
import android.text.TextUtils;

import com.MelvaLor.model.SettingFlags;
import com.uc.base.system.SystemPaths;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.framework.service.ServiceRegistry;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Downloads the browser's font. The check codes of the font offers still to answer are kept in
 * pendingCodes, also across restarts.
 */
public final class FontDownloader {
    static final String CODES_KEY = "flag_font_pending_check_codes";
    static final String NEVER_TIP_KEY = "flag_font_install_never_tip_code_list";

    public final Context context;
    final ServiceRegistry dispatcher;
    public final LinkedList pendingCodes = new LinkedList();

    public FontDownloader(Context context, ServiceRegistry dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
        String saved = SettingFlags.getStringValue(CODES_KEY, "");
        if (!TextUtils.isEmpty(saved)) {
            pendingCodes.addAll(Arrays.asList(saved.split(",")));
        }
    }

    public void savePendingCodes() {
        SettingFlags.setStringValue(CODES_KEY, TextUtils.join(",", pendingCodes));
    }

    /** Downloads the font package from url. */
    void download(String url) {
        DownloadTask task = DownloadTask.create(url, SystemPaths.getDownloadPath(), URLUtil.getFileNameFromUrl(url), 0, 0);
        if (task != null) {
            task.setString("download_product_name", "ucfont");
            DownloadManager.addTask(task);
        }
    }

    /** This offer is not to be made again. */
    void neverTip(String checkCode) {
        String codes = SettingFlags.getStringValue(NEVER_TIP_KEY, "");
        SettingFlags.setStringValue(NEVER_TIP_KEY, TextUtils.isEmpty(codes) ? checkCode : codes + "," + checkCode);
    }
}
