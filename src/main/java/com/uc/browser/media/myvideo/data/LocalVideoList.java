/*
 * Stores a list of VideoFileEntry records, under an empty struct name, as repeated field 1 with an
 * empty field label. parseFrom replaces the list with the entries of field 1, and serializeTo
 * writes them back in list order.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public final class LocalVideoList extends Quake
{
    ArrayList items;
    protected final int structId = 24511309;

    public LocalVideoList()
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
        // Only a type-1 id equal to structId produces a new LocalVideoList; anything else returns
        // null.
        switch (typeOf(i))
        {
            case 1:            	
            	if (structId == i)
					return new LocalVideoList();            	
            }
        return null;
    }

	@Override
	protected final boolean parseFrom(Struct struct)
    {
        if (struct == null)
            return true;
        // A larger incoming id makes parseFrom walk next looking for structId, returning false if
        // the chain ends first.
        if (struct.id > structId)
        {
            do
            {
                struct = struct.next;
                if (struct == null)
                    return false;
            } while (struct.id != structId);
        }
        // Clearing happens only after a usable struct is found; each of the getCount(1) entries is
        // read into a new VideoFileEntry.
        items.clear();
        int i = struct.getCount(1);
        for (int j = 0; j < i; j++)
            items.add((VideoFileEntry)struct.getStruct(1, j, new VideoFileEntry()));

        return true;
    }

    @Override
    protected final boolean serializeTo(Struct struct)
    {
        // A null items list writes nothing but still reports success.
        if (items != null)
        {
            Iterator iterator = items.iterator();

	        while (iterator.hasNext()) {
	            VideoFileEntry fileentry = (VideoFileEntry)iterator.next();
	            struct.add(1, "", fileentry);
	        }
        }
        return true;
    }
}
