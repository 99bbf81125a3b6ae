/*
 * Builds the share list dialog: a vertical container holds a list with a tappable doodle header
 * above a hint button, and all of it goes into the base dialog. The constructor's listeners route
 * the positive action and the hint button to onConfirm, the doodle tap to onCancel and dismissal
 * to the base dialog. DialogShowListener resizes the container on show. Callers fill items and
 * then call show.
 */
package com.uc.browser.business.share;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.ListThemeHelper;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.ThemeDrawables;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.DialogButton;
import com.uc.framework.ui.widget.ListViewEx;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;

import java.util.ArrayList;

public final class ShareDialog extends BaseListDialog {
    LayoutInflater inflater;
    LinearLayout container;
    /**
     * Base params for the container; DialogShowListener copies them when it resizes, so their
     * margins carry over.
     */
    LinearLayout.LayoutParams containerParams;
    ListViewEx listView;
    View doodleView;
    DialogButton hintView;
    /**
     * Read only in portrait: when false, the doodle header is hidden on show, while landscape
     * always hides it.
     */
    boolean doodleVisible;
    /**
     * Optional; each listener checks it for null before calling it.
     */
    ShareDialogCallback callback;
    /**
     * Set by DialogShowListener from a measured row; it stays 0 until the dialog has been shown
     * with items.
     */
    int itemHeight;
    private BaseAdapter adapter;
    /**
     * ShareItem entries the adapter reads on every call; null counts as an empty list.
     */
    ArrayList items;

    public ShareDialog(Context context) {
        super(context);
        itemHeight = 0;
        adapter = new ShareItemAdapter(this);
        doodleVisible = true;
        BaseDialog basedialog = dialog;
        ThemeManager.getInstance().getResources();
        basedialog.setPositiveButton((CharSequence) ThemeResources.getString(685));
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = new LinearLayout(context);
        containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setOrientation(LinearLayout.VERTICAL);
        // A 12px bottom margin, kept when DialogShowListener copies these params.
        containerParams.setMargins(0, 0, 0, 12);
        container.setLayoutParams(containerParams);
        listView = new ListViewEx(context);
        // Zero height with weight 1 lets the list take whatever height the container leaves after
        // the hint button.
        android.widget.LinearLayout.LayoutParams listParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 0);
        listParams.weight = 1.0F;
        listView.setLayoutParams(listParams);
        container.addView(listView);
        // Inflated against the list for its layout params but not attached; it is wrapped in a
        // LinearLayout and added as the list header.
        doodleView = inflater.inflate(R.layout.intl_share_dialog_doodle_content, listView, false);
        doodleView.setOnClickListener(new DoodleClickListener(this));
        LinearLayout doodleHeader = new LinearLayout(mContext);
        doodleHeader.addView(doodleView, new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(doodleHeader);
        listView.setScrollingCacheEnabled(false);
        new ListThemeHelper();
        listView.setDivider(new ColorDrawable(ThemeResources.getColor("baselist_divider_color")));
        // A transparent selector; row backgrounds come from the selector drawable that the adapter
        // sets on each row.
        listView.setSelector(new ColorDrawable(0));
        listView.setDividerHeight(1);
        listView.setFadingEdgeLength(0);
        listView.setFocusable(true);
        listView.setAdapter(adapter);
        hintView = new DialogButton(context);
        DialogButton dialogbutton1 = hintView;
        ThemeManager.getInstance().getResources();
        dialogbutton1.setText(ThemeResources.getString(261));
        android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.setMargins(0, 12, 0, 12);
        hintView.setLayoutParams(layoutparams);
        container.addView(hintView);
        // The styles need doodleView and listView, so they are applied only once both exist.
        applyStyles();
        hintView.setOnClickListener(new DialogButtonListener(this));
        // Action events from the base dialog go to DialogActionListener, which confirms on one
        // event code.
        basedialog.lifecycleListener = new DialogActionListener(this);
        basedialog.useTitleBar();
        basedialog.addView(container);
        basedialog.setOnShowListener(new DialogShowListener(this));
        setContentChangeListener(new DialogDismissListener(this));
    }

    /**
     * Pulls the scrollbar, overscroll, doodle images, background and text from the current theme;
     * clearContent reruns it so a theme change reaches these views.
     */
    private void applyStyles() {
        ThemeManager.getInstance().getResources();
        listView.setCacheColorHint(0);
        FeatureFlags.setScrollbarThumb(listView, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        FeatureFlags.setOverscrollDrawables(listView, ThemeResources.getDrawable("overscroll_edge.png"), ThemeResources.getDrawable("overscroll_glow.png"));
        ((ImageView)doodleView.findViewById(R.id.intl_doodle_enter_img)).setBackgroundDrawable(ThemeResources.getDrawable("share_doodle_enter_main.png"));
        ((ImageView)doodleView.findViewById(R.id.intl_doodle_enter_arrow)).setBackgroundDrawable(ThemeDrawables.getDrawable("share_doodle_enter_arrow.png"));
        doodleView.setBackgroundDrawable(ThemeResources.getDrawable("extension_dialog_list_item_selector.xml"));
        ((TextView)doodleView.findViewById(R.id.intl_doodle_enter_text)).setText(ThemeResources.getString(2695));
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        applyStyles();
        adapter.notifyDataSetChanged();
    }
}
