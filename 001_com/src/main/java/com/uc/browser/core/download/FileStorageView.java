package com.uc.browser.core.download;

import android.content.Context;
import android.os.StatFs;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.uc.base.system.SystemPaths;
import com.uc.base.util.file.FileUtil;

import java.io.File;

/** A bar under the download list: how much of the download storage is used, and how much is free. */
public final class FileStorageView extends LinearLayout {
    final TextView label;
    final ProgressBar bar;

    public FileStorageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(1000);
        label = new TextView(context);
        label.setSingleLine(true);
        addView(bar, new LinearLayout.LayoutParams(-1, -2));
        addView(label, new LinearLayout.LayoutParams(-1, -2));
        refreshLabel();
    }

    /** Reads the storage of the download folder again. */
    public void refreshLabel() {
        File dir = new File(SystemPaths.getDownloadPath());
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            return;
        }
        StatFs stat = new StatFs(dir.getPath());
        long total = stat.getTotalBytes();
        long free = stat.getAvailableBytes();
        bar.setProgress(total > 0 ? (int) ((total - free) * 1000 / total) : 0);
        label.setText(FileUtil.formatSize((float) free) + " / " + FileUtil.formatSize((float) total));
    }
}
