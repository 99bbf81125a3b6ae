/*
 * Static helper that strips a group id out of a DownloadSuccessGroupData. It takes no lock and
 * saves nothing, so callers hold any lock they need and persist afterwards.
 */
package com.uc.browser.media.myvideo.manager;

import com.uc.browser.media.myvideo.data.DownloadSuccessGroupData;
import com.uc.browser.media.myvideo.data.DownloadTaskInfo;

import java.util.Iterator;

final class GroupDataUtil {
    private GroupDataUtil() {
    }

    /** Removes the group and its episodes. */
    static void removeGroup(DownloadSuccessGroupData data, long groupId) {
        // Every match is removed from both lists, not just the first, using iterator removal
        // during the scan.
        for (Iterator it = data.items.iterator(); it.hasNext(); ) {
            if (((DownloadTaskInfo) it.next()).groupId == groupId) {
                it.remove();
            }
        }
        for (Iterator it = data.episodes.iterator(); it.hasNext(); ) {
            if (((DownloadTaskInfo) it.next()).groupId == groupId) {
                it.remove();
            }
        }
    }
}
