/*
 * Shows upgrade text as HTML in a web view inside a themed dialog, and puts off the real display
 * until the web view reports readiness. loadContent builds or reuses the web view and loads the
 * content. show either displays the dialog at once or sets pendingShow, and UpgradeWebCallback
 * later sets ready and calls show again. dismiss and the dismiss listener both release the web
 * view. The button and title setters replace empty text with theme defaults.
 */
package com.uc.browser.core.upgrade;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.uc.browser.webwindow.ShellWebView;
import com.uc.browser.webwindow.ShellWebViewBuilder;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.common.BaseContentDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.ContentChangeListener;

@Deprecated
public final class UpgradeDialog extends BaseContentDialog implements ContentChangeListener {
    /**
     * HTML shown by loadContent; a null value is replaced there by an empty string before loading.
     */
    String content = null;
    UpgradeDialogListener listener;
    private ShellWebView webWindow = null;
    private Context context = null;

    /**
     * Created with no Looper argument, so it is bound to the Looper of the thread that constructs
     * the dialog, and that thread must have one.
     */
    Handler handler = new Handler();
    private UpgradeWebCallback webCallback = null;
    /**
     * ready is set by UpgradeWebCallback on a focus change and cleared by loadContent. pendingShow
     * records a show() call made before ready, and the callback replays it.
     */
    boolean ready = false;
    boolean pendingShow = false;
    /**
     * Set by dismiss and read by UpgradeDialogTimeoutTask, so a delayed show does not reopen a
     * dialog that was already dismissed.
     */
    boolean dismissed = false;

    public UpgradeDialog(Context context) {
        super(context, ThemeManager.getInstance().getTheme().getString(1020));
        this.context = context;
        // Dismissals that bypass dismiss() still free the web view through this listener.
        // releaseWebView ignores a second call, so both paths can run.
        baseDialog.setOnDismissListener(new UpgradeDialogDismissListener(this));
    }

    @Override
    public final BaseListDialog setButtons(String text1, String text2) {
        // TextUtils.isEmpty treats null and "" alike, and each button falls back on its own.
        // Example: (null, "Later") becomes (theme string 999, "Later").
        String fixText1;
        String fixText2;
        if (TextUtils.isEmpty(text1)) {
            fixText1 = ThemeManager.getInstance().getTheme().getString(999);
        } else {
            fixText1 = text1;
        }
        if (TextUtils.isEmpty(text2)) {
            fixText2 = ThemeManager.getInstance().getTheme().getString(1000);
        } else {
            fixText2 = text2;
        }
        return super.setButtons(fixText1, fixText2);
    }

    @Override
    public final BaseListDialog setPositiveButton(String text) {
        // Uses the same fallback as setButtons, so a button gets the same default whichever setter
        // fills it.
        return super.setPositiveButton(TextUtils.isEmpty(text) ? ThemeManager.getInstance().getTheme().getString(999) : text);
    }

    @Override
    public final BaseListDialog setNegativeButton(String text) {
        return super.setNegativeButton(TextUtils.isEmpty(text) ? ThemeManager.getInstance().getTheme().getString(1000) : text);
    }

    @Override
    public final void setTitle(String text) {
        String fixText;
        if (TextUtils.isEmpty(text)) {
            // The default for an empty title is theme string 1001, not the string 1020 that the
            // constructor uses.
            fixText = ThemeManager.getInstance().getTheme().getString(1001);
        } else {
            fixText = text;
        }
        super.setTitle(fixText);
    }

    final void releaseWebView() {
        if (this.webWindow != null) {
            // The field is nulled after destroy, so a second call does nothing.
            this.webWindow.getView().setVisibility(View.GONE);
            this.webWindow.destroy();
            this.webWindow = null;
        }
    }

    final void loadContent() {
        // Both flags are cleared first, so a show() issued after this call waits for the next
        // focus callback even if the dialog was ready before.
        this.pendingShow = false;
        this.ready = false;
        if (this.content == null) {
            this.content = "";
        }
        if (this.webCallback == null) {
            this.webCallback = new UpgradeWebCallback(this);
        }
        if (this.webWindow == null) {
            this.webWindow = new ShellWebViewBuilder(this.context).build();
            // The callback is attached only when the view is first built; a reused view keeps the
            // callback it already has.
            this.webWindow.setup();
            this.webWindow.setWebViewListener(this.webCallback);
        }
        this.webWindow.loadDataWithBaseURL("", this.content, "text/html", "utf-8", "");
        // Removing all content views before adding keeps this single web view as the only content,
        // even when loadContent runs again with the same view.
        baseDialog.removeAllContentViews();
        baseDialog.addContentView(this.webWindow.getView());
    }

    @Override
    public final void onContentChanged() {
        // Re-theming and then reloading resets ready, so any show waits for the new page's focus
        // callback.
        refreshTheme();
        loadContent();
    }

    @Override
    public final void dismiss() {
        // dismissed is set before anything else, so a timeout task that runs later skips show. The
        // listener is told before the web view is released.
        this.dismissed = true;
        super.dismiss();
        if (this.listener != null) {
            this.listener.onDismiss();
        }
        releaseWebView();
    }

    @Override
    public final void show() {
        // Before ready, a call only records the request. Once the callback calls show with ready
        // true, the dialog appears and the listener's onReady runs right after.
        if (this.ready) {
            super.show();
            if (this.listener != null) {
                this.listener.onReady();
                return;
            }
            return;
        }
        this.pendingShow = true;
    }
}
