/*
 * Adapts the shared PlayerLayout to a VideoPlayerBase. A private bridge forwards the layout's
 * commands and queries to the player, and thin wrapper methods let the player drive the layout's
 * bars, hints, panels and ads. The status row, loading view and lock layer are created on first
 * access and added as children. The last control view built is kept in a static field, so static
 * calls such as hideQualityMenu and onDownloadEnabled can reach it without a reference, and
 * releaseViews clears it.
 */
package com.uc.browser.media.mediaplayer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.browser.media.mediaplayer.view.BatteryView;
import com.uc.browser.media.mediaplayer.view.LoadingView;
import com.uc.browser.media.mediaplayer.view.LockIcon;
import com.uc.browser.media.mediaplayer.view.NetworkIcon;
import com.uc.browser.media.mediaplayer.view.QualityBar;
import com.uc.browser.media.mediaplayer.view.ToggleButtonView;
import com.uc.framework.theme.ThemeResources;
import com.uc.stats.core.StatsManager;

import java.util.Set;

/**
 * The control view of a VideoPlayerBase: the player layout, wired to its player, with the status
 * views, loading indicator and lock layer the player drives.
 */
final class ControlBar extends PlayerLayout {
    /** The player layout reaches its player through this. */
    private static final class PlayerBridge implements PlayerHandle, PlayerDataSource {
        /**
         * The bridge keeps no state of its own; every command and query is answered by this player
         * at the time of the call.
         */
        final VideoPlayerBase player;

        PlayerBridge(VideoPlayerBase player) {
            this.player = player;
        }

        @Override
        public void handleMessage(PlayerMessage message, Object param) {
            player.onPlayerCommand(message, param);
        }

        @Override
        public Object query(PlayerAttributeKey mode) {
            return player.query(mode);
        }

        @Override
        public boolean isFullscreen() {
            return player.isFullScreen();
        }

        @Override
        public boolean isPlaying() {
            return player.isPlaying();
        }

        @Override
        public boolean isLocalVideo() {
            return player.isLocalVideo();
        }

        @Override
        public boolean isLocked() {
            return player.isScreenLocked();
        }

        @Override
        public Set getQualities() {
            return player.getQualitySet();
        }

        @Override
        public DownloadQuality getCurrentQuality() {
            return player.getQuality();
        }
    }

    /** The views of the full-screen top bar the player refreshes. */
    static final class TitleBar {
        final TextView titleView;
        final BatteryView batteryView;
        final TextView timeView;
        final NetworkIcon networkView;

        /**
         * Holds views that already sit in the top bar; it adds none and only gives the player
         * direct access to them for refreshes.
         */
        TitleBar(TextView titleView, BatteryView batteryView, TextView timeView, NetworkIcon networkView) {
            this.titleView = titleView;
            this.batteryView = batteryView;
            this.timeView = timeView;
            this.networkView = networkView;
        }
    }

    /** The status row of the small player: buffer bar, battery, time and network. */
    static final class StatusBar extends LinearLayout {
        private final BufferProgressView progressView;
        private final ImageView batteryIcon;
        private final TextView timeView;
        private final ImageView networkIcon;

        /**
         * The buffer bar is added first with weight 1, zero width and a fixed 4-pixel height, so
         * it takes whatever width the battery icon, time text and network icon leave.
         */
        StatusBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            progressView = new BufferProgressView(context);
            addView(progressView, new LayoutParams(0, 4, 1f));
            batteryIcon = new ImageView(context);
            addView(batteryIcon);
            timeView = new TextView(context);
            timeView.setTextColor(ThemeResources.getColor("player_label_text_color"));
            addView(timeView);
            networkIcon = new ImageView(context);
            addView(networkIcon);
        }

        BufferProgressView getProgressView() {
            return progressView;
        }

        ImageView getBatteryIcon() {
            return batteryIcon;
        }

        TextView getTimeView() {
            return timeView;
        }

        ImageView getNetworkIcon() {
            return networkIcon;
        }
    }

    /** The control view last made; the static calls act on it. */
    private static ControlBar current;

    final VideoPlayerBase player;
    PlayerCommandHandler commandHandler;
    final QualityBar qualityBar;
    final TitleBar titleBar;
    /** The small player's download button (its quick action). */
    final ToggleButtonView downloadButton;
    boolean loadingShown;
    /** True while the stalled-loading tip is up. */
    boolean tipShowing;
    private boolean lockHintShown;
    private boolean firstPlay;
    private StatusBar statusBar;
    private LoadingView loadingView;
    private FrameLayout lockLayer;
    private LockIcon lockIcon;

    /**
     * The bridge has to exist before super runs, and it is also needed afterwards to fill player
     * and playerView, so construction goes through the private constructor.
     */
    ControlBar(Context context, VideoPlayerBase player) {
        this(context, new PlayerBridge(player));
    }

    private ControlBar(Context context, PlayerBridge bridge) {
        super(context, bridge);
        this.player = bridge.player;
        // playerView is the path the layout's listeners use to reach the player; for example, a
        // tap on the error tips sends START through it.
        this.playerView = bridge;
        this.qualityBar = new QualityBar(bottomBar);
        BatteryView batteryView = new BatteryView(context);
        // The battery view is sized from the network icon's layout height, or 24 when that icon
        // has no layout params. A height of 24 gives a 36 by 12 battery.
        int labelSize = topBar.networkIcon.getLayoutParams() != null ? topBar.networkIcon.getLayoutParams().height : 24;
        // Inserting at the time label's current index places the battery just before the time text
        // in the top bar.
        topBar.addView(batteryView, topBar.indexOfChild(topBar.timeText), new LinearLayout.LayoutParams(labelSize * 3 / 2, labelSize / 2));
        this.titleBar = new TitleBar(topBar.titleView, batteryView, topBar.timeText, topBar.networkIcon);
        this.downloadButton = smallBottomBar.actionButton;
        // After this, the static helpers act on this instance; any control view built earlier no
        // longer receives them.
        current = this;
    }

    /**
     * The row is built and added at the top on the first call, and later calls return the same
     * row.
     */
    StatusBar getStatusBar() {
        if (statusBar == null) {
            statusBar = new StatusBar(getContext());
            addView(statusBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        return statusBar;
    }

    /**
     * The view is created hidden and centred. Only showLoading and hideLoading change its
     * visibility.
     */
    LoadingView getLoadingView() {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
            loadingView.setVisibility(View.GONE);
            addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return loadingView;
    }

    /**
     * Builds a hidden, full-size layer with the lock icon centred in it. If getLockIcon already
     * created the icon, that same icon is placed in the layer.
     */
    View getLockLayer() {
        if (lockLayer == null) {
            lockLayer = new FrameLayout(getContext());
            lockLayer.setVisibility(View.GONE);
            lockLayer.addView(getLockIcon(), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(lockLayer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return lockLayer;
    }

    LockIcon getLockIcon() {
        if (lockIcon == null) {
            lockIcon = new LockIcon(getContext());
        }
        return lockIcon;
    }

    /**
     * bringToFront keeps the spinner above children added later, such as the status row or the
     * lock layer.
     */
    void showLoading() {
        loadingShown = true;
        getLoadingView().setVisibility(View.VISIBLE);
        getLoadingView().bringToFront();
    }

    /**
     * This also ends the layout's buffering state, so a state started by showBufferingIndicator is
     * cleared here too.
     */
    void hideLoading() {
        loadingShown = false;
        getLoadingView().setVisibility(View.GONE);
        endBuffering();
    }

    /** The plain buffering state of the centre panel, for players without a percent. */
    void showBufferingIndicator() {
        beginBuffering();
    }

    void showControlLayer() {
        showControls(false);
    }

    /**
     * The toggle passes true and showControlLayer passes false; this is the same flag that
     * showDelayed names fromUserOperation.
     */
    void toggleControls() {
        if (isControlsShown()) {
            hideControls(true);
        } else {
            showControls(true);
        }
    }

    void showDelayed(boolean fromUserOperation, long duration) {
        showControls(fromUserOperation, duration);
    }

    /** Shows or hides the bars at once. */
    void setShowing(boolean showing) {
        if (showing) {
            showControls(false);
        } else {
            hideControls(false);
        }
    }

    /**
     * Returns true only while the lock button is still shown, so a flag left set after the button
     * hides reads as false.
     */
    boolean isLockHintShown() {
        return lockHintShown && isLockButtonShown();
    }

    void showLockHint() {
        lockHintShown = true;
        showLockButton();
    }

    void onLocked() {
        hidePlayerMenu();
    }

    /**
     * Clearing the flag on unlock means the next lock starts without a pending hint.
     */
    void onUnlocked() {
        lockHintShown = false;
        showPlayerMenu();
    }

    void showHint(String text) {
        showNoticeMessage(text);
    }

    void showShareTip() {
        bottomBar.setItemVisible(25, true);
    }

    void showPanel(int panelType) {
        showSeriesPanel(panelType);
    }

    void showVolume(int percent) {
        showProgress(percent);
    }

    /**
     * Removes the progress hint that showVolume puts up and ends the buffering state, the same way
     * hideLoading does.
     */
    void hideVolume() {
        getActiveMenu().hideHint(com.uc.browser.media.mediaplayer.view.HintState.PROGRESS);
        endBuffering();
    }

    /**
     * When no item is playing, the previous title stays in place.
     */
    void refreshTitle() {
        MediaTask item = player.currentItem;
        if (item != null) {
            setTitle(item.title);
        }
    }

    void refreshEpisodeList() {
        onDataRefresh();
    }

    /**
     * Both refreshState and refreshLayout call refreshLayoutState, so either one gives the same
     * result.
     */
    void refreshState() {
        refreshLayoutState();
    }

    void refreshLayout() {
        refreshLayoutState();
    }

    void onPlayStateChanged() {
        refreshPlayModeUi();
    }

    /**
     * Closes any open panel and clears ads, so nothing from the previous episode stays on screen.
     */
    void onEpisodeSwitched() {
        hidePanel(false);
        clearAds(true);
    }

    /** The first frame of a new start has not been shown yet. */
    void setFirstPlay(boolean firstPlay) {
        // The flag is always recorded, but only true resets the centre display.
        this.firstPlay = firstPlay;
        if (firstPlay) {
            resetDisplay();
        }
    }

    /** The download button goes back to its off state until downloading is offered again. */
    void resetDownloadState() {
        downloadButton.reset();
        // Item 23 is the same bottom-bar item that onDownloadEnabled makes visible, so these two
        // calls switch one item off and on.
        bottomBar.setItemVisible(23, false);
    }

    boolean isGuideShown() {
        return isFresherGuideShown();
    }

    View getGuideView() {
        return getFresherGuide();
    }

    void onGuideAdded() {
        // Bringing the guide to the front makes it cover children added earlier, and then the
        // control state is recomputed with the guide in place.
        getFresherGuide().bringToFront();
        updateControlsState();
    }

    /**
     * Returns full-size params of this layout's own LayoutParams type, which DownloadHintListener
     * uses to add the guide.
     */
    static ViewGroup.LayoutParams getGuideLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Closes the quality menu of the current control view. */
    static void hideQualityMenu() {
        // The static field is read once, so the checks and the removal all act on the same
        // instance.
        ControlBar bar = current;
        if (bar != null && bar.qualityMenu != null) {
            View menu = bar.qualityMenu;
            // The overlay is taken to be the menu's grandparent. It is removed only when it is a
            // direct child of this bar, while dismissQualityMenu runs in either case.
            View overlay = menu.getParent() instanceof View ? (View) ((View) menu.getParent()).getParent() : null;
            if (overlay != null && overlay.getParent() == bar) {
                bar.removeView(overlay);
            }
            dismissQualityMenu(bar);
        }
    }

    /** Downloading became possible for the playing video. */
    static void onDownloadEnabled() {
        // The stat is counted even when no control view exists; only the button update needs one.
        StatsManager.getInstance().count("ct_video", "ac_dl_en");
        ControlBar bar = current;
        if (bar != null) {
            bar.bottomBar.setItemVisible(23, true);
        }
    }

    static void releaseViews() {
        // releasePlayer runs first, and current is then cleared so that later static calls find no
        // instance and do nothing.
        releasePlayer();
        current = null;
    }

    /** Puts the centre display back to its start state. */
    void resetControls() {
        // This has the same effect on the display as setFirstPlay(true), but leaves the flag
        // unchanged.
        resetDisplay();
    }

    void setControlsVisible(boolean visible) {
        setShowing(visible);
    }

    /** Shows an ad tip over the video. */
    void showTip(com.uc.browser.media.mediaplayer.view.AdViewModel model) {
        // A null model shows nothing.
        if (model != null) {
            showAd(model);
        }
    }
}
