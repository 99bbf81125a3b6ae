/*
 * Builds lists of message ids in layers: four common ids, plus 1002 for the base list, plus 1006
 * and 1004 for the startup list. The state lists defer to TaskStates.
 */
package com.uc.browser.core.download.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ServiceMessageIds {
    public static List getStartupMessageIds() {
        List list = getBaseMessageIds();
        list.add(Integer.valueOf(1006));
        list.add(Integer.valueOf(1004));
        return list;
    }

    /**
     * Capacity 8 covers the seven ids the startup list reaches, so adding 1006 and 1004 does not
     * need to grow it.
     */
    public static ArrayList getBaseMessageIds() {
        ArrayList arrayList = new ArrayList(8);
        arrayList.addAll(getCommonMessageIds());
        arrayList.add(Integer.valueOf(1002));
        return arrayList;
    }

    public static List getCommonMessageIds() {
        // Arrays.asList returns a fixed-size list, so callers must copy it before adding, as
        // getBaseMessageIds does.
        return Arrays.asList(new Integer[]{Integer.valueOf(1003), Integer.valueOf(1007), Integer.valueOf(1009), Integer.valueOf(1010)});
    }

    /** Waiting, running and retrying. */
    public static List getActiveStates() {
        return TaskStates.getActiveStates();
    }

    /** The states in which a task still writes to its file: waiting, running and retrying. */
    public static List getDownloadingStates() {
        return TaskStates.getActiveStates();
    }
}
