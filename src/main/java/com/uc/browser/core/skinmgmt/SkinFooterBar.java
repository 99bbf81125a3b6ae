/*
 * Fills a horizontally scrolling row with one PageColorView per page colour theme and marks the
 * one whose id matches the theme in use. setColorThemes rebuilds the row, and setSelectedTheme
 * re-marks it. selectedTheme remembers the last id, so refresh and applyDayColors can mark the row
 * again without being told the id. Taps go straight to the panel, which is each swatch's click
 * listener. Of the tab hooks, only the title and content view do anything.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;
import com.uc.framework.TabPage;

import java.util.List;

/**
 * The page colour tab of the skin manager: one swatch per page colour theme; a tap on one goes to
 * the panel, which applies it. The theme in use is marked.
 */
final class SkinFooterBar extends HorizontalScrollView implements TabPage {
    final SkinManagerPanel panel;
    final LinearLayout row;
    private String selectedTheme;

    SkinFooterBar(Context context, SkinManagerPanel panel) {
        super(context);
        this.panel = panel;
        this.row = new LinearLayout(context);
        this.row.setOrientation(LinearLayout.HORIZONTAL);
        addView(this.row);
    }

    /** Shows the themes ({id, name, colours...}); currentTheme is the id in use. */
    void setColorThemes(List colorThemes, String currentTheme) {
        row.removeAllViews();
        // Square swatch side in pixels, 64 dp scaled by density: at density 2.0 each swatch is 128
        // px. The 8 px margins below are not scaled.
        int size = (int) (getResources().getDisplayMetrics().density * 64);
        for (Object entry : colorThemes) {
            // Entries that are not Object[] arrays are skipped without a swatch, so the row can
            // have fewer children than the list.
            if (entry instanceof Object[]) {
                PageColorView view = new PageColorView(getContext(), (Object[]) entry);
                // The panel receives the tapped PageColorView itself and can read its colorTheme.
                view.setOnClickListener(panel);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(8, 8, 8, 8);
                row.addView(view, params);
            }
        }
        // New swatches start unmarked, so the marking has to run again after every rebuild.
        setSelectedTheme(currentTheme);
    }

    void setSelectedTheme(String themeId) {
        this.selectedTheme = themeId;
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof PageColorView) {
                PageColorView view = (PageColorView) child;
                // The id is compared with element 0 by String.equals, so it matches only a String
                // with the same characters. A null id unmarks every swatch.
                view.current = themeId != null && themeId.equals(view.colorTheme[0]);
                // The view must be invalidated so onDraw draws the thicker outline, or the plain
                // one, again.
                view.invalidate();
            }
        }
    }

    /** Day mode: the tab takes the day background. */
    void applyDayColors() {
        // The colour is read when the method runs, so it is called again whenever the theme
        // changes.
        setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        setSelectedTheme(selectedTheme);
    }

    @Override
    public String getTitle() {
        return ThemeResources.getString(2418);
    }

    @Override
    public View getContentView() {
        return this;
    }

    @Override
    public void configureToolBar(ToolBarConfig config) {
    }

    @Override
    public void refresh() {
        setSelectedTheme(selectedTheme);
    }

    @Override
    public void suspend() {
    }

    @Override
    public void dispatchWindowState(byte state) {
    }

    @Override
    public void onToolBarItemClick(ToolBarEvent event) {
    }

    @Override
    public void onToolBarItemLongClick(ToolBarEvent event) {
    }
}
