package com.uc.framework.ui.panel;

import android.content.Context;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.CheckBox;

/**
 * The content of the exit dialog: its message and three boxes, to clear the history (or leave
 * the no-footmark mode, in that mode), not to ask again, and to put a shortcut on the home screen
 * (labelled by the strings exit_clear_history, exit_no_footmark, exit_dont_ask_again and
 * exit_send_to_desktop).
 */
public class ExitPanelView extends PanelView {
    public final TextView messageView;
    public final CheckBox historyCheckBox;
    public final CheckBox settingFlagCheckBox;
    public final CheckBox sendToDesktopCheckBox;
    /** In the no-footmark (incognito) mode; the two names are the same setting. */
    public boolean incognito;
    public boolean noFootmarkMode;

    public ExitPanelView(Context context) {
        super(context);
        this.messageView = new TextView(context);
        this.messageView.setTextColor(ThemeResources.getColor("dialog_text_color"));
        addView(this.messageView);
        this.historyCheckBox = new CheckBox(context);
        addView(this.historyCheckBox);
        this.settingFlagCheckBox = new CheckBox(context);
        this.settingFlagCheckBox.setText(ThemeResources.getString("exit_dont_ask_again"));
        addView(this.settingFlagCheckBox);
        this.sendToDesktopCheckBox = new CheckBox(context);
        this.sendToDesktopCheckBox.setText(ThemeResources.getString("exit_send_to_desktop"));
        addView(this.sendToDesktopCheckBox);
        refresh();
    }

    /** Labels the history box for the mode the panel is in. */
    public final void refresh() {
        boolean noFootmark = this.incognito || this.noFootmarkMode;
        this.historyCheckBox.setText(ThemeResources.getString(noFootmark ? "exit_no_footmark" : "exit_clear_history"));
    }
}
