/*
 * Fills the album picker's state from the media store. It loads the image list for the remembered
 * album, or for all images, into the owner's items and isAllAlbum fields. It then reads every
 * image's path and bucket name to build the owner's albums list: a leading entry counting all
 * images, followed by one entry per bucket. UpdateAlbumViewTask later reads items and albums to
 * refresh the views.
 */
package com.uc.browser.doodle;

import android.database.Cursor;
import android.provider.MediaStore;

import com.uc.base.util.file.FileUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadAlbumsTask
    implements Runnable
{
    final AlbumSelectorWindow owner;

    LoadAlbumsTask(AlbumSelectorWindow albumselectorwindow)
    {
        owner = albumselectorwindow;
    }

    @Override
    public final void run()
    {
        // Reopen the remembered album only if its paths still exist and it was recorded within the last three minutes
        boolean reopenRemembered;
        // Example: a timestamp 100 s old with both paths present reopens the album; one 200 s old
        // falls back to all images.
        if(!StringUtil.isEmpty(owner.albumName) && FileUtil.exists(owner.folderPath) && FileUtil.exists(owner.coverPath) && System.currentTimeMillis() - owner.timestamp <= 180000L)
            reopenRemembered = true;
        else
            reopenRemembered = false;
        if(reopenRemembered)
        {
            owner.items = owner.imageQuery.queryImagesInBucket(owner.albumName);
            owner.isAllAlbum = false;
        } else
        {
            owner.items = owner.imageQuery.queryAllImages();
            owner.isAllAlbum = true;
        }
        Cursor cursor = owner.imageQuery.resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "bucket_display_name"}, null, null, null);
        List list = new ArrayList();
        ThemeManager.getInstance().getTheme();
        // The first entry collects every image
        CountedEntry allAlbum = new CountedEntry(Theme.getString(2742));
        list.add(allAlbum);
        if(cursor != null && cursor.moveToLast())
        {
            // The all-images entry takes the path from the last row.
            allAlbum.value = cursor.getString(cursor.getColumnIndex("_data"));
            int dataIndex = cursor.getColumnIndex("_data");
            int bucketIndex = cursor.getColumnIndex("bucket_display_name");
            // The map goes from bucket name to its entry, while the list keeps the order of first
            // sight. Example: rows x, y, x read from the end give entries x (count 2) then y
            // (count 1), with the all-images entry counting 3.
            Map map = new HashMap();
            // Walk from the last row backwards, grouping images by bucket
            do
            {
                allAlbum.increment();
                String bucket = cursor.getString(bucketIndex);
                if(map.keySet().contains(bucket))
                {
                    ((CountedEntry)map.get(bucket)).increment();
                } else
                {
                    // A new bucket entry takes the path from the first row seen for it, which is
                    // its latest row in cursor order.
                    CountedEntry album = new CountedEntry(bucket, cursor.getString(dataIndex));
                    map.put(bucket, album);
                    list.add(album);
                }
            } while(cursor.moveToPrevious());
            cursor.close();
        } else
        {
            if(cursor != null)
                cursor.close();
            // With no cursor or no rows, the all-images entry has no path and no bucket entries
            // follow.
            allAlbum.value = null;
        }
        owner.albums = list;
        // Active flags are set only when reopening: the entry whose key equals albumName is
        // active.
        if(reopenRemembered)
        {
            for(int i = 0; i < owner.albums.size(); i++)
            {
                CountedEntry b1 = (CountedEntry)owner.albums.get(i);
                b1.active = StringUtil.isEqual(owner.albumName, b1.key);
            }

        }
    }
}
