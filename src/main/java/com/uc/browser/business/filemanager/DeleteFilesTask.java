/*
 * Deletes a list of scanned file entries from storage on a background thread while a progress
 * dialog is shown. It then brings the file cache and the media store in line with the result.
 * onPreExecute builds and shows the dialog on the UI thread, doInBackground runs deleteFiles, and
 * onPostExecute dismisses the dialog and, for operation 100, tells the listener which folder to
 * browse. The operation code given at construction decides, per item, whether the disk copy is
 * removed and how the cache entry is updated. Each item is a ResultItem whose name holds the full
 * path.
 */
package com.uc.browser.business.filemanager;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.DebugLogger;
import com.uc.browser.business.file.cache.CategoryRefreshTask;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.file.cache.FileListRefreshTask;
import com.uc.browser.business.file.cache.FileUtils;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.file.FilePathUtils;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.ProgressDialog;

import java.util.List;

/**
 * Like any AsyncTask it runs once per instance. The listener is used only for operation 100, so
 * callers using 101 may pass null, as FileManagerController does.
 */
public final class DeleteFilesTask extends AsyncTask<Object, Void, Object> {
    private ProgressDialog progressDialog;
    /**
     * Read in onPostExecute after the background work ends. deleteFiles sets it to 0, and the
     * values 6 and 7 show a message dialog.
     */
    private int result = 0;
    private Context context;
    private List files;
    private FileActionCallback listener;
    private int operation;
    /**
     * Folder part of the first file's path, handed to the listener after deletion; it stays null
     * when the list is null or empty.
     */
    private String browsePath;

    @Override
    protected final Object doInBackground(final Object[] array) {
        // The return value is always null; the outcome is carried by the result field instead.
        return this.deleteFiles();
    }

    @Override
    protected final void onPostExecute(final Object o) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Codes 6 and 7 share one dialog, and the theme manager is refreshed before the string is
        // read.
        if (result == 6 || result == 7) {
            Context context = this.context;
            ThemeManager.getInstance().refresh();
            BaseKeyDialog.create(context, ThemeResources.getString(546)).build().show();
        }
        // Operation 100 reports action 0 with a bundle holding browsePath, 101 reports nothing,
        // and any other code trips an assertion.
        if (operation == 100) {
            final Bundle bundle = new Bundle();
            bundle.putString("browsePath", browsePath);
            this.listener.onAction(0, bundle);
        }
        else if (operation == 101) {
        }
        else {
            UCAssert.mustOk(false);
        }
    }

    public DeleteFilesTask(final Context context, final int operation, final FileActionCallback listener, final List files) {
        super();
        this.context = context;
        this.files = files;
        this.listener = listener;
        this.operation = operation;
        // Only the first item's path is split, and its first part becomes browsePath; later items
        // have no effect on it.
        if (this.files != null && this.files.size() != 0) {
            final String[] splitPath = FilePathUtils.splitPath(((ResultItem)this.files.get(0)).name);
            if (splitPath != null && splitPath.length > 0) {
                this.browsePath = splitPath[0];
            }
        }
    }

    /**
     * An exception is reported and swallowed, which leaves result unchanged and can skip the list
     * refresh posted at the end.
     */
    private Void deleteFiles() {
        try {
            if (this.files != null) {
                final FileDataManager instance = FileDataManager.getInstance();
                final List objs = this.files;
                final int operation = this.operation;
                if (objs != null) {
                    DebugLogger.getInstance().extraLog("filemanager start delete file in mediastore!");
                    for (ResultItem item : (List<ResultItem>) objs) {
                        FileDataManager fileDataManager = FileDataManager.getInstance();
                        String name = item.name;
                        // Under 100 every path is removed from disk. Under 101 only unpinned items
                        // are removed, while pinned ones only have their cache entry updated.
                        switch (operation) {
                            case 100: {
                                int status = FileUtils.deleteRecursive(name, fileDataManager);
                                // Statuses 0 and 1 count as success. Any other status makes
                                // continue skip both the cache update and the media-store removal
                                // for this item.
                                if (status != 0 && status != 1) {
                                    continue;
                                }
                                // A pinned item gets a category refresh queued on the worker in
                                // place of a direct entry update.
                                if (item.pinned) {
                                    fileDataManager.worker.enqueue(
                                            new CategoryRefreshTask(fileDataManager, item));
                                    break;
                                }
                                fileDataManager.updateEntry(item);
                                break;
                            }
                            case 101:
                                if (!item.pinned) {
                                    int status = FileUtils.deleteRecursive(name, fileDataManager);
                                    if (status != 0 && status != 1) {
                                        continue;
                                    }
                                }
                                fileDataManager.updateEntry(item);
                                break;
                            default:
                                break;
                        }
                        // Media-store removal runs for each item that continue did not skip, and
                        // only when the manager has a host.
                        if (fileDataManager.host != null) {
                            fileDataManager.host.deleteMediaFile(name);
                        }
                    }
                    DebugLogger.getInstance().extraLog("filemanager finished delete file in mediastore!");
                }
                // One refresh is posted after the loop, even for an empty list, but only when
                // files is non-null; it goes through the worker, behind the removals queued above.
                instance.worker.postAfterQueued(instance.handler, new FileListRefreshTask(instance));
                this.result = 0;
            }
        }
        catch (Exception e) {
            ErrorReporter.reportException();
        }
        return null;
    }

    @Override
    protected final void onPreExecute() {
        ThemeManager.getInstance().refresh();
        // The top and bottom margins both use the icon bottom-margin dimension. These params are
        // passed along with the value 19 to addViewWithLinearParams.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Resources resources = context.getResources();
        int left = (int) resources.getDimension(R.dimen.dialog_content_left_padding);
        int right = (int) resources.getDimension(R.dimen.dialog_content_right_padding);
        layoutParams.setMargins(left, (int) resources.getDimension(R.dimen.dialog_big_icon_margin_bottom), right,
                (int) resources.getDimension(R.dimen.dialog_big_icon_margin_bottom));
        (this.progressDialog = ProgressDialog.create(this.context)).content.addViewWithLinearParams(19, (ViewGroup.LayoutParams) layoutParams);
        this.progressDialog.content.addMessage("checking_upgrade_icon.png");
        this.progressDialog.content.setTitle((CharSequence) ThemeResources.getString(1203));
        // The dialog is held in progressDialog so that onPostExecute can dismiss it.
        this.progressDialog.show();
    }
}
