package com.uc.browser.doodle;

import java.util.List;

/**
 * Keeps the album count equal to the loaded list size, with a null list counting as zero. The grid
 * is redrawn only when the count changes.
 */
final class UpdateCountTask
    implements Runnable
{
    final AlbumSelectorWindow owner;
    final CountedEntry album;

    UpdateCountTask(AlbumSelectorWindow albumselectorwindow, CountedEntry b1)
    {
        owner = albumselectorwindow;
        album = b1;
    }

    @Override
    public final void run()
    {
        AlbumSelectorWindow albumselectorwindow = owner;
        CountedEntry b1 = album;
        List list = owner.items;
        if(albumselectorwindow.items != null)
        {
            if(albumselectorwindow.items.size() != b1.count)
            {
                b1.count = albumselectorwindow.items.size();
                albumselectorwindow.gridAdapter.notifyDataSetChanged();
            }
        } else
        if(b1.count != 0)
        {
            b1.count = 0;
            albumselectorwindow.gridAdapter.notifyDataSetChanged();
        }
        // The items are pushed again even when the count was already right.
        owner.updateItems(owner.items);
    }
}
