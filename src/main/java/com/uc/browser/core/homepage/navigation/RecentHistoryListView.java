/*
 * A vertical list of up to 8 recent-history rows with a recycling pool. obtainItem hands out rows
 * from spareItems or creates new ones, and the caller adds them to the layout. Row clicks and long
 * clicks are forwarded to actionListener. A separate empty view stands in when there is no
 * history, and once IconCache reports all icons, the visible rows reload their icons.
 */
package com.uc.browser.core.homepage.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.IconCache;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecentHistoryListView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, IconCache.IconCacheListener {
    RecentHistoryActionListener actionListener;
    /**
     * Row height from the theme, used in each row's layout params.
     */
    int itemHeight;
    private ImageView emptyIcon;
    private TextView emptyText;
    /**
     * Null until buildEmptyView creates it; updateEmptyView themes it.
     */
    LinearLayout emptyView;
    /**
     * Rows currently handed out, at most 8. spareItems holds blanked rows waiting for reuse.
     */
    List visibleItems;
    List spareItems;
    public RecentHistoryListView(Context context) {
        super(context);
        // Registers for the all-icons callback only while icons are still arriving, so
        // onAllIconsUpdate can fill in icons that were missing when the rows were made.
        if(!IconCache.getInstance().hasReceivedAllIcons()) {
            IconCache.getInstance().register(this);
        }
        this.setOrientation(LinearLayout.VERTICAL);
        this.visibleItems = new ArrayList(8);
        this.spareItems = new ArrayList(8);
        ThemeManager.getInstance().getTheme();
        this.itemHeight = (int)Theme.getDimension(R.dimen.inter_most_recent_visited_item_height);
    }

    /**
     * Leaves the icon image and text color unset, so updateEmptyView must run before the view is
     * shown.
     */
    final void buildEmptyView() {
        ThemeManager.getInstance().getTheme();
        this.emptyView = new LinearLayout(this.mContext);
        this.emptyView.setOrientation(LinearLayout.VERTICAL);
        this.emptyIcon = new ImageView(this.mContext);
        int topMargin = (int)Theme.getDimension(R.dimen.home_page_most_recent_empty_view_top_padding);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER;
        iconParams.setMargins(0, topMargin, 0, 0);
        this.emptyView.addView(this.emptyIcon, iconParams);
        this.emptyText = new TextView(this.mContext);
        String emptyString = Theme.getString(1186);
        this.emptyText.setText(emptyString);
        int textSize = (int)Theme.getDimension(R.dimen.home_page_most_recent_empty_view_text_size);
        this.emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        int padding = (int)Theme.getDimension(R.dimen.home_page_most_recent_empty_view_tips_top_padding);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = padding;
        textParams.gravity = Gravity.CENTER;
        this.emptyView.addView(this.emptyText, textParams);
    }

    /**
     * Does nothing before buildEmptyView has run; after that, it reloads the empty icon and text
     * color from the current theme.
     */
    final void updateEmptyView() {
        ThemeManager.getInstance().getTheme();
        if(this.emptyView != null) {
            Drawable image = Theme.getDrawable("no_most_recent_history.png");
            this.emptyIcon.setBackgroundDrawable(image);
            int color = Theme.getColor("homepage_most_recent_history_empty_textcolor");
            this.emptyText.setTextColor(color);
        }
    }

    @Override
    public final void onClick(View v) {
        // Only row views carry a URL; clicks from any other view are ignored.
        if(this.actionListener != null && v instanceof RecentHistoryItemView) {
            String url = ((RecentHistoryItemView)v).url;
            this.actionListener.onItemClick(url);
        }

    }

    @Override
    public final boolean onLongClick(View v) {
        if(this.actionListener != null) {
            this.actionListener.onItemLongClick(v);
        }

        // Always consumes the long press, even with no listener, so it does not also register as a
        // click.
        return true;
    }

    /**
     * Falls back to the default history icon when the path is empty or the theme returns no
     * drawable for it.
     */
    static Drawable loadIcon(String path) {
        ThemeManager.getInstance().getTheme();
        Drawable icon = null;
        if(!TextUtils.isEmpty(path)) {
            icon = Theme.getDrawable(path);
        }

        return icon == null ? Theme.getDrawable("homepage_navigation_most_recent_left_icon.png") : icon;
    }

    /**
     * Returns null once 8 rows are visible. Otherwise it reuses the most recently recycled spare
     * row, or creates one wired to this list's click handlers. Either way, the row joins
     * visibleItems but is not added to the layout.
     */
    final RecentHistoryItemView obtainItem() {
        RecentHistoryItemView item = null;
        if(this.visibleItems.size() >= 8) {

        } else {
            int spareCount = this.spareItems.size();
            if(spareCount > 0) {
                item = (RecentHistoryItemView)this.spareItems.remove(spareCount - 1);
                this.visibleItems.add(item);
            } else {
                item = new RecentHistoryItemView(this.mContext);
                item.setOnClickListener(this);
                item.setOnLongClickListener(this);
                this.visibleItems.add(item);
            }
        }

        return item;
    }

    @Override
    public final void onAllIconsUpdate() {
        // Only visible rows get new icons, looked up again by each row's iconKey; spare rows get
        // fresh icons when they are refilled.
        if(this.visibleItems == null || this.visibleItems.size() == 0) {

        } else {
            IconCache cache = IconCache.getInstance();
            Iterator iter = this.visibleItems.iterator();
            while(iter.hasNext()) {
                RecentHistoryItemView historyView = (RecentHistoryItemView)iter.next();
                String pathKey = cache.getIconPathByKey(historyView.iconKey);
                Drawable icon = RecentHistoryListView.loadIcon(pathKey);
                historyView.setIcon(icon);
            }

        }
    }
}
