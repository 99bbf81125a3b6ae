/*
 * Stores a list of EpisodesPlayHistoryItem records as a Quake. serializeTo writes each item as one
 * entry of repeated field 1. parseFrom rebuilds the list by reading every entry of field 1 into a
 * fresh item. createQuake creates a new instance only for this class's own struct id.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public final class EpisodesPlayHistoryData extends Quake
{
    public ArrayList historyItems;
    protected final int structId = 30692822;

    public EpisodesPlayHistoryData()
    {
        historyItems = new ArrayList();
    }

    @Override
    protected final Struct createStruct()
    {
        return new Struct("EpisodesPlayHistoryData", structId);
    }

    @Override
    protected final Quake createQuake(int i)
    {
        // Only an id of type 1 that also equals structId yields a new instance; every other id
        // gets null.
        switch (typeOf(i))
        {
            case 1:
            	if (structId == i)
					return new EpisodesPlayHistoryData();
            }
        return null;
    }

    @Override
    protected final boolean parseFrom(Struct struct)
    {
        // A null struct counts as success and leaves historyItems unchanged.
        if (struct == null)
            return true;
        // If the given struct's id is larger than structId, next is followed until an entry with
        // structId appears, and running off the end returns false. A struct with a smaller id is
        // read as it is.
        if (struct.id > structId)
        {
            do
            {
                struct = struct.next;
                if (struct == null)
                    return false;
            } while (struct.id != structId);
        }
        // Clearing happens only after a usable struct is found, so a failed search keeps the old
        // items.
        historyItems.clear();
        int i = struct.getCount(1);
        for (int j = 0; j < i; j++)
            historyItems.add((EpisodesPlayHistoryItem)struct.getStruct(1, j, new EpisodesPlayHistoryItem()));

        return true;
    }

    @Override
    protected final boolean serializeTo(Struct struct)
    {
        if (historyItems != null)
        {
            EpisodesPlayHistoryItem episodeplayhistoryitem;
            // The for header adds each item after the body reads it. A null list writes nothing
            // and still returns true.
            for (Iterator iterator = historyItems.iterator(); iterator.hasNext(); struct.add(1, "hitstoryItems", episodeplayhistoryitem))
                episodeplayhistoryitem = (EpisodesPlayHistoryItem)iterator.next();

        }
        return true;
    }
}
