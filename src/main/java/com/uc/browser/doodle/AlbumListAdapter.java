/*
 * Binds album entries to list rows. Each row reuses an AlbumItemView when the recycled view is
 * one, loads the entry's value as its image, shows its key and count, and marks the row checked
 * when the entry is active. The check drawable and theme colors are set again on every bind, so a
 * recycled row never keeps another entry's state.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统相册列表的适配器。
 */
public final class AlbumListAdapter extends BaseAdapter {

	/**
	 * Holds CountedEntry objects. This is the caller's own list, and setAlbums refills it in place.
	 */
	protected ArrayList items;
    protected Context context;
	public AlbumListAdapter(Context context, ArrayList folders) {
		this.context = context;
        items = folders;
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they change whenever setAlbums changes the order of the list.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumItemView v = (convertView instanceof AlbumItemView) ? (AlbumItemView)convertView
                                                                           : new AlbumItemView(this.context);
		// Rows hold CountedEntry values; any other element type fails this cast.
		CountedEntry e = (CountedEntry) items.get(position);
        v.loadImage(e.value);
        
        TextView nameView = v.nameView;
        String name = e.key;
        nameView.setText(name);

        TextView countView = v.countView;
        int count = e.count;
        countView.setText(String.valueOf(count));
        
        ImageView check = v.checkView;
        if (e.active) {
            ThemeManager.getInstance().getTheme();
            check.setImageDrawable(ThemeResources.getDrawable("image_upload_album_list_item_checked.png"));
        } else {
            check.setImageDrawable(null);
        }

        ThemeManager.getInstance().getTheme();
        int color = ThemeResources.getColor("image_upload_album_list_item_name_color");
		nameView.setTextColor(color);
        countView.setTextColor(color);
		
		return v;
	}

	/**
	 * A null list is ignored. folders must not be items itself, since clearing items first would
	 * leave nothing to copy.
	 */
	public final void setAlbums(List folders) {
		if (folders != null) {
			items.clear();
			for (CountedEntry f : (List<CountedEntry>) folders) {
				items.add(f);
			}
			notifyDataSetChanged();
		}
	}

}
