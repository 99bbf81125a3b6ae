/*
 * Builds a two-button dialog asking to turn quick mode on, with its title, text and button labels
 * taken from the theme resources; the caller attaches a ClickInterceptor to hear the buttons.
 */
package com.uc.browser.core.setting.view;

import android.content.Context;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/** Asks whether to turn quick mode on; the listener hears the buttons. */
public final class QuickModeDialog extends RollDialogBuilder {
    public QuickModeDialog(Context context) {
        super(context);
        setTitleText(ThemeResources.getString("setting_quick_mode"));
        setContentText(ThemeResources.getString("setting_quick_mode_summary"));
        setButtonTexts(ThemeResources.getString(263), ThemeResources.getString(264));
    }

    /**
     * Stores the interceptor in the builder's field, replacing any earlier one.
     */
    public void setListener(ClickInterceptor listener) {
        this.clickInterceptor = listener;
    }
}
