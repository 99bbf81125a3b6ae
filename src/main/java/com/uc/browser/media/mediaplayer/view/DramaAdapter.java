/*
 * Feeds the drama grid one cell per playlist item, reading the playlist, the selected index and
 * each item's state straight from the owning DramaListView on every call rather than keeping its
 * own copy. getView reuses or builds a DramaItemView, fills its title, new-item flag and status
 * icon, then picks one of three background pairs: playing for the selected index, downloading for
 * any item state other than NORMAL, and normal otherwise. Because nothing is cached, cells only
 * redraw when the owner notifies the adapter, as updatePageIndicator does.
 */
package com.uc.browser.media.mediaplayer.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.media.mediaplayer.MediaItem;
import com.uc.framework.theme.StateDrawableMap;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class DramaAdapter extends BaseAdapter {

    /**
     * Source of the playlist, selected index, item states and the context for new cells; it is
     * read fresh on every adapter call.
     */
    final DramaListView owner;

    private DramaAdapter(DramaListView owner) {
        super();
        this.owner = owner;
    }

    DramaAdapter(DramaListView owner, byte unused) {
        this(owner);
    }

    @Override
    public final int getCount() {
        // Counts zero when either the playlist or its item list is null, so an unloaded playlist
        // shows an empty grid.
        return (owner.playlist != null && (owner.playlist.items != null)) ? owner.playlist.items.size() :
                0;
    }

    @Override
    public final Object getItem(int index) {
        // Returns the position itself, not the MediaItem; callers wanting the item must look it up
        // in the owner's playlist.
        return index;
    }

    @Override
    public final long getItemId(int index) {
        return index;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, and its title, flag, icon and background are only reset
        // when an item is found below.
        View view = convertView;
        if (convertView == null) {
            view = new DramaItemView(this.owner, owner.context);
        }
        MediaItem item = null;
        // Any failure here, such as an index past the end or a null playlist, is reported and
        // leaves item null, so the cell is returned unbound and may still show an earlier item's
        // content.
        try {
            item = (MediaItem) owner.playlist.items.get(index);
        } catch (Exception e) {
            ErrorReporter.report();
        }
        if (item != null) {
            DramaItemView itemView = (DramaItemView) view;
            String title = item.title;
            TextView titleView = (TextView) itemView.findViewById(DramaListView.TITLE_VIEW_ID);
            if (titleView != null) {
                titleView.setText(title);
            }
            DramaItemView flagItemView = (DramaItemView) view;
            boolean isNew = item.isNew;
            View newFlag = flagItemView.findViewById(DramaListView.NEW_FLAG_VIEW_IDL);
            if (newFlag != null) {
                newFlag.setVisibility(isNew ? View.VISIBLE : View.GONE);
            }
            ((DramaItemView) view).setStatusIcon(owner.getStatus(index));
            // Selection wins over item state: a selected cell that is also downloading still gets
            // the playing background.
            if (index == owner.selectedIndex) {
                StateDrawableMap selector = new StateDrawableMap();

                ThemeManager.getInstance().refresh();
                Drawable normalDrawable = ThemeResources.getDrawable(
                        "darma_item_playing_normal_bg.9.png");

                ThemeManager.getInstance().refresh();
                Drawable clickedDrawable = ThemeResources.getDrawable(
                        "darma_item_playing_clicked_bg.9.png");

                int[] selectedState = new int[]{android.R.attr.state_selected};
                int[] checkedState = new int[]{android.R.attr.state_checked};
                int[] pressedState = new int[]{android.R.attr.state_pressed};
                int[] defaultState = new int[0];

                // Selected, checked and pressed all share the clicked drawable; the empty state
                // set is added after them as the default entry.
                selector.putState(selectedState, clickedDrawable);
                selector.putState(checkedState, clickedDrawable);
                selector.putState(pressedState, clickedDrawable);
                selector.putState(defaultState, normalDrawable);
                view.setBackgroundDrawable(selector);
            } else if (owner.getItemState(index) != ItemState.NORMAL) {
                StateDrawableMap selector = new StateDrawableMap();

                ThemeManager.getInstance().refresh();
                Drawable normalDrawable = ThemeResources.getDrawable(
                        "darma_item_downloading_normal_bg.9.png");

                ThemeManager.getInstance().refresh();
                Drawable clickedDrawable = ThemeResources.getDrawable(
                        "darma_item_downloading_clicked_bg.9.png");

                int[] selectedState = new int[]{android.R.attr.state_selected};
                int[] checkedState = new int[]{android.R.attr.state_checked};
                int[] pressedState = new int[]{android.R.attr.state_pressed};
                int[] defaultState = new int[0];

                selector.putState(selectedState, clickedDrawable);
                selector.putState(checkedState, clickedDrawable);
                selector.putState(pressedState, clickedDrawable);
                selector.putState(defaultState, normalDrawable);
                view.setBackgroundDrawable(selector);
            } else {
                // Plain background pair for unselected cells whose state is NORMAL.
                StateDrawableMap selector = new StateDrawableMap();
                ThemeManager.getInstance().refresh();
                Drawable normalDrawable = ThemeResources.getDrawable(
                        "darma_item_normal_bg.9.png");

                ThemeManager.getInstance().refresh();
                Drawable clickedDrawable = ThemeResources.getDrawable(
                        "darma_item_clicked_bg.9.png");

                int[] selectedState = new int[]{android.R.attr.state_selected};
                int[] checkedState = new int[]{android.R.attr.state_checked};
                int[] pressedState = new int[]{android.R.attr.state_pressed};
                int[] defaultState = new int[0];

                selector.putState(selectedState, clickedDrawable);
                selector.putState(checkedState, clickedDrawable);
                selector.putState(pressedState, clickedDrawable);
                selector.putState(defaultState, normalDrawable);
                view.setBackgroundDrawable(selector);
            }
        }
        return view;
    }

}
