/*
 * Syncs an album entry's count with the size of the owner's item list, treating a null list as
 * zero. The grid adapter is notified only when the count changes. The items are then passed to
 * updateItems in every case.
 */
package com.uc.browser.doodle;

import java.util.List;

final class UpdateCountTask
    implements Runnable
{
    final AlbumSelectorWindow owner;
    final CountedEntry album;

    UpdateCountTask(AlbumSelectorWindow window, CountedEntry entry)
    {
        owner = window;
        album = entry;
    }

    @Override
    public final void run()
    {
        AlbumSelectorWindow window = owner;
        CountedEntry entry = album;
        List list = owner.items;
        if(window.items != null)
        {
            if(window.items.size() != entry.count)
            {
                entry.count = window.items.size();
                window.gridAdapter.notifyDataSetChanged();
            }
        } else
        if(entry.count != 0)
        {
            entry.count = 0;
            window.gridAdapter.notifyDataSetChanged();
        }
        owner.updateItems(owner.items);
    }
}
