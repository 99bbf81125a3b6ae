package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.uc.browser.media.mediaplayer.MediaItem;
import com.uc.browser.media.mediaplayer.PlayerHost;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The episode (or related-video) panel of the player: the items of a host list, which one plays,
 * and which are downloaded or downloading. Subclasses draw the list.
 */
public abstract class BaseMediaPanel extends LinearLayout {
    final PlayerHost host;
    final PlayerHost playlist;
    final PlayerViewState viewState;
    final int mode;
    final int playMode;
    /** List position of the playing item, -1 for none. */
    int selectedIndex = -1;
    int currentIndex = -1;
    int currentTab;
    /** Episode numbers that are downloaded. */
    private final Set cachedIndexes = new HashSet();
    /** Episode numbers that are downloading. */
    private List episodes = new ArrayList();
    private List items = new ArrayList();

    protected BaseMediaPanel(Context context, PlayerHost host, PlayerViewState viewState) {
        super(context);
        this.host = host;
        this.playlist = host;
        this.viewState = viewState;
        this.playMode = host != null && host.isLocal() ? PlayMode.LOCAL : PlayMode.ONLINE;
        this.mode = playMode;
        setId(10000);
    }

    /** Icon of a download state in an episode cell, or null for none. */
    public static Drawable getStatusIcon(int state) {
        switch (state) {
            case ItemState.DOWNLOADING:
                return ThemeResources.getDrawable("video_player_item_downloading.png");
            case ItemState.DOWNLOADED:
                return ThemeResources.getDrawable("video_player_item_downloaded.png");
            default:
                return null;
        }
    }

    public static Drawable getStateIcon(int state) {
        return getStatusIcon(state);
    }

    private MediaItem itemAt(int position) {
        return host == null ? null : host.getItem(position);
    }

    /** Download state of the item at a list position. */
    final int getItemState(int position) {
        MediaItem item = itemAt(position);
        if (item == null) {
            return ItemState.NORMAL;
        }
        if (cachedIndexes.contains(Integer.valueOf(item.index))) {
            return ItemState.DOWNLOADED;
        }
        if (episodes != null && episodes.contains(Integer.valueOf(item.index))) {
            return ItemState.DOWNLOADING;
        }
        return ItemState.NORMAL;
    }

    final int getStatus(int position) {
        return getItemState(position);
    }

    /** Plays the item at a list position. */
    final void selectItem(int position) {
        MediaItem item = itemAt(position);
        if (item != null && viewState != null) {
            viewState.onItemSelected(item);
        }
    }

    /** Downloads the item at a list position. */
    final void actOnItem(int position) {
        MediaItem item = itemAt(position);
        if (item != null && viewState != null) {
            viewState.onItemAction(item);
        }
    }

    public final void showTab(int tab) {
        currentTab = tab;
        refreshItems();
    }

    /** Marks the playing item by list position and scrolls to it. */
    public final void setCurrentIndex(int index) {
        selectedIndex = index;
        currentIndex = index;
        refreshItems();
        scrollToCurrent();
    }

    public final Set getCachedIndexes() {
        return cachedIndexes;
    }

    public final void setEpisodes(List downloading) {
        episodes = downloading == null ? new ArrayList() : downloading;
        refreshItems();
    }

    public final void setItems(List list) {
        items = list == null ? new ArrayList() : list;
        refreshItems();
    }

    // The list panels override one method of each pair.
    private boolean refreshing;
    private boolean scrolling;

    protected void refreshItems() {
        if (!refreshing) {
            refreshing = true;
            updatePageIndicator();
            refreshing = false;
        }
    }

    protected void updatePageIndicator() {
        if (!refreshing) {
            refreshing = true;
            refreshItems();
            refreshing = false;
        }
    }

    protected void scrollToCurrent() {
        if (!scrolling) {
            scrolling = true;
            scrollToSelection();
            scrolling = false;
        }
    }

    protected void scrollToSelection() {
        if (!scrolling) {
            scrolling = true;
            scrollToCurrent();
            scrolling = false;
        }
    }
}
