/*
 * Runs the file-chooser window. Requests arrive as framework messages and become a bundle of
 * browse settings, and then the window is pushed. Window, toolbar and dialog events come back
 * through onAction, which either reconfigures the window or builds the reply. The reply goes to
 * the message id the requester supplied, with a return path and a return value of 1 for a choice
 * or 0 for a cancel. A reply that must wait for the window to close is held in pendingMessage with
 * pendingDelay, and onWindowExitEvent sends it and drops the window so that getWindow builds a new
 * one. File actions are forwarded to a FileActionHandler, and a media-mount receiver is registered
 * while the window is shown.
 */
package com.uc.browser.business.filechooser;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.file.cache.FileUtils;
import com.uc.browser.business.file.cache.KeyValueStore;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.filemanager.FileActionCallback;
import com.uc.browser.business.filemanager.FileActionHandler;
import com.uc.browser.business.filemanager.FileContextMenu;
import com.uc.browser.business.picview.PictureFileChecker;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NamedHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

public final class FileChooseController extends EmptyWindowListener implements FileActionCallback {
    private KeyValueStore fileManager;
    private FileContextMenu contextMenu;
    private FileActionHandler actionHandler;
    private FileChooseWindow window;
    /**
     * Registered when the window state becomes 12 and unregistered at state 3; null while not
     * registered.
     */
    private BroadcastReceiver mediaReceiver;
    /**
     * Reply held until the window exits; each new assignment replaces the earlier one, and
     * onWindowExitEvent sends it and then clears it.
     */
    private Message pendingMessage;
    /**
     * Delay in milliseconds for the held reply; only action 16 sets it (to 100), and every exit
     * resets it to 0.
     */
    private int pendingDelay;
    /**
     * PathRequest objects keyed by their hashCode, so that message 1433 can find the requester's
     * callback from the hash code carried in the result bundle.
     */
    private HashMap pathRequests = new HashMap();

    public FileChooseController(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    private KeyValueStore getFileManager() {
        // The handler is set on the shared FileDataManager before first use; later calls reuse the
        // cached instance.
        if (this.fileManager == null) {
            FileDataManager.getInstance().handler = new NamedHandler(getClass().getName() + "64");
            this.fileManager = FileDataManager.getInstance();
        }
        return this.fileManager;
    }

    private FileContextMenu getLoader() {
        if (this.contextMenu == null) {
            this.contextMenu = new FileContextMenu(this, 100);
        }
        return this.contextMenu;
    }

    private FileActionHandler getFileOps() {
        if (this.actionHandler == null) {
            this.actionHandler = new FileActionHandler(this.mContext, this.mDispatcher, this, 100);
        }
        return this.actionHandler;
    }

    /**
     * Dispatches on message.what. 1431 opens the chooser, and 1432 and 1433 wrap it for callers
     * that want the chosen path through a callback. 1475 opens it for a rename, and 1746 to 1753
     * hand a single file path to FileActionHandler.
     */
    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1431) {
            if (message.obj != null) {
                Bundle bundle = (Bundle) message.obj;
                if (bundle != null) {
                    String filePath = bundle.getString("bundle_filechoose_file_path");
                    String fileName = bundle.getString("bundle_filechoose_file_name");
                    String browsePath = FilePathUtils.getDirectory(filePath);
                    int callbackMessage = bundle.getInt("bundle_filechoose_callback_msg");
                    int browserMode;
                    // arg1 picks the browser mode: 0 gives 3, 1 gives 2, and 2 or any other value
                    // gives 0.
                    switch (message.arg1) {
                        case 0:
                            browserMode = 3;
                            break;
                        case 1:
                            browserMode = 2;
                            break;
                        case 2:
                            browserMode = 0;
                            break;
                        default:
                            browserMode = 0;
                            break;
                    }
                    boolean showInfo;
                    // In mode 2 an unwritable start directory is swapped for a writable one, and
                    // the user is told through the info dialog once the window has been pushed.
                    if (browserMode == 2 && !FileUtil.isWritable(this.mContext, browsePath)) {
                        browsePath = FileUtil.getWritablePath(this.mContext, browsePath);
                        showInfo = true;
                    } else {
                        showInfo = false;
                    }
                    // These are the keys the window and onAction read; lastPath keeps the start
                    // directory so that a cancel can return it.
                    bundle.putInt("browserRequstController", callbackMessage);
                    bundle.putInt("browserMode", browserMode);
                    bundle.putString("browsePath", browsePath);
                    bundle.putString("lastPath", browsePath);
                    bundle.putString("browseFile", fileName);
                    // Drops the reference to a window the window manager already holds, unless
                    // SystemUtil says to keep it, so that getWindow below builds a fresh one
                    // instead of reusing the shown instance.
                    releaseWindowIfNeeded();
                    // Configures the window from the bundle before it is pushed.
                    onAction(0, bundle);
                    // Reply sent to the requester when the window exits without a choice
                    int requestMessage = bundle.getInt("browserRequstController");
                    bundle.putString("bundle_filechoose_return_path", bundle.getString("lastPath"));
                    bundle.putByte("bundle_filechoose_return_value", (byte) 0);
                    Message cancelMessage = Message.obtain();
                    cancelMessage.what = requestMessage;
                    cancelMessage.obj = bundle;
                    // An exit-time reply from action 4, 9 or 16 replaces this one before it is
                    // sent.
                    this.pendingMessage = cancelMessage;
                    this.mWindowMgr.pushWindow(getWindow(), true);
                    if (showInfo) {
                        FileActionHandler.showInfoDialog(this.mContext);
                    }
                }
            }
        } else if (message.what == 1432) {
            // Turns a PathRequest into a 1431 request. arg1 1 selects mode 2, and the reply id
            // 1433 plus the request's hash code route the result back here. For example, a request
            // with hash code h gives a bundle with callback message 1433 and obj hashcode h, and
            // the reply's h finds it again in pathRequests.
            if (message.obj != null && (message.obj instanceof PathRequest)) {
                PathRequest pathRequest = (PathRequest) message.obj;
                this.pathRequests.put(pathRequest.hashCode(), pathRequest);
                Bundle requestBundle = new Bundle();
                requestBundle.putInt("bundle_filechoose_callback_msg", 1433);
                requestBundle.putString("bundle_filechoose_file_path", pathRequest.path);
                requestBundle.putInt("bundle_filechoose_obj_hashcode", pathRequest.hashCode());
                Message chooseMessage = new Message();
                chooseMessage.what = 1431;
                chooseMessage.arg1 = 1;
                chooseMessage.obj = requestBundle;
                this.mDispatcher.sendMessageDelayed(chooseMessage, 0L);
            }
        } else if (message.what == 1433) {
            if (message.obj != null && (message.obj instanceof Bundle)) {
                Bundle resultBundle = (Bundle) message.obj;
                // The hash code sent out with message 1432 identifies which request this reply
                // belongs to, and an unknown code is ignored. Confirm and cancel replies both
                // reach the callback; a cancel carries lastPath as returnPath.
                PathRequest pathRequest = (PathRequest) this.pathRequests.get(resultBundle.getInt("bundle_filechoose_obj_hashcode"));
                if (pathRequest != null) {
                    String returnPath = resultBundle.getString("bundle_filechoose_return_path");
                    if (pathRequest.callback != null) {
                        pathRequest.callback.onResult(returnPath);
                    }
                }
            }
        } else if (message.what == 1475) {
            // Opens the chooser in mode 0 on the first element of splitPath for the old name, then
            // shows the rename dialog.
            if (message.obj != null) {
                Bundle renameBundle = (Bundle) message.obj;
                if (renameBundle != null) {
                    String oldFileName = renameBundle.getString("oldFileName");
                    String newFileName = renameBundle.getString("newFileName");
                    String[] oldParts = FilePathUtils.splitPath(oldFileName);
                    String[] newParts = FilePathUtils.splitPath(newFileName);
                    if (oldParts != null && oldParts.length > 0) {
                        renameBundle.putString("browsePath", oldParts[0]);
                    }
                    renameBundle.putInt("browserMode", 0);
                    releaseWindowIfNeeded();
                    // Setting the bundle first makes onAction(0) merge renameBundle into itself,
                    // rather than into a bundle left over from an earlier request.
                    getWindow().setBundle(renameBundle);
                    onAction(0, renameBundle);
                    this.mWindowMgr.pushWindow(getWindow(), true);
                    ResultItem oldItem = new ResultItem();
                    oldItem.name = oldFileName;
                    String returnPath = renameBundle.getString("bundle_filechoose_return_path");
                    // When splitPath yields at least two parts, the new name is rebuilt as the
                    // returned path plus "/" plus the second part; otherwise it is used as given.
                    if (!(newParts == null || newParts.length <= 1)) {
                        newFileName = returnPath + "/" + newParts[1];
                    }
                    ResultItem newItem = new ResultItem();
                    newItem.name = newFileName;
                    FileActionHandler.showRenameDialog(oldItem, newItem, this.mContext, 100, this, this.mDispatcher);
                }
            }
        } else if (message.what == 1746) {
            if (message.obj != null) {
                ResultItem fileInfo = FileUtils.getFileInfo((String) message.obj);
                getFileOps().handleAction(3, fileInfo);
            }
        } else if (message.what == 1748) {
            if (message.obj != null) {
                ResultItem fileInfo = FileUtils.getFileInfo((String) message.obj);
                if (fileInfo != null) {
                    // Any arg1 other than 100 marks the item with group 101 before the action
                    // runs; 1752 and 1753 apply the same rule.
                    if (message.arg1 != 100) {
                        fileInfo.group = 101;
                    }
                    getFileOps().handleAction(1, fileInfo);
                }
            }
        } else if (message.what == 1752) {
            if (message.obj != null) {
                ResultItem fileInfo = FileUtils.getFileInfo((String) message.obj);
                if (fileInfo != null) {
                    if (message.arg1 != 100) {
                        fileInfo.group = 101;
                    }
                    getFileOps().handleAction(9, fileInfo);
                }
            }
        } else if (message.what == 1753 && message.obj != null) {
            ResultItem fileInfo = FileUtils.getFileInfo((String) message.obj);
            if (fileInfo != null) {
                if (message.arg1 != 100) {
                    fileInfo.group = 101;
                }
                getFileOps().handleAction(7, fileInfo);
            }
        }
    }

    /**
     * Clears only the controller's reference; the window object itself stays with the window
     * manager.
     */
    private void releaseWindowIfNeeded() {
        if (this.mWindowMgr.containsWindow(this.window) && !SystemUtil.keepWindowInstance()) {
            this.window = null;
        }
    }

    /**
     * Single entry point for window, toolbar and dialog events. Action 0 configures the window
     * from a bundle, and it is also called internally by the message handlers, back navigation and
     * PathSetTask.
     */
    @Override
    public final void onAction(int action, Object obj) {
        if (action == 0) {
            if (obj != null) {
                Bundle bundle = (Bundle) obj;
                if (bundle != null) {
                    FileChooseWindow chooseWindow = getWindow();
                    Bundle currentBundle = chooseWindow.bundle;
                    // Merging keeps keys from the window's current bundle that the new bundle
                    // lacks, such as browserRequstController; where both bundles have a key, the
                    // new bundle's value wins.
                    if (currentBundle != null) {
                        currentBundle.putAll(bundle);
                        bundle = currentBundle;
                    }
                    getWindow().setBundle(bundle);
                    FileChooseWindow activeWindow = getWindow();
                    if (activeWindow.bundle != null) {
                        int windowMode = activeWindow.bundle.getInt("browserMode");
                        // The view takes the bundle's mode and is registered with FileDataManager
                        // under key 100.
                        activeWindow.browserView.switchMode(windowMode);
                        FileDataManager.getInstance().addListener(activeWindow.browserView, 100);
                    }
                    int browserMode = bundle.getInt("browserMode");
                    String browsePath = bundle.getString("browsePath");
                    String startPath = bundle.getString("startPath");
                    String[] nameFilters = bundle.getStringArray("bundle_filechoose_file_name_filters");
                    // The filter combines mode, name filters and startPath, and setValue hands it
                    // to the shared store together with browsePath.
                    ModeFileFilter modeFileFilter = new ModeFileFilter(browserMode, nameFilters, startPath);
                    getFileManager().setValue(browsePath, modeFileFilter);
                    return;
                }
                return;
            }
            return;
        } else if (action == 1) {
            if (obj != null) {
                ResultItem resultItem = (ResultItem) obj;
                getLoader().buildMenu(resultItem);
                return;
            }
            return;
        } else if (action == 2) {
            if (obj != null) {
                ResultItem resultItem = (ResultItem) obj;
                String path = resultItem.name;
                // Pictures go out as message 1744 with the path, and anything else is opened by
                // FileActionHandler action 8. Either way, a stats event is counted by media type.
                if (PictureFileChecker.isSupported(path)) {
                    this.mDispatcher.sendMessage(1744, 0, 0, path);
                } else {
                    getFileOps().handleAction(8, resultItem);
                }
                if (MimeTypeUtil.isVideoFile(path)) {
                    StatsModel.addCustomStats("dl_43");
                } else if (MimeTypeUtil.isAudioFile(path)) {
                    StatsModel.addCustomStats("dl_48");
                } else if (MimeTypeUtil.isApkFile(path)) {
                    StatsModel.addCustomStats("dl_53");
                }
            }
            return;
        } else if (action == 3) {
            goToParentDirectory();
            return;
        } else if (action == 5) {
            if (obj != null) {
                Bundle bundle = (Bundle) obj;
                if (bundle != null) {
                    FileActionHandler.showNewFolderDialog(this, this.mContext, bundle);
                    return;
                }
                return;
            }
            return;
        } else if (action == 4) {
            if (obj != null) {
                Bundle bundle = (Bundle) obj;
                if (bundle != null) {
                    String browsePath = bundle.getString("browsePath");
                    // Same writability rule as on opening: confirming an unwritable directory in
                    // mode 2 moves the window to a writable one instead of replying, so the
                    // chooser stays open.
                    if (bundle.getInt("browserMode") == 2 && !FileUtil.isWritable(this.mContext, browsePath)) {
                        bundle.putString("browsePath", FileUtil.getWritablePath(this.mContext, browsePath));
                        onAction(0, bundle);
                        FileActionHandler.showInfoDialog(this.mContext);
                    } else {
                        int requestMessage = bundle.getInt("browserRequstController");
                        int operateType = bundle.getInt("operateType");
                        bundle.putString("bundle_filechoose_return_path", browsePath);
                        bundle.putByte("bundle_filechoose_return_value", (byte) 1);
                        Message message = new Message();
                        message.what = requestMessage;
                        message.obj = bundle;
                        // operateType 100 sends the reply at once and leaves the window open; any
                        // other value holds the reply and closes the window, so that
                        // onWindowExitEvent sends it.
                        if (operateType != 100) {
                            this.pendingMessage = message;
                            onWindowExitEvent(true);
                        } else {
                            this.mDispatcher.sendMessageDelayed(message, 0L);
                        }
                        sendLastBrowsePath(browsePath);
                    }
                }
            }
            return;
        } else if (action == 7) {
            if (obj == null) {
                return;
            }
            Bundle bundle = (Bundle) obj;
            String oldFileName = bundle.getString("oldFileName");
            String newFileName = bundle.getString("newFileName");
            // getValue is given the old and new names and returns a code. Codes 1, 5, 6, 7 and 8
            // each show a toast joining string 586 and a code-specific string with a comma; any
            // other code shows nothing.
            switch (getFileManager().getValue(oldFileName, newFileName)) {
                case 1: {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    String prefix = ThemeResources.getString(586);
                    ThemeManager.getInstance().getTheme();
                    toastManager.showToast(prefix + "," + ThemeResources.getString(577), 0);
                    break;
                }
                case 5: {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    String prefix = ThemeResources.getString(586);
                    ThemeManager.getInstance().getTheme();
                    toastManager.showToast(prefix + "," + ThemeResources.getString(584), 0);
                    break;
                }
                case 6: {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    String prefix = ThemeResources.getString(586);
                    ThemeManager.getInstance().getTheme();
                    toastManager.showToast(prefix + "," + ThemeResources.getString(585), 0);
                    break;
                }
                case 7: {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    String prefix = ThemeResources.getString(586);
                    ThemeManager.getInstance().getTheme();
                    toastManager.showToast(prefix + "," + ThemeResources.getString(578), 0);
                    break;
                }
                case 8: {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    String prefix = ThemeResources.getString(586);
                    ThemeManager.getInstance().getTheme();
                    toastManager.showToast(prefix + "," + ThemeResources.getString(579), 0);
                    break;
                }
                default:
                    break;
            }
            // Whatever the code, the window is then reconfigured in mode 0 on the first splitPath
            // element of the old name, with 1121 as the reply id.
            String[] oldParts = FilePathUtils.splitPath(oldFileName);
            bundle.putInt("browserRequstController", 1121);
            bundle.putInt("browserMode", 0);
            if (oldParts != null && oldParts.length > 0) {
                bundle.putString("browsePath", oldParts[0]);
            }
            onAction(0, bundle);
        } else if (action == 6) {
            if (obj != null) {
                ResultItem resultItem = (ResultItem) obj;
                getLoader().buildMenu(resultItem);
            }
        } else if (action == 9) {
            if (obj != null) {
                Bundle bundle = (Bundle) obj;
                int requestMessage = bundle.getInt("browserRequstController");
                int operateType = bundle.getInt("operateType");
                // Cancel: the reply carries return value 0 and lastPath, and it is sent now or at
                // exit by the same operateType rule as action 4.
                bundle.putString("bundle_filechoose_return_path", bundle.getString("lastPath"));
                bundle.putByte("bundle_filechoose_return_value", (byte) 0);
                Message message = new Message();
                message.what = requestMessage;
                message.obj = bundle;
                if (operateType != 100) {
                    this.pendingMessage = message;
                    onWindowExitEvent(true);
                } else {
                    this.mDispatcher.sendMessageDelayed(message, 0L);
                }
            }
        } else if (action == 16) {
            if (obj != null) {
                Bundle bundle = (Bundle) obj;
                int requestMessage = bundle.getInt("browserRequstController");
                int operateType = bundle.getInt("operateType");
                // Like action 4 but without the writability check; the reply is delayed by 100 ms
                // on both paths, through pendingDelay when it waits for the exit.
                String browsePath = bundle.getString("browsePath");
                bundle.putString("bundle_filechoose_return_path", browsePath);
                bundle.putByte("bundle_filechoose_return_value", (byte) 1);
                Message message = new Message();
                message.what = requestMessage;
                message.obj = bundle;
                if (operateType != 100) {
                    this.pendingMessage = message;
                    this.pendingDelay = 100;
                    onWindowExitEvent(true);
                } else {
                    this.mDispatcher.sendMessageDelayed(message, 100L);
                }
                sendLastBrowsePath(browsePath);
            }
        } else {
            // args[0] is a path and args[1] the action to run. On API 19 and later, a path equal
            // to a storage root whose app files directory does not contain it opens a confirm
            // dialog with a PathSetTask for that directory. A path that matches no root, or a root
            // with no app directory, runs the action at once.
            if (action == 18 && obj instanceof Object[]) {
                Object[] args = (Object[]) obj;
                String path = (String) args[0];
                Runnable runnable = (Runnable) args[1];
                if (Build.VERSION.SDK_INT < 19) {
                    runnable.run();
                } else {
                    Iterator iterator = FileUtil.getStorageRoots().iterator();
                    String storageRoot;
                    // Linear search for a root equal to path; storageRoot ends as null when none
                    // matches.
                    do {
                        if (!iterator.hasNext()) {
                            storageRoot = null;
                            break;
                        }
                        storageRoot = (String) iterator.next();
                    } while (!path.equals(storageRoot));
                    if (storageRoot == null) {
                        runnable.run();
                    } else {
                        File appDir = FileUtil.getAppFilesDir(this.mContext, storageRoot);
                        if (appDir == null) {
                            runnable.run();
                        } else if (path.startsWith(appDir.getAbsolutePath())) {
                            runnable.run();
                        } else {
                            // Offer to browse the app's own directory on this storage root instead
                            String absolutePath = appDir.getAbsolutePath();
                            PathSetTask pathSetTask = new PathSetTask(this, absolutePath);
                            FileActionHandler.showConfirmDialog(this.mContext, pathSetTask);
                        }
                    }
                }
            }
            // Action 20 forwards obj unchanged as message 1750.
            if (action == 20) {
                this.mDispatcher.sendMessage(1750, 0, 0, obj);
            }
        }
    }

    /**
     * Requests an update of the LastFileBrowsePath setting through message 1414; an empty or
     * missing path sends nothing. A file stores its parent, so an existing "/sdcard/a.txt" stores
     * "/sdcard", and a directory stores its own absolute path.
     */
    private void sendLastBrowsePath(String browsePath) {
        if (!TextUtils.isEmpty(browsePath)) {
            File file = new File(browsePath);
            if (file.exists()) {
                String lastBrowsePath = file.isFile() ? file.getParent() : file.getAbsolutePath();
                Bundle settingBundle = new Bundle();
                settingBundle.putString("bundle_setting_update_key", "LastFileBrowsePath");
                settingBundle.putString("bundle_setting_update_value", lastBrowsePath);
                Message settingMessage = new Message();
                settingMessage.what = 1414;
                settingMessage.obj = settingBundle;
                this.mDispatcher.sendMessageDelayed(settingMessage, 0L);
            }
        }
    }

    @Override
    public final void onItemSelected(ResultItem item) {
    }

    @Override
    public final void notifyChanged() {
    }

    /**
     * State 3 unregisters the media receiver and state 12 registers a new one, so media broadcasts
     * reach the controller from state 12 until state 3.
     */
    @Override
    public final void onWindowStateChange(byte state) {
        super.onWindowStateChange(state);
        if (state == 3 && this.mediaReceiver != null) {
            this.mContext.unregisterReceiver(this.mediaReceiver);
            this.mediaReceiver = null;
        }
        if (state == 12 && getWindow() != null) {
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
            intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
            intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
            // Media broadcasts carry file: URIs, and an IntentFilter without a matching data
            // scheme does not match intents that have data.
            intentFilter.addDataScheme("file");
            this.mediaReceiver = new MediaMountReceiver(this);
            this.mContext.registerReceiver(this.mediaReceiver, intentFilter);
        }
    }

    /**
     * Returns false for a read-only directory, where it cancels instead of moving. Otherwise it
     * returns true, moving the window one level up, or doing nothing when the window has no
     * bundle.
     */
    private boolean goToParentDirectory() {
        String parent;
        // Read-only location: message 1073 announces a cancel with a null path right away, and a
        // cancel reply with lastPath is held for the requester until the window exits.
        if (getWindow().isReadOnly()) {
            Message cancelMessage = Message.obtain();
            cancelMessage.what = 1073;
            Bundle cancelBundle = new Bundle();
            cancelBundle.putString("bundle_filechoose_return_path", null);
            cancelBundle.putByte("bundle_filechoose_return_value", (byte) 0);
            cancelMessage.obj = cancelBundle;
            this.mDispatcher.sendMessageDelayed(cancelMessage, 0L);
            Bundle windowBundle = getWindow().bundle;
            if (windowBundle != null) {
                int requestMessage = windowBundle.getInt("browserRequstController");
                windowBundle.putString("bundle_filechoose_return_path", windowBundle.getString("lastPath"));
                windowBundle.putByte("bundle_filechoose_return_value", (byte) 0);
                Message resultMessage = Message.obtain();
                resultMessage.what = requestMessage;
                resultMessage.obj = windowBundle;
                this.pendingMessage = resultMessage;
            }
            return false;
        }
        Bundle windowBundle = getWindow().bundle;
        if (windowBundle == null) {
            return true;
        }
        String browsePath = windowBundle.getString("browsePath");
        if (TextUtils.isEmpty(browsePath)) {
            parent = null;
        } else {
            File file = new File(browsePath);
            // An existing path uses File.getParent, which gives null at the root. A missing path
            // loses one trailing slash and is cut at the last slash, so "/sdcard/missing/" becomes
            // "/sdcard".
            if (file.exists()) {
                parent = file.getParent();
            } else {
                if (browsePath.endsWith("/")) {
                    browsePath = browsePath.substring(0, browsePath.length() - 1);
                }
                int lastIndexOf = browsePath.lastIndexOf("/");
                // A last slash at index 0 or 1 gives null, so "/a" (index 0) and "a/b" (index 1)
                // have no parent; "/a/b" (index 2) gives "/a".
                if (lastIndexOf <= 0 || lastIndexOf - 1 <= 0) {
                    parent = null;
                } else {
                    parent = browsePath.substring(0, lastIndexOf);
                }
            }
        }
        // A null parent is stored as it is and passed on through onAction(0).
        windowBundle.putString("browsePath", parent);
        onAction(0, windowBundle);
        return true;
    }

    /**
     * Creates the window on demand, so callers never get null, though they may get a new window
     * that has no bundle yet.
     */
    final FileChooseWindow getWindow() {
        if (this.window == null) {
            this.window = new FileChooseWindow(this.mContext, this);
        }
        return this.window;
    }

    /**
     * Sends the held reply with its delay, clears it so that a later exit cannot send it again,
     * and forgets the window so that the next request builds a new one.
     */
    @Override
    public final void onWindowExitEvent(boolean animated) {
        super.onWindowExitEvent(animated);
        if (this.pendingMessage != null) {
            this.mDispatcher.sendMessageDelayed(this.pendingMessage, this.pendingDelay);
        }
        this.pendingMessage = null;
        this.pendingDelay = 0;
        this.window = null;
    }

    /**
     * Without a window nothing is handled. In selection mode (mMode 1) back leaves selection;
     * otherwise it goes up a directory, and the false from a read-only directory leaves the key
     * unhandled.
     */
    @Override
    protected final boolean onWindowBackKeyEvent() {
        boolean handled = false;
        if (this.window == null) {
            return false;
        }
        if (getWindow().mMode == 1) {
            getWindow().exitSelectMode();
            handled = true;
        } else if (goToParentDirectory()) {
            handled = true;
        }
        return handled;
    }
}
