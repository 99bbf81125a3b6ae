/*
 * Drives file and photo selection for a LoadRequest: message 1071 stores the request and its
 * upload options, then shows a chooser menu or goes straight to the file browser, the add-on
 * camera chooser or the album window. Results reach the request through onResult, with 0 and a Uri
 * on success or a negative code otherwise; file-browser results return as message 1073, camera
 * results as 1074, and album results as 1075 sent from onDetached. The launchingPicker and
 * addonPending flags, shared with the listener classes, keep dialog dismissals and foreground
 * changes from reporting a cancel while a picker is running. A three-digit photo index, persisted
 * in an ini record, names the built-in camera's output files.
 */
package com.uc.browser.doodle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.GlobalConst;
import com.uc.addon.adapter.AddonActionAdapter;
import com.uc.addon.adapter.AddonAdapterBase;
import com.uc.addon.adapter.AddonChooserListener;
import com.uc.addon.adapter.AddonResultRelay;
import com.uc.base.image.ImageModule;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.SystemPaths;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.business.cameraengine.CameraActivity;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.share.doodle.DoodleFileManager;
import com.uc.browser.business.share.doodle.DoodleSettings;
import com.uc.browser.business.share.doodle.DoodleShareListener;
import com.uc.browser.webwindow.LoadRequest;
import com.uc.framework.AddonManager;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.DialogStyles;
import com.uc.framework.ui.widget.dialog.LifecycleListener;
import com.uc.framework.ui.widget.dialog.OptionDialog;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public final class FileChooserController extends EmptyWindowListener implements DoodleShareListener, PhotoSelectorCallbackBase, PhotoSelectorListener {
    private final int bufferSize = 1024;
    /**
     * These are the menu item ids that the click interceptors compare against; deleteId is added
     * to the file-only menu only when the request supports a net disk.
     */
    public final int takePhotoId = FeatureFlags.nextId();
    public final int pickAlbumId = FeatureFlags.nextId();
    public final int chooseFileId = FeatureFlags.nextId();
    public final int deleteId = FeatureFlags.nextId();
    /**
     * Set per request from message 1071: uploadType selects the chooser route, extraType 1 skips
     * the menu, and sizeLimit -1 means no size limit.
     */
    private byte uploadType = 0;
    private byte extraType = 0;
    private long sizeLimit = 0;
    /**
     * Suffixes that a file-browser path must end with; null or empty accepts any file.
     */
    private String[] fileNameFilters = null;
    /**
     * Cleared on the first 1071 message, so the photo-index record is read and the share temp area
     * cleared only once per controller.
     */
    private boolean needInit = true;
    /**
     * Photo number used in built-in camera file names; it is kept within 1..999 and persisted by
     * saveUploadRecord.
     */
    private short photoIndex = 1;
    /**
     * Output file handed to the system camera, read back in message 1074 when useSystemCamera is
     * set.
     */
    private Uri captureUri;
    /**
     * Share intent from onShareRequested whose extras onDetached forwards as the 1075 result; null
     * yields an empty bundle, which is reported as a cancel.
     */
    private Intent resultIntent;
    /**
     * Records which camera launchCamera started, since the two cameras report success with
     * different result codes.
     */
    private boolean useSystemCamera;
    private AlbumSelectorWindow doodleWindow = null;
    private ShareDoodleWindow previewWindow = null;
    /**
     * Request awaiting a result; replaced by each 1071 message that carries data.
     */
    LoadRequest callback;
    /**
     * True while a picker is being opened from the dialog, so ChooserDismissListener does not
     * report a cancel.
     */
    boolean launchingPicker = false;
    LifecycleListener dialogListener = new ChooserDismissListener(this);

    /**
     * True while an add-on chooser awaits its result; a FOREGROUND_CHANGED notification carrying
     * true then reports a cancel.
     */
    boolean addonPending = false;
    private AddonActionAdapter addonAdapter = new AddonCameraAdapter(this);

    public FileChooserController(FrameworkContext frameworkContext) {
        super(frameworkContext);
        // Registers for foreground changes and state resets, which are handled in notify.
        NotificationCenter.getInstance().register(this, NotificationIds.FOREGROUND_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationIds.STATE_RESET);
    }

    @Override
    public final void handleMessage(Message message) {
        // Message 1071 starts a selection; 1073, 1074 and 1075 return file-browser, camera and
        // album results.
        if (message.what == 1071) {
            if (this.needInit) {
                this.needInit = false;
                // Without the user-data directory, the index starts at 1 and a new record is
                // written, which also creates the directory.
                File userDataDir = new File(GlobalConst.gDataDir + "/UCMobile/userdata/");
                if (!userDataDir.exists()) {
                    this.photoIndex = 1;
                    saveUploadRecord();
                } else {
                    // The second line of the record holds "UcPhotoNum=<number>"
                    File recordFile = new File(GlobalConst.gDataDir + "/UCMobile/userdata/" + "uploadpicRecord.ini");
                    BufferedReader bufferedReader = null;
                    try {
                        bufferedReader = new BufferedReader(new FileReader(recordFile));
                        bufferedReader.readLine();
                        String readLine = bufferedReader.readLine();
                        // Takes everything after the first '=' (char 61); a missing second line or
                        // a non-numeric value throws and falls into the reset below.
                        this.photoIndex = Short.parseShort(readLine.substring(readLine.indexOf(61) + 1));
                        bufferedReader.close();
                    } catch (Exception e) {
                        ErrorReporter.reportException();
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException closeError) {
                                ErrorReporter.reportException();
                            }
                        }
                        // Any read or parse failure resets the index to 1 and rewrites the record.
                        this.photoIndex = 1;
                        saveUploadRecord();
                    }
                }
                DoodleFileManager.clearShareTmp();
            }
            Bundle data = message.getData();
            if (data != null) {
                // Flags are cleared per request so that state from an earlier unfinished pick does
                // not suppress this request's cancel reporting.
                this.launchingPicker = false;
                this.addonPending = false;
                this.uploadType = data.getByte("upload_type");
                // A missing size limit defaults to -1, which the 1075 check treats as unlimited; a
                // missing upload_type reads as 0 and takes the default branch.
                this.sizeLimit = data.getLong("upload_size_limit", -1);
                this.fileNameFilters = data.getStringArray("bundle_filechoose_file_name_filters");
                this.extraType = data.getByte("upload_exta_type");
                this.callback = (LoadRequest) message.obj;
                if (this.callback != null) {
                    // For example, uploadType -1 with extraType 0 shows the three-item menu, while
                    // uploadType 5 with extraType 1 opens the file browser directly.
                    switch (this.uploadType) {
                        case -1:
                            if (this.extraType == 1) {
                                openAddonChooser();
                                return;
                            }
                            ThemeManager.getInstance().getTheme();
                            OptionDialog menuDialog = OptionDialog.create(this.mContext, DialogStyles.LIST, ThemeResources.getString(236));
                            ThemeManager.getInstance().getTheme();
                            OptionDialog withAlbumItem = menuDialog.addItem(ThemeResources.getString(232), this.takePhotoId);
                            ThemeManager.getInstance().getTheme();
                            OptionDialog withCameraItem = withAlbumItem.addItem(ThemeResources.getString(233), this.pickAlbumId);
                            ThemeManager.getInstance().getTheme();
                            withCameraItem.addItem(ThemeResources.getString(234), this.chooseFileId).finishItems();
                            // The click interceptor maps item ids back to controller actions, and
                            // the shared lifecycle listener reports a cancel on its dismiss event
                            // if no picker was launched.
                            menuDialog.setClickInterceptor(new ChooserMenuListener(this));
                            menuDialog.setLifecycleListener(this.dialogListener);
                            menuDialog.display();
                            return;
                        case 1:
                            openAddonChooser();
                            return;
                        case 2:
                            showDoodleWindow();
                            return;
                        case 3:
                            // Upload type 3 is rejected at once with a cancel.
                            this.launchingPicker = false;
                            this.callback.onResult(-1, null);
                            return;
                        default:
                            if (this.extraType == 1) {
                                openFileBrowser();
                                return;
                            }
                            ThemeManager.getInstance().getTheme();
                            OptionDialog optionDialog = OptionDialog.create(this.mContext, DialogStyles.LIST, ThemeResources.getString(236));
                            ThemeManager.getInstance().getTheme();
                            optionDialog.addItem(ThemeResources.getString(234), this.chooseFileId);
                            if (this.callback.supportsNetDisk()) {
                                ThemeManager.getInstance().getTheme();
                                optionDialog.addItem(ThemeResources.getString(235), this.deleteId);
                            }
                            optionDialog.finishItems();
                            optionDialog.setClickInterceptor(new ChooserOptionListener(this));
                            optionDialog.setLifecycleListener(this.dialogListener);
                            optionDialog.display();
                            return;
                    }
                }
            }
        } else if (message.what == 1073) {
            if (this.callback != null) {
                Bundle result = (Bundle) message.obj;
                // A return value of 1 marks a successful browse; anything else, including an
                // absent key, is reported as a cancel.
                if (result.getByte("bundle_filechoose_return_value") == 1) {
                    String path = result.getString("bundle_filechoose_return_path");
                    this.callback.onResult(0, Uri.parse(path));
                } else {
                    this.callback.onResult(-1, null);
                }
            }
        } else if (message.what == 1074) {
            if (this.callback != null) {
                Uri uri = null;
                // The system camera signals success with -1 (Activity.RESULT_OK) and the built-in
                // camera with 4; the built-in file name is rebuilt from photoIndex, which must be
                // unchanged since launchCamera used it.
                if (this.useSystemCamera && -1 == message.arg1) {
                    try {
                        uri = Uri.parse(this.captureUri.getPath());
                    } catch (Exception e) {
                        ErrorReporter.reportException();
                    }
                } else if (!this.useSystemCamera && 4 == message.arg1) {
                    // For example, photoIndex 42 gives UC_Photo_042.jpg; the index then advances,
                    // wrapping from 999 to 1, and is saved so the next capture gets a new name.
                    uri = Uri.parse(GlobalConst.gDataDir + "/UCMobile/Temp/" + "UC_Photo_" + formatPhotoNumber() + ".jpg");
                    this.photoIndex += 1;
                    if (this.photoIndex > 999) {
                        this.photoIndex = 1;
                    }
                    saveUploadRecord();
                }
                // While the album window is on top, the photo goes to the preview instead of the
                // request; a failed capture in that case reports nothing.
                if (this.doodleWindow == null || getCurrentWindow() != this.doodleWindow) {
                    if (uri != null) {
                        this.callback.onResult(0, uri);
                    } else {
                        this.callback.onResult(-1, null);
                    }
                } else if (uri != null) {
                    onPhotoPicked(uri.getPath());
                }
                if (this.useSystemCamera && uri != null) {
                    SystemHelper.getInstance().sendBroadcast(this.mContext, uri.getPath());
                }
            }
        } else if (message.what == 1075 && this.callback != null) {
            Bundle bundle = (Bundle) message.obj;
            // A returned path must pass the suffix filter and the size limit: with filter .jpg and
            // limit 1000, a 900-byte a.jpg is accepted, while a.png or a 2000-byte b.jpg falls
            // through to -1.
            if (bundle.getByte("bundle_filechoose_return_value") == 1) {
                String path = bundle.getString("bundle_filechoose_return_path");
                // A successful return without a path is reported as -2, which is distinct from a
                // cancel.
                if (path == null) {
                    this.callback.onResult(-2, null);
                    return;
                }
                long limit = this.sizeLimit;
                File file = new File(path);
                boolean accepted = true;
                String[] filters = this.fileNameFilters;
                if (filters != null && filters.length > 0) {
                    String[] filterList = this.fileNameFilters;
                    int length = filterList.length;
                    int i = 0;
                    // The loop breaks with accepted still true at the first matching suffix;
                    // running out of filters clears it.
                    while (true) {
                        if (i >= length) {
                            accepted = false;
                            break;
                        } else if (path.endsWith(filterList[i])) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                if (accepted) {
                    long fileLength = file.length();
                    // A limit of -1 disables the check; File.length gives 0 for a missing file, so
                    // a missing path passes any non-negative limit.
                    if (limit == -1 || fileLength <= limit) {
                        this.callback.onResult(0, Uri.parse(path));
                        return;
                    }
                }
            }
            this.callback.onResult(-1, null);
        }
    }

    /**
     * Writes the three-line ini record whose second line the 1071 handler parses back, creating
     * the user-data directory first; write failures are only reported.
     */
    private void saveUploadRecord() {
        File userDataDir = new File(GlobalConst.gDataDir + "/UCMobile/userdata/");
        String formatPhotoNumber = formatPhotoNumber();
        if (!userDataDir.exists()) {
            userDataDir.mkdirs();
        }
        File recordFile = new File(GlobalConst.gDataDir + "/UCMobile/userdata/" + "uploadpicRecord.ini");
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(recordFile));
            bufferedWriter.write("[UploadPicRecordBegin]\r\nUcPhotoNum=" + formatPhotoNumber + "\r\n[UploadPicRecordEnd]\r\n");
            bufferedWriter.close();
        } catch (Exception e) {
            ErrorReporter.reportException();
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException closeError) {
                    ErrorReporter.reportException();
                }
            }
        }
    }

    /**
     * Zero-pads photoIndex to three digits, so 7 gives 007 and 42 gives 042, while values of 1000
     * or more give 001.
     */
    private String formatPhotoNumber() {
        StringBuilder sb = new StringBuilder();
        if (this.photoIndex < 10) {
            sb.append("00").append(this.photoIndex);
        } else if (this.photoIndex < 100) {
            sb.append("0").append(this.photoIndex);
        } else if (this.photoIndex < 1000) {
            sb.append(this.photoIndex);
        } else {
            sb.append("001");
        }
        return sb.toString();
    }

    /**
     * Asks the dispatcher, via message 1431, to open the file browser at the last browsed path or
     * the default path, passing the filters and 1073 as the message that carries the result back.
     */
    final void openFileBrowser() {
        this.launchingPicker = true;
        Bundle bundle = new Bundle();
        String valueByKey = SettingModel.getValueByKey("LastFileBrowsePath");
        if (TextUtils.isEmpty(valueByKey)) {
            valueByKey = SystemPaths.getDefaultPath();
        }
        bundle.putString("bundle_filechoose_file_path", valueByKey);
        bundle.putStringArray("bundle_filechoose_file_name_filters", this.fileNameFilters);
        bundle.putInt("bundle_filechoose_callback_msg", 1073);
        Message message = new Message();
        message.what = 1431;
        message.arg1 = 0;
        message.obj = bundle;
        this.mDispatcher.sendMessage(message, 0L);
    }

    /**
     * Pushes the album window, creating it once and reusing it afterwards; orientation 1 is fixed
     * here, and onDetached restores the saved mode.
     */
    final void showDoodleWindow() {
        // Cleared so that a close without sharing forwards an empty result, which is read as a
        // cancel.
        this.resultIntent = null;
        this.mDeviceMgr.setOrientation(1);
        if (this.doodleWindow == null) {
            this.doodleWindow = new AlbumSelectorWindow(this.mContext, this);
        }
        this.mWindowMgr.pushWindow(this.doodleWindow, true);
        this.launchingPicker = true;
    }

    /**
     * Tries the system camera first. Only when it cannot start does it open CameraActivity writing
     * into the Temp directory under the current photo number; if that launch also fails, the
     * request is cancelled.
     */
    final void launchCamera() {
        this.launchingPicker = true;
        this.addonPending = false;
        this.useSystemCamera = false;
        Activity activity = (Activity) this.mContext;
        if (captureWithSystemCamera(activity)) {
            this.useSystemCamera = true;
            return;
        }
        String tempDir = GlobalConst.gDataDir + "/UCMobile/Temp/";
        File file = new File(tempDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("openCameraWnd", tempDir + "UC_Photo_" + formatPhotoNumber() + ".jpg");
        intent.putExtras(bundle);
        intent.setClass(activity, CameraActivity.class);
        try {
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            notifyCancelled();
            ErrorReporter.reportException();
        }
    }

    /**
     * Returns true only when a writable DCIM/Capture directory exists or can be made and the
     * IMAGE_CAPTURE activity starts; the timestamped output Uri is stored in captureUri for
     * message 1074.
     */
    private boolean captureWithSystemCamera(Activity activity) {
        boolean started;
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (externalStoragePublicDirectory != null) {
            File file = new File(externalStoragePublicDirectory.getAbsolutePath() + File.separator + "Capture");
            if (file.exists() || file.mkdirs()) {
                if (file.isDirectory()) {
                    if (file.canWrite()) {
                        String format = SystemUtil.getDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        this.captureUri = Uri.fromFile(new File(file.getPath() + File.separator + "IMG_" + format + ".jpg"));
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        intent.putExtra("output", this.captureUri);
                        try {
                            activity.startActivityForResult(intent, 1);
                            started = true;
                        } catch (Exception e) {
                            ErrorReporter.reportWarning();
                            started = false;
                        }
                        return started;
                    }
                }
            }
        }
        started = false;
        return started;
    }

    @Override
    public final void notify(NotificationEvent notificationEvent) {
        super.notify(notificationEvent);
        // A FOREGROUND_CHANGED event carrying true while an add-on is pending reports one cancel;
        // clearing the flag makes repeated events do nothing.
        if (notificationEvent.id == NotificationIds.FOREGROUND_CHANGED) {
            if (((Boolean) notificationEvent.data).booleanValue() && this.addonPending && this.callback != null) {
                this.callback.onResult(-1, null);
                this.addonPending = false;
            }
        } else if (notificationEvent.id == NotificationIds.STATE_RESET) {
            ChooserState.getInstance().active = false;
        }
    }

    /**
     * Starts the camera through launchCamera, so its flags and its cancel-on-failure behaviour
     * apply here too.
     */
    @Override
    public final void onAttached() {
        launchCamera();
    }

    /**
     * When a doodle window exists, sends its result as message 1075, resets the window so albums
     * reload the next time it is shown, and restores the orientation.
     */
    @Override
    public final void onDetached() {
        if (this.doodleWindow != null) {
            Message message = new Message();
            message.what = 1075;
            Bundle bundle = new Bundle();
            if (this.resultIntent != null) {
                bundle.putAll(this.resultIntent.getExtras());
            }
            message.obj = bundle;
            this.mDispatcher.sendMessage(message, 0L);
            AlbumSelectorWindow albumSelectorWindow = this.doodleWindow;
            // Setting initialized to true makes onWindowStateChange reload albums the next time
            // the window is shown.
            albumSelectorWindow.initialized = true;
            albumSelectorWindow.timestamp = System.currentTimeMillis();
            if (albumSelectorWindow.items != null) {
                albumSelectorWindow.items.clear();
                if (albumSelectorWindow.gridAdapter != null) {
                    albumSelectorWindow.gridAdapter.setItems(albumSelectorWindow.items);
                }
            }
            if (albumSelectorWindow.albums != null) {
                albumSelectorWindow.albums.clear();
                albumSelectorWindow.albumListAdapter.setAlbums(albumSelectorWindow.albums);
            }
            albumSelectorWindow.hideAlbumList(false);
            albumSelectorWindow.hideDateLabel(false);
            // Restores the saved orientation mode (-1 when unset), undoing the fixed orientation
            // from showDoodleWindow.
            int intValueByKey = SettingModel.getIntValueByKey("ScreenSensorMode", -1);
            this.mDeviceMgr.setOrientation(intValueByKey);
        }
    }

    /**
     * Ignores null; otherwise it keeps the intent for onDetached to forward, releases the
     * orientation and pops two windows.
     */
    @Override
    public final void onShareRequested(Intent intent) {
        if (intent != null) {
            this.mDeviceMgr.releaseOrientation();
            this.resultIntent = intent;
            this.mWindowMgr.popWindow(false);
            this.mWindowMgr.popWindow(true);
        }
    }

    @Override
    public final void onWindowStateChange(byte state) {
        AlbumSelectorWindow albumSelectorWindow;
        super.onWindowStateChange(state);
        // States 1 and 2 load albums once per opening: ImageModule is initialised, the grid
        // adapter is created on first use, albums load on a background task followed by a view
        // update, and initialized is cleared so later state changes skip this.
        if (state == 1 || state == 2) {
            if (this.doodleWindow != null && getCurrentWindow() == this.doodleWindow && (albumSelectorWindow = this.doodleWindow) != null && albumSelectorWindow.initialized) {
                ImageModule.init();
                if (albumSelectorWindow.gridAdapter == null) {
                    albumSelectorWindow.gridAdapter = new PhotoGridAdapter(albumSelectorWindow.getContext().getApplicationContext(), new ArrayList(), ScreenMetrics.getScreenWidth());
                    albumSelectorWindow.gridView.setAdapter(albumSelectorWindow.gridAdapter);
                }
                BackgroundTaskExecutor.executeThen(3, new LoadAlbumsTask(albumSelectorWindow), new UpdateAlbumViewTask(albumSelectorWindow));
                albumSelectorWindow.initialized = false;
            }
        } else if (state == 13 && this.previewWindow != null) {
            this.previewWindow = null;
            DoodleSettings.getInstance().reset();
        }
    }

    @Override
    protected final boolean onWindowBackKeyEvent() {
        // Back first closes the album list when the album window is on top and the list is shown;
        // otherwise default handling applies.
        return (this.doodleWindow == null || getCurrentWindow() != this.doodleWindow || !this.doodleWindow.hideAlbumListIfShown()) ? super.onWindowBackKeyEvent() : true;
    }

    /**
     * Marks both launchingPicker and addonPending before showing anything, so dialog dismissals
     * and foreground changes are judged against the add-on flow.
     */
    final void openAddonChooser() {
        this.launchingPicker = true;
        this.addonPending = true;
        AddonActionAdapter adapter = this.addonAdapter;
        AddonResultRelay resultRelay = new AddonResultRelay(adapter, new AddonResultListener(this));
        Intent intent = new Intent("addon.action.CAMERA_EVENT");
        ArrayList addons = AddonManager.getInstance().queryAddons(intent);
        // With no matching add-on, the adapter's fallback runs; one or more are offered in a
        // chooser whose picks relay results to AddonResultListener.
        switch (addons.size()) {
            case 0:
                adapter.launchFallback(null);
                break;
            default:
                adapter.showChooser(addons, new AddonChooserListener(adapter, addons, resultRelay));
                break;
        }
        AddonAdapterBase cancelTarget = this.addonAdapter;
        AddonCancelListener addonCancelListener = new AddonCancelListener(this);
        // Cancel and dismiss listeners are attached only if the adapter created a dialog; the
        // dismiss callback reports a cancel and ends the pending state.
        if (cancelTarget.dialog != null) {
            cancelTarget.dialog.setDialogListener(addonCancelListener);
        }
        AddonAdapterBase dismissTarget = this.addonAdapter;
        AddonDismissCallback addonDismissCallback = new AddonDismissCallback(this);
        if (dismissTarget.dialog != null) {
            dismissTarget.dialog.cancelListener = addonDismissCallback;
        }
    }

    /**
     * Shared cancel path for the add-on and camera flows; it clears addonPending even when there
     * is no request.
     */
    final void notifyCancelled() {
        if (this.callback != null) {
            this.callback.onResult(-1, null);
        }
        this.addonPending = false;
    }

    /**
     * Opens the share preview for a picked photo; a missing file shows a toast instead, and a
     * preview that is already showing is left unchanged.
     */
    @Override
    public final void onPhotoPicked(String path) {
        ResultItem resultItem = new ResultItem();
        resultItem.name = path;
        new ArrayList().add(resultItem);
        if (this.previewWindow == null) {
            this.previewWindow = new ShareDoodleWindow(this.mContext, this);
        }
        File file = new File(path);
        if (!file.exists()) {
            StatsModel.addCustomStats("open_err");
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastManager.showToast(ThemeResources.getString(577), 0);
            SystemHelper.getInstance().sendBroadcast(this.mContext, file.getPath());
        } else if (!this.previewWindow.isShown()) {
            this.previewWindow.setListener(this);
            Intent intent = new Intent();
            intent.putExtra("file", path);
            intent.putExtra("source_type", 2);
            // The group index comes from a setting flag and defaults to 1.
            intent.putExtra("IMAGE_UPLOAD_DOODLE_GROUP_INDEX", SettingFlags.getIntValue("6C85610D4E2CC9F3400D87D5914C3F97", 1));
            long currentTimeMillis = System.currentTimeMillis();
            this.previewWindow.setShareIntent(intent);
            // Statistics are gathered on a background task given the path and the measured elapsed
            // time.
            BackgroundTaskExecutor.execute(0, new ImageUploadStatsTask(this, path, System.currentTimeMillis() - currentTimeMillis));
            this.mWindowMgr.pushWindow(this.previewWindow, true);
        }
    }
}
