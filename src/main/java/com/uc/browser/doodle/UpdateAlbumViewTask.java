/*
 * Pushes the owner's loaded items and albums into the grid and album list. The title then shows
 * the name of the first active album; if none is active, the title stays as it was.
 */
package com.uc.browser.doodle;

import java.util.List;

final class UpdateAlbumViewTask
    implements Runnable
{
    final AlbumSelectorWindow owner;

    UpdateAlbumViewTask(AlbumSelectorWindow albumselectorwindow)
    {
        owner = albumselectorwindow;
    }

    @Override
    public final void run()
    {
        owner.updateItems(owner.items);
        List list = owner.albums;
        owner.albumListAdapter.setAlbums(list);
        for(CountedEntry b1 : (List<CountedEntry>) list)
        {
            if(b1.active)
            {
                owner.albumNameView.setText(b1.key);
                break;
            }
        }
    }
}
