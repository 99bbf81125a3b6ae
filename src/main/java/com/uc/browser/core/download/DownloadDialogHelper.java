package com.uc.browser.core.download;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.uc.base.system.SystemPaths;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The dialogs of the download controller: confirming a new download (name and folder), choosing
 * its folder, renaming, and the storage, network and proxy notices.
 */
public final class DownloadDialogHelper {
    public final Context context;
    public DownloadController downloadController;
    /** Requests waiting for the file chooser; the chooser's reply names them by toString(). */
    public final ArrayList pendingRequests = new ArrayList();
    /** Requests waiting for their task, by the number DownloadManager.addTask returned. */
    public final HashMap pendingCreates = new HashMap();
    /** The "delete the files too" box of the delete dialog. */
    public final int deleteCheckBoxId = FeatureFlags.nextViewId();

    public DownloadDialogHelper(Context context, DownloadController controller) {
        this.context = context;
        this.downloadController = controller;
    }

    private static String text(int id) {
        ThemeManager.getInstance().ensureLoaded();
        return ThemeResources.getString(id);
    }

    /** Asks for the name and folder of a new download; OK creates it. */
    public final void confirmCreateTask(final DownloadRequest request) {
        final NewTaskDialog dialog = new NewTaskDialog(context);
        dialog.setTitle(text(272));
        // A link with no Content-Disposition is named after its address.
        dialog.setFilePath(StringUtil.isEmpty(request.fileName) ? URLUtil.getFileNameFromUrl(request.url) : request.fileName);
        dialog.setSaveFolder(request.savePath != null ? request.savePath : SystemPaths.getDefaultDownloadPath());
        dialog.addDefaultButtons();
        dialog.setClickInterceptor(new ClickInterceptor() {
            @Override
            public boolean onDialogClick(BaseDialog d, int id) {
                DownloadTaskContentView content = dialog.getContentHolder();
                if (id == NewTaskDialog.FOLDER_ID) {
                    // The chooser's answer brings the dialog back with the folder (handleFileChosen).
                    chooseFolder(request, content);
                    d.dismiss();
                    return false;
                }
                if (id == BaseDialog.positiveButtonId) {
                    if (content.fileNameEdit != null && content.fileNameEdit.getText().length() > 0) {
                        request.fileName = content.fileNameEdit.getText().toString();
                    }
                    if (content.folderEdit != null && content.folderEdit.getText().length() > 0) {
                        request.savePath = content.folderEdit.getText().toString();
                    }
                    request.createDirectly = true;
                    downloadController.createTask(request);
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Opens the file chooser on a folder to save in (arg1 1, as the download folder setting asks);
     * its answer comes back as message 1168.
     */
    private void chooseFolder(DownloadRequest request, DownloadTaskContentView content) {
        pendingRequests.add(request);
        // A name typed in the dialog goes with the request, so the dialog comes back with it.
        if (content.fileNameEdit != null && content.fileNameEdit.getText().length() > 0) {
            request.fileName = content.fileNameEdit.getText().toString();
        }
        Bundle bundle = new Bundle();
        bundle.putString("bundle_filechoose_file_path", content.folderEdit != null
                ? content.folderEdit.getText().toString() : request.savePath);
        bundle.putString("bundle_filechoose_file_name", request.fileName);
        bundle.putInt("bundle_filechoose_callback_msg", 1168);
        bundle.putString("1", request.toString());
        bundle.putInt("7", pendingRequests.size());
        bundle.putByte("bundle_filechoose_dialog_type", (byte) 0);
        downloadController.mDispatcher.sendMessage(1431, 1, 0, bundle);
    }

    /** The chooser answered: the confirm dialog comes back with the chosen folder (and name). */
    public final void handleFileChosen(boolean withName, byte dialogType, String title, DownloadRequest request, int requestId) {
        confirmCreateTask(request);
    }

    /** The chooser was closed without a choice. */
    public final void cancelFileChoose() {
        pendingRequests.clear();
    }

    /** The storage can't be written: retry runs when the user asks again and it can. */
    public final void showStorageDialog(final Runnable retry) {
        BaseListDialog dialog = BaseKeyDialog.create(context, text(272));
        dialog.setMessage(text(506));
        dialog.addDefaultButtons();
        dialog.setListener(new ClickInterceptor() {
            @Override
            public boolean onButtonClick(BaseDialog d, int id) {
                if (id == BaseDialog.positiveButtonId && retry != null) {
                    retry.run();
                }
                return false;
            }
        });
        dialog.show();
    }

    /** A short notice about a task (its name), or a general one without a task. */
    public final void showTip(int type, DownloadTask task) {
        String message = text(272);
        if (task != null && task.getString("download_taskname") != null) {
            message = message + ": " + task.getString("download_taskname");
        }
        ToastManager.getInstance().show(message, 0);
    }

    /** A download that an add-on asks for: url, file name and folder from the bundle. */
    public final void addAddonTask(Bundle bundle) {
        String url = bundle.getString("url");
        if (url == null) {
            url = bundle.getString("fileURL");
        }
        if (url == null) {
            return;
        }
        DownloadRequest request = new DownloadRequest(url);
        request.fileName = bundle.getString("filename");
        request.savePath = bundle.getString("savepath");
        request.referer = bundle.getString("referer");
        request.createDirectly = true;
        downloadController.createTask(request);
    }

    /** Tells that a file was saved: its name and where. */
    public final void addDownloadBar(String fileName, String url, String savePath) {
        ToastManager.getInstance().show(stringOf(fileName) + " \u2192 " + stringOf(savePath), 0);
    }

    private static String stringOf(String value) {
        return value == null ? "" : value;
    }

    /** A proxy is on: downloads go through it, and some can't resume. */
    public final void showProxyDialog() {
        BaseListDialog dialog = BaseKeyDialog.create(context, text(272));
        dialog.setMessage(text(460));
        dialog.addDefaultButtons();
        dialog.show();
    }

    /**
     * Asks whether to delete all unfinished (101) or all finished (102) downloads of the page;
     * OK deletes them.
     */
    public final void showNetworkDialog(final byte action, String message) {
        BaseListDialog dialog = BaseKeyDialog.create(context, text(453));
        dialog.setMessage(message);
        dialog.addDefaultButtons();
        dialog.setListener(new ClickInterceptor() {
            @Override
            public boolean onButtonClick(BaseDialog d, int id) {
                if (id == BaseDialog.positiveButtonId) {
                    java.util.List tasks = action == 101 ? downloadController.getUnfinishedTasks()
                            : downloadController.getFinishedTasks();
                    for (Object task : tasks) {
                        downloadController.deleteTask(((DownloadTask) task).getInt("download_taskid"), true);
                    }
                }
                return false;
            }
        });
        dialog.show();
    }

    /** Asks for a new name of the task's file. */
    public final void showRenameDialog(String title, String name, final int taskId) {
        BaseListDialog dialog = BaseKeyDialog.create(context, title);
        final EditText edit = new EditText(context);
        edit.setSingleLine(true);
        edit.setText(name);
        dialog.addView(edit);
        dialog.addDefaultButtons();
        dialog.setListener(new ClickInterceptor() {
            @Override
            public boolean onButtonClick(BaseDialog d, int id) {
                if (id == BaseDialog.positiveButtonId && edit.getText().length() > 0) {
                    DownloadManager.renameTask(taskId, edit.getText().toString());
                }
                return false;
            }
        });
        dialog.show();
    }
}
