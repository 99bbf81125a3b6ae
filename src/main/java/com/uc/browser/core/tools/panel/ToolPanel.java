package com.uc.browser.core.tools.panel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.framework.BasePanel;
import com.uc.framework.service.ServiceRegistry;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * The tools panel: two rows of three tools, each opening its window through the dispatcher (settings 1051,
 * night mode 1319, or 1320 back to day while the night theme is on, reading mode 1715, clearing data 1721, message settings 1502, help 1264).
 */
public final class ToolPanel extends BasePanel {
    static final String[] NAMES = {"tool_settings", "tool_night_mode", "tool_read_mode", "tool_clear_data", "tool_messages", "tool_help"};
    static final int[] MESSAGES = {1051, 1319, 1715, 1721, 1502, 1264};

    final ServiceRegistry dispatcher;

    public ToolPanel(Context context, ServiceRegistry dispatcher) {
        super(context);
        this.dispatcher = dispatcher;
        // Six side by side are too narrow for a label's longest word.
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        LinearLayout row = null;
        for (int i = 0; i < NAMES.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                rows.addView(row);
            }
            final int message = MESSAGES[i];
            TextView tool = new TextView(context);
            String text = ThemeResources.getString(NAMES[i]);
            tool.setText(text.length() > 0 ? text : NAMES[i]);
            tool.setTextColor(Color.BLACK);
            tool.setGravity(Gravity.CENTER);
            tool.setPadding(8, 24, 8, 24);
            tool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide(true);
                    boolean night = ThemeManager.getInstance().getTheme().getThemeType() == 1;
                    ToolPanel.this.dispatcher.sendMessage(message == 1319 && night ? 1320 : message);
                }
            });
            row.addView(tool, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        setContentView(rows);
        setPanelSize(context.getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
        setPanelPosition(0, 0);
    }

    /** The panel of a controller, which sends through its dispatcher. */
    public ToolPanel(Context context, com.uc.framework.core.AbstractHandler controller) {
        this(context, controller.mDispatcher);
        this.panelListener = controller;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // A touch outside the tools closes the panel.
        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
            hide(true);
        }
        return true;
    }
}
