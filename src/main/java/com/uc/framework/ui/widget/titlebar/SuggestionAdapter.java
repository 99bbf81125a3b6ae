/*
 * List adapter for the search input's dropdown. When the trimmed input is empty it lists the input
 * view's presets plus one footer row; otherwise it lists its history words. getCount chooses
 * between the two and records the choice in showingHistory, which getItem and getView then read.
 * This relies on the list view calling getCount before building rows. Rows are built or rebound
 * through TitleBarFactory, and row events are forwarded to the callback.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class SuggestionAdapter extends BaseAdapter implements SuggestionItemListener {
    /**
     * Tag placed on rows this adapter builds, so getView only rebinds views that carry it.
     */
    private static final Integer tagMarker = Integer.valueOf(110);
    private Context context = null;
    /**
     * clearKeyword and expandedHistory are passed to TitleBarFactory for every row built or
     * rebound.
     */
    String clearKeyword = "";
    SearchBoxCallback callback;
    boolean expandedHistory = false;
    private int itemHeight;
    private SuperSearchInputView titleBar;
    private boolean showingHistory;

    @Override
    public final void notifyDataSetChanged() {
        // Throws a RuntimeException naming both threads when called off the main looper's thread,
        // since adapter data changes must reach the list on the UI thread.
        Thread currentThread = Thread.currentThread();
        Thread thread = Looper.getMainLooper().getThread();
        long currentId = currentThread.getId();
        long mainId = thread.getId();
        if (currentId != mainId) {
            String currentName = currentThread.getName();
            String mainName = thread.getName();
            throw new RuntimeException("assertMainThread failed, currThread:" + currentId + ":" + currentName
                    + ", mainThread:" + mainId + ":" + mainName);
        }
        super.notifyDataSetChanged();
    }

    public SuggestionAdapter(Context context, SuperSearchInputView searchInputView) {
        this.context = context;
        this.titleBar = searchInputView;
        ThemeManager.getInstance().getThemeResources();
        // Fixed row height in pixels, which getView applies to every row.
        this.itemHeight = (int) ThemeResources.getDimension(R.dimen.search_input_view_list_view_item_height);
    }

    public static void reset() {
    }

    @Override
    public final int getCount() {
        // Example: input of two spaces trims to empty, so three presets give a count of 4, the
        // last row being the footer. Input "ab" gives history.size() instead.
        String trim = this.titleBar.getInputText().trim();
        if (trim == null || trim.equals("")) {
            this.showingHistory = true;
            // One extra row for the footer when there are entries
            return this.titleBar.presets == null ? 0
                    : this.titleBar.presets.length > 0 ? this.titleBar.presets.length + 1
                            : this.titleBar.presets.length;
        } else {
            this.showingHistory = false;
            return this.titleBar.history.size();
        }
    }

    @Override
    public final boolean isEnabled(int position) {
        return true;
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final Object getItem(int position) {
        // Relies on the showingHistory value left by the last getCount call. Out-of-range
        // positions, including the footer row, return null.
        if (this.showingHistory) {
            SearchWord[] searchWordArr = this.titleBar.presets;
            return (position < 0 || searchWordArr == null || position >= searchWordArr.length) ? null : searchWordArr[position];
        } else {
            return position < this.titleBar.history.size() ? this.titleBar.history.get(position) : null;
        }
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        TitleBarItemBase createForView;
        // The footer is the last row only in preset mode and is never position 0. With one preset
        // the count is 2, so row 1 is the footer.
        if (position <= 0 || position != getCount() - 1 || !this.showingHistory) {
            SearchWord searchWord = (SearchWord) getItem(position);
            // An old view is rebound only if it is a LinearLayout carrying tagMarker; any other
            // view leads to a new row being built.
            if (view == null || !(view instanceof LinearLayout) || !tagMarker.equals(view.getTag())) {
                createForView = TitleBarFactory.createForContext(this.context, searchWord, this.clearKeyword,
                        this.expandedHistory, this);
            } else {
                createForView = TitleBarFactory.createForView(view, searchWord, this.clearKeyword, this.expandedHistory,
                        this);
            }
            createForView.setContainerGravity(position);
            view = createForView.getView();
            // Every row, the footer included, gets the same fixed height.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.itemHeight));
            view.setTag(tagMarker);
        } else {
            // The input view's single footer view is returned as is, only given the row height.
            view = this.titleBar.footerView;
            view.setLayoutParams(new AbsListView.LayoutParams(-1, this.itemHeight));
        }
        return view;
    }

    /**
     * The listener methods below pass row events straight to callback, which must be set before
     * any row is clicked.
     */
    @Override
    public final void onRightDrawableClick(String query, SearchWord searchWord) {
        this.callback.addHistoryItem(query, searchWord);
    }

    @Override
    public final void onItemClick(String url, SearchWord searchWord, boolean preset) {
        this.callback.addHistoryItemWithFlag(url, searchWord, preset);
    }

    @Override
    public final void onItemLongClicked(SearchWord searchWord) {
        // A history word offers its delete menu.
        this.callback.addHistory(searchWord);
    }

    @Override
    public final void onPresetClick(SearchWord searchWord) {
        this.callback.addHistory(searchWord);
    }
}
