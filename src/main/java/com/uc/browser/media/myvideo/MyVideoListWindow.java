package com.uc.browser.media.myvideo;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.uc.browser.media.myvideo.view.SettingItemView;
import com.uc.framework.WindowEventListener;

/**
 * A list of My videos: the cached videos (finished downloads and the videos found on the device)
 * or the play history, one row a video with its title and where it is. A tap on a row tells the
 * click listener, with the row's video as the view's tag.
 */
final class MyVideoListWindow extends MyVideoBaseWindow {
    private final LinearLayout list;
    private final View.OnClickListener clickListener;

    MyVideoListWindow(Context context, WindowEventListener listener, String title, View.OnClickListener clickListener) {
        super(context, listener);
        this.clickListener = clickListener;
        setTitle(title);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        baseLayer.addView(scroll, getContentLayoutParams());
    }

    void clear() {
        list.removeAllViews();
    }

    void addRow(String title, String where, Object video) {
        SettingItemView row = new SettingItemView(getContext(), title);
        row.setSubText(where);
        row.setSubTextVisible(true);
        row.setTag(video);
        row.setOnClickListener(clickListener);
        list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getItemCount() {
        return list.getChildCount();
    }

    @Override
    public int getSelectableCount() {
        return list.getChildCount();
    }
}
