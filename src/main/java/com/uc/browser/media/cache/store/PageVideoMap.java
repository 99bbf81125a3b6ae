/*
 * Map from page key to PageVideoInfo, persisted through the parallel key and value lists of
 * PageVideoMapBase. serializeTo fills those lists from pages before the base class writes them.
 * parseFrom moves the parsed lists into pages and then empties them.
 */
package com.uc.browser.media.cache.store;

import com.uc.base.data.core.Struct;
import com.uc.base.util.assistant.UCAssert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PageVideoMap extends PageVideoMapBase {
    public PageMap pages = new PageMap(this);

    @Override
    public final Object clone() {
        PageVideoMap pageVideoMap = new PageVideoMap();
        pageVideoMap.pages.putAll((HashMap) this.pages.clone());
        return pageVideoMap;
    }

    /**
     * Rebuilds the staging lists from pages, so the i-th key and the i-th value belong to the same
     * entry.
     */
    @Override
    protected final boolean serializeTo(Struct struct) {
        this.keys.clear();
        this.values.clear();
        for (Map.Entry entry : (Set<Map.Entry>) this.pages.entrySet()) {
            this.keys.add(entry.getKey());
            this.values.add(entry.getValue());
        }
        return super.serializeTo(struct);
    }

    /**
     * Fails when the key and value counts differ. Parsed entries are added to pages, overwriting
     * existing keys but keeping others.
     */
    @Override
    protected final boolean parseFrom(Struct struct) {
        boolean parseFrom = super.parseFrom(struct);
        if (parseFrom) {
            ArrayList keyList = this.keys;
            ArrayList valueList = this.values;
            if (keyList.size() != valueList.size()) {
                UCAssert.fail("PageVideoData parse error");
                parseFrom = false;
            } else {
                int size = keyList.size();
                for (int i = 0; i < size; i++) {
                    this.pages.put(keyList.get(i), valueList.get(i));
                }
                keyList.clear();
                valueList.clear();
            }
        }
        return parseFrom;
    }
}
