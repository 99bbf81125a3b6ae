package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.uc.framework.ui.widget.CheckBox;

/**
 * Builds a dialog and hands the dialog's events to its listeners. The dialog under construction is
 * reachable under the names its users give it (dialog, baseDialog, contentView, contentPanel,
 * options, threeButtonMargin); they are all the same RollDialogBuilder.
 */
public class BaseListDialog {
    public Context context;
    public Context mContext;
    public RollDialogBuilder dialog;
    public RollDialogBuilder baseDialog;
    public RollDialogBuilder contentView;
    public RollDialogBuilder contentPanel;
    public RollDialogBuilder options;
    public RollDialogBuilder threeButtonMargin;
    public RollDialogBuilder buttonConfig;
    public RollDialogBuilder params;
    public RollDialogBuilder content;
    private boolean built;

    public BaseListDialog(Context context) {
        this(context, false, false);
    }

    /**
     * @param iconItems the dialog lists items with icons (an IconDialog)
     * @param cancelable a touch outside closes the dialog; the back key always does (a dialog that
     *        must stay calls dialog.setCancelable(false) itself)
     */
    public BaseListDialog(Context context, boolean iconItems, boolean cancelable) {
        this.context = context;
        this.mContext = context;
        if (context != null) {
            setDialog(iconItems ? new IconDialog(context) : new RollDialogBuilder(context));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    protected final void setDialog(RollDialogBuilder d) {
        dialog = d;
        baseDialog = d;
        contentView = d;
        contentPanel = d;
        options = d;
        threeButtonMargin = d;
        buttonConfig = d;
        params = d;
        content = d;
    }

    /** Adds the list's items to the dialog and shows it; subclasses add theirs first. */
    public void buildList() {
        show();
    }

    /** Finishes the dialog: the default button and the button style take effect. */
    public BaseListDialog build() {
        built = true;
        dialog.finishBuild();
        return this;
    }

    /** Ends the items with a cancel button (unless there is one), then finishes the dialog. */
    public BaseListDialog buildWithDefaults() {
        if (dialog.findViewById(BaseDialog.negativeButtonId) == null) {
            dialog.addCancelButton();
        }
        return build();
    }

    public void show() {
        if (!built) {
            build();
        }
        dialog.show();
    }

    /** Shows the dialog 80 ms later, once the caller has finished adding to it. */
    public final void postDelayedTask() {
        dialog.postDelayedTask();
    }

    public void display() {
        show();
    }

    /** Adds an OK button. */
    public final BaseListDialog withConfirmButton() {
        return addConfirmButton();
    }

    public final void showDialog() {
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public final boolean isShowing() {
        return dialog.isShowing();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public final void onTitleChanged(String title) {
        dialog.setTitle(title);
    }

    /** Shows the named theme icon before the title. */
    public final void setTitleIcon(String iconName) {
        dialog.notifyText(iconName);
    }

    public final void notifyText(String iconName) {
        dialog.notifyText(iconName);
    }

    public final void hideTitle() {
        dialog.setTitleVisible(false);
    }

    public BaseListDialog setMessage(CharSequence message) {
        dialog.setMessage(message);
        return this;
    }

    public BaseListDialog setMessage(String message) {
        dialog.setMessage(message);
        return this;
    }

    public final BaseListDialog setMessageString(String message) {
        return setMessage(message);
    }

    /** Sets the message; subclasses show it their own way. */
    public void setContent(String text) {
        dialog.setMessage(text);
    }

    public final BaseListDialog addTitledMessage(String title, String message) {
        dialog.addTitledMessage(title, message);
        return this;
    }

    public final TextView createTextView(CharSequence text) {
        TextView view = dialog.createTextView(text);
        dialog.addView(view);
        return view;
    }

    public final CheckBox addCheckBox(String text, int id) {
        CheckBox box = dialog.createCheckBox(text, id);
        dialog.addView(box);
        return box;
    }

    public final CheckBox createCheckBox(String text, int id) {
        return addCheckBox(text, id);
    }

    /** Replaces the dialog's content with the view. */
    public final void setContentView(View view) {
        dialog.removeAllContentViews();
        dialog.addContentView(view);
    }

    public final BaseListDialog addView(View view) {
        dialog.addView(view);
        return this;
    }

    /** The dialog, for callers that add their own content. */
    public final RollDialogBuilder getContentBuilder() {
        return dialog;
    }

    /** A button of the given id with the text; a later call for the same id renames it. */
    public BaseListDialog addButton(String text, int id) {
        dialog.setPositiveButtonWithId(text, id);
        return this;
    }

    /** An item of a choice list: a full width button of the given id. */
    public BaseListDialog addItem(String text, int id) {
        dialog.setNeutralButton(text, id);
        return this;
    }

    /** Content of the caller's own (its view and theme change). */
    public final BaseListDialog addItem(DialogItem item) {
        dialog.addItem(item);
        return this;
    }

    /** The listener of the dialog's buttons and items (as setClickInterceptor). */
    public final BaseListDialog addItem(ClickInterceptor interceptor) {
        setClickInterceptor(interceptor);
        return this;
    }

    public BaseListDialog setButtons(String positive, String negative) {
        dialog.addButtons(positive, negative, null);
        return this;
    }

    public final BaseListDialog setButtonTexts(String positive, String negative) {
        return setButtons(positive, negative);
    }

    public BaseListDialog setPositiveButton(String text) {
        dialog.setPositiveButton(text);
        return this;
    }

    public BaseListDialog setNegativeButton(String text) {
        dialog.setNegativeButton(text, BaseDialog.negativeButtonId);
        return this;
    }

    /** OK and cancel. */
    public final BaseListDialog addDefaultButtons() {
        return setButtons(BaseDialog.themeStringA, BaseDialog.themeStringB);
    }

    public final BaseListDialog addYesNoButtons() {
        return addDefaultButtons();
    }

    public final BaseListDialog createButtons() {
        return addDefaultButtons();
    }

    public final BaseListDialog setupButtons() {
        return addDefaultButtons();
    }

    /** A single OK button. */
    public final BaseListDialog addConfirmButton() {
        return setPositiveButton(BaseDialog.themeStringA);
    }

    public void setClickInterceptor(ClickInterceptor interceptor) {
        dialog.clickInterceptor = interceptor;
    }

    /** The positive button and the other buttons but the negative one reach this listener. */
    public final void setConfirmListener(ClickInterceptor interceptor) {
        setClickInterceptor(interceptor);
    }

    /** The negative button reaches this listener. */
    public final void setCancelListener(ClickInterceptor interceptor) {
        dialog.cancelListener = interceptor;
    }

    public final void setListener(ClickInterceptor interceptor) {
        setClickInterceptor(interceptor);
    }

    public final void setButtonListener(ClickInterceptor interceptor) {
        setClickInterceptor(interceptor);
    }

    public final void setOnClickListener(ClickInterceptor interceptor) {
        setClickInterceptor(interceptor);
    }

    public final void setOnButtonClickListener(ClickInterceptor interceptor) {
        setClickInterceptor(interceptor);
    }

    public final void setOnItemClickListener(ClickInterceptor interceptor) {
        setClickInterceptor(interceptor);
    }

    public final void setListener(LifecycleListener listener) {
        dialog.lifecycleListener = listener;
    }

    public final void setLifecycleListener(LifecycleListener listener) {
        dialog.lifecycleListener = listener;
    }

    public final void setOnDialogEventListener(LifecycleListener listener) {
        dialog.lifecycleListener = listener;
    }

    public final void setDismissListener(LifecycleListener listener) {
        dialog.lifecycleListener = listener;
    }

    public final void setListener(DialogKeyListener listener) {
        dialog.keyInterceptor = listener;
    }

    public final void setKeyListener(DialogKeyListener listener) {
        dialog.keyInterceptor = listener;
    }

    public final void setContentChangeListener(ContentChangeListener listener) {
        dialog.contentChangeListener = listener;
    }

    /** Reapplies the theme to the dialog; subclasses refresh their own views after this. */
    public void clearContent() {
        dialog.applyHighlight();
    }
}
