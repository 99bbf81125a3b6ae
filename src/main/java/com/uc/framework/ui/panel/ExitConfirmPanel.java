package com.uc.framework.ui.panel;

import android.content.Context;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/** The dialog that confirms leaving the browser, with the choices of its ExitPanelView. */
public class ExitConfirmPanel extends RollDialogBuilder {
    public final ExitPanelView view;

    public ExitConfirmPanel(Context context) {
        super(context);
        this.view = new ExitPanelView(context);
        addView(this.view);
        setButtonTexts(ThemeResources.getString(263), ThemeResources.getString(264));
    }

    /** The listener of the dialog's buttons. */
    public final void setListener(ClickInterceptor listener) {
        this.clickInterceptor = listener;
    }

    @Override
    public void onStart() {
        this.view.noFootmarkMode = this.view.noFootmarkMode || this.view.incognito;
        this.view.refresh();
        super.onStart();
    }
}
