/*
 * Builds and themes a scrolling page of grouped setting rows for picking a page mode. The
 * constructor makes one padded vertical container inside the scroll view; bind then fills it from
 * an ItemListModel with an inflated headline, the rows grouped between separators, and an inflated
 * description block, and colors them through applyTheme. applyTheme can run again at any time,
 * before or after bind, because it checks each view it touches for null. The toolbar and setMode
 * callbacks are empty, and release only sets a flag.
 */
package com.uc.browser.business.uaswitcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.core.setting.model.ItemListModel;
import com.uc.browser.core.setting.view.PreloadItemView;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is a headline, then grouped setting rows, then a mode description block, all inside
 * one vertical container.
 */
public final class UaSwitcherView extends ScrollView implements UaSwitcherPage {
    private boolean released = false;
    /**
     * Null until bind runs; applyTheme asks the model to refresh its theme only once it is set.
     */
    private ItemListModel dataModel;
    private LinearLayout listContainer;
    /**
     * bind appends each group layout it creates here and never clears the list, so groups from
     * earlier binds stay in it.
     */
    private List layouts;
    private String domain;
    /**
     * These text views stay null until bind inflates the headline and description, which is why
     * applyTheme checks each one.
     */
    private TextView domainHeadline;
    private TextView versionHeadline;
    private TextView descriptionTitle;
    private TextView liteModeText;
    private TextView mobileModeText;
    private TextView desktopModeText;

    public UaSwitcherView(Context context, String domain) {
        super(context);
        this.domain = domain;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ThemeManager.getInstance().refresh();
        // One theme dimension pads all four sides of the container.
        int padding = (int) ThemeResources.getDimension(R.dimen.setting_item_padding_top_bottom);
        this.listContainer = new LinearLayout(context);
        // 1 is vertical orientation.
        this.listContainer.setOrientation(LinearLayout.VERTICAL);
        this.listContainer.setLayoutParams(layoutParams);
        this.listContainer.setPadding(padding, padding, padding, padding);
        this.layouts = new ArrayList();
        addView(this.listContainer);
        setVerticalFadingEdgeEnabled(false);
    }

    /**
     * Clears the container and rebuilds all rows from the model, so it can run again with a new
     * model.
     */
    public final void bind(ItemListModel itemListModel) {
        // Bind item list model
        this.dataModel = itemListModel;
        // Clearing first stops a second bind from stacking a second headline, row set and
        // description under the first.
        this.listContainer.removeAllViews();
        List list = this.dataModel.items;

        ThemeManager.getInstance().refresh();
        LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // All rows share this one params object: full width and a fixed height from the theme, so
        // every row is the same height.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, (int) ThemeResources.getDimension(R.dimen.setting_item_height));
        LinearLayout headlineParent = this.listContainer;

        ThemeManager.getInstance().refresh();
        // Inflated with no parent and added as the container's first child, above every row.
        View headlineView = LayoutInflater.from(getContext()).inflate(R.layout.addon_ua_switcher_headline, null);
        this.domainHeadline = (TextView) headlineView.findViewById(R.id.domainTextOfPageVersionSwitcher);
        this.versionHeadline = (TextView) headlineView.findViewById(R.id.versionTextOfPageVersionSwitcher);
        this.domainHeadline.setText(ThemeResources.getString(1454));
        this.versionHeadline.setText(ThemeResources.getString(1455));
        headlineParent.addView(headlineView);

        PreloadItemView lastItem = null;
        LinearLayout group = null;
        int indexInGroup = -1;
        // Type 4 rows are separators. Each one closes the current group and sits directly in the
        // container. Other rows collect into a vertical group. indexInGroup is -1 before a group's
        // first row, then the row count minus one. Example backgrounds: three rows get top,
        // middle, bottom; one row gets single.
        for (PreloadItemView item : (List<PreloadItemView>) list) {
            if (item.type == 4) {
                // The open group is added before the separator to keep on-screen order.
                if (group != null) {
                    this.listContainer.addView(group);
                }
                // If the separator comes first or right after another separator, lastItem is null
                // and no background changes.
                if (lastItem != null) {
                    if (indexInGroup == 0) {
                        lastItem.backgroundSelector = "settingitem_bg_single_selector.xml";
                    } else if (indexInGroup > 0) {
                        lastItem.backgroundSelector = "settingitem_bg_bottom_selector.xml";
                    }
                }
                // The separator goes straight into the container, outside any group, and keeps its
                // own layout params.
                this.listContainer.addView(item);
                indexInGroup = -1;
                lastItem = null;
                group = null;
            } else {
                LinearLayout currentGroup;
                if (group == null) {
                    currentGroup = new LinearLayout(this.mContext);
                    currentGroup.setOrientation(LinearLayout.VERTICAL);
                    currentGroup.setLayoutParams(groupParams);
                    // A new group is made only when none is open, that is, at the start or just
                    // after a separator.
                    this.layouts.add(currentGroup);
                } else {
                    currentGroup = group;
                }
                // Each row is first given top or middle; the group's last row is overwritten to
                // bottom or single when the group closes.
                if (indexInGroup == -1) {
                    item.backgroundSelector = "settingitem_bg_top_selector.xml";
                } else if (indexInGroup >= 0) {
                    item.backgroundSelector = "settingitem_bg_middle_selector.xml";
                }
                // 16 is vertical centering.
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setLayoutParams(itemParams);
                currentGroup.addView(item);
                group = currentGroup;
                // After the first row indexInGroup is 0; after three rows it is 2, which later
                // selects the bottom background.
                indexInGroup++;
                lastItem = item;
            }
        }
        // Closes a group left open after the last separator.
        if (group != null) {
            this.listContainer.addView(group);
        }
        // Same closing rule as at a separator: a one-row final group gets single, a longer one
        // gets bottom.
        if (lastItem != null) {
            if (indexInGroup == 0) {
                lastItem.backgroundSelector = "settingitem_bg_single_selector.xml";
            } else if (indexInGroup > 0) {
                lastItem.backgroundSelector = "settingitem_bg_bottom_selector.xml";
            }
        }

        LinearLayout descriptionParent = this.listContainer;

        ThemeManager.getInstance().refresh();
        // The cast expects the root of this layout to be a LinearLayout; it is added after all
        // rows, at the end of the container.
        LinearLayout descriptionLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.addon_ua_switcher_description, null);
        this.descriptionTitle = (TextView) descriptionLayout.findViewById(R.id.descriptionOfUASwitcher);
        this.liteModeText = (TextView) descriptionLayout.findViewById(R.id.liteModeOfUASwitcher);
        this.mobileModeText = (TextView) descriptionLayout.findViewById(R.id.mobileModeOfUASwitcher);
        this.desktopModeText = (TextView) descriptionLayout.findViewById(R.id.desktopModeOfUASwitcher);
        this.descriptionTitle.setText(ThemeResources.getString(1459));
        this.liteModeText.setText(ThemeResources.getString(1460));
        this.mobileModeText.setText(ThemeResources.getString(1461));
        this.desktopModeText.setText(ThemeResources.getString(1462));
        descriptionParent.addView(descriptionLayout);
        // Runs last so the text views just inflated get their colors.
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        ThemeManager.getInstance().refresh();
        // The scrollbar and overscroll drawables are set again on every call, so a theme change
        // updates them too.
        FeatureFlags.setScrollbarThumb(this, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        Drawable edgeDrawable = ThemeResources.getDrawable("overscroll_edge.png");
        Drawable glowDrawable = ThemeResources.getDrawable("overscroll_glow.png");
        FeatureFlags.setOverscrollEdgeGlow(this, edgeDrawable, glowDrawable);
        // Row colors come from the model; before bind there is no model and only the scroll view's
        // own drawables change.
        if (this.dataModel != null) {
            this.dataModel.refreshTheme();
        }
        if (this.descriptionTitle != null) {
            this.descriptionTitle.setTextColor(ThemeResources.getColor("ua_switcher_description_title_color"));
        }
        if (this.liteModeText != null) {
            this.liteModeText.setTextColor(ThemeResources.getColor("ua_switcher_description_content_color"));
        }
        if (this.mobileModeText != null) {
            this.mobileModeText.setTextColor(ThemeResources.getColor("ua_switcher_description_content_color"));
        }
        if (this.desktopModeText != null) {
            this.desktopModeText.setTextColor(ThemeResources.getColor("ua_switcher_description_content_color"));
        }
        if (this.domainHeadline != null) {
            this.domainHeadline.setTextColor(ThemeResources.getColor("ua_switcher_headline_text_color"));
        }
        if (this.versionHeadline != null) {
            this.versionHeadline.setTextColor(ThemeResources.getColor("ua_switcher_headline_text_color"));
        }
    }

    @Override
    public final void onToolbarShown(ToolBarEvent toolBarEvent) {
    }

    @Override
    public final void onToolbarHidden(ToolBarEvent toolBarEvent) {
    }

    @Override
    public final void release() {
        // Only the first call changes state; later calls do nothing.
        if (!this.released) {
            this.released = true;
        }
    }

    @Override
    public final void setMode(byte mode) {
    }

    @Override
    public final String getDomain() {
        // Returns the string given to the constructor, unchanged.
        return this.domain;
    }

    @Override
    public final void onToolbarItemClick(ToolBarConfig toolBarConfig) {
    }

    @Override
    public final View getView() {
        // The page and its view are the same object, so the scroll view itself is what a host
        // adds.
        return this;
    }
}
