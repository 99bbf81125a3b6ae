/*
 * Stacks every centre hint the player can show in one FrameLayout: a text hint, a tip block, a
 * seek hint, a play button and a volume or brightness hint. showHint maps a hint type to one of
 * these views, records it as currentType and currentView, and hides every other child; hideHint
 * and hideCurrent only hide the current view. The setter methods update hint text and widen the
 * seek and percentage hints when their text gets long. Sizes come from full-screen or mini-player
 * dimensions chosen once in the constructor.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.MelvaLor.Row.R;
import com.uc.browser.media.mediaplayer.event.PlayerActionListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public class MediaHintPanel extends FrameLayout {

    private static final String TAG = MediaHintPanel.class.getSimpleName();
    /**
     * Type and view of the last hint shown; they stay set after hideHint, so showing the same type
     * again only makes the view visible again.
     */
    public int currentType;
    public View currentView;
    public TextHintView textHintView;
    /** The tip block under the text hint. */
    public HintTipView tipView;
    private boolean isFullScreen = true;
    private Context context;
    PlayerActionListener listener;
    private SeekHintView seekHintView;
    private BaseHintView volumeHintView;
    private ViewGroup.LayoutParams seekParams;
    private ViewGroup.LayoutParams volumeParams;
    private ImageView playButton;
    /**
     * Normal and wide widths for the percentage hint; setPercentText switches between them.
     */
    private int hintWidth;
    private int largeHintWidth;
    /**
     * Normal and wide widths for the seek hint; setSeekText switches between them.
     */
    private int seekHintWidth;
    private int largeSeekHintWidth;

    public MediaHintPanel(Context context, PlayerActionListener listener, boolean isFullScreen) {
        super(context);
        this.context = context;
        this.isFullScreen = isFullScreen;
        this.listener = listener;
        ThemeManager.getInstance().refresh();
        hintWidth = (int) ThemeResources
                .getDimension(R.dimen.player_center_hint_width);
        largeHintWidth = (int) ThemeResources
                .getDimension(R.dimen.player_center_hint_width_large);
        // Seek widths depend on screen mode; the percentage widths above do not.
        if (isFullScreen) {
            seekHintWidth = (int) ThemeResources
                    .getDimension(R.dimen.player_center_hint_forward_backward_width);
            largeSeekHintWidth = (int) ThemeResources
                    .getDimension(R.dimen.player_center_hint_forward_backward_width_large);
        } else {
            seekHintWidth = (int) ThemeResources
                    .getDimension(R.dimen.mini_player_center_hint_width);
            largeSeekHintWidth = (int) ThemeResources
                    .getDimension(R.dimen.mini_player_center_hint_width_large);
        }

        textHintView = new TextHintView(this.context, this.isFullScreen);
        textHintView.setVisibility(View.GONE);
        // The text and tip views share this one centred WRAP_CONTENT params object.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(textHintView, params);

        tipView = new HintTipView(this.context);
        tipView.setVisibility(View.GONE);
        addView(tipView, params);

        int width = 0;
        int height = 0;
        ThemeManager.getInstance().refresh();
        if (isFullScreen) {
            width = (int) ThemeResources
                    .getDimension(R.dimen.player_center_hint_forward_backward_width);
            height = (int) ThemeResources
                    .getDimension(R.dimen.player_center_hint_height);
        } else {
            width = (int) ThemeResources.getDimension(R.dimen.mini_player_center_hint_width);
            height = (int) ThemeResources.getDimension(R.dimen.mini_player_center_hint_height);
        }

        params = new LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        seekHintView = new SeekHintView(context, isFullScreen);
        seekHintView.setVisibility(View.GONE);
        addView(seekHintView, params);

        ThemeManager.getInstance().refresh();
        playButton = new ImageView(this.context);
        playButton.setImageDrawable(ThemeResources.getDrawable("video_fullscreen_play.png"));
        // This id is what PlayButtonClickListener sends in its event, so the receiver identifies
        // the button by it.
        playButton.setId(30);
        playButton.setVisibility(View.GONE);
        playButton.setOnClickListener(new PlayButtonClickListener(this));
        int panelHeight = 0;
        if (isFullScreen) {
            panelHeight = (int) ThemeResources
                    .getDimension(R.dimen.player_center_play_btn_size);
        } else {
            panelHeight = (int) ThemeResources.
                    getDimension(R.dimen.mini_player_center_play_btn_size);
        }
        params = new LayoutParams(panelHeight, panelHeight);
        params.gravity = Gravity.CENTER;
        addView(playButton, params);

        ThemeManager.getInstance().refresh();
        volumeHintView = new BaseHintView(this.context);
        volumeHintView.setVisibility(View.GONE);
        // The volume hint uses the full-screen width and height in both screen modes.
        width = (int) ThemeResources
                .getDimension(R.dimen.player_center_hint_width);
        height = (int) ThemeResources.
                getDimension(R.dimen.player_center_hint_height);
        params = new LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        addView(volumeHintView, params);
    }

    public final void showHint(int type) {
        // Type 0 is rejected, which also keeps the currentType check below from matching the
        // initial 0 while currentView is still null.
        if (type == 0) {
            throw new NullPointerException("type should not be null!");
        }
        setVisibility(View.VISIBLE);
        // Repeating the current type only re-shows its view; other children are left as they are.
        if (currentType == type) {
            currentView.setVisibility(View.VISIBLE);
        } else {
            Drawable image = null;
            // the hint type is mapped to its case number through the switch map
            switch (HintSwitchMap.CASES[type - 1]) {
                case 1:
                    playButton.setVisibility(View.VISIBLE);
                    currentView = this.playButton;
                    break;
                case 2:
                    currentView = this.textHintView;
                    textHintView.setVisibility(View.VISIBLE);
                    break;
                // Rewind and fast-forward share the seek view and differ only in the image, which
                // the inner switch picks with the same lookup.
                case 3:
                case 4:
                    if (null == seekHintView) {
                        seekHintView = new SeekHintView(context, isFullScreen);
                    }
                    ThemeManager.getInstance().refresh();
                    switch (HintSwitchMap.CASES[type - 1]) {
                        case 3:
                            image = ThemeResources.getDrawable("player_hint_area_rew.png");
                            break;
                        case 4:
                            image = ThemeResources.getDrawable("player_hint_area_ff.png");
                            break;
                        default:
                            break;
                    }
                    seekHintView.setHintImage(image);
                    currentView = seekHintView;
                    seekHintView.setVisibility(View.VISIBLE);
                    break;
                // Volume and brightness likewise share one view and differ only in the image.
                case 5:
                case 6:
                    ThemeManager.getInstance().refresh();
                    switch (HintSwitchMap.CASES[type - 1]) {
                        case 5:
                            image = ThemeResources.getDrawable("player_hint_area_volume.png");
                            break;
                        case 6:
                            image = ThemeResources.getDrawable("player_hint_area_brightness.png");
                            break;
                        default:
                            break;
                    }
                    volumeHintView.setHintImage(image);
                    currentView = volumeHintView;
                    volumeHintView.setVisibility(View.VISIBLE);
                    break;
                // An unmatched case leaves currentView as it was, yet currentType still changes
                // and every other child is hidden.
                default:
                    break;
            }

            currentType = type;
            int count = getChildCount();
            // Every child except the new current view is hidden, including the tip view, so
            // switching hint types always clears the tip.
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if ((child != null) && (child != currentView)) {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    @Deprecated
    public final void hideCurrent() {
        // Leaves the play button showing, and does nothing before any hint has been shown.
        if (!((this.currentType == HintType.PLAY) || (this.currentView == null))) {
            this.currentView.setVisibility(View.GONE);
        }
    }

    public final void hideHint(int type) {
        if (type == 0) {
            throw new NullPointerException("type should not be null!");
        }

        // A type other than the current one is ignored; currentType is kept, so a later showHint
        // of the same type takes the re-show path.
        if (currentType == type) {
            currentView.setVisibility(View.GONE);
        }
    }

    public final void setHintText(CharSequence text) {
        // Null and empty text both become an empty string.
        if (TextUtils.isEmpty(text)) {
            textHintView.setHintText("");
        } else {
            textHintView.setHintText(text);
        }
    }

    public final void setSeekText(CharSequence text) {
        seekParams = seekHintView.getLayoutParams();
        // Text longer than five characters takes the wide width: "01:23" keeps seekHintWidth while
        // "01:23:45" gets largeSeekHintWidth. The width is changed on the view's existing params,
        // and text must not be null since its length is read.
        if (text.length() > 5) {
            if (seekParams.width != largeSeekHintWidth) {
                seekParams.width = largeSeekHintWidth;
            }
        } else if (text.length() <= 5) {
            if (seekParams.width != seekHintWidth) {
                seekParams.width = seekHintWidth;
            }
        }
        seekHintView.setHintText(text);
    }

    public final void setPercentText(int percent) {
        volumeParams = volumeHintView.getLayoutParams();
        // Only 100 widens the hint: "100%" gets largeHintWidth while "99%" keeps hintWidth.
        if (percent == 100) {
            if (volumeParams.width != largeHintWidth) {
                volumeParams.width = largeHintWidth;
            }
        } else if (percent != 100) {
            if (volumeParams.width != hintWidth) {
                volumeParams.width = hintWidth;
            }
        }
        volumeHintView.setHintText(String.valueOf(percent) + "%");
    }
}
