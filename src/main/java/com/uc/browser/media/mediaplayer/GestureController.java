package com.uc.browser.media.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;

import com.uc.browser.media.mediaplayer.view.MediaHintPanel;

/**
 * Full-screen gestures over the video: a horizontal drag seeks (mode 1 forward, 2 backward), a
 * vertical drag on the left half sets the brightness (3) and on the right half the volume (4).
 * Mode 0 is idle. The target is shown in the centre hint while dragging.
 */
final class GestureController {
    /** The centre hint that follows the drag. */
    final class Indicator {
        private int shownType;

        void show(int type) {
            shownType = type;
            controlBar.getActiveMenu().showHint(type);
        }

        void hide() {
            if (shownType != 0) {
                controlBar.getActiveMenu().hideHint(shownType);
                shownType = 0;
            }
        }
    }

    /** The seek position as the bottom bar shows it. */
    final class SeekBarState {
        void refresh() {
            if (duration > 0) {
                controlBar.bottomBar.progressBar.setProgress((int) (1000L * progress / duration));
                controlBar.smallBottomBar.progressBar.setProgress((int) (1000L * progress / duration));
            }
        }
    }

    static final int MODE_IDLE = 0;
    static final int MODE_FORWARD = 1;
    static final int MODE_BACKWARD = 2;
    static final int MODE_BRIGHTNESS = 3;
    static final int MODE_VOLUME = 4;

    final Context context;
    final ControlBar controlBar;
    final PlayerGestureHost player;
    final Indicator indicator = new Indicator();
    final SeekBarState seekBar = new SeekBarState();
    PlayerGestureDetector detector;
    GestureListener listener;
    int mode = MODE_IDLE;
    boolean canSeekForward;
    boolean canSeekBackward;
    /** Length of the video, ms. */
    int duration;
    /** Play position when the drag started, ms. */
    private int progress;
    int seekTarget = -1;
    float brightnessStart;
    float brightnessEnd;
    int volumeStart;
    int volumeEnd;

    GestureController(Context context, ControlBar controlBar, PlayerGestureHost player) {
        this.context = context;
        this.controlBar = controlBar;
        this.player = player;
    }

    boolean isIdle() {
        return mode == MODE_IDLE;
    }

    void setProgress(int position) {
        if (mode == MODE_IDLE) {
            progress = position;
        }
    }

    void resetProgress(int position) {
        progress = position;
        seekTarget = -1;
        mode = MODE_IDLE;
    }

    /** The cached share of the video, in percent, as the bars' second progress. */
    void setBufferProgress(int percent) {
        int value = Math.max(0, Math.min(100, percent)) * 10;
        controlBar.bottomBar.progressBar.setSecondaryProgress(value);
        controlBar.smallBottomBar.progressBar.setSecondaryProgress(value);
    }

    void setDuration(int duration) {
        this.duration = duration;
        seekBar.refresh();
    }

    /** A seek may be committed when its target lies inside the video and moves the position. */
    boolean isSeekValid() {
        return seekTarget >= 0 && (duration <= 0 || seekTarget <= duration) && seekTarget != progress
                && (mode == MODE_FORWARD ? canSeekForward : canSeekBackward);
    }

    private static String formatTime(int ms) {
        int seconds = Math.max(0, ms / 1000);
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        seconds %= 60;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds);
    }

    /** A horizontal drag of dx pixels over a view of the given width. */
    void onSeekDrag(float dx, int width) {
        if (duration <= 0 || width <= 0) {
            return;
        }
        int target = progress + (int) ((long) duration * dx / width);
        seekTarget = Math.max(0, Math.min(duration, target));
        mode = seekTarget >= progress ? MODE_FORWARD : MODE_BACKWARD;
        indicator.show(mode == MODE_FORWARD ? com.uc.browser.media.mediaplayer.view.HintType.FORWARD
                : com.uc.browser.media.mediaplayer.view.HintType.REWIND);
        MediaHintPanel hint = controlBar.getActiveMenu();
        hint.setSeekText(formatTime(seekTarget));
    }

    /** A vertical drag on the left half: dy of the view height changes the brightness. */
    void onBrightnessDrag(float dy, int height) {
        if (!(context instanceof Activity) || height <= 0) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        if (mode != MODE_BRIGHTNESS) {
            mode = MODE_BRIGHTNESS;
            brightnessStart = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
            brightnessEnd = brightnessStart;
        }
        brightnessEnd = Math.max(0.01f, Math.min(1f, brightnessStart + dy / height));
        params.screenBrightness = brightnessEnd;
        ((Activity) context).getWindow().setAttributes(params);
        indicator.show(com.uc.browser.media.mediaplayer.view.HintType.BRIGHTNESS);
        controlBar.getActiveMenu().setPercentText((int) (brightnessEnd * 100));
    }

    /** A vertical drag on the right half: dy of the view height changes the music volume. */
    void onVolumeDrag(float dy, int height) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null || height <= 0) {
            return;
        }
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (mode != MODE_VOLUME) {
            mode = MODE_VOLUME;
            volumeStart = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeEnd = volumeStart;
        }
        volumeEnd = Math.max(0, Math.min(max, volumeStart + Math.round(dy / height * max)));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volumeEnd, 0);
        indicator.show(com.uc.browser.media.mediaplayer.view.HintType.VOLUME);
        controlBar.getActiveMenu().setPercentText(max > 0 ? volumeEnd * 100 / max : 0);
    }
}
