/*
 * Routes taps in the album picker's grid to the owner's callback. When the first album entry is
 * active, position zero is a special cell that calls onAttached and records a stats event; any
 * other tap is passed on as the path of the picked image.
 */
package com.uc.browser.doodle;

import android.view.View;
import android.widget.AdapterView;

import com.MelvaLor.model.StatsModel;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener
{
    final AlbumSelectorWindow owner;

    AlbumItemClickListener(AlbumSelectorWindow albumselectorwindow)
    {
        owner = albumselectorwindow;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // The first cell of the "all images" album is not an image
        if(position == 0 && owner.albums.size() > 0 && ((CountedEntry)owner.albums.get(0)).active)
        {
            owner.callback.onAttached();
            StatsModel.addCustomStats("uppic_tp");
        } else
        {
            // The tap position is used directly as the adapter index, so the grid's cells and the
            // adapter's items must line up one to one.
            ImageItem item = (ImageItem)owner.gridAdapter.getItem(position);
            owner.callback.onPhotoPicked(item.path);
        }
    }
}
