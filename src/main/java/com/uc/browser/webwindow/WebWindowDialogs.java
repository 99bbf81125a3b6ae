/*
 * Builds and shows the dialogs of a web window, each wired to a small listener object that holds
 * this instance and reaches the controller through it. Most dialogs take their titles and texts
 * from ThemeResources by numeric id and make the positive button the default. The class also reads
 * results from dialog bundles, hands out save and file-choose callbacks, keeps one progress dialog
 * for page saving, and forwards several menu actions straight to the controller.
 */
package com.uc.browser.webwindow;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioButton;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.core.brightness.BrightnessDialog;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.dialogs.CheckBoxDialog;
import com.uc.framework.ui.dialogs.CheckBoxState;
import com.uc.framework.ui.dialogs.ChoiceChangeListener;
import com.uc.framework.ui.dialogs.ChoiceDialog;
import com.uc.framework.ui.dialogs.DownloadDialog;
import com.uc.framework.ui.dialogs.FileSelectCallback;
import com.uc.framework.ui.dialogs.ImageTipView;
import com.uc.framework.ui.dialogs.SaveCallback;
import com.uc.framework.ui.dialogs.SyncResultDialog;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.DialogConstants;
import com.uc.framework.ui.widget.dialog.InputDialog;

import java.io.File;
import java.util.List;

// display dialogs of web window
public final class WebWindowDialogs
{
    /** The id of the read-mode tip banner, so that a new tip replaces the one shown. */
    public static final int readModeBannerId = FeatureFlags.generateId();

    public WebWindowDialogs(Context dialogContext, WebWindowControllerImpl controller)
    {
        // Starts with no pending path or items and nothing busy.
        pendingPath = "";
        pendingItems = null;
        busy = false;
        context = dialogContext;
        this.controller = controller;
    }

    public final void showLoadModeDialog()
    {
        ChoiceDialog choiceDialog = new ChoiceDialog(context);
        // The listener reports the current mode and receives the new choice through
        // ChoiceChangeListener.
        ScreenSensorController listener = new ScreenSensorController(this);

        if (choiceDialog.dialog != null)
        {
            choiceDialog.listener = listener;
            ChoiceChangeListener changeListener = new ChoiceChangeListener(choiceDialog, listener);
            choiceDialog.dialog.setChoiceListener(changeListener);

            // Mode -1 checks the "none" option and removes its radio drawable, and modes 0 and 1
            // check the first or second option. Any other mode leaves every option unchecked.
            switch (choiceDialog.listener.getCurrentMode())
            {
                default:
                    break;

                case -1:
                {
                    RadioButton noneButton = (RadioButton)choiceDialog.dialog.contentView.findViewById(choiceDialog.noneOptionId);
                    noneButton.setChecked(true);
                    noneButton.setButtonDrawable(null);
                    break;
                }

                case 0:
                    RadioButton firstButton = (RadioButton)choiceDialog.dialog.contentView.findViewById(choiceDialog.firstOptionId);
                    firstButton.setChecked(true);
                    break;

                case 1:
                    RadioButton secondButton = (RadioButton)choiceDialog.dialog.contentView.findViewById(choiceDialog.secondOptionId);
                    secondButton.setChecked(true);
                    break;
            }
        }

        // A ChoiceDialog without an inner dialog shows nothing.
        if (choiceDialog.dialog != null)
        {
            choiceDialog.dialog.showDialog();
            return;
        }
    }

    public final void showCheckBoxDialog()
    {
        CheckBoxDialog checkDialog = CheckBoxDialog.create(context);
        checkDialog.listener = new ReadModeSettingsStore(this);
        // The state comes from ReadModeSettingsStore; when it is null, the check boxes keep their
        // defaults but the dialog still shows.
        CheckBoxState result = checkDialog.listener.getState();
        checkDialog.state = result;
        if (result != null)
        {
            ((CheckBox)checkDialog.contentView.findViewById(CheckBoxDialog.firstCheckBoxId)).setChecked(checkDialog.state.firstChecked);
            ((CheckBox)checkDialog.contentView.findViewById(CheckBoxDialog.secondCheckBoxId)).setChecked(checkDialog.state.secondChecked);
            ((CheckBox)checkDialog.contentView.findViewById(CheckBoxDialog.thirdCheckBoxId)).setChecked(checkDialog.state.thirdChecked);
        }
        checkDialog.showDialog();
    }

    public final void showBrightnessDialog()
    {
        BrightnessController listener = new BrightnessController(this);
        // Any Throwable while creating or showing the dialog is logged, and no dialog appears.
        try
        {
            BrightnessDialog brightdialog = BrightnessDialog.create(context, listener);
            brightdialog.showDialog();
        }
        catch (Throwable e)
        {
            ErrorReporter.logError();
        }
    }

    public final void showConfirmDialog()
    {
        Context dialogContext = context;
        int inputType = DialogConstants.TEXT_INPUT;

        ThemeManager.getInstance().getTheme();
        // A text input dialog titled with string 942 and prefilled with string 943.
        InputDialog inputDialog = InputDialog.create(dialogContext, inputType, ThemeResources.getString(942));
        ThemeManager.getInstance().getTheme();
        String text = ThemeResources.getString(943);
        inputDialog.contentView.getEditor().setText((CharSequence) text);

        // The dialog is tagged REQ_OK, and the two listeners below are set in this order: first
        // the editor listener, then the confirm listener.
        BaseListDialog listDialog = inputDialog.setId(REQ_OK).getListDialog();
        listDialog.threeButtonMargin.defaultButtonId = BaseDialog.positiveButtonId;

        TitleEditorListener editorListener = new TitleEditorListener(this);
        listDialog.setListener(editorListener);

        TitleEditConfirmListener confirmListener = new TitleEditConfirmListener(this);
        listDialog.setListener(confirmListener);

        listDialog.showDialog();
    }

    public final void showSaveDialog(ShellWebView callback)
    {
        Context dialogContext = context;
        ThemeManager.getInstance().getTheme();
        // Title 275 with texts 263 and 264; the answer reaches the callback through
        // ChoiceDialogListener.
        BaseKeyDialog dialog = BaseKeyDialog.create(dialogContext, ThemeResources.getString(275));
        ThemeManager.getInstance().getTheme();
        String tip = ThemeResources.getString(263);
        ThemeManager.getInstance().getTheme();
        dialog.addTitledMessage(tip, ThemeResources.getString(264));
        dialog.threeButtonMargin.defaultButtonId = BaseDialog.positiveButtonId;
        ChoiceDialogListener listener = new ChoiceDialogListener(this, callback);
        dialog.setListener(listener);
        dialog.showDialog();
    }

    public final void showDeleteDialog(ShellWebView callback)
    {
    	Context context = this.context;
        ThemeManager.getInstance().getTheme();
        String title = ThemeResources.getString(276);
        // The same texts as the save dialog under title 276; DialogButtonListener turns the
        // buttons into onResult(true) or onResult(false).
        BaseKeyDialog dialog = BaseKeyDialog.create(context, title);
        
        ThemeManager.getInstance().getTheme();
        String tip = ThemeResources.getString(263);
        ThemeManager.getInstance().getTheme();
        title = ThemeResources.getString(264);
        dialog.addTitledMessage(tip, title);
        
        dialog.threeButtonMargin.defaultButtonId = BaseDialog.positiveButtonId;

        DialogButtonListener listener = new DialogButtonListener(this, callback);
        dialog.setListener(listener);

        dialog.showDialog();
    }

    static byte getSavePageType(Bundle bundle)
    {
        // Bundle.getByte returns 0 when the key is missing.
        return bundle.getByte("bundle_save_page_type");
    }

    static String getFileChooseResult(Bundle bundle)
    {
        // A return value of 1 selects the returned path; anything else, including a missing key
        // read as 0, selects the file path.
        if (bundle.getByte("bundle_filechoose_return_value") == 1)
            return bundle.getString("bundle_filechoose_return_path");
        else
            return bundle.getString("bundle_filechoose_file_path");
    }

    static String getFileNameFilter(Bundle bundle)
    {
        String ret;
        // Only the first filter is used, and an empty array gives "".
        if (bundle.getStringArray("bundle_filechoose_file_name_filters").length > 0)
            ret = bundle.getStringArray("bundle_filechoose_file_name_filters")[0];
        else
            ret = "";

        return ret;
    }

    /**
     * Each call creates a new callback bound to this instance; the three factories differ in their
     * message id and in what they do with the chosen path.
     */
    final SaveCallback createSaveCallback()
    {
        return new SavePathCallback(this);
    }

    final SaveCallback createDownloadCallback()
    {
        return new DownloadPathCallback(this);
    }

    final FileSelectCallback createFileChooseCallback()
    {
        return new FileChooseCallback(this);
    }

    public final void showSyncResultDialog(IGenenalSyncResult result)
    {
        SyncResultDialog dialog = new SyncResultDialog(context);
        SyncCancelListener cancelListener = new SyncCancelListener(this, result);
        // Each listener is attached only when the inner dialog exists; all three get the same
        // result, and the last one also gets the dialog.
        if (dialog.dialog != null)
            dialog.dialog.cancelListener = cancelListener;

        SyncResultOnDismissListener dismissListener = new SyncResultOnDismissListener(this, result);
        if (dialog.dialog != null)
            dialog.dialog.setOnDismissListener(dismissListener);

        ProxySecurityDialogListener listener = new ProxySecurityDialogListener(this, result, dialog);
        if (dialog.dialog != null)
            dialog.dialog.actionListener = listener;
        if (dialog.dialog != null)
            dialog.dialog.show();
    }

    public final void showDownloadDialog(String path, String extra)
    {
        File file = new File(path);
        Context dialogContext = context;
        ThemeManager.getInstance().getTheme();
        String title = ThemeResources.getString(638);
        DownloadDialog downloadDialog = new DownloadDialog(dialogContext, title);
        // The name is the last part of the path, so "/sdcard/dl/a.apk" gives "a.apk";
        // FileDownloadHelper handles the dialog's buttons.
        String fileName = file.getName();
        downloadDialog = downloadDialog.setFileInfo(fileName, extra, path);
        FileDownloadHelper downloader = new FileDownloadHelper(this);
        downloadDialog.listener = downloader;
        downloadDialog.showDialog();
    }

    final BaseKeyDialog createDialog(int textId, String imageName)
    {
        Context dialogContext = context;
        ThemeManager.getInstance().getTheme();
        BaseKeyDialog dialog = BaseKeyDialog.create(dialogContext);
        String title = ThemeResources.getString(2605);
        dialog.onTitleChanged(title);
        dialog.notifyText("dialog_title_new_icon.png");

        ImageTipView content = new ImageTipView(context, textId, imageName);
        dialog.setContentView(content);

        dialog.addTitledMessage(ThemeResources.getString(538), ThemeResources.getString(2604));
        dialog.threeButtonMargin.defaultButtonId = BaseDialog.positiveButtonId;

        return dialog;
    }

    // ask the user to add a facebook shortcut
    public final void showFacebookShortcutDialog()
    {
        // Text 2608 with its image; the shortcut listener is set before the dismiss listener.
        BaseKeyDialog dialog = createDialog(2608, "facebook_add_to_desktop.png");
        FacebookShortcutListener shortcutListener = new FacebookShortcutListener(this);
        dialog.setListener(shortcutListener);
        KeyDismissListener dismissListener = new KeyDismissListener(this);
        dialog.setListener(dismissListener);
        dialog.showDialog();
    }

    // ids generated when the class is loaded
    static final int REQ_SAVE_PAGE = FeatureFlags.nextId();
    /**
     * Static initializers run in textual order, so these ids are assigned after readModeBannerId
     * and REQ_SAVE_PAGE, one after another.
     */
    static final int REQ_OK = FeatureFlags.nextId();
    private static final int REQ_CANCEL = FeatureFlags.nextId();
    private static final int REQ_RETRY = FeatureFlags.nextId();
    public static final int REQ_FILE_CHOOSE = FeatureFlags.nextId();

    // context and owner of window
    Context context;
    /**
     * Every listener of this class reaches the browser through this controller.
     */
    WebWindowControllerImpl controller;
    /** The codec prompt is shown once at a time; the keys of the pages it must not come back for. */
    boolean codecPromptShown;
    java.util.HashSet ignoredKeys;

    // some temp fields to use
    String pendingPath;
    List pendingItems;
    /**
     * Cleared by the constructor and by onDialogDone.
     */
    boolean busy;

    /** The progress dialog while a page is being saved (WebWindowClient). */
    private android.app.ProgressDialog progressDialog;

    /** A dialog of the queue has been answered: the next one may show. */
    static void onDialogDone(WebWindowDialogs dialogs) {
        dialogs.busy = false;
    }

    public final void showProgress(ShellWebView webView) {
        // Created once on first use; it is indeterminate and not cancelable, so within this class
        // only hideProgress closes it.
        if (progressDialog == null) {
            progressDialog = new android.app.ProgressDialog(context);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        // The showing check keeps repeated calls from showing the dialog again.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void hideProgress(ShellWebView webView) {
        // Does nothing when no dialog was created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Full screen on or off, against the setting. */
    public final void switchFullScreen() {
        controller.onFullScreenClick(false);
    }

    /**
     * This and the following methods are one-line forwards to the controller or its menus, so
     * their behavior lives there.
     */
    public final void addBookmark() {
        controller.addBookmark();
    }

    /** The menu with the bookmark item of the current page. */
    public final void manageFavorites() {
        controller.updateBookmarkMenu();
    }

    /** The menu, opened to all its items. */
    public final void showMorePanel() {
        controller.getMainMenu().setExpanded(true);
        controller.showMenu();
    }

    public final void showSavePage() {
        controller.savePage();
    }

    public final void showPageInfo() {
        controller.showPageInfo();
    }

    public final void showFindInPage() {
        controller.findInPage();
    }

    /** The tool panel over the page. */
    public final void showToolsMenu() {
        controller.getToolPanel().show(true);
    }
}
