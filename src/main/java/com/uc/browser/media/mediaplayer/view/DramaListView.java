/*
 * Builds the episode picker panel: a one-pixel divider, a GridView driven by DramaAdapter, and, in
 * download mode, a storage-space bar under the grid. The grid shows four columns for the GRID type
 * and one otherwise. Once the adapter counts pageSize items, updatePageIndicator inserts a page
 * tab strip and a second divider between the top divider and the grid, and hands the grid's click
 * and scroll events to that strip. While this view is still the grid's click listener, taps go to
 * selectItem, and scrollToSelection jumps the grid to selectedIndex.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.browser.media.mediaplayer.PlayerHost;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class DramaListView extends BaseMediaPanel implements AdapterView.OnItemClickListener {

    /**
     * Fixed ids given to each cell's title and new-flag children so DramaAdapter can find them
     * with findViewById.
     */
    final static int TITLE_VIEW_ID = 0x200001;
    final static int NEW_FLAG_VIEW_IDL = 0x200002;
    /**
     * Compared with ViewType.GRID for the column count and ViewType.LIST for title alignment in
     * DramaItemView; any other value gets one column and centred titles.
     */
    final int viewType;
    private final int paddingRight;
    private final int tabIndicatorHeight;
    private final int horizontalPadding;
    final int itemHeight;
    private final int itemWidth;
    final int itemSpacing;
    private final int itemLimit = 16;
    private final int storageHeight;
    final int normalTextColor;
    final int drawablePadding;
    Context context;
    private GridView gridView;
    private TextView storageText;
    /**
     * Item count at which page tabs appear; PageTabAdapter uses the same 50 items per page in its
     * titles.
     */
    private int pageSize = 50;
    private DramaAdapter adapter;
    private PageIndicator pageTabs;
    /**
     * Format string from theme resources that PageTabAdapter fills with a page's first and last
     * item numbers.
     */
    String rangeFormat;

    public DramaListView(Context context, PlayerHost host, PlayerViewState playerViewState,
            int viewType) {
        super(context, host, playerViewState);

        ThemeManager.getInstance().refresh();
        this.normalTextColor = ThemeResources.getColor("video_player_view_normal_text_color");

        ThemeManager.getInstance().refresh();
        itemSpacing = (int) ThemeResources.getDimension(
                R.dimen.video_player_download_adapter_view_item_spacing);

        ThemeManager.getInstance().refresh();
        itemWidth = (int) ThemeResources.getDimension(
                R.dimen.video_player_download_adapter_view_item_width);

        ThemeManager.getInstance().refresh();
        itemHeight = (int) ThemeResources.getDimension(
                R.dimen.video_player_download_adapter_view_item_height);

        ThemeManager.getInstance().refresh();
        paddingRight =
                (int) ThemeResources.getDimension(R.dimen.video_player_download_padding_right);

        ThemeManager.getInstance().refresh();
        storageHeight = (int) ThemeResources.getDimension(
                R.dimen.video_player_download_storage_space_view_height);

        ThemeManager.getInstance().refresh();
        tabIndicatorHeight = (int) ThemeResources.getDimension(
                R.dimen.video_player_download_tab_indicator_item_height);

        ThemeManager.getInstance().refresh();
        drawablePadding =
                (int) ThemeResources.getDimension(R.dimen.video_player_download_drawable_paddind);

        ThemeManager.getInstance().refresh();
        horizontalPadding = (int) ThemeResources.getDimension(
                R.dimen.video_player_download_indicator_horizontal_padding);

        ThemeManager.getInstance().refresh();
        rangeFormat = ThemeResources.getString(2512);

        this.viewType = viewType;
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        View view = new View(this.context);

        ThemeManager.getInstance().refresh();
        view.setBackgroundColor(
                ThemeResources.getColor("video_player_divider_color"));
        addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // The adapter must exist before updatePageIndicator runs at the end of the constructor,
        // since that method notifies it and reads its count.
        adapter = new DramaAdapter(this, (byte) 0);
        gridView = new GridView(this.context);
        if (this.viewType == ViewType.GRID) {
            gridView.setNumColumns(4);
        } else {
            gridView.setNumColumns(1);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setPadding(itemSpacing, itemSpacing, paddingRight, 0);
        gridView.setColumnWidth(itemWidth);
        gridView.setVerticalSpacing(itemSpacing);
        gridView.setHorizontalSpacing(itemSpacing);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setAdapter(adapter);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setOnItemClickListener(this);
        // A transparent selector hides the grid's own highlight, so only the cell backgrounds set
        // by DramaAdapter show press and selection.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalFadingEdgeEnabled(false);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setLongClickable(false);
        addView(gridView, params);

        // storage space bar below the grid, overlapping its bottom margin
        if (mode == PlayMode.DOWNLOAD) {
            FrameLayout frameLayout = new FrameLayout(this.context);
            ViewGroup.MarginLayoutParams storageParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, storageHeight);
            frameLayout.setLayoutParams(storageParams);
            view = new View(this.context);
            ThemeManager.getInstance().refresh();
            view.setBackgroundColor(
                    ThemeResources.getColor("video_player_divider_color"));
            storageText = new TextView(this.context);
            storageText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            storageText.setPadding(0, 0, paddingRight, 0);
            storageText.setTextSize(16);
            storageText.setText("存储空间8.84G/15.75G");
            frameLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            frameLayout.addView(storageText, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addView(frameLayout);
            // Child 0 here is the top divider. Its bottom margin grows by storageHeight while the
            // storage frame's top margin shrinks by the same amount; with storageHeight 40 the
            // divider pushes everything below it down by 40 and the frame is pulled back up by 40
            // over the grid's bottom edge.
            MarginLayoutParams layoutParams = ((MarginLayoutParams) getChildAt(0).getLayoutParams());
            layoutParams.bottomMargin = layoutParams.bottomMargin + storageHeight;
            layoutParams = (MarginLayoutParams) frameLayout.getLayoutParams();
            layoutParams.topMargin = layoutParams.topMargin - storageHeight;
        }

        ThemeManager.getInstance().refresh();
        setBackgroundColor(
                ThemeResources.getColor("video_player_drama_view_bg"));
        // Run at construction so the tabs appear at once if the adapter already counts pageSize or
        // more items.
        updatePageIndicator();
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long row) {
        // The grid position equals the playlist index, because the adapter maps cells to items one
        // to one.
        DramaListView.this.selectItem(position);
    }

    @Override
    protected final void updatePageIndicator() {
        // Notified first so the grid redraws its cells for the current playlist, selection and
        // states before the tab check.
        adapter.notifyDataSetChanged();
        // Tabs appear only at pageSize (50) items or more; with 49 items nothing is added, and
        // this method never removes them if the count later drops.
        if (adapter.getCount() >= pageSize) {
            if (pageTabs != null) {
                pageTabs.update();
            } else {
                pageTabs = new PageTabAdapter(this, context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, tabIndicatorHeight);
                params.leftMargin = horizontalPadding;
                params.rightMargin = horizontalPadding;
                pageTabs.setLayoutParams(params);
                PageIndicator indicator = pageTabs;
                AbsListView listView = gridView;
                // Rebinding happens only when the strip is not already attached to this grid; a
                // previously bound list has its click listener cleared first.
                if (indicator.listView != listView) {
                    if (indicator.listView != null) {
                        indicator.listView.setOnItemClickListener(null);
                    }
                    if ((BaseAdapter) listView.getAdapter() == null) {
                        throw new IllegalStateException(
                                "AbsListView does not have adapter instance.");
                    }
                    indicator.listView = listView;
                    // From here the strip, not this view, is the grid's item click listener,
                    // replacing the one set in the constructor.
                    listView.setOnItemClickListener(indicator);
                    listView.setOnScrollListener(indicator);
                    indicator.update();
                }
                pageTabs.owner = this;
                // Index 1 puts the strip right after the top divider, and the divider added at
                // index 2 sits between the strip and the grid.
                addView(pageTabs, 1);
                View view = new View(context);
                ThemeManager.getInstance().refresh();
                view.setBackgroundColor(
                        ThemeResources.getColor("video_player_divider_color"));
                params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = horizontalPadding;
                params.rightMargin = horizontalPadding;
                addView(view, 2, params);
            }
        }
    }

    @Override
    protected final void scrollToSelection() {
        // Scrolls the grid so the owner's selectedIndex comes into view.
        gridView.setSelection(selectedIndex);
    }
}
