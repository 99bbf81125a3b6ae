/*
 * Builds a one-button panel whose button, when tapped, closes the panel and tells an
 * ExitPanelListener that the user chose to exit. createContentView creates the vertical container
 * and the button, and the constructor then applies theme colours to those same views, so it
 * depends on them already existing. Taps arrive through onClick, which ignores them until a
 * listener has been assigned.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.util.TypedValue;
import android.view.Gravity;

import com.MelvaLor.Row.R;
import com.uc.framework.BasePanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class FacebookExitPanel extends BasePanel implements View.OnClickListener {
    private LinearLayout container;

    private Button exitButton;

    /**
     * Package-visible so the owner can assign it after construction; while it is null, taps on the
     * button do nothing.
     */
    ExitPanelListener listener;

    public FacebookExitPanel(Context context) {
        super(context);
        ThemeManager.getInstance().getTheme();
        // container and exitButton are dereferenced here, so createContentView must already have
        // built them by this point.
        exitButton.setBackgroundDrawable(ThemeResources.getDrawable("account_item_bg.xml"));
        exitButton.setTextColor(ThemeResources.getColor("account_exit_panel_exit_text_color"));
        container.setBackgroundColor(ThemeResources.getColor("account_exit_panel_bg_color"));
    }

    @Override
    protected final View createContentView() {
        container = new LinearLayout(panelContext);
        container.setOrientation(LinearLayout.VERTICAL);

        LinearLayout ll = container;

        ThemeManager.getInstance().getTheme();

        exitButton = new Button(panelContext);
        exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.account_exit_panel_item_textsize));
        exitButton.setGravity(Gravity.CENTER);
        exitButton.setText(ThemeResources.getString(2670));
        exitButton.setOnClickListener(this);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ThemeResources.getDimension(R.dimen.account_exit_panel_item_height));
        ll.addView(exitButton, p);
        return container;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null && view == exitButton) {
            // The panel is dismissed before the listener is told, so it is already closing when
            // onExit runs.
            dismiss();
            listener.onExit();
        }
    }

}
