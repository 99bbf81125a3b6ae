/*
 * Reloads only the owner's image list: all images when refresh is true, otherwise just the bucket
 * named by albumName. The album list is left as it is.
 */
package com.uc.browser.doodle;

final class LoadListTask
    implements Runnable
{
    final AlbumSelectorWindow owner;
    final boolean refresh;

    LoadListTask(AlbumSelectorWindow albumselectorwindow, boolean flag)
    {
        owner = albumselectorwindow;
        refresh = flag;
    }

    @Override
    public final void run()
    {
        if(refresh)
        {
            owner.items = owner.imageQuery.queryAllImages();
        } else
        {
            owner.items = owner.imageQuery.queryImagesInBucket(owner.albumName);
        }
    }
}
