/*
 * Pairs a video id with an encoded URI and stores them as fields 1 and 2. parseFrom finds this
 * class's struct by id and reads both fields back, and serializeTo writes them with matching
 * numbers.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

public final class IconUriItem extends Quake
{
    int videoId;
    EncodedString uri;
    protected final int structId = 32495658;

    @Override
    protected final Struct createStruct()
    {
        return new Struct("IconUriItem", structId);
    }

    @Override
    protected final Quake createQuake(int i)
    {
        switch (typeOf(i))
        {
        case 1:
        	if (structId == i)
				return new IconUriItem();
        default:
            return null;
        }
    }

    @Override
    protected final boolean parseFrom(Struct struct)
    {
        if (struct == null)
            return true;
        // A larger incoming id triggers a search along next; if structId never appears, false is
        // returned and both fields keep their old values.
        if (struct.id > structId)
        {
            do
            {
                struct = struct.next;
                if (struct == null)
                    return false;
            } while (struct.id != structId);
        }
        videoId = struct.getInt(1);
        uri = struct.getEncodedString(2);
        return true;
    }

    @Override
    protected final boolean serializeTo(Struct struct)
    {
        struct.put(1, "videoId", videoId);
        // videoId is always written, but a null uri writes no field 2.
        if (uri != null)
            struct.put(2, "uri", uri);
        return true;
    }
}
