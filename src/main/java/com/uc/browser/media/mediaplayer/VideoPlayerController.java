package com.uc.browser.media.mediaplayer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.MediaPlayer.VideoEventListener;
import com.MelvaLor.media.MediaEventNotifier;
import com.MelvaLor.media.VideoPlayerHost;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.media.message.MessageIds;
import com.uc.framework.DefaultWindow;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.service.ServiceRegistry;

/**
 * The player window: PLAY_VIDEO (obj: {null, MediaTask, ...}) opens it, or hands the open one the
 * next video. An EpisodePlayer draws the controls over the video view of a VideoPlayerHost, which
 * plays through the player that the media system picks (Apollo, Vitamio or the system's) and
 * reports back to the EpisodePlayer's listener. CLOSE_PLAYER closes the window; closing it
 * releases the player. ENTER_FULL_SCREEN and EXIT_FULL_SCREEN switch the player's controls, and
 * the window follows: in full screen the window's title and tool bars, the status bar and the
 * small player's status row are hidden and the screen turns to landscape (the orientation of the
 * player's full-screen layout); leaving puts them back and the orientation of the user's setting.
 */
public final class VideoPlayerController extends EmptyWindowListener implements PlayerContext, VideoEventListener {
    private EpisodePlayer player;
    private DefaultWindow window;
    private boolean fullScreen;

    public VideoPlayerController(FrameworkContext context) {
        super(context);
    }

    @Override
    public ServiceRegistry getDispatcher() {
        return mDispatcher;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MessageIds.PLAY_VIDEO) {
            Object[] args = (Object[]) msg.obj;
            if (args != null && args.length > 1 && args[1] instanceof MediaTask) {
                if (window == null) {
                    open();
                }
                window.setTitle(((MediaTask) args[1]).title);
                player.onPlayerCommand(PlayerMessage.SET_PLAY_INFO, args[1]);
            }
        } else if (msg.what == MessageIds.CLOSE_PLAYER && window != null) {
            mWindowMgr.removeWindow(window, true);
        } else if (player != null) {
            // The player asks to enter or leave full screen, or tells that it did; the window
            // follows the player's state.
            if ((msg.what == MessageIds.ENTER_FULL_SCREEN) != player.isFullScreen()) {
                player.onPlayerCommand(msg.what == MessageIds.ENTER_FULL_SCREEN
                        ? PlayerMessage.ENTER_FULL_SCREEN : PlayerMessage.EXIT_FULL_SCREEN, null);
            }
            if (player.isFullScreen()) {
                onEnterFullScreen();
            } else {
                onExitFullScreen();
            }
        }
    }

    private void open() {
        player = new EpisodePlayer(this);
        FrameLayout video = new FrameLayout(mContext);
        MediaEventNotifier notifier = new MediaEventNotifier(player.getPlayerWrapper().listener);
        VideoPlayerHost host = new VideoPlayerHost(video, notifier, this);
        notifier.notifyControlReady(host);
        notifier.notifyViewAdded(host.getView());
        window = new DefaultWindow(mContext, this);
        FrameLayout content = new FrameLayout(mContext);
        content.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        content.addView(player.getControlView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        window.baseLayer.addView(content, window.getContentLayoutParams());
        mWindowMgr.pushWindow(window, true);
    }

    @Override
    public void onWindowExitEvent(boolean nextWindowNeedPreviousWindow) {
        onExitFullScreen();
        if (player != null) {
            player.stopPlayback();
            player.release();
            player = null;
        }
        window = null;
        super.onWindowExitEvent(nextWindowNeedPreviousWindow);
    }

    /** The screen stays on while the video plays. */
    @Override
    public void onStart() {
        if (window != null) {
            window.setKeepScreenOn(true);
        }
    }

    @Override
    public void onPause() {
        if (window != null) {
            window.setKeepScreenOn(false);
        }
    }

    @Override
    public void onCompletion() {
        onPause();
    }

    @Override
    public void onError() {
        onPause();
    }

    @Override
    public void onVideoInfo(int duration, int width, int height) {
    }

    @Override
    public void onSeek(int msec) {
    }

    @Override
    public void onEnterFullScreen() {
        if (window != null && !fullScreen) {
            fullScreen = true;
            showBars(false);
            mDeviceMgr.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onExitFullScreen() {
        if (window != null && fullScreen) {
            fullScreen = false;
            showBars(true);
            mDeviceMgr.setScreenOrientation(SettingModel.getIntValueByKey("ScreenSensorMode", -1));
        }
    }

    private void showBars(boolean shown) {
        window.setBarsVisible(shown);
        window.setStatusBarVisible(shown);
        player.getControlView().getStatusBar().setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPositionChanged(int msec) {
    }
}
