/*
 * Backs a three-column photo grid whose square cells are sized from the grid width. Photo entries
 * are drawn by recycled PhotoItemView cells. A CAMERA entry, while showCamera is on, always gets
 * one cached TakePhotoItemView. setItems refills the shared list in place and uses its first entry
 * to decide whether the camera cell is shown.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.MelvaLor.Row.R;

import java.util.ArrayList;
import java.util.List;

public final class PhotoGridAdapter extends BaseAdapter {
    protected Context context;
    protected ArrayList items;
    // 每行显示的列数
    private int columns = 3;
    private int itemSize;
    private AbsListView.LayoutParams itemLayoutParams;
    private boolean showCamera = true;
    private TakePhotoItemView cameraView;

    public PhotoGridAdapter(Context context, ArrayList items, int width) {
        this.context = context;
        this.items = items;
        // The cell side is the width left after the two gaps, split three ways. A width of 720
        // with spacing 6 gives (720 - 12) / 3 = 236, and integer division drops any remainder.
        itemSize = (width - this.context.getResources().getDimensionPixelSize(R.dimen.image_upload_sticky_item_horizontalSpacing) * (columns - 1)) / columns;
        itemLayoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
    }

    @Override
    public final int getCount() {
        return (this.items != null) ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int id) {
        return id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PhotoItemView itemView;
        ImageItem item = (ImageItem)items.get(position);

        if (showCamera && item != null && item.type == ItemType.CAMERA) {
            if(cameraView == null) {
				cameraView = new TakePhotoItemView(context);
            }
            itemView = cameraView;
            itemView.setLayoutParams(itemLayoutParams);
            itemView.setItem(item);
            itemView.setSelected(((ImageItem)items.get(position)).selected);
        } else {
            // The cached camera cell is never recycled into a photo cell; a new PhotoItemView is
            // made in its place.
            if(convertView == null || convertView instanceof TakePhotoItemView) {
                itemView = new PhotoItemView(context);
                itemView.setLayoutParams(itemLayoutParams);
            } else {
                itemView = (PhotoItemView)convertView;
            }
            itemView.setItem(item);
            itemView.setSelected(((ImageItem)items.get(position)).selected);
        }
        return itemView;
    }

    public final void setItems(List items) {
        if (items != null) {
			this.items.clear();
			this.showCamera = false;
			// Only a CAMERA entry at index 0 turns the camera cell on. A CAMERA entry later in the
			// list is drawn as a photo.
			if(items.size() > 0 && ((ImageItem)items.get(0)).type == ItemType.CAMERA) {
				this.showCamera = true;
			}

			this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }
}
