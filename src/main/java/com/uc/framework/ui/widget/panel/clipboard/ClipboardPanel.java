package com.uc.framework.ui.widget.panel.clipboard;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;

/**
 * The clipboard panel at the bottom of the screen: tabs (tabPanel) over the clipboard texts and
 * the short words (contentView). The owner adds the tabs and shows it.
 */
public class ClipboardPanel extends Dialog {
    public final ClipboardContentView contentView;
    public final TabPanelView tabPanel;
    /** What the panel was opened for, as its opener gives it. */
    public final int mode;

    public ClipboardPanel(Context context, ClipboardPanelListener listener, int mode) {
        super(context, R.style.dialog_theme);
        this.mode = mode;
        contentView = new ClipboardContentView(context, listener);
        tabPanel = new TabPanelView(context);
        tabPanel.setContentBackground(ThemeResources.getDrawable("dialog_box_background.9.png"));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(tabPanel);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = context.getResources().getDisplayMetrics().heightPixels / 2;
        window.setAttributes(params);
    }
}
