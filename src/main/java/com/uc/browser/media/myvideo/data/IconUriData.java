/*
 * Stores a list of IconUriItem records as a Quake. serializeTo writes each item as one entry of
 * repeated field 1 named "iconUriList". parseFrom rebuilds the list from every entry of that
 * field, and createQuake answers only this class's struct id.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public final class IconUriData extends Quake
{
    ArrayList iconUriList;
    protected final int structId = 32328897;

    public IconUriData()
    {
        iconUriList = new ArrayList();
    }

    @Override
    protected final Struct createStruct()
    {
        return new Struct("IconUriData", structId);
    }

    @Override
    protected final Quake createQuake(int i)
    {
        switch (typeOf(i))
        {            
            case 1:
            	if (structId == i)
					return new IconUriData();
            }
        return null;
    }

    @Override
    protected final boolean parseFrom(Struct struct)
    {
        if (struct == null)
            return true;
        // A larger incoming id makes parseFrom search the next chain for structId. An exhausted
        // chain returns false and leaves iconUriList untouched.
        if (struct.id > structId)
        {
            do
            {
                struct = struct.next;
                if (struct == null)
                    return false;
            } while (struct.id != structId);
        }
        // The list is cleared only once a usable struct is in hand; then getCount(1) entries are
        // read, each into a new IconUriItem.
        iconUriList.clear();
        int i = struct.getCount(1);
        for (int j = 0; j < i; j++)
            iconUriList.add((IconUriItem)struct.getStruct(1, j, new IconUriItem()));

        return true;
    }

	@Override
	protected final boolean serializeTo(Struct struct)
    {
        // A null list writes no entries, and serializeTo still returns true.
        if (iconUriList != null)
        {
            IconUriItem iconuriitem;
            for (Iterator iterator = iconUriList.iterator(); iterator.hasNext(); struct.add(1, "iconUriList", iconuriitem))
                iconuriitem = (IconUriItem)iterator.next();

        }
        return true;
    }
}
