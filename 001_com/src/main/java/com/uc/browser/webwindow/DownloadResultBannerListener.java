package com.uc.browser.webwindow;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

import java.io.File;

/**
 * The banner that tells how a download ended: after a success its button opens the file (type 1,
 * a package, installs it); after a failure it opens the download tab (message 1121).
 */
final class DownloadResultBannerListener implements BannerListener {
    final WebWindowController2 controller;
    final boolean success;
    final byte type;
    final Bundle bundle;

    DownloadResultBannerListener(WebWindowController2 controller, boolean success, byte type, Bundle bundle) {
        this.controller = controller;
        this.success = success;
        this.type = type;
        this.bundle = bundle;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        manager.dismissBanner(bannerId, true, false);
        if (buttonId != BannerBase.positiveButtonId) {
            return;
        }
        String filePath = bundle.getString("bundle_key_file_path");
        if (!success || TextUtils.isEmpty(filePath)) {
            controller.mDispatcher.sendMessage(1121, 1, 0, null);
            return;
        }
        if (type == 1) {
            StatsModel.addCustomStats("kninstl_01");
        }
        File file = new File(filePath);
        String mimeType = type == 1 ? "application/vnd.android.package-archive"
                : MimeTypeUtil.getInstance().getMimeType(MimeTypeUtil.getExtension(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            controller.mContext.startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }
}
