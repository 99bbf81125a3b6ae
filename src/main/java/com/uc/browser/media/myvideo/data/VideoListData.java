/*
 * Stores a public list of VideoItem records as repeated field 1 of an unnamed struct. parseFrom
 * swaps in the entries it finds for this class's struct id, and serializeTo writes the list back
 * in order.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoListData extends Quake
{
    public ArrayList items;
    protected final int structId = 31193118;

    public VideoListData()
    {
        items = new ArrayList();
    }

    @Override
    protected final Struct createStruct()
    {
        return new Struct("", structId);
    }

    @Override
    protected final Quake createQuake(int i)
    {
        // Only a type-1 id equal to structId gets a new VideoListData; all others get null.
        switch (typeOf(i))
        {
            case 1:            	
            	if (structId == i)
					return new VideoListData();
            }
        return null;
    }

    @Override
    protected final boolean parseFrom(Struct struct)
    {
        if (struct == null)
            return true;
        // A larger incoming id starts a search along next for structId, and an exhausted chain
        // returns false with items unchanged.
        if (struct.id > structId)
        {
            do
            {
                struct = struct.next;
                if (struct == null)
                    return false;
            } while (struct.id != structId);
        }
        // items is cleared only after a usable struct is found, then filled with getCount(1) new
        // VideoItem entries.
        items.clear();
        int i = struct.getCount(1);
        for (int j = 0; j < i; j++)
            items.add((VideoItem)struct.getStruct(1, j, new VideoItem()));

        return true;
    }

  	@Override
  	protected final boolean serializeTo(Struct struct)
    {
        // A null items list writes nothing and still returns true.
        if (items != null)
        {
            VideoItem videoitem;
            for (Iterator iterator = items.iterator(); iterator.hasNext(); struct.add(1, "", videoitem))
                videoitem = (VideoItem)iterator.next();

        }
        return true;
    }
}
