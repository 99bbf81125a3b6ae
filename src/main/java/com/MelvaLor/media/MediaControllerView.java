/*
 * Builds the default video control bar, with a play/pause button, a seek bar and a full-screen
 * button. The constructor creates these views, and a VIEW_ADDED event places them in a new overlay
 * inside a parent ViewGroup. Player events arrive through notifyMediaController, and user actions
 * go back as numbered calls on the IMediaPlayerControl in playerHolder, which CONTROL_READY sets.
 * Two handlers share the state: controlHandler hides the bar five seconds after resetHideTimer,
 * and progressHandler polls the position every second while playing. Both work on duration,
 * currentPosition and the seek bar, which the listener classes also read.
 */
package com.MelvaLor.media;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IMediaPlayerControl;
import com.MelvaLor.webkit.UCMobileWebKit;

public final class MediaControllerView implements IMediaControllerListener {

    /**
     * The ids let the seek bar's RIGHT_OF and LEFT_OF layout rules refer to the two buttons.
     */
    private final int playButtonId = 1;
    private final int fullScreenButtonId = 2;
    private final int seekBarId = 3;
    /**
     * Must equal case 4 in ProgressUpdateHandler; PLAYING schedules it and PAUSED removes it.
     */
    private final int progressMessage = 4;


    /**
     * Seek bar range; ProgressSeekListener and ProgressUpdateHandler convert with the same factor
     * of 1000, so they must change together.
     */
    private final int maxProgress = 1000;
    private final int progressScale = 1000;

    /**
     * Null until VIEW_ADDED; show, ControllerHandler and ControllerClickListener each check it
     * first.
     */
    View controlsLayout;
    ImageButton playButton;
    ImageButton fullScreenButton;
    SeekBar seekBar;

    PlayerControlHolder playerHolder = null ;

    private IMediaPlayerControl playerControl = null;

    private Context context = null;

    /**
     * Starts at 1 so progress ticks run before VIDEO_SIZE_CHANGED fetches the real value with code
     * 1003. It becomes 0 there when the holder has no control, which ends the tick chain.
     */
    int duration = 1;
    int currentPosition;

    ControllerHandler controlHandler;
    UCMobileWebKit webKit;
    private View.OnClickListener playClickListener = new PlayClickListener(this);
    private View.OnClickListener fullScreenClickListener = new FullScreenClickListener(
        this);
    private SeekBar.OnSeekBarChangeListener seekListener = new ProgressSeekListener(
        this);
    /**
     * ProgressUpdateHandler uses the no-argument Handler constructor, so this binds to the looper
     * of the thread constructing the view.
     */
    Handler progressHandler = new ProgressUpdateHandler(this);

    boolean isFullScreen;

    /**
     * Only creates the three child views and wires their listeners; nothing joins a window until
     * VIEW_ADDED.
     */
    public MediaControllerView(Context context) {
        this.context = context;
        webKit = UCMobileWebKit.getInstance();

        playButton = new ImageButton(context);
        playButton.setOnClickListener(playClickListener);
        playButton.setId(playButtonId);
        playButton.setPadding(0, 0, 0, 0);
        int spacer = 7;
        int spacerDp = dpToPx(this.context, spacer);
        seekBar = new SeekBar(context);
        seekBar.setMax(maxProgress);
        seekBar.setOnSeekBarChangeListener(seekListener);
        seekBar.setId(seekBarId);
        seekBar.setPadding(spacerDp, 0, spacerDp, 0);
        seekBar.setThumbOffset(spacerDp);
        fullScreenButton = new ImageButton(context);
        fullScreenButton.setOnClickListener(fullScreenClickListener);
        fullScreenButton.setId(fullScreenButtonId);
        fullScreenButton.setPadding(0, 0, 0, 0);
        // Pinned to the main looper, so hide messages run on the UI thread whichever thread called
        // resetHideTimer.
        controlHandler = new ControllerHandler(this, Looper.getMainLooper());
    }

    @Override
    public final void notifyMediaController(int msg, Object extra) {
        EventType eventType = EventType.fromValue(msg);
        switch (eventType) {
        case PLAYING:
            // Arms the five-second hide, shows the pause icon and starts one-second polling of the
            // position.
            resetHideTimer();
            playButton.setBackgroundDrawable(webKit.getDrawable("media_pause_button"));
            progressHandler.sendEmptyMessageDelayed(progressMessage, 1000);
            break;
        case PAUSED:
            // Cancels any pending hide so the bar stays up, and stops polling so the seek bar
            // holds its last value.
            show();
            playButton.setBackgroundDrawable(webKit.getDrawable("media_play_button"));
            progressHandler.removeMessages(progressMessage);
            break;
        case FULLSCREEN_ENTERED:
            isFullScreen = true;
            break;
        case FULLSCREEN_EXITED:
            isFullScreen = false;
            break;
        case VIDEO_SIZE_CHANGED:
            // The width/height map in extra is not read; this event only triggers fetching the
            // duration.
            if (playerHolder != null) {
                PlayerControlHolder holder = playerHolder;
                duration = holder.control != null ? holder.control.invokeIntMethod(1003, null) : 0;
            }
            break;
        case CONTROL_READY:
            // A new holder replaces any earlier one; the click and seek listeners act only from
            // here on.
            IMediaPlayerControl playerControl = (IMediaPlayerControl)extra;
            this.playerControl = playerControl;
            this.playerHolder = new PlayerControlHolder(this,
            playerControl);
            break;
        case VIEW_ADDED:
            // extra should be a view
            View parentView = (View) extra;
            // Non-ViewGroup views are ignored. This branch works once per instance: the buttons
            // and seek bar gain a parent here, and Android refuses to add a view that already has
            // one.
            if (parentView != null && parentView instanceof ViewGroup) {
                RelativeLayout attachedLayout = new RelativeLayout(
                    context);
                // The overlay takes the parent's default layout params and catches taps, so a tap
                // while the bar is hidden brings it back.
                attachedLayout
                    .setOnClickListener(new ControllerClickListener(
                        this));

                ((ViewGroup) parentView).addView(attachedLayout);

                RelativeLayout controllerLayout = new RelativeLayout(
                    context);
                this.controlsLayout = controllerLayout;
                controllerLayout.setBackgroundColor(0xB2191919);

                // At density 2.0, 33.33 dp gives 67 px for each square button and for the bar
                // height, and 26.67 dp gives 53 px for the seek bar.
                int playButtonWidth = dpToPx(context, 33.33f);
                int fullScreenWidth = playButtonWidth;
                int playButtonHeight = playButtonWidth;
                int seekBarHeight = dpToPx(context, 26.67f);
                int bottomPadding = seekBarHeight;
                RelativeLayout.LayoutParams playButtonParams = new RelativeLayout.LayoutParams(
                    fullScreenWidth, playButtonHeight);
                playButtonParams.setMargins(0, 0, 0, 0);
                playButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
                playButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                controllerLayout.addView(playButton, playButtonParams);

                RelativeLayout.LayoutParams fullScreenParams = new RelativeLayout.LayoutParams(
                    playButtonWidth, playButtonHeight);
                fullScreenParams.setMargins(0, 0, 0, 0);
                fullScreenParams.addRule(RelativeLayout.CENTER_VERTICAL);
                fullScreenParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                controllerLayout.addView(fullScreenButton,
                    fullScreenParams);
                RelativeLayout.LayoutParams seekBarParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, bottomPadding);

                seekBarParams.setMargins(0, 0, 0, 0);
                seekBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
                // The seek bar fills the space between the two buttons, found through the ids set
                // in the constructor.
                seekBarParams.addRule(RelativeLayout.RIGHT_OF, playButton.getId());
                seekBarParams.addRule(RelativeLayout.LEFT_OF, fullScreenButton.getId());
                controllerLayout.addView(seekBar, seekBarParams);

                RelativeLayout.LayoutParams controlParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, playButtonWidth);
                controlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                attachedLayout.addView(controllerLayout, controlParams);
                playButton.setBackgroundColor(Color.TRANSPARENT);
                playButton.setBackgroundDrawable(webKit.getDrawable("media_play_button"));
                fullScreenButton.setBackgroundColor(Color.TRANSPARENT);
                fullScreenButton.setBackgroundDrawable(webKit.getDrawable("media_enterfull_button"));

                seekBar.setThumb(webKit.getDrawable("seekbar_scrubber_control"));
                styleSeekBar();
            }
            break;
        default:
            break;
        }
    }


    public final IMediaPlayerControl getMediaPlayerController() {
        return playerControl;
    }

    /**
     * Rounds to the nearest pixel: 7 dp at density 1.5 is 7*1.5+0.5 = 11.0, so 11 px.
     */
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Removes a pending hide so the bar stays up until the next resetHideTimer; does nothing
     * before VIEW_ADDED.
     */
    final void show() {
        if (this.controlsLayout != null) {
            controlHandler.removeMessages(1);
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removing first keeps a single pending hide, so repeated calls move the hide to five seconds
     * after the latest call.
     */
    final void resetHideTimer() {
        controlHandler.removeMessages(1);
        Message msg = Message.obtain(controlHandler, 1);
        controlHandler.sendMessageDelayed(msg, 5000);
    }

    /**
     * Rebuilds the seek bar's progress drawable from named drawables, matching layers by their
     * android ids. The current drawable must be a LayerDrawable whose progress layer is a
     * ClipDrawable; otherwise the casts throw ClassCastException.
     */
    private void styleSeekBar() {
        LayerDrawable layerDrawable = (LayerDrawable) seekBar
            .getProgressDrawable();

        Drawable[] layers = new Drawable[layerDrawable.getNumberOfLayers()];
        for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
            int id = layerDrawable.getId(i);
            switch (id) {
            case android.R.id.background:
                // background -> scrubber_background
                layers[i] = webKit.getDrawable("seekbar_scrubber_background");
                break;
            case android.R.id.secondaryProgress:
                layers[i] = webKit.getDrawable("seekbar_scrubber_background");
                break;
            case android.R.id.progress:
                // progress -> scrubber_primary (clipped)
                ClipDrawable clips = (ClipDrawable) (layerDrawable
                    .getDrawable(i));
                Drawable d = webKit.getDrawable("seekbar_scrubber_primary");
                ClipDrawable clipDrawable = new ClipDrawable(d,
                    Gravity.LEFT, ClipDrawable.HORIZONTAL);
                // Copies the old clip level so the filled part keeps its present length.
                clipDrawable.setLevel(clips.getLevel());
                layers[i] = clipDrawable;
                break;
            default:
                break;
            }
        }
        LayerDrawable newBg = new LayerDrawable(layers);
        // Bounds are read before the swap and set on the new drawable, so it draws at the old size
        // until the next layout.
        Rect rect = seekBar.getProgressDrawable().getBounds();
        seekBar.setProgressDrawable(newBg);
        seekBar.getProgressDrawable().setBounds(rect);
    }
}
