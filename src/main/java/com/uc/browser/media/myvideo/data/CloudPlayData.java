/*
 * Persists the url list as repeated field 1 of its registered struct; serializeTo writes each url
 * in list order and read rebuilds the list from the same field.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import java.util.ArrayList;

/**
 * The urls played through the cloud-play service, newest last.
 */
public final class CloudPlayData extends StructRecord {
    /**
     * Registered once, when the class loads, under this struct id.
     */
    protected static final int structId = registerStruct(71003006, CloudPlayData.class);
    public ArrayList urls = new ArrayList();

    public CloudPlayData() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        for (Object value : urls) {
            // Each element is cast to String, so the list must hold only strings.
            struct.addRepeated(1, "", (String) value);
        }
        return true;
    }

    @Override
    protected void read(Struct struct) {
        // A fresh list, so reading replaces the urls instead of appending to them.
        urls = new ArrayList();
        for (int i = 0; i < struct.getCount(1); i++) {
            urls.add(struct.getValueAt(1, i));
        }
    }
}
