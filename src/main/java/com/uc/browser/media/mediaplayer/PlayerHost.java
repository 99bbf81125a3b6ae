package com.uc.browser.media.mediaplayer;

import java.util.List;

/**
 * The episode list of the playing video (or its related or local videos): the items, the kind of
 * list, and the request it came from.
 */
public class PlayerHost {
    public int videoId;
    public int sourceId;
    public int taskId;
    /** Episode number the server reports as current, 0 when unknown. */
    public int currentEpisode;
    /** 1-based index of the selected item. */
    public int selectedIndex;
    public int sourceKind;
    public EpisodeSourceType type = EpisodeSourceType.unknown;
    /** MediaItem entries in list order. */
    public List items;
    public boolean downloadEnabled;
    public boolean followDisabled;
    /** False when every item is blocked. */
    public boolean restricted = true;
    /** Whether the panel offers its second tab. */
    public boolean secondaryEnabled;
    public String seriesTitle;
    /** What the server tells of the list's video. */
    public String pageUrl;
    public String coverUrl;
    public String source;
    public String description;
    public int updateCount;
    public int episodeTotal;
    public int status;
    /** A ListType value. */
    public int listType;
    public String providerName;
    public String statUrl;
    public String requestPageUrl;
    public String requestTitle;
    /** Search statistics of a related list. */
    public int searchSrc;
    public String searchEtag;
    public String searchReqid;

    /** The item at a list position, or null. */
    public final MediaItem getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return (MediaItem) items.get(position);
    }

    /** The item with the given episode number, or null. */
    public final MediaItem findEpisode(int index) {
        if (items != null) {
            for (Object o : items) {
                MediaItem item = (MediaItem) o;
                if (item != null && item.index == index) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The item after the one with the given episode number in list order, or null. */
    public final MediaItem findNextEpisode(int index) {
        if (items != null) {
            for (int i = 0; i < items.size() - 1; i++) {
                MediaItem item = (MediaItem) items.get(i);
                if (item != null && item.index == index) {
                    return (MediaItem) items.get(i + 1);
                }
            }
        }
        return null;
    }

    /** List position of the item with the given episode number, or -1. */
    public final int indexOf(int index) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                MediaItem item = (MediaItem) items.get(i);
                if (item != null && item.index == index) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** A related list plays on by itself. */
    public final boolean isAutoPlayList() {
        return type == EpisodeSourceType.related;
    }

    /** Series and variety lists are picked from by the user. */
    public final boolean isSelectable() {
        return type == EpisodeSourceType.seriesCanFollow || type == EpisodeSourceType.varietyCanFollow;
    }

    public final boolean isSeries() {
        return isSelectable();
    }

    public final boolean isLocal() {
        return type == EpisodeSourceType.local;
    }
}
