/*
 * Wraps the ad items in one Struct whose repeated field 1 holds one AdItem per entry, serialized
 * from items and parsed back into it.
 */
package com.uc.browser.core.homepage;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.List;

/** The home page ads as the cloud parameter "sl_ad_1300" holds them: a list of ad items (field 1). */
public class HomepageAdList extends Quake {
    public final List<AdItem> items = new ArrayList<AdItem>();

    @Override
    protected Struct createStruct() {
        Struct list = new Struct("", 50);
        list.addField(1, "", 3, new AdItem());
        return list;
    }

    @Override
    protected boolean serializeTo(Struct list) {
        for (AdItem item : items) {
            list.add(1, item);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct list) {
        // Clearing first makes parsing replace the items instead of adding to them, and the final
        // list instance stays the same.
        items.clear();
        for (int i = 0; i < list.getCount(1); i++) {
            items.add((AdItem) list.get(1, i, new AdItem()));
        }
        return true;
    }

    @Override
    protected Quake createQuake(int key) {
        // Any key yields a new, empty HomepageAdList.
        return new HomepageAdList();
    }
}
