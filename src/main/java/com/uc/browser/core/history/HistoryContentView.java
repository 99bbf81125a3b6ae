/*
 * Holds the history panel's content and restyles it from the current theme. buildItemList turns a
 * list of HistoryItemData into a new HistoryGroupView of themed HistoryItemView rows. applyTheme
 * later re-applies colors, icons and backgrounds to whichever container viewMode selects, or
 * refreshes the empty view when no list mode is set. When rows are given this view as their
 * listener, their clicks are passed on to clickListener. reset() empties the layout and drops
 * every container reference, so the containers must be set again before applyTheme is used in a
 * list mode.
 */
package com.uc.browser.core.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.IconCache;
import com.uc.base.util.temp.ListThemeHelper;
import com.uc.browser.IField;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.HistoryGroupView;
import com.uc.framework.ui.customview.OnItemClickListener;
import com.uc.framework.ui.customview.ThemeAwareView;
import com.uc.framework.ui.customview.container.ContentContainer;
import com.uc.framework.ui.customview.list.GroupedListView;

import java.util.ArrayList;
import java.util.List;

public final class HistoryContentView extends LinearLayout implements HistoryItemClickListener {
    public View listContainer;
    /**
     * Empty-state view. It must contain the image and the two text views that refreshEmptyView
     * looks up by id; while it is null, that method does nothing.
     */
    public View emptyView;
    /**
     * Selects what applyTheme restyles: 1 is orderByDateView, 2 is nameSortView, 3 is sourceView,
     * and any other value, including the initial 0, is the empty view.
     */
    public byte viewMode = 0;
    /** Hears the taps on the rows of the list shown. */
    public OnItemClickListener listView;
    /**
     * When true, rows get no bookmark star on their right, both when built and when grouped lists
     * are restyled.
     */
    public boolean noBookmarkStar = false;
    public ContentContainer nameSortView;
    @IField("orderByDateView")
    public ContentContainer orderByDateView;
    public ContentContainer sourceView;
    /**
     * Receives the row clicks forwarded by onClick; it may stay null, and clicks are then dropped.
     */
    public HistoryItemClickListener clickListener;
    /**
     * Fills the parent in both width and height.
     */
    public android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);

    /**
     * noBookmarkStar is taken here, and nothing in this class reassigns it. The list background is
     * applied at once, so the view has it before the first applyTheme call.
     */
    public HistoryContentView(Context context, boolean noBookmarkStar) {
        super(context);
        this.noBookmarkStar = noBookmarkStar;
        setBackgroundDrawable(ListThemeHelper.getListBackground());
    }

    /**
     * Re-reads the empty-state image, both texts and both text colors from the current theme. It
     * does nothing when emptyView is null, for example after reset().
     */
    public final void refreshEmptyView() {
        if (this.emptyView != null) {
            ThemeManager.getInstance().getResources();
            ((ImageView) this.emptyView.findViewById(R.id.historymanager_empty_view_image)).setImageDrawable(ThemeResources.getDrawable("no_history.png"));
            TextView textView = (TextView) this.emptyView.findViewById(R.id.historymanager_empty_view_history_no_record);
            ThemeManager.getInstance().getResources();
            textView.setText(ThemeResources.getString(403));
            textView.setTextColor(ThemeResources.getColor("history_empty_title_color"));
            TextView textView2 = (TextView) this.emptyView.findViewById(R.id.historymanager_empty_view_history_no_record_description);
            ThemeManager.getInstance().getResources();
            textView2.setText(ThemeResources.getString(404));
            textView2.setTextColor(ThemeResources.getColor("history_empty_description_color"));
        }
    }

    /**
     * Walks every child of the grouped list once and restyles it by kind. Group headers get
     * folding-bar text colors and the group background. History rows get row backgrounds, icon,
     * text colors and star. Any other ThemeAwareView is told to update itself. Theme values are
     * read once before the loop and shared by all rows, and the list's scrollbar and both divider
     * colors are reset afterwards.
     */
    private void applyThemeToGroupedList(GroupedListView groupedListView) {
        int i;
        ListThemeHelper themeHelper = new ListThemeHelper();
        ThemeResources resources = ThemeManager.getInstance().getResources();
        Drawable defaultIcon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
        int titleColor = ListThemeHelper.getTitleColor(false);
        int descColor = ThemeResources.getColor("bookmark_item_desc_color");
        IconCache instance = IconCache.getInstance();
        Drawable[] backgrounds = themeHelper.getItemBackgrounds();
        // childViews is cast to ArrayList, so the list must keep its children in one.
        ArrayList arrayList = (ArrayList) groupedListView.childViews;
        int size = arrayList.size();
        for (i = 0; i < size; i++) {
            BaseView baseView = (BaseView) arrayList.get(i);
            if (baseView instanceof HistoryGroupView) {
                HistoryGroupView historyGroupView = (HistoryGroupView) baseView;
                historyGroupView.textColor = ThemeResources.getColor("baselist_foldingbar_text_default_color");
                historyGroupView.focusedTextColor = ThemeResources.getColor("baselist_foldingbar_text_focused_color");
                historyGroupView.setBackgroundDrawable(themeHelper.getGroupBackground());
            } else if (baseView instanceof HistoryItemView) {
                HistoryItemView historyItemView = (HistoryItemView) baseView;
                historyItemView.setBackgroundDrawable(backgrounds);
                // A cached icon path whose drawable loads gives that icon, passed through
                // transformDrawable. A null path or a null drawable falls back to the default
                // icon, which is not transformed. For example, a URL with no cache entry shows
                // bookmark_item_lefticon.png.
                String iconPath = instance.getIconPath(historyItemView.itemData.getUrl());
                Drawable icon;
                if (iconPath != null) {
                    icon = ThemeResources.getDrawable(iconPath);
                    if (icon == null) {
                        icon = defaultIcon;
                    } else {
                        resources.transformDrawable(icon);
                    }
                } else {
                    icon = defaultIcon;
                }
                historyItemView.setLeftIcon(icon);
                historyItemView.setIconMode(0);
                // Both entries of each color pair get the same value, so the title and description
                // keep one color whichever entry is used.
                historyItemView.titleColors[0] = titleColor;
                historyItemView.titleColors[1] = titleColor;
                historyItemView.descColors[0] = descColor;
                historyItemView.descColors[1] = descColor;
                // The star follows isInBookmark(): the selected star when true and the default
                // star otherwise. The step is skipped entirely when noBookmarkStar is set.
                if (!this.noBookmarkStar) {
                    if (historyItemView.itemData.isInBookmark()) {
                        historyItemView.setRightIcon(ThemeResources.getDrawable("bookmark_star_selected.png"));
                    } else {
                        historyItemView.setRightIcon(ThemeResources.getDrawable("bookmark_star_default.png"));
                    }
                }
            } else if (baseView instanceof ThemeAwareView) {
                ((ThemeAwareView) baseView).onThemeChanged();
            }
        }
        groupedListView.setScrollBarBackground(ThemeResources.getDrawable("baselist_scrollbar_bg.xml"));
        groupedListView.itemDividerColor = ThemeResources.getColor("baselist_divider_color");
        groupedListView.foldingBarDividerColor = ThemeResources.getColor("baselist_foldingbar_divider_color");
    }

    /**
     * Removes all child views and clears emptyView and the three container references. After this,
     * applyTheme in modes 1 to 3 needs those containers set again; in other modes it only sets the
     * background.
     */
    public final void reset() {
        removeAllViews();
        this.nameSortView = null;
        this.orderByDateView = null;
        this.sourceView = null;
        this.emptyView = null;
    }

    public final void applyTheme() {
        // The lists' ground, under the rows and the empty view, so that nothing under the window shows.
        setBackgroundDrawable(ListThemeHelper.getListBackground());
        // The container for the current mode must be non-null. Only mode 2 also accepts a null
        // content view.
        if (this.viewMode == (byte) 1) {
            applyThemeToGroupedList((GroupedListView) this.orderByDateView.content);
        } else if (this.viewMode == (byte) 2) {
            HistoryListView historyListView = (HistoryListView) this.nameSortView.content;
            if (historyListView != null) {
                ThemeResources resources = ThemeManager.getInstance().getResources();
                ListThemeHelper themeHelper = new ListThemeHelper();
                historyListView.setScrollbarDrawable(ThemeResources.getDrawable("baselist_scrollbar_bg.xml"));
                historyListView.dividerColor = ThemeResources.getColor("baselist_divider_color");
                // Rows are fetched by index, and a null row is skipped. Unlike the grouped lists,
                // this path leaves the bookmark star alone, so each row keeps the star it was
                // built with.
                int count = historyListView.getItemCount();
                Drawable defaultIcon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
                int titleColor = ListThemeHelper.getTitleColor(false);
                int descColor = ThemeResources.getColor("bookmark_item_desc_color");
                IconCache instance = IconCache.getInstance();
                Drawable[] backgrounds = themeHelper.getItemBackgrounds();
                for (int index = 0; index < count; index++) {
                    HistoryItemView historyItemView = (HistoryItemView) historyListView.getItem(index);
                    if (historyItemView != null) {
                        historyItemView.setBackgroundDrawable(backgrounds);
                        String iconPath = instance.getIconPath(historyItemView.itemData.getUrl());
                        Drawable icon;
                        if (iconPath != null) {
                            icon = ThemeResources.getDrawable(iconPath);
                            if (icon == null) {
                                icon = defaultIcon;
                            } else {
                                resources.transformDrawable(icon);
                            }
                        } else {
                            icon = defaultIcon;
                        }
                        historyItemView.setLeftIcon(icon);
                        historyItemView.setIconMode(0);
                        historyItemView.titleColors[0] = titleColor;
                        historyItemView.titleColors[1] = titleColor;
                        historyItemView.descColors[0] = descColor;
                        historyItemView.descColors[1] = descColor;
                    }
                }
            }
        } else if (this.viewMode == (byte) 3) {
            applyThemeToGroupedList((GroupedListView) this.sourceView.content);
        } else {
            refreshEmptyView();
        }
    }

    /**
     * Forwards a row click to clickListener unchanged; nothing happens when it is null.
     */
    @Override
    public final void onClick(HistoryItemView historyItemView) {
        if (this.clickListener != null) {
            this.clickListener.onClick(historyItemView);
        }
    }

    /**
     * Builds a new group with one row per list element, in list order, and the list must hold only
     * HistoryItemData. Each row gets the given listener and editMode, the theme's sizes, padding
     * and margins, its name as title and its URL as description. Icons and stars follow the same
     * rules as applyThemeToGroupedList. An empty list yields a group with no rows. The group is
     * returned, not added to this layout.
     */
    public final HistoryGroupView buildItemList(List list, HistoryItemClickListener historyItemClickListener, boolean editMode) {
        ListThemeHelper themeHelper = new ListThemeHelper();
        HistoryGroupView historyGroupView = new HistoryGroupView();
        ThemeResources resources = ThemeManager.getInstance().getResources();
        historyGroupView.setBackgroundDrawable(themeHelper.getGroupBackground());
        // The group header's height and its left and right padding come from the same bookmark
        // item dimensions as the rows.
        historyGroupView.mHeight = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_height);
        int titleSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_title);
        historyGroupView.titlePaint.setTextSize((float) titleSize);
        int descSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_desc);
        int paddingLeft = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingleft);
        historyGroupView.setPaddingLeft(paddingLeft);
        int paddingTop = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingtop);
        int paddingRight = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingright);
        historyGroupView.setPaddingRight(paddingRight);
        int paddingBottom = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingbottom);
        int leftIconMargin = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_lefticon_margin);
        int rightIconMargin = (int) ThemeResources.getDimension(R.dimen.history_item_righticon_margin_left);
        Drawable[] backgrounds = themeHelper.getItemBackgrounds();
        Drawable defaultIcon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
        historyGroupView.textColor = ThemeResources.getColor("baselist_foldingbar_text_default_color");
        historyGroupView.focusedTextColor = ThemeResources.getColor("baselist_foldingbar_text_focused_color");
        int titleColor = ListThemeHelper.getTitleColor(false);
        int descColor = ThemeResources.getColor("bookmark_item_desc_color");
        int iconSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_fav_icon_size);
        IconCache instance = IconCache.getInstance();
        // index counts from 0, so a three-element list yields rows with index 0, 1 and 2.
        int position = 0;
        for (HistoryItemData historyItemData : (List<HistoryItemData>) list) {
            HistoryItemView historyItemView = new HistoryItemView(editMode);
            // The icon is square, iconSize by iconSize.
            historyItemView.setIconSize(0, iconSize, iconSize);
            int nextPosition = position + 1;
            historyItemView.index = position;
            historyItemView.itemData = historyItemData;
            historyItemView.titleTextSize = titleSize;
            historyItemView.descTextSize = descSize;
            historyItemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            historyItemView.leftIconMarginLeft = leftIconMargin;
            historyItemView.leftIconMarginRight = leftIconMargin;
            historyItemView.setTitle(historyItemData.getName());
            historyItemView.setDescription(historyItemData.getUrl());
            historyItemView.listener = historyItemClickListener;
            historyItemView.setBackgroundDrawable(backgrounds);
            String iconPath = instance.getIconPath(historyItemView.itemData.getUrl());
            Drawable icon;
            if (iconPath != null) {
                icon = ThemeResources.getDrawable(iconPath);
                if (icon == null) {
                    icon = defaultIcon;
                } else {
                    resources.transformDrawable(icon);
                }
            } else {
                icon = defaultIcon;
            }
            historyItemView.setLeftIcon(icon);
            historyItemView.setIconMode(0);
            historyItemView.titleColors[0] = titleColor;
            historyItemView.titleColors[1] = titleColor;
            historyItemView.descColors[0] = descColor;
            historyItemView.descColors[1] = descColor;
            historyItemView.rightIconMarginLeft = rightIconMargin;
            if (!this.noBookmarkStar) {
                if (historyItemData.isInBookmark()) {
                    historyItemView.setRightIcon(ThemeResources.getDrawable("bookmark_star_selected.png"));
                } else {
                    historyItemView.setRightIcon(ThemeResources.getDrawable("bookmark_star_default.png"));
                }
            }
            historyGroupView.addChild(historyItemView);
            position = nextPosition;
        }
        return historyGroupView;
    }
}
