/*
 * Loads the followed videos from PrefStore once, when the store is built, and keeps them in the
 * Favorites list in memory. Lookups scan that list by video id, and save writes the whole list
 * back under the same keys it was loaded from.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.browser.PrefStore;
import com.uc.browser.media.myvideo.model.FavoriteItem;

import java.util.ArrayList;

/**
 * The videos the player follows, kept under "my_video"/"player_favourite" in PrefStore.
 */
public final class FavoriteStore {
    /** The followed videos (FavoriteItem). */
    public static final class Favorites extends Quake {
        static final int structId = Quake.registerStruct(71003011, Favorites.class);
        public final ArrayList items = new ArrayList();

        @Override
        protected Struct createStruct() {
            return new Struct("", structId);
        }

        @Override
        protected Quake createQuake(int id) {
            // Only a struct carrying this type's id gets a new Favorites; any other id gets null.
            return id == structId ? new Favorites() : null;
        }

        @Override
        protected boolean serializeTo(Struct struct) {
            putList(struct, 1, items);
            return true;
        }

        @Override
        protected boolean parseFrom(Struct struct) {
            // A null struct counts as success and keeps the current items.
            if (struct == null) {
                return true;
            }
            items.clear();
            items.addAll(getList(struct, 1, new FavoriteItem()));
            return true;
        }
    }

    private final PrefStore storage;
    public final Favorites favorites = new Favorites();

    FavoriteStore() {
        storage = PrefStore.getInstance();
        storage.load("my_video", "player_favourite", favorites);
    }

    /** The index of the followed video, or -1. */
    public int indexOf(int videoId) {
        // Returns the first match, so with a duplicate id the earlier entry wins.
        for (int i = 0; i < favorites.items.size(); i++) {
            if (((FavoriteItem) favorites.items.get(i)).videoId == videoId) {
                return i;
            }
        }
        return -1;
    }

    public boolean isFollowed(int videoId) {
        // Ids of zero or below are never followed, even if such an item sits in the list.
        return videoId > 0 && indexOf(videoId) >= 0;
    }

    public boolean save() {
        return storage.write("my_video", "player_favourite", favorites);
    }
}
