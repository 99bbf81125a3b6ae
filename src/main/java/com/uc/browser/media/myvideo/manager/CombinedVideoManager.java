/*
 * Merges two video stores behind a single VideoStore: a local store backed by the download manager
 * and a secondary store, each created on first use with this object as its owner. Each write, such
 * as delete, rename, toggle or cover update, is sent to the local store first and then to the
 * secondary one. Lists from both stores are joined and sorted again, and count adds the two
 * totals. File path and filter count ask the secondary store only when the local answer is empty
 * or zero. Listeners are held weakly and receive the pause and resume calls forwarded here.
 */
package com.uc.browser.media.myvideo.manager;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.myvideo.MyVideoUtils;
import com.uc.browser.media.myvideo.PageVideoDetails;
import com.uc.framework.service.ServiceRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CombinedVideoManager implements ObservableVideoManager, VideoStore {
    private List listeners = new ArrayList();
    private VideoStore secondaryStore = null;
    private VideoStore localStore = null;

    @Override
    public final void reload() {
        getSecondaryStore().reload();
        getLocalStore().reload();
    }

    @Override
    public final void addListener(ObservableVideoManager listener) {
        // A listener that indexOfReference already finds in the list is not wrapped again, so
        // repeated calls leave one entry.
        if (MyVideoUtils.indexOfReference(listeners, listener) == -1) {
            // Weak references keep this list from holding listeners alive; cleared entries stay in
            // the list and are skipped when events are forwarded.
            listeners.add(new WeakReference(listener));
        }
    }

    @Override
    public final void removeListener(ObservableVideoManager listener) {
        MyVideoUtils.removeReference(listeners, listener);
    }

    @Override
    public final List listSortedByScore() {
        List items = getLocalStore().listSortedByScore();
        // Secondary items are appended to the list the local store returned, and the merged list
        // is sorted again so items from both stores interleave.
        items.addAll(getSecondaryStore().listSortedByScore());
        Collections.sort(items, new OwnerScoreComparator(this));
        return items;
    }

    @Override
    public final List listSortedByTime() {
        List items = getLocalStore().listSortedByTime();
        items.addAll(getSecondaryStore().listSortedByTime());
        Collections.sort(items, new OwnerTimeComparator(this));
        return items;
    }

    @Override
    public final void deleteGroups(List keys, boolean deleteFiles) {
        getLocalStore().deleteGroups(keys, deleteFiles);
        getSecondaryStore().deleteGroups(keys, deleteFiles);
    }

    @Override
    public final void deleteEpisodes(List keys, boolean deleteFiles) {
        getLocalStore().deleteEpisodes(keys, deleteFiles);
        getSecondaryStore().deleteEpisodes(keys, deleteFiles);
    }

    @Override
    public final void rename(String key, String title) {
        getLocalStore().rename(key, title);
        getSecondaryStore().rename(key, title);
    }

    @Override
    public final int count() {
        return getLocalStore().count() + getSecondaryStore().count();
    }

    @Override
    public final void toggleState(String key) {
        getLocalStore().toggleState(key);
        getSecondaryStore().toggleState(key);
    }

    @Override
    public final void updateCover(ServiceRegistry serviceRegistry, String key) {
        getLocalStore().updateCover(serviceRegistry, key);
        getSecondaryStore().updateCover(serviceRegistry, key);
    }

    @Override
    public final String getFilePath(String key) {
        String filePath = getLocalStore().getFilePath(key);
        // A null or empty local path falls back to the secondary store; for example,
        // LocalVideoManager returns null for a key without a positive group id, so that key is
        // looked up in the secondary store.
        if (StringUtil.isEmpty(filePath)) {
            return getSecondaryStore().getFilePath(key);
        }
        return filePath;
    }

    @Override
    public final int countByFilter(PageVideoDetails filter) {
        int countByFilter = getLocalStore().countByFilter(filter);
        // Unlike count(), the two counts are not added: a local count of 3 is returned as is, and
        // only a local count of 0 asks the secondary store.
        if (countByFilter == 0) {
            return getSecondaryStore().countByFilter(filter);
        }
        return countByFilter;
    }

    @Override
    public final void onPause() {
        for (WeakReference weakReference : (List<WeakReference>) this.listeners) {
            ObservableVideoManager observableVideoManager = (ObservableVideoManager) weakReference.get();
            // Skips listeners that have already been collected.
            if (observableVideoManager != null) {
                observableVideoManager.onPause();
            }
        }
    }

    @Override
    public final void onResume() {
        for (WeakReference weakReference : (List<WeakReference>) this.listeners) {
            ObservableVideoManager observableVideoManager = (ObservableVideoManager) weakReference.get();
            if (observableVideoManager != null) {
                observableVideoManager.onResume();
            }
        }
    }

    private VideoStore getSecondaryStore() {
        // Created on first use and given this object as owner, so callers never see a null store.
        if (this.secondaryStore == null) {
            this.secondaryStore = new SecondaryVideoStore(this);
        }
        return this.secondaryStore;
    }

    /**
     * Creating LocalVideoManager runs its reload, which hands this manager to the download manager
     * as owner.
     */
    private VideoStore getLocalStore() {
        if (this.localStore == null) {
            this.localStore = new LocalVideoManager(this);
        }
        return this.localStore;
    }
}
