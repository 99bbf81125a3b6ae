/*
 * Holds the state shared by the download dialog and its listeners: button and item ids taken from
 * FeatureFlags.nextId when an instance is built, a showing flag that the cancel and dismiss
 * listeners clear, and a set of selected ids. setItemFlag marks items in the download-group store
 * as checked or unchecked.
 */
package com.uc.browser.media.myvideo.manager;

import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.media.myvideo.data.DownloadTaskInfo;

import java.util.HashSet;
import java.util.List;

public final class DownloadDialogState {
    public final int negativeButtonId = FeatureFlags.nextId();
    public final int positiveButtonId = FeatureFlags.nextId();
    int itemId = FeatureFlags.nextId();
    public boolean showing = false;
    HashSet selectedIds = new HashSet();

    public static void setItemFlag(long groupId, boolean checked) {
        List list = MyVideoServices.getDownloadManager().getDownloadGroupStore().data.items;
        // A null or empty item list does nothing; otherwise every entry with a matching groupId is
        // updated, not only the first one.
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                DownloadTaskInfo downloadTaskInfo = (DownloadTaskInfo) list.get(i);
                if (downloadTaskInfo != null && downloadTaskInfo.groupId == groupId) {
                    downloadTaskInfo.checked = checked;
                    list.set(i, downloadTaskInfo);
                }
            }
        }
    }
}
