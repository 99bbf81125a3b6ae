package com.uc.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

import java.io.File;

/**
 * The result banner of a finished download: its button opens the file ("bundle_key_file_path")
 * with the app the system picks; a package (type 1) goes to the installer.
 */
final class ResultDialogListener implements BannerListener {
    static final byte TYPE_APK = 1;
    final DownloadWindow window;
    final boolean success;
    final byte fileType;
    final Bundle data;

    ResultDialogListener(DownloadWindow window, boolean success, byte fileType, Bundle data) {
        this.window = window;
        this.success = success;
        this.fileType = fileType;
        this.data = data;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId && this.success) {
            String path = this.data.getString("bundle_key_file_path");
            if (path != null) {
                open(this.window.mContext, new File(path));
                if (this.fileType == TYPE_APK) {
                    StatsModel.addCustomStats("kninstl_04");
                }
            }
        }
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }

    private void open(Context context, File file) {
        String mime;
        if (this.fileType == TYPE_APK) {
            mime = "application/vnd.android.package-archive";
        } else {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            mime = dot >= 0 ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase()) : null;
            if (mime == null) {
                mime = "*/*";
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            StatsModel.addCustomStats("dl_open_fail");
        }
    }
}
