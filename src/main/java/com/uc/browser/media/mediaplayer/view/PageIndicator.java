package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * Page tabs over a long episode list: one tab per page of 50 items. A tab scrolls the list to its
 * page, scrolling the list marks the tab of the first visible item, and item taps reach the panel.
 */
abstract class PageIndicator extends HorizontalScrollView
        implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, View.OnClickListener {
    static final int PAGE_SIZE = 50;

    AbsListView listView;
    BaseMediaPanel owner;
    private final LinearLayout tabs;
    private int currentPage = -1;

    PageIndicator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs);
    }

    /** Title of the tab of a 0-based page. */
    public abstract String getPageTitle(int page);

    /** Rebuilds the tabs for the list's item count. */
    final void update() {
        tabs.removeAllViews();
        int count = listView == null || listView.getAdapter() == null ? 0 : listView.getAdapter().getCount();
        int pages = (count + PAGE_SIZE - 1) / PAGE_SIZE;
        for (int page = 0; page < pages; page++) {
            TextView tab = new TextView(getContext());
            tab.setText(getPageTitle(page));
            tab.setGravity(Gravity.CENTER);
            tab.setTag(Integer.valueOf(page));
            tab.setOnClickListener(this);
            tab.setPadding(16, 0, 16, 0);
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        currentPage = -1;
        markPage(listView == null ? 0 : listView.getFirstVisiblePosition() / PAGE_SIZE);
    }

    private void markPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(ThemeResources.getColor(i == page
                    ? "media_quality_menu_selecting_item_text_color" : "video_player_view_normal_text_color"));
        }
    }

    @Override
    public void onClick(View tab) {
        int page = ((Integer) tab.getTag()).intValue();
        if (listView != null) {
            listView.setSelection(page * PAGE_SIZE);
        }
        markPage(page);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (owner != null) {
            owner.selectItem(position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        markPage(firstVisibleItem / PAGE_SIZE);
    }
}
