/*
 * Runs on the manager's handler after the checksum step. When the check passed, it unzips the
 * download into a per-language folder, copies the strings file into the app's downloadLanguage
 * folder, marks the pending package installed, saves the language list and deletes the temporary
 * files. A failed check, unzip or copy leads to the listener's retryDownload instead. If the
 * package asked for a tip and has non-empty tip2 text, it then shows a themed dialog. The dialog's
 * confirm button switches the language, and its dismissal is recorded as a stat.
 */
package com.uc.browser.core.langpack;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.StatsModel;
import com.uc.GlobalConst;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.file.ZipUtils;
import com.uc.browser.business.language.LanguageDescManager;
import com.uc.browser.core.download.DownloadTask;
import com.uc.storage.StoragePathProvider;
import com.uc.framework.ThemeDrawables;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.Button;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Extract and install the downloaded language pack.
 */
final class InstallRunnable implements Runnable {
    final CopyTaskRunnable copyTask;
    /**
     * Holds the MD5 check result from CopyTaskRunnable, not the outcome of a copy.
     */
    final boolean copySucceeded;

    InstallRunnable(CopyTaskRunnable copyTask, boolean copySucceeded) {
        this.copyTask = copyTask;
        this.copySucceeded = copySucceeded;
    }

    @Override
    public final void run() {
        if (copySucceeded) {
            DownloadListener listener = this.copyTask.listener;
            DownloadTask task = this.copyTask.task;
            String pathToExtractedContentBuffer = StoragePathProvider.getInstance().getDataPath(false);
            // The extraction folder is the data path with the language code appended directly. No
            // separator is added here, so the result depends on how getDataPath(false) ends.
            String downloadedFileTable = pathToExtractedContentBuffer + listener.manager.pendingPackage.languageCode;
            String path = new StringBuilder().append(task.getString("download_taskpath")).append(task.getString("download_taskname")).toString();
            // This is where string.data is expected after unzipping. If copyFile throws because it
            // is absent, the catch blocks below retry the download.
            String sourceFile = downloadedFileTable + File.separator + "string.data";
            try {
                // Any Throwable from unzip, errors included, is logged as an extraction-failure
                // stat and triggers a retry before any package state is changed.
                ZipUtils.unzip(path, downloadedFileTable);
            } catch (Throwable th) {
                StatsModel.addCustomStats("lang_error1");
                listener.retryDownload();
                return;
            }
            String targetFile = new StringBuilder().append(GlobalConst.gDataDir).append(File.separator).append("downloadLanguage").append(File.separator).append(listener.manager.pendingPackage.languageCode).append(File.separator).append("string.data").toString();
            // needTip is read before the copy because the success path clears it on the package,
            // and the dialog decision below needs the original value.
            boolean needTip = listener.manager.pendingPackage.needTip;
            try {
                FileUtil.copyFile(new File(sourceFile), new File(targetFile));
                // needTip is cleared before the item is merged and saved, so the stored
                // description no longer asks for the tip.
                listener.manager.pendingPackage.needTip = false;
                listener.manager.pendingPackage.installed = true;
                LanguageDescManager.getInstance().mergeItem(listener.manager.pendingPackage);
                LanguageDescManager.getInstance().save();
                // The temporary strings file and the downloaded archive are removed only after the
                // description has been saved.
                FileUtil.deleteFile(sourceFile);
                FileUtil.deleteFile(path);
                StatsModel.addCustomStats("lang_7");
                // The dialog appears only when the package originally requested a tip and tip2 is
                // non-empty.
                if (needTip) {
                    LanguagePackManager manager = listener.manager;
                    String tip = manager.pendingPackage.tip2;
                    String lang = manager.pendingPackage.languageCode;
                    if (!TextUtils.isEmpty(tip)) {
                        // The theme is prepared before any of the drawable, dimension or string
                        // lookups below.
                        ThemeManager.getInstance().prepare();
                        BaseDialog panel = new RollDialogBuilder(manager.context);
                        ImageView ad = new ImageView(manager.context);
                        ad.setImageDrawable(ThemeDrawables.getDrawable("restart_roll_tip.png"));
                        int rollPicWidth = (int) ThemeResources.getDimension(R.dimen.restart_dialog_roll_pic_width);
                        int rollPicHeight = (int) ThemeResources.getDimension(R.dimen.restart_dialog_roll_pic_height);
                        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(rollPicWidth, rollPicHeight);
                        adParams.gravity = Gravity.CENTER;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.topMargin = ((int) ThemeResources.getDimension(R.dimen.restart_dialog_roll_pic_top_margin));
                        params.bottomMargin = ((int) ThemeResources.getDimension(R.dimen.restart_dialog_roll_pic_bottom_margin));
                        // The picture sits centered in a full-width row whose top and bottom
                        // margins come from theme dimensions.
                        panel.addViewWithLinearParams(17, (ViewGroup.LayoutParams) params).addViewWithLayout(ad, adParams);
                        TextView tv = panel.createTextView((CharSequence) tip);
                        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        tvParams.gravity = Gravity.CENTER;
                        LinearLayout.LayoutParams tvPanelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        tvPanelParams.topMargin = 0;
                        // The text row reuses the picture's top-margin dimension as its bottom
                        // margin.
                        tvPanelParams.bottomMargin = ((int) ThemeResources.getDimension(R.dimen.restart_dialog_roll_pic_top_margin));
                        panel.addViewWithLinearParams(17, (ViewGroup.LayoutParams) tvPanelParams).addViewWithLayout(tv, tvParams);
                        panel.useTitleBar().addSpace(ThemeResources.getString(269), ThemeResources.getString(261));
                        Button confirm = (Button) panel.findViewById(BaseDialog.positiveButtonId);
                        // Confirm passes the newly installed code to RestartClickListener, which
                        // stores it as the browser language.
                        confirm.setOnClickListener(new RestartClickListener(manager, lang));
                        panel.setOnDismissListener(new DialogDismissListener(manager));
                        panel.show();
                    }
                }
            } catch (FileNotFoundException e2) {
                // If copyFile throws, the package has not yet been marked installed, so the retry
                // starts from unchanged state.
                listener.retryDownload();
            } catch (IOException e3) {
                listener.retryDownload();
            }
        } else {
            // A failed checksum skips extraction entirely and goes straight to a retry.
            this.copyTask.listener.retryDownload();
        }
    }
}
