package com.uc.usdata.manager;

import com.uc.usdata.model.UsItem;
import com.uc.usdata.model.UsRuleData;

/**
 * Reads the payload of data items. A payload is the item's content as it is; an empty one does not
 * parse.
 */
public final class UsDataParser {
    private UsDataParser() {
    }

    public static byte[] getData(UsItem item) {
        return item == null ? null : item.data;
    }

    public static boolean parse(byte[] data, UsRuleData out) {
        if (data == null || data.length == 0 || out == null) {
            return false;
        }
        out.setContent(data);
        return true;
    }
}
