/*
 * Describes one stored video entry: id, URL, title and position, held as fields 1 to 4. The URL
 * and title are kept as EncodedString, and setUrl and setTitle convert plain Strings, leaving null
 * as null. parseFrom and serializeTo must keep using the same field numbers.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

public final class VideoFileEntry extends Quake
{
    int id;
    EncodedString title;
    EncodedString url;
    protected final int structId = 24678070;
    int position;
    public VideoFileEntry()
    {
    }

    /**
     * A null value stores a null title, so serializeTo later writes no field 3.
     */
    public final void setTitle(String value)
    {
        EncodedString encodedTitle;
        if (null == value)
            encodedTitle = null;
        else
            encodedTitle = EncodedString.fromString(value);
        title = encodedTitle;
    }

    @Override
    protected final Struct createStruct()
    {
        return new Struct("", structId);
    }

    @Override
    protected final Quake createQuake(int i)
    {
        switch (typeOf(i))
        {
        // A type-1 id that differs from structId falls through to default and gets null.
        case 1:            
        	if (structId == i)
				return new VideoFileEntry();            
        default:
            return null;
        }
    }

    @Override
    protected final boolean parseFrom(Struct struct)
    {
        if (struct == null)
            return true;
        // If the incoming id is larger, the next chain is searched for structId; if none is found,
        // false is returned and all four fields stay as they were.
        if (struct.id > structId)
        {
            do
            {
                struct = struct.next;
                if(struct == null)
                    return false;
            } while (struct.id != structId);
        }
        // url is field 2 and title is field 3 on both the read and the write side.
        id = struct.getInt(1);
        url = struct.getEncodedString(2);
        title = struct.getEncodedString(3);
        position = struct.getInt(4);
        return true;
    }

    @Override
    protected final boolean serializeTo(Struct struct)
    {
        // id and position are always written; url and title only when non-null.
        struct.put(1, "", id);
        if (url != null)
            struct.put(2, "", url);
        if (title != null)
            struct.put(3, "", title);
        struct.put(4, "", position);
        return true;
    }

    /**
     * A null value stores a null url, so serializeTo later skips field 2.
     */
    public final void setUrl(String value)
    {
        EncodedString encodedUrl;
        if (value == null)
            encodedUrl = null;
        else
            encodedUrl = EncodedString.fromString(value);
        url = encodedUrl;
    }
}
