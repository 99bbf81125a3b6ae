/*
 * Builds one row of the relevance list in code: a poster with a next tag laid over it, beside a
 * block holding the title, a state icon and the duration text. Sizes, padding and text colors come
 * from the owning RelevanceListView, so its fields must be set before any row is built. Children
 * get fixed numeric ids that RelevanceAdapter and the two setters look up with findViewById, and
 * currentPosterUrl together with posterLoader lets PosterLoadListener ignore images meant for an
 * item the row no longer shows.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.browser.media.myvideo.ImageLoadListener;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

final class RelevanceItemView extends LinearLayout {
    /**
     * Set by RelevanceAdapter just before a load starts and cleared when the item has no poster.
     */
    String currentPosterUrl;
    final RelevanceListView owner;
    /**
     * Kept as a field so the adapter can recolor the title directly.
     */
    TextView titleView;
    ImageLoadListener posterLoader;

    public RelevanceItemView(RelevanceListView owner, Context context) {
        super(context);
        this.owner = owner;
        ThemeManager.getInstance().getTheme();
        int posterLeftMargin = (int) Theme.getDimension(R.dimen.video_player_relevance_poster_img_left_margin);
        // The row size is fixed from the owner; AbsListView params are the type a ListView row
        // carries.
        this.setLayoutParams(new AbsListView.LayoutParams(this.owner.itemWidth, this.owner.itemHeight));
        FrameLayout posterLayout = new FrameLayout(context);
        LinearLayout.LayoutParams posterLayoutParams = new LinearLayout.LayoutParams(this.owner.imageWidth,
                this.owner.imageHeight);
        // The right margin of owner.padding separates the poster from the text block.
        posterLayoutParams.setMargins(posterLeftMargin, 0, this.owner.padding, 0);
        posterLayoutParams.gravity = Gravity.CENTER;
        FrameLayout.LayoutParams posterParams = new FrameLayout.LayoutParams(this.owner.imageWidth,
                this.owner.imageHeight);
        posterParams.gravity = Gravity.CENTER;

        ImageView posterView = new ImageView(context);
        // The adapter loads posters into, and resets the background of, the view with this id.
        posterView.setId(65538);
        posterView.setScaleType(ImageView.ScaleType.FIT_XY);
        int nextTextSize = (int) Theme.getDimension(R.dimen.video_player_relevance_item_img_text_size);
        FrameLayout.LayoutParams nextParams = new FrameLayout.LayoutParams(this.owner.flagWidth, this.owner.flagHeight);
        nextParams.gravity = 85;

        TextView nextView = new TextView(context);
        nextView.setId(65537);
        nextView.setText(Theme.getString(2509));
        nextView.setGravity(Gravity.CENTER);
        nextView.setSingleLine();
        // Theme dimensions are in pixels, hence the pixel unit here, unlike the title's 16, which
        // setTextSize(float) reads as scaled pixels.
        nextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextTextSize);
        nextView.setTextColor(this.owner.normalTextColor);
        nextView.setBackgroundColor(Theme.getColor("video_player_drama_next"));
        // The tag is added after the poster so the frame draws it on top.
        posterLayout.addView(posterView, posterParams);
        posterLayout.addView(nextView, nextParams);
        int contentRightMargin = (int) Theme.getDimension(R.dimen.video_player_relevance_item_content_right_margin);
        FrameLayout contentLayout = new FrameLayout(context);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.owner.imageHeight);
        contentLayoutParams.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.TOP;
        titleParams.rightMargin = contentRightMargin;
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = 85;
        iconParams.rightMargin = contentRightMargin;
        this.titleView = new TextView(context);
        // The adapter finds the title by this id when setting its text.
        this.titleView.setId(65539);
        this.titleView.setGravity(Gravity.LEFT);
        this.titleView.setTextColor(this.owner.normalTextColor);
        this.titleView.setTextSize(16.0F);
        this.titleView.setMaxLines(2);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        ImageView durationIcon = new ImageView(context);
        // Shown or hidden by setDurationBadge.
        durationIcon.setId(65540);
        int durationTextSize = (int) Theme.getDimension(R.dimen.video_player_relevance_item_duration_text_size);
        FrameLayout.LayoutParams durationParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        durationParams.gravity = 83;
        durationParams.rightMargin = contentRightMargin;
        TextView durationView = new TextView(context);
        // The adapter writes the formatted duration into the view with this id.
        durationView.setId(65541);
        durationView.setGravity(Gravity.LEFT);
        durationView.setTextColor(this.owner.normalTextColor);
        durationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, durationTextSize);
        durationView.setMaxLines(2);
        durationView.setEllipsize(TextUtils.TruncateAt.END);
        contentLayout.addView(this.titleView, titleParams);
        contentLayout.addView(durationIcon, iconParams);
        contentLayout.addView(durationView, durationParams);
        this.addView(posterLayout, posterLayoutParams);
        this.addView(contentLayout, contentLayoutParams);
        this.setPadding(this.owner.padding, this.owner.padding, this.owner.padding, this.owner.padding);
        // The listener holds this row, so it can compare a finished URL with currentPosterUrl.
        this.posterLoader = new PosterLoadListener(this, context);
        // Shows the default poster until the adapter binds an item.
        this.findViewById(65538).setBackgroundDrawable(RelevanceListView.createDefaultPoster());
    }

    /**
     * Hides the tag with GONE, so the hidden tag takes no space.
     */
    public final void setNextVisible(boolean visible) {
        // The tag is never shown in LOCAL mode.
        this.findViewById(65537).setVisibility(visible && this.owner.playMode != PlayMode.LOCAL ? View.VISIBLE : View.GONE);
    }

    /**
     * The icon is chosen from the state value through RelevanceListView.getStateIcon; a null icon
     * hides the view with GONE, otherwise the view is shown with the icon as its background.
     */
    public final void setDurationBadge(int state) {
        Drawable icon = RelevanceListView.getStateIcon(state);
        if (icon == null) {
            this.findViewById(65540).setVisibility(View.GONE);
        } else {
            ImageView iconView = (ImageView) this.findViewById(65540);
            iconView.setVisibility(View.VISIBLE);
            iconView.setBackgroundDrawable(icon);
        }
    }
}
