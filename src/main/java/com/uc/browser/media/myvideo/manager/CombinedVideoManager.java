package com.uc.browser.media.myvideo.manager;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.myvideo.MyVideoUtils;
import com.uc.browser.media.myvideo.WebWindowCallback;
import com.uc.framework.service.ServiceRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presents the local download store and a secondary store as one VideoStore. Most calls go to both
 * stores, local first. Both stores are created lazily on first use.
 */
public final class CombinedVideoManager implements ObservableVideoManager, VideoStore {
    private List listeners = new ArrayList();
    private VideoStore secondaryStore = null;
    private VideoStore localStore = null;

    @Override
    public final void reload() {
        getSecondaryStore().reload();
        getLocalStore().reload();
    }

    /**
     * Listeners are held through weak references, so registering does not keep them alive. The
     * index check keeps at most one entry per listener.
     */
    @Override
    public final void addListener(ObservableVideoManager listener) {
        if (MyVideoUtils.indexOfReference(listeners, listener) == -1) {
            listeners.add(new WeakReference(listener));
        }
    }

    @Override
    public final void removeListener(ObservableVideoManager listener) {
        MyVideoUtils.removeReference(listeners, listener);
    }

    /**
     * Both lists are merged and then sorted again, so the order across stores depends only on
     * score. The local store must return a list that accepts addAll.
     */
    @Override
    public final List listSortedByScore() {
        List listSortedByScore = getLocalStore().listSortedByScore();
        listSortedByScore.addAll(getSecondaryStore().listSortedByScore());
        Collections.sort(listSortedByScore, new OwnerScoreComparator(this));
        return listSortedByScore;
    }

    @Override
    public final List listSortedByTime() {
        List arrayList = getLocalStore().listSortedByTime();
        arrayList.addAll(getSecondaryStore().listSortedByTime());
        Collections.sort(arrayList, new OwnerTimeComparator(this));
        return arrayList;
    }

    /**
     * Both stores get the same keys and flag. LocalVideoManager skips keys that don't parse to a
     * positive group id.
     */
    @Override
    public final void deleteGroups(List list, boolean z) {
        getLocalStore().deleteGroups(list, z);
        getSecondaryStore().deleteGroups(list, z);
    }

    @Override
    public final void deleteEpisodes(List list, boolean z) {
        getLocalStore().deleteEpisodes(list, z);
        getSecondaryStore().deleteEpisodes(list, z);
    }

    @Override
    public final void rename(String str, String str2) {
        getLocalStore().rename(str, str2);
        getSecondaryStore().rename(str, str2);
    }

    @Override
    public final int count() {
        return getLocalStore().count() + getSecondaryStore().count();
    }

    @Override
    public final void toggleState(String str) {
        getLocalStore().toggleState(str);
        getSecondaryStore().toggleState(str);
    }

    @Override
    public final void updateCover(ServiceRegistry serviceRegistry, String str) {
        getLocalStore().updateCover(serviceRegistry, str);
        getSecondaryStore().updateCover(serviceRegistry, str);
    }

    /**
     * The local path wins. The secondary store is asked only when the local result is null or
     * empty.
     */
    @Override
    public final String getFilePath(String str) {
        String filePath = getLocalStore().getFilePath(str);
        if (StringUtil.isEmpty(filePath)) {
            return getSecondaryStore().getFilePath(str);
        }
        return filePath;
    }

    /**
     * The secondary count is used only when the local count is 0. The counts are not summed,
     * unlike count().
     */
    @Override
    public final int countByFilter(WebWindowCallback webWindowCallback) {
        int countByFilter = getLocalStore().countByFilter(webWindowCallback);
        if (countByFilter == 0) {
            return getSecondaryStore().countByFilter(webWindowCallback);
        }
        return countByFilter;
    }

    /**
     * Cleared references are skipped but stay in the list.
     */
    @Override
    public final void onPause() {
        for (WeakReference weakReference : (List<WeakReference>) this.listeners) {
            ObservableVideoManager observableVideoManager = (ObservableVideoManager) weakReference.get();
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
        if (this.secondaryStore == null) {
            this.secondaryStore = new SecondaryVideoStore(this);
        }
        return this.secondaryStore;
    }

    private VideoStore getLocalStore() {
        if (this.localStore == null) {
            this.localStore = new LocalVideoManager(this);
        }
        return this.localStore;
    }
}
