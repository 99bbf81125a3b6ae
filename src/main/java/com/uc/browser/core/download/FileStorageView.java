/*
 * A bar and a label that show how full the storage holding the download folder is. The constructor
 * fills both once and registers for theme changes, so the label colour follows the theme. Within
 * this class only the constructor calls refreshLabel, so the numbers change only when a caller
 * asks again.
 */
package com.uc.browser.core.download;

import android.content.Context;
import android.os.StatFs;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.uc.base.system.SystemPaths;
import com.uc.base.util.file.FileUtil;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeResources;

import java.io.File;

/** A bar under the download list: how much of the download storage is used, and how much is free. */
public final class FileStorageView extends LinearLayout implements NotificationObserver {
    final TextView label;
    final ProgressBar bar;

    public FileStorageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(1000);
        label = new TextView(context);
        label.setSingleLine(true);
        addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        refreshLabel();
        applyTheme();
        // Registering ties the view to the notification center, which then calls notify on every
        // theme change.
        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
    }

    @Override
    public void notify(NotificationEvent event) {
        if (event.id == NotificationIds.THEME_CHANGED) {
            applyTheme();
        }
    }

    /** The label takes the theme's colour of the download rows' sizes. */
    private void applyTheme() {
        label.setTextColor(ThemeResources.getColor("download_task_info_text_color"));
    }

    /** Reads the storage of the download folder again. */
    public void refreshLabel() {
        File dir = new File(SystemPaths.getDownloadPath());
        // StatFs needs a path that exists, so when the download folder has not been made yet, its
        // nearest existing parent folder is measured instead.
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            // With no existing parent at all, the bar and the label keep whatever they showed
            // before.
            return;
        }
        StatFs stat = new StatFs(dir.getPath());
        long total = stat.getTotalBytes();
        long free = stat.getAvailableBytes();
        // The used share is in per mille to match setMax(1000): with 10 GB in total and 4 GB free,
        // (10 − 4) × 1000 / 10 = 600.
        bar.setProgress(total > 0 ? (int) ((total - free) * 1000 / total) : 0);
        // The label reads free space first, then the total.
        label.setText(FileUtil.formatSize((float) free) + " / " + FileUtil.formatSize((float) total));
    }
}
