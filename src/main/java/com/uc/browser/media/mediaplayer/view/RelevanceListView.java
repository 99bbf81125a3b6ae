/*
 * Panel that lists the host's related media items in a vertical ListView below a one-pixel
 * divider; tapping a row selects that index. The constructor reads every theme color and dimension
 * into fields before creating the adapter, since RelevanceItemView and RelevanceAdapter read these
 * fields whenever a row is built or bound. The static factories supply row backgrounds and the
 * default poster to both of those classes, and the two overridden panel hooks rebind rows and jump
 * to the current index.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.MelvaLor.Row.R;
import com.uc.browser.media.mediaplayer.PlayerHost;
import com.uc.browser.media.myvideo.MyVideoUtils;
import com.uc.framework.theme.StateDrawableMap;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

public final class RelevanceListView extends BaseMediaPanel implements AdapterView.OnItemClickListener {
    /**
     * Colors and pixel sizes are read once from the theme and shared by every row; dimensions are
     * cast to int, so fractions are dropped, e.g. 47.6 becomes 47.
     */
    final int normalTextColor;
    final int disabledTextColor;
    final int itemWidth;
    final int itemHeight;
    final int padding;
    final int imageWidth;
    final int imageHeight;
    final int flagWidth;
    final int flagHeight;
    private final int itemSpacing = 16;
    /**
     * Same values as the literal ids set in RelevanceItemView and looked up in RelevanceAdapter;
     * those classes use the numbers directly, so any change has to be made in all three places.
     */
    private final int nextTagId = 65537;
    private final int posterId = 65538;
    private final int titleId = 65539;
    private final int durationIconId = 65540;
    private final int durationTextId = 65541;
    /**
     * Kept for the adapter, which builds each new row with this context.
     */
    Context context;
    private final int playModeConstant = 2;
    private RelevanceAdapter adapter;
    private ListView listView;

    public RelevanceListView(Context context, PlayerHost host, PlayerViewState viewState) {
        super(context, host, viewState);
        ThemeManager.getInstance().getTheme();
        this.normalTextColor = Theme.getColor("video_player_view_normal_text_color");
        ThemeManager.getInstance().getTheme();
        this.disabledTextColor = Theme.getColor("video_player_view_disable_text_color");
        ThemeManager.getInstance().getTheme();
        this.itemWidth = (int) Theme.getDimension(R.dimen.video_player_relevance_item_width);
        ThemeManager.getInstance().getTheme();
        this.itemHeight = (int) Theme.getDimension(R.dimen.video_player_relevance_item_height);
        ThemeManager.getInstance().getTheme();
        this.padding = (int) Theme.getDimension(R.dimen.video_player_relevance_padding);
        ThemeManager.getInstance().getTheme();
        this.imageWidth = (int) Theme.getDimension(R.dimen.video_player_relevance_item_image_width);
        ThemeManager.getInstance().getTheme();
        this.imageHeight = (int) Theme.getDimension(R.dimen.video_player_relevance_item_image_height);
        ThemeManager.getInstance().getTheme();
        this.flagWidth = (int) Theme.getDimension(R.dimen.video_player_relevance_item_flag_width_intl);
        ThemeManager.getInstance().getTheme();
        this.flagHeight = (int) Theme.getDimension(R.dimen.video_player_relevance_item_flag_height);
        this.context = context;
        View divider = new View(this.context);
        ThemeManager.getInstance().getTheme();
        divider.setBackgroundColor(Theme.getColor("video_player_divider_color"));
        // A full-width line one pixel high above the list.
        this.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // The adapter reads owner.host.items on every call, so rows follow the host's list
        // without being copied here.
        this.adapter = new RelevanceAdapter(this, (byte) 0);
        // There is no bottom padding, so the list runs to the panel's lower edge.
        this.setPadding(this.padding, this.padding, this.padding, 0);
        this.setOrientation(LinearLayout.VERTICAL);
        this.listView = new ListView(this.context);
        this.listView.setAdapter(this.adapter);
        this.listView.setVerticalScrollBarEnabled(false);
        this.listView.setOnItemClickListener(this);
        // A transparent divider as tall as padding leaves a gap of padding pixels between rows
        // without drawing a line.
        this.listView.setDivider(new ColorDrawable(0));
        this.listView.setDividerHeight(this.padding);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        listParams.gravity = Gravity.CENTER;
        this.addView(this.listView, listParams);
        ThemeManager.getInstance().getTheme();
        this.setBackgroundColor(Theme.getColor("video_player_drama_view_bg"));
    }

    // Background of the item that is currently playing.
    static Drawable createPlayingItemBackground() {
        // A new map is built on each call, so rows never share one drawable instance.
        StateDrawableMap background = new StateDrawableMap();
        ThemeManager.getInstance().getTheme();
        Drawable normal = Theme.getDrawable("darma_item_playing_normal_bg.9.png");
        ThemeManager.getInstance().getTheme();
        Drawable clicked = Theme.getDrawable("darma_item_playing_clicked_bg.9.png");
        // The selected, checked and pressed states share the clicked image; the empty state set
        // holds the normal image.
        int[] selectedState = {android.R.attr.state_selected};
        int[] checkedState = {android.R.attr.state_checked};
        int[] pressedState = {android.R.attr.state_pressed};
        int[] defaultState = new int[0];
        background.addStateDrawable(selectedState, clicked);
        background.addStateDrawable(checkedState, clicked);
        background.addStateDrawable(pressedState, clicked);
        background.addStateDrawable(defaultState, normal);
        return background;
    }

    // Background of the item that follows the playing one.
    static Drawable createNextItemBackground() {
        // Same structure as the playing background but with the downloading images;
        // RelevanceAdapter uses it only in ONLINE mode, for the row after currentIndex.
        StateDrawableMap background = new StateDrawableMap();
        ThemeManager.getInstance().getTheme();
        Drawable normal = Theme.getDrawable("darma_item_downloading_normal_bg.9.png");
        ThemeManager.getInstance().getTheme();
        Drawable clicked = Theme.getDrawable("darma_item_downloading_clicked_bg.9.png");
        int[] selectedState = {android.R.attr.state_selected};
        int[] checkedState = {android.R.attr.state_checked};
        int[] pressedState = {android.R.attr.state_pressed};
        int[] defaultState = new int[0];
        background.addStateDrawable(selectedState, clicked);
        background.addStateDrawable(checkedState, clicked);
        background.addStateDrawable(pressedState, clicked);
        background.addStateDrawable(defaultState, normal);
        return background;
    }

    /**
     * Background for every row that is not playing, not the next row in ONLINE mode and not
     * disabled.
     */
    static Drawable createNormalItemBackground() {
        StateDrawableMap background = new StateDrawableMap();
        ThemeManager.getInstance().getTheme();
        Drawable normal = Theme.getDrawable("darma_item_normal_bg.9.png");
        ThemeManager.getInstance().getTheme();
        Drawable clicked = Theme.getDrawable("darma_item_clicked_bg.9.png");
        int[] selectedState = {android.R.attr.state_selected};
        int[] checkedState = {android.R.attr.state_checked};
        int[] pressedState = {android.R.attr.state_pressed};
        int[] defaultState = new int[0];
        background.addStateDrawable(selectedState, clicked);
        background.addStateDrawable(checkedState, clicked);
        background.addStateDrawable(pressedState, clicked);
        background.addStateDrawable(defaultState, normal);
        return background;
    }

    // Poster shown until the real image has been loaded.
    static Drawable createDefaultPoster() {
        ThemeManager.getInstance().getTheme();
        // Tinted the same way as loaded posters in PosterLoadListener, so the placeholder and the
        // real image both follow the theme.
        return MyVideoUtils.applyThemeTint(Theme.getDrawable("my_video_related.png"));
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Row positions map one to one onto host.items indices, so position can be passed on
        // directly.
        this.selectItem(position);
    }

    @Override
    protected final void refreshItems() {
        // Rebinds every visible row, which also re-reads the item count from host.items.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void scrollToCurrent() {
        // setSelection moves the list so the current row is at the top; in touch mode it does not
        // highlight that row.
        this.listView.setSelection(this.currentIndex);
    }
}
