/*
 * Fills each row of the relevance list from the MediaItem at the same index in the owner's host
 * list, reusing RelevanceItemView rows the list hands back. For every bound row it sets the title,
 * poster, next tag, state icon and duration, then picks the text color and background from the
 * play mode, whether the item is cached, and where the row sits relative to owner.currentIndex.
 * Nothing is copied: each call reads the host list afresh.
 */
package com.uc.browser.media.mediaplayer.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.MelvaLor.Public.Util.TimeUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.media.mediaplayer.MediaItem;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

/**
 * Adapter over owner.host.items. The item and id of a row are just its position.
 */
final class RelevanceAdapter extends BaseAdapter {
    final RelevanceListView owner;

    private RelevanceAdapter(RelevanceListView owner) {
        super();
        this.owner = owner;
    }

    RelevanceAdapter(RelevanceListView owner, byte unused) {
        this(owner);
    }

    @Override
    public final int getCount() {
        // A null host or a null item list gives zero rows rather than an exception.
        return this.owner.host != null && this.owner.host.items != null ? this.owner.host.items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView;
        if (convertView == null) {
            // Only new rows are built here; a recycled row still shows its previous item until the
            // fields below are set again.
            itemView = new RelevanceItemView(this.owner, this.owner.context);
        } else {
            itemView = convertView;
        }

        MediaItem item;
        // A failed lookup, such as an index past the end of a list that shrank, is reported and
        // leaves the row unbound, so it keeps whatever it last showed.
        try {
            item = (MediaItem) this.owner.host.items.get(position);
        } catch (Exception e) {
            item = null;
            ErrorReporter.report();
        }

        if (item != null) {
            String title = item.title;
            String posterUrl = item.poster;
            boolean isNext;
            if (position == this.owner.currentIndex + 1) {
                isNext = true;
            } else {
                isNext = false;
            }

            int state = this.owner.getItemState(position);
            // A duration of 0 or less shows no text; otherwise the value is multiplied by 1000
            // before formatting, so 90 is passed on as 90000.
            String durationText = item.duration > 0 ? TimeUtil.timeFormat(item.duration * 1000) : "";

            ((TextView) ((RelevanceItemView) itemView).findViewById(65539)).setText(title);
            RelevanceItemView relevanceView = (RelevanceItemView) itemView;
            // currentPosterUrl is set before loading so the listener can discard bitmaps for
            // earlier URLs. With a null URL the URL is cleared and the poster is the default one.
            if (posterUrl != null && relevanceView.posterLoader != null) {
                relevanceView.currentPosterUrl = posterUrl;
                relevanceView.posterLoader.loadImage(posterUrl, (ImageView) relevanceView.findViewById(65538), false);
            } else if (posterUrl == null) {
                relevanceView.currentPosterUrl = null;
                relevanceView.findViewById(65538).setBackgroundDrawable(RelevanceListView.createDefaultPoster());
            }
            ((RelevanceItemView) itemView).setNextVisible(isNext);
            ((RelevanceItemView) itemView).setDurationBadge(state);
            ((TextView) ((RelevanceItemView) itemView).findViewById(65541)).setText(durationText);
            // Each branch sets both the text color and the background, because a recycled row
            // would otherwise keep the style of the item it showed before. Uncached items in LOCAL
            // mode take the disabled style whatever their position.
            if (!item.cached && this.owner.playMode == PlayMode.LOCAL) {
                RelevanceItemView disabledView = (RelevanceItemView) itemView;
                disabledView.titleView.setTextColor(disabledView.owner.disabledTextColor);
                ThemeManager.getInstance().getTheme();
                disabledView.setBackgroundDrawable(Theme.getDrawable("darma_item_disable_bg.9.png"));
            } else {
                RelevanceItemView enabledView = (RelevanceItemView) itemView;
                enabledView.titleView.setTextColor(enabledView.owner.normalTextColor);
                // The playing row is checked first, so with currentIndex 3 row 3 gets the playing
                // background, row 4 gets the next background only in ONLINE mode, and every other
                // row gets the normal one.
                if (position == this.owner.currentIndex) {
                    itemView.setBackgroundDrawable(RelevanceListView.createPlayingItemBackground());
                } else if (isNext && this.owner.playMode == PlayMode.ONLINE) {
                    itemView.setBackgroundDrawable(RelevanceListView.createNextItemBackground());
                } else {
                    itemView.setBackgroundDrawable(RelevanceListView.createNormalItemBackground());
                }
            }
        }

        return itemView;
    }
}
