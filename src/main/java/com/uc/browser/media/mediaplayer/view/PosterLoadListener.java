/*
 * Load callback for one RelevanceItemView's poster: it offers the default poster as the
 * placeholder and applies a loaded bitmap, tinted, as the poster view's background.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.myvideo.ImageLoadListener;
import com.uc.browser.media.myvideo.MyVideoUtils;

final class PosterLoadListener extends ImageLoadListener {
    final Context context;
    /**
     * The row whose currentPosterUrl decides whether a finished load is still wanted.
     */
    final RelevanceItemView owner;

    PosterLoadListener(RelevanceItemView owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected final Drawable createPlaceholder() {
        return RelevanceListView.createDefaultPoster();
    }

    // Only applies the bitmap if the view still shows the same poster.
    @Override
    public final void onBitmapLoaded(String url, View view, Bitmap bitmap) {
        // Rows are recycled: if a row asks for A and then B, a late bitmap for A arrives with url
        // A while currentPosterUrl is B, and is dropped. An empty url is never applied.
        if (!StringUtil.isEmpty(url) && url.equals(this.owner.currentPosterUrl)) {
            view.setBackgroundDrawable(MyVideoUtils.applyThemeTint(new BitmapDrawable(this.context.getResources(), bitmap)));
        }
    }
}
