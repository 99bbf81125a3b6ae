package com.uc.browser.core.bookmark;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.WindowEventListener;
import com.uc.framework.theme.ThemeResources;

import java.util.List;

/**
 * The window that lists the bookmark folders, indented by depth, for the user to pick one. Rows
 * come from dataSource; a tap goes to selectListener.
 */
final class PositionChoiceHelper extends TitleToolbarWindow {
    /** The context, for the rows that PositionItemBinder makes. */
    final Context mContext;
    PositionDataSource dataSource;
    PositionSelectListener selectListener;
    ListView listView;
    /** The indent of one level in pixels; -1 until the first row is bound. */
    int levelPadding = -1;
    private final PositionItemBinder binder;

    PositionChoiceHelper(Context context, WindowEventListener listener) {
        super(context, listener);
        mContext = context;
        binder = new PositionItemBinder(this);
        setTitleText(ThemeResources.getString(2123));
    }

    /** The list is the window's content, on the windows' background (the super constructor calls this). */
    @Override
    protected View createPlaceholderView() {
        listView = new ListView(getContext());
        listView.setCacheColorHint(0);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        listView.setAdapter(new Adapter());
        listView.setOnItemClickListener(new PositionItemClickListener(this));
        baseLayer.addView(listView, createContentLayoutParams());
        return listView;
    }

    private final class Adapter extends BaseAdapter {
        private List items() {
            return dataSource == null ? null : dataSource.getItems();
        }

        @Override
        public int getCount() {
            List items = items();
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : binder.createView();
            binder.bindView(position, getItem(position), view);
            return view;
        }
    }
}
