/*
 * Turns a chosen file-manager action into a dialog, an Android intent or a dispatcher message. The
 * instance method handleAction takes a numeric action id and one ResultItem. The static helpers
 * build the delete, rename, new-folder, confirm and info dialogs from the context and callbacks
 * passed to them. Button and lifecycle handling is passed to separate ClickInterceptor and
 * listener classes. Those classes find their views again through the static ids held here, and
 * RingtoneChoiceListener also reads this handler's context. Messages go through the
 * ServiceRegistry with zero delay.
 */
package com.uc.browser.business.filemanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;

import com.MelvaLor.model.SettingModel;
import com.uc.application.ScreenshotsGraffiti.SGActivity;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.core.brightness.BrightnessData;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.builder.DialogBuilder;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.DialogStyle;
import com.uc.framework.ui.widget.dialog.InputDialog;
import com.uc.framework.ui.widget.dialog.MessageDialog;
import com.uc.framework.ui.widget.dialog.RadioDialogBuilder;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.io.File;
import java.util.List;

public final class FileActionHandler {
    /**
     * Each id is taken from FeatureFlags.nextId() once, at class load. RingtoneChoiceListener
     * finds the radio group with radioGroupId and compares the checked button against the four
     * option ids.
     */
    static final int radioGroupId = FeatureFlags.nextId();
    static final int ringtoneOptionId = FeatureFlags.nextId();
    static final int alarmOptionId = FeatureFlags.nextId();
    static final int notificationOptionId = FeatureFlags.nextId();
    static final int allOptionId = FeatureFlags.nextId();
    /**
     * These ids are given to the group and the two options of the chooser that action 7 opens.
     */
    static final int shareGroupId = FeatureFlags.nextId();
    static final int shareOptionOneId = FeatureFlags.nextId();
    static final int shareOptionTwoId = FeatureFlags.nextId();
    /**
     * These ids tag the rename dialog's input field and extra field. NewFolderDialogListener looks
     * up the new-folder text field by editTextId.
     */
    static final int nameFieldId = FeatureFlags.nextId();
    static final int folderButtonId = FeatureFlags.nextId();
    static final int editTextId = FeatureFlags.nextId();
    /**
     * Used to build dialogs and start activities. RingtoneChoiceListener also reads it directly
     * for its content resolver and RingtoneManager calls.
     */
    Context context;
    /**
     * Receives the Messages for actions 1, 2 and 8, each sent with zero delay.
     */
    ServiceRegistry mDispatcher;
    FileActionCallback listener;
    int menuType;

    public FileActionHandler(Context context, ServiceRegistry dispatcher, FileActionCallback cb, int type) {
        this.context = context;
        this.listener = cb;
        this.menuType = type;
        this.mDispatcher = dispatcher;
    }

    /**
     * Ids 1 and 2 both send the info message, and 3 asks before deleting one item. Id 5 shares the
     * file, 6 and 7 open radio choosers, 8 posts the path and 9 opens SGActivity. Id 4 and unknown
     * ids reach default and do nothing. Actions 1 and 2 read item without a null check, while 3
     * and 5 check for null and 8 and 9 catch exceptions.
     */
    public final void handleAction(int actionId, ResultItem item) {
        String prompt;
        String fileName;
        switch (actionId) {
            case 1:
            case 2:
                sendFileInfoMessage(item);
                return;
            case 3:
                ThemeManager.getInstance().getResources();
                // With a null item the message is string 544 alone. Otherwise the prompt depends
                // on pinned and is followed by three spaces, the quoted name and "?". For example,
                // an unpinned "/a/b.txt" gives prompt 544, then three spaces and "/a/b.txt" in
                // quotes, then "?".
                String message = ThemeResources.getString(544);
                if (item != null) {
                    if (item.pinned) {
                        ThemeManager.getInstance().getResources();
                        prompt = ThemeResources.getString(547);
                    } else {
                        ThemeManager.getInstance().getResources();
                        prompt = ThemeResources.getString(544);
                    }
                    message = prompt + "   \"" + item.name + "\"?";
                }
                BaseListDialog dialog = DialogBuilder.createConfirmDialog(this.context, message);
                ThemeManager.getInstance().getResources();
                String confirmText = ThemeResources.getString(288);
                ThemeManager.getInstance().getResources();
                dialog.setButtons(confirmText, ThemeResources.getString(261));
                dialog.baseDialog.highlightViewId = BaseDialog.positiveButtonId;
                // DeleteItemListener receives this handler and the item and handles the button
                // click, so the dialog itself deletes nothing.
                dialog.setClickInterceptor(new DeleteItemListener(this, item));
                dialog.showDialog();
                return;
            case 5:
                if (item != null) {
                    try {
                        // item.name is treated as a full file path.
                        File file = new File(item.name);
                        // Missing paths and directories return without any message.
                        if (file.exists() && !file.isDirectory()) {
                            fileName = item.name;
                            String mimeType = MimeTypeUtil.getInstance().getMimeType(fileName);
                            // Falls back to text/plain when the lookup gives nothing, for example
                            // for an unknown extension, so the intent always has a type.
                            if (StringUtil.isEmpty(mimeType)) {
                                mimeType = "text/plain";
                            }
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType(mimeType);
                            ThemeManager.getInstance().getResources();
                            intent.putExtra(Intent.EXTRA_SUBJECT, ThemeResources.getString(610));
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                            // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the context
                            // is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            this.context.startActivity(intent);
                            return;
                        }
                        return;
                    } catch (ActivityNotFoundException e) {
                        ErrorReporter.report();
                        return;
                    } catch (Exception e) {
                        ErrorReporter.report();
                        return;
                    }
                }
                return;
            case 6:
                ThemeManager.getInstance().getResources();
                message = ThemeResources.getString(564);
                // The four options are told apart only by their ids, which RingtoneChoiceListener
                // compares with the checked button. RingtoneDismissListener is given this handler.
                RadioDialogBuilder ringtoneDialog = RadioDialogBuilder.create(this.context, message);
                ringtoneDialog.setRadioGroupId(radioGroupId);
                ThemeManager.getInstance().getResources();
                ringtoneDialog.addRadioButton(ThemeResources.getString(565), ringtoneOptionId);
                ThemeManager.getInstance().getResources();
                ringtoneDialog.addRadioButton(ThemeResources.getString(566), alarmOptionId);
                ThemeManager.getInstance().getResources();
                ringtoneDialog.addRadioButton(ThemeResources.getString(567), notificationOptionId);
                ThemeManager.getInstance().getResources();
                ringtoneDialog.addRadioButton(ThemeResources.getString(568), allOptionId);
                ringtoneDialog.addYesNoButtons().setClickInterceptor(new RingtoneChoiceListener(this, item));
                ringtoneDialog.setLifecycleListener(new RingtoneDismissListener(this));
                ringtoneDialog.showDialog();
                return;
            case 7:
                ThemeManager.getInstance().getResources();
                message = ThemeResources.getString(570);
                // The two options sit under shareGroupId. FileOpenChoiceListener receives this
                // handler and the item to act on the choice.
                RadioDialogBuilder openDialog = RadioDialogBuilder.create(this.context, message);
                openDialog.setRadioGroupId(shareGroupId);
                ThemeManager.getInstance().getResources();
                openDialog.addRadioButton(ThemeResources.getString(571), shareOptionOneId);
                ThemeManager.getInstance().getResources();
                openDialog.addRadioButton(ThemeResources.getString(572), shareOptionTwoId);
                openDialog.addYesNoButtons().setClickInterceptor(new FileOpenChoiceListener(this, item));
                openDialog.setLifecycleListener(new FileOpenDismissListener(this));
                openDialog.showDialog();
                return;
            case 8:
                try {
                    // Sends what 1199 with the path as obj. Any exception, including one from a
                    // null item, is reported and answered with toast 583.
                    Message msg = new Message();
                    msg.what = 1199;
                    msg.obj = item.name;
                    this.mDispatcher.sendMessage(msg, 0L);
                    return;
                } catch (Exception e) {
                    ErrorReporter.report();
                    ToastManager toast = ToastManager.getInstance();
                    ThemeManager.getInstance().getResources();
                    toast.showToast(ThemeResources.getString(583), 0);
                    return;
                }
            case 9:
                try {
                    Intent graffitiIntent = new Intent(this.context, SGActivity.class);
                    graffitiIntent.putExtra("imgpath", item.name);
                    graffitiIntent.putExtra("isFullScreen", true);
                    BrightnessData brightnessData = SettingModel.getBrightnessData();
                    // The mode is chosen by the IsNightMode setting. The extra is -1 when that
                    // mode's auto flag is set, and otherwise that mode's stored level. For
                    // example, night mode with auto off and a night level of 120 sends 120, while
                    // day mode with auto on sends -1.
                    int brightness = -1;
                    if (SettingModel.getBooleanValueByKey("IsNightMode")) {
                        if (brightnessData.getNightAutoFlag()) {
                            brightness = -1;
                        } else {
                            brightness = brightnessData.getNightBrightness();
                        }
                    } else if (brightnessData.getNormalAutoFlag()) {
                        brightness = -1;
                    } else {
                        brightness = brightnessData.getNormalBrightness();
                    }
                    graffitiIntent.putExtra("brightness", brightness);
                    this.context.startActivity(graffitiIntent);
                    return;
                } catch (Exception e) {
                    ErrorReporter.report();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Checks every item for write access before showing anything, and the first unwritable item
     * aborts with toast 2732 and no dialog. The message is string 590 if any item is pinned and
     * 591 if none is. For example, three writable items with one pinned give pinnedCount 1 and
     * string 590. A null list skips the checks and shows 591, and DeleteConfirmListener then
     * ignores confirmation.
     */
    public static void showDeleteConfirmDialog(List<ResultItem> items, Context context, FileActionCallback listener, int menuType) {
        int pinnedCount = 0;
        if (items != null) {
            for (ResultItem item : items) {
                if (!FileUtil.canWrite(context, item.name)) {
                    ToastManager toast = ToastManager.getInstance();
                    ThemeManager.getInstance().getResources();
                    toast.showToast(ThemeResources.getString(2732), 0);
                    return;
                } else if (item.pinned) {
                    pinnedCount++;
                }
            }
        }
        String msg;
        if (pinnedCount == 0) {
            ThemeManager.getInstance().getResources();
            msg = ThemeResources.getString(591);
        } else {
            ThemeManager.getInstance().getResources();
            msg = ThemeResources.getString(590);
        }
        BaseListDialog dialog = DialogBuilder.createConfirmDialog(context, msg);
        ThemeManager.getInstance().getResources();
        String confirmText = ThemeResources.getString(288);
        ThemeManager.getInstance().getResources();
        dialog.setButtons(confirmText, ThemeResources.getString(261));
        // Highlights the positive button, so the confirm action is the emphasised choice.
        dialog.baseDialog.highlightViewId = BaseDialog.positiveButtonId;
        dialog.setClickInterceptor(new DeleteConfirmListener(items, context, menuType, listener));
        dialog.showDialog();
    }

    /**
     * Packs item details into a SparseArray and sends it as message 1478, so item must not be
     * null. Key 5 gets "100" or "101" only for those two groups. Keys 0 and 1 get parts 1 and 0 of
     * splitPath, only when it gives at least two parts. A pinned item puts formatSize(rank) under
     * key 3, while others put formatSize(size) under key 2. Key 4 always holds the formatted
     * modified time.
     */
    private void sendFileInfoMessage(ResultItem item) {
        String vsId;
        String[] fileName = FilePathUtils.splitPath(item.name);
        SparseArray sparseArray = new SparseArray<>();
        if (item.group == 101) {
            vsId = "101";
        } else if (item.group == 100) {
            vsId = "100";
        } else {
            vsId = null;
        }
        if (vsId != null) {
            sparseArray.append(5, vsId);
        }
        if (!(fileName == null || fileName.length <= 1)) {
            sparseArray.append(0, fileName[1]);
            sparseArray.append(1, fileName[0]);
        }
        if (item.pinned) {
            sparseArray.append(3, FilePathUtils.formatSize(item.rank));
        } else {
            sparseArray.append(2, FilePathUtils.formatSize(item.size));
        }
        sparseArray.append(4, FilePathUtils.formatTime(item.modified));
        Message message = new Message();
        message.what = 1478;
        message.obj = sparseArray;
        this.mDispatcher.sendMessage(message, 0L);
    }

    /**
     * itemOne is read at once, so it must not be null, and its pinned flag picks title 550 or 553.
     * itemTwo may be null, as FileContextMenu passes. RenameDialogInit receives the dialog for its
     * lifecycle callbacks, and RenameDialogListener handles the buttons.
     */
    public static void showRenameDialog(ResultItem itemOne, ResultItem itemTwo, Context context, int type, FileActionCallback listener, ServiceRegistry dispatcher) {
        String title;
        if (itemOne.pinned) {
            ThemeManager.getInstance().getResources();
            title = ThemeResources.getString(550);
        } else {
            ThemeManager.getInstance().getResources();
            title = ThemeResources.getString(553);
        }
        InputDialog dialog = InputDialog.create(context, DialogStyle.EDIT, title);
        ThemeManager.getInstance().getResources();
        InputDialog fieldDialog = dialog.addInputField(ThemeResources.getString(545), nameFieldId);
        ThemeManager.getInstance().getResources();
        fieldDialog.addExtraField(ThemeResources.getString(604), folderButtonId);
        dialog.addYesNoButtons();
        dialog.setLifecycleListener(new RenameDialogInit(itemTwo, itemOne, type, dispatcher, dialog));
        dialog.setClickInterceptor(new RenameDialogListener(dialog, itemOne, itemTwo, listener));
        dialog.showDialog();
    }

    /**
     * Does nothing when storage is unavailable or data is null. browsePath from the bundle is the
     * parent folder in which NewFolderDialogListener creates the new one.
     */
    public static void showNewFolderDialog(FileActionCallback cb, Context context, Bundle data) {
        if (FileUtil.isStorageAvailable() && data != null) {
            // The resources are fetched once and shared by the init listener and the click
            // listener.
            ThemeResources resources = ThemeManager.getInstance().getResources();
            String browsePath = data.getString("browsePath");
            ThemeManager.getInstance().getResources();
            InputDialog dialog = InputDialog.create(context, ThemeResources.getString(540));
            // Setting editTextId here is what lets NewFolderDialogListener find the typed name
            // later.
            dialog.setEditTextId(editTextId).addYesNoButtons();
            dialog.setLifecycleListener(new NewFolderDialogInit(resources, browsePath));
            // The bundle is handed through so that, on success, the listener can return it to
            // cb.onAction.
            dialog.setClickInterceptor(new NewFolderDialogListener(browsePath, resources, cb, data));
            dialog.showDialog();
        }
    }

    /**
     * onConfirm is given to ConfirmDialogListener, which decides when it runs. Strings 263 and 264
     * label the buttons, 266 is the title and 611 the message.
     */
    public static void showConfirmDialog(Context context, Runnable onConfirm) {
        ThemeManager.getInstance().getResources();
        String positiveText = ThemeResources.getString(263);
        String negativeText = ThemeResources.getString(264);
        String title = ThemeResources.getString(266);
        String message = ThemeResources.getString(611);
        MessageDialog dialog = MessageDialog.create(context, title);
        dialog.setMessage(message);
        dialog.setButtons(positiveText, negativeText);
        dialog.baseDialog.highlightViewId = BaseDialog.positiveButtonId;
        dialog.setClickInterceptor(new ConfirmDialogListener(onConfirm));
        dialog.showDialog();
    }

    /**
     * A one-button notice with title 266 and message 612. No click interceptor is set, so the
     * dialog's own default handles the button.
     */
    public static void showInfoDialog(Context context) {
        ThemeManager.getInstance().getResources();
        String title = ThemeResources.getString(266);
        String buttonText = ThemeResources.getString(265);
        String message = ThemeResources.getString(612);
        MessageDialog dialog = MessageDialog.create(context, title);
        dialog.setMessage(message);
        dialog.setButton(buttonText);
        dialog.showDialog();
    }
}
