package com.uc.browser.media.mediaplayer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Public.Interface.PlayerType;
import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.ta.utdid2.android.utils.StringUtils;
import com.uc.base.wa.StatEvent;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.BrowserController;
import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.browser.media.mediaplayer.stats.MediaStatsHelper;
import com.uc.browser.media.mediaplayer.stats.PlayTimer;
import com.uc.browser.media.mediaplayer.stats.PlayUiStats;
import com.uc.browser.media.mediaplayer.stats.PlaybackStats;
import com.uc.browser.media.mediaplayer.stats.RelatedStats;
import com.uc.browser.media.msg.MediaEvents;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.myvideo.VideoUtils;
import com.uc.browser.media.myvideo.ad.AdController;
import com.uc.browser.media.myvideo.ad.AdItem;
import com.uc.browser.media.myvideo.ad.AdItemList;
import com.uc.browser.media.myvideo.ad.AdStyle;
import com.uc.browser.media.myvideo.data.MyVideoData;
import com.uc.browser.media.source.PlayFrom;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.stats.core.StatsManager;
import com.uc.uidl.bridge.MessagePackerController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 视频播放器基类
 */
public abstract class VideoPlayerBase implements View.OnTouchListener, ShellTimingListener, PlayerAttributeSource,
        PlayerCommandHandler, EpisodeSourceCallback, PlayerUiHost, PlayerGestureHost,
        com.uc.framework.notification.NotificationObserver, com.uc.framework.WindowCallbacks {
    public static String playerIdKey = "PLAYER_ID";
    public static final String TAG = VideoPlayerBase.class.getSimpleName();

    /**
     * 隐藏播放控制层消息
     */
    private static final int HIDE_CONTROLS_MESSAGE = 0;
    /**
     * 播放时长、缓冲时长、进度条的刷新
     */
    private static final int REFRESH_PROGRESS_MESSAGE = 1;
    /**
     * 电池、时间、网络等信息的刷新，每分钟刷新
     */
    private static final int REFRESH_STATUS_MESSAGE = 2;
    /**
     * 隐藏音量提示
     */
    private static final int HIDE_VOLUME_MESSAGE = 4;
    /**
     * 隐藏自动播放提示
     */
    private static final int HIDE_AUTO_PLAY_HINT = 5;
    // 播放状态定时判断消息
    private static final int REFRESH_PERIOD_CHECK_MESSAGE = 6;
    /**
     * 全屏时右边距的定时检查
     */
    private static final int LAYOUT_CHECK_MESSAGE = 7;

    /**
     * Static, so it is shared by every player in the process: once one player has shown the
     * auto-play panel, handleAutoPlayTip only shows the toast for all later reminders, and nothing
     * in this class sets it back to false.
     */
    private static boolean autoPlayTipShown = false;
    /**
     * True while full screen is being entered; updateLoadingDisplay keeps the loading view hidden
     * while it is set. onEnterFullScreenStart sets it and access$3000 clears it.
     */
    private boolean fullScreenProcessing;
    /**
     * Current screen mode, written only by onEnterFullScreenMode and onExitFullScreenMode and read
     * through isFullScreen by the layout, download, quality and auto-play decisions.
     */
    private boolean fullScreen;
    /**
     * Per-play load timing collected by onStartLoadTime, onBufferLoadTime, onSeekLoadTime and the
     * load-speed info in onInfo; onVideoClose sends and clears it. Created lazily by
     * getPlaybackStats.
     */
    private PlaybackStats playbackStats;
    private PlayTimer playTimer;
    private SeekStats seekStats;
    /**
     * A private copy of the latest touch event, owned by this class: onTouch recycles the old copy
     * before storing a new one, and the hide-controls message clones it to finish a gesture that
     * is still running.
     */
    private MotionEvent lastTouchEvent;
    /**
     * Set by startPlay and consumed by the first onFirstFrameShown after it, so the quality button
     * is refreshed once per new item, at a point where the engine is already playing it.
     */
    private boolean pendingQualityRefresh;
    /**
     * Load speed taken from engine info code 901 (its extra value); updateLoadingText formats it
     * when it is 0 or more and shows an empty message when it is negative.
     */
    private int loadingSpeed;
    /**
     * Its elapsed field holds the wall time in ms at which the last buffering phase ended, with 0
     * meaning none; onInfo compares a new buffering start against it to decide whether to show the
     * stuck tip.
     */
    private PlayerTimer bufferWatcher;
    /**
     * Video size reported with the first frame; both stay 0 until then, and the preview command
     * then falls back to a screen-sized rectangle.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * One-shot action run and then cleared at the end of onExitFullScreen; set through
     * setExitFullScreenAction.
     */
    private Runnable exitFullScreenAction;
    /**
     * Episode list of the current video, or null when none is known; set by onEpisodeSourceLoaded
     * and command 20, and checked by the episode, download, follow and auto-play paths before they
     * use it.
     */
    PlayerHost videoSource;
    /**
     * Ads for this player; while non-null, stopAndReset posts the ad show and hide checks, and
     * release clears each item's style list and then drops the whole list.
     */
    AdItemList adList;
    protected boolean autoPlayEnabled;
    /**
     * Error code of the last failure; showPlayerErrorToast picks its message from it and
     * reportPlayResult passes it on in the related-mode result report.
     */
    int errorCode;
    /**
     * State of the auto-play tip machine in handleAutoPlayTip, one of the TIP_ constants; it
     * starts at TIP_INIT, and onLoadEpisode calls onStreamEnded only while it is still TIP_INIT.
     */
    int tipState;
    /**
     * Right margin last written to the control view's layout params; the 500 ms layout check
     * rewrites the params only when computeRightMargin returns a different value.
     */
    private int rightMarginPx;
    private ControlBar controlView;
    /**
     * Created lazily by getWorkHandler; it runs InitTask from the constructor and the
     * preloaded-play task from onLoadEpisode.
     */
    private Handler workHandler;
    /**
     * 全局设定变量：屏幕亮度
     */
    private float savedBrightness;
    /**
     * Cleared again at each buffering end in onInfo.
     */
    private boolean rebufferStatReported = false;
    /**
     * Listener this player adds to the shell factory's listener group for currentUrl in startPlay;
     * releaseShell removes it, and syncCachePosition uses its task to turn the buffer percent into
     * a byte position.
     */
    private com.uc.browser.media.shell.cache.CacheListener cacheListener = null;
    /**
     * Posted on the work handler by onLoadEpisode for a preloaded item, after removing any pending
     * copy, so at most one run waits in the queue.
     */
    private Runnable preloadPlayTask = new PreloadPlayTask(this);
    /**
     * Created in the constructor; every timed message of this class (hide controls, progress,
     * status, volume, hint, periodic and layout checks) is posted here, and release removes all of
     * them.
     */
    private Handler playerHandler = null;
    private GestureController gestureController = null;
    /**
     * Hour-and-minute format used by getCurrentTime for the clock shown in the status bar and the
     * title bar.
     */
    private final SimpleDateFormat timeFormat = SystemUtil.createDateFormat("HH:mm");
    /**
     * Item being played; startPlay replaces it, and most methods below do nothing when it is null.
     */
    MediaTask currentItem = null;
    /**
     * 播放状态
     */
    public PlayerState playState = PlayerState.init;
    /**
     * buffering and flvWaiting ask updateLoadingDisplay for the loading view; buffering follows
     * the engine's buffering start and end infos, and flvWaiting follows source requests of the
     * first two mapped source types.
     */
    private boolean buffering = false;
    private boolean flvWaiting = false;
    /**
     * While true, onKeyDown consumes every key except volume up and down; command 3 toggles it and
     * onExitFullScreenStart clears it.
     */
    public boolean screenLocked = false;
    /**
     * False from startPlay until the first frame; it gates history creation and position restore
     * in onFirstFrameShown, the auto-hide of the controls, and the v_ti field of the result
     * reports.
     */
    private boolean started = false;
    /**
     * Set during volume and touch gestures (commands 30 and 31, adjustVolume) so the loading view
     * stays hidden while the gesture UI is up.
     */
    private boolean gestureProcessing = false;
    /**
     * Limits failure reports in reportPlayResult to one until resetState clears it for the next
     * source.
     */
    boolean errorReported = false;
    /**
     * Last non-empty title written to the title bar by updateTitle.
     */
    private String titleText = "";
    /**
     * Zeroed together with sourceIndex and bufferPercent whenever startPlay receives a task with a
     * non-empty play URI.
     */
    long progressTime = 0L;
    int sourceIndex = 0;
    /**
     * 缓冲百分比 0-100
     */
    int bufferPercent = 0;
    /**
     * URL whose cache listener group this player has joined; releaseShell leaves the group and
     * resets it to null.
     */
    private String currentUrl = null;
    /**
     * Wall time of the latest first frame.
     */
    long prepareTime = 0L;
    /**
     * Whether the download button was enabled for this item, reported as dl_bt_v in the close
     * stats; startPlay and release reset it.
     */
    private boolean downloadButtonShown = false;
    /**
     * One listener per hint type; callers pass a HintType value minus one as the hint index.
     */
    private final HintController hintController = new HintController(new LockHintListener(this),
            new DownloadHintListener(this), new GestureHintListener(this), new FullScreenHintListener(this));
    /**
     * True until the first startPlay that gets a task; that call skips stopPlayback, and every
     * later one stops the engine's previous item first.
     */
    private boolean firstLoad = true;
    /**
     * Set at the end of release; the engine wrappers check it first and then skip the engine, and
     * the engine callbacks return early.
     */
    public boolean released = false;
    /**
     * Throttle state for updateBufferingPercent: the last shown percent and its time. The value
     * -10 marks a reset, after which any next percent of -9 or more is shown at once;
     * updateLoadingDisplay resets both when the loading view hides.
     */
    private int lastGesturePercent = -10;
    private long lastGestureTime = -10L;
    /**
     * Engine wrapper created lazily by getPlayerWrapper; its mediaPlayerControl may be null, in
     * which case the wrapper methods below skip the call and return their defaults.
     */
    private PlayerWrapper playerWrapper = null;
    /**
     * True from startPlay until the first frame. While set, onPlayStarted holds back PLAY_STARTED
     * and onFirstFrameShown sends it instead, so the host hears of a new item's start at its first
     * frame.
     */
    private boolean startupPending = false;
    /**
     * Set to false by access$3400 after the host has been told that full screen was entered, and
     * back to true once exitFullScreenView has run; onExitFullScreen runs the exit view work on
     * small screens only while it is false.
     */
    boolean fullScreenExitHandled = true;
    /**
     * Deprecated first-movement detector: onProgressTick stores the first nonzero position and
     * sets progressChanged when a later tick reports another position; onVideoPrepared resets
     * both.
     */
    @Deprecated
    private int lastProgressPosition = 0;
    @Deprecated
    private boolean progressChanged = false;
    /**
     * Battery percentage, 50 until a reading arrives; getBatteryLevel buckets it. readBatteryLevel
     * produces values of the same form, with -1 while charging.
     */
    float batteryLevel = 50.0F;
    /**
     * Posted to the background executor by getBatteryLevel, after removing any pending run.
     */
    private Runnable batteryCheckTask = new BatteryReadTask(this);
    PlayerEventListener eventCallback = new PlayerEventCallback(this);
    /**
     * Ad checks that scheduleAdTasks posts to the background executor and cancelRetryTasks
     * removes.
     */
    Runnable adShowTask = new TipStyleCheckTask(this);
    private Runnable adHideTask = new TipPauseCheckTask(this);
    /**
     * Supplies the context and the dispatcher; the constructor rejects null.
     */
    PlayerContext host;

    /**
     * Toggles the visibility of the control layer.
     */
    static void access$2800(VideoPlayerBase player) {
        player.getControlView().toggleControls();
    }

    /**
     * Ends the entering-full-screen phase, which lets updateLoadingDisplay show the loading view
     * again if buffering is still going on.
     */
    static void access$3000(VideoPlayerBase player) {
        player.setEnterFullScreenProcessing(false);
    }

    /**
     * Tells the host synchronously that the player is now full screen, then marks the exit work as
     * pending so a later onExitFullScreen runs exitFullScreenView on small screens.
     */
    static void access$3400(VideoPlayerBase player) {
        Message message = Message.obtain();
        message.what = MessageIds.FULL_SCREEN_STATE;
        message.obj = true;
        player.host.getDispatcher().sendMessageSync(message);
        player.fullScreenExitHandled = false;
    }

    /**
     * Registers for network-change and stats-collection events on notification center 1; release
     * removes exactly these two observers. InitTask then runs on the work handler and the layout
     * check starts its 500 ms loop.
     */
    public VideoPlayerBase(PlayerContext host) {
        if (host == null) {
            throw new RuntimeException();
        }
        this.host = host;
        // 播放器消息处理
        playerHandler = new PlayerHandler(this);
        // 注册底层模块回调事件
        com.uc.framework.notification.NotificationCenter.getInstance(1).addObserver(this, MediaEvents.NETWORK_CHANGED);
        com.uc.framework.notification.NotificationCenter.getInstance(1).addObserver(this, MediaEvents.COLLECT_STATS);
        getWorkHandler().post(new InitTask(this));
        postLayoutCheck();
    }

    /**
     * 宿主消息处理
     *
     * @param msg
     *            消息数据
     */
    protected void handleHostMessage(Message msg) {
        // Acts on the timed codes posted by the post helpers further down; the progress, status,
        // periodic and layout cases post themselves again, forming loops that run until the
        // message is removed.
        switch (msg.what) {
            case HIDE_CONTROLS_MESSAGE:
                getControlView().hideControls(true);
                getControlView().onControlsHidden();
                // If a gesture is still in progress when the controls auto-hide, an ACTION_UP
                // clone of the last touch is sent to the control view so the gesture ends; the
                // clone is recycled here while lastTouchEvent stays owned by onTouch.
                if (lastTouchEvent != null) {
                    MotionEvent upEvent = MotionEvent.obtain(lastTouchEvent);
                    upEvent.setAction(MotionEvent.ACTION_UP);
                    if (!getGestureController().isIdle()) {
                        getControlView().dispatchTouchEvent(upEvent);
                    }
                    upEvent.recycle();
                }
                break;
            // Progress loop: refresh now and again in 250 ms, until release, stopAndReset or
            // command 23 removes the message.
            case REFRESH_PROGRESS_MESSAGE:
                updateProgressTick();
                postProgressTick(250L);
                break;
            // Status loop: battery, clock and network icons every 60 s.
            case REFRESH_STATUS_MESSAGE:
                refreshBatteryAndNetwork();
                postPeriodicStats(60000L);
                break;
            // Ends the volume overlay started by adjustVolume and lets the loading view return.
            case HIDE_VOLUME_MESSAGE:
                getControlView().hideVolume();
                setGestureProcessing(false);
                break;
            // 周期性检查
            case REFRESH_PERIOD_CHECK_MESSAGE:
                // Saves the position every 10 s while playing; the loop ends on the first tick
                // that finds the player not playing, and onPlayStarted starts it again.
                if (isPlaying()) {
                    saveEpisodeProgress(getCurrentPosition(), getDuration());
                    postPeriodicCheck();
                }
                break;
            case LAYOUT_CHECK_MESSAGE:
                // Runs every 500 ms; the margin is recomputed only on devices with a side
                // navigation bar. Example: entering full screen with a 144 px bar changes the
                // margin from 0 to 144 and the params are rewritten once.
                if (com.uc.framework.ScreenInfo.hasSideNavigationBar() && rightMarginPx != computeRightMargin()) {
                    rightMarginPx = computeRightMargin();
                    applyRightMargin();
                }
                postLayoutCheck();
                break;
            default:
                break;
        }
    }

    /**
     * In full screen returns the navigation bar height, floored at 0; otherwise 0. Example: bar
     * height 144 gives 144.
     */
    private int computeRightMargin() {
        int width;
        if (isFullScreen()) {
            int navigationBarHeight = com.uc.base.util.device.DeviceInfo.getNavigationBarHeight();
            width = navigationBarHeight;
            if (width <= 0) {
                width = 0;
            }
        } else {
            width = 0;
        }
        return width;
    }

    private void applyRightMargin() {
        // The margin is written into the existing params object; only FrameLayout and
        // TitleLayoutParams params are changed, any other type keeps its margin, and no layout
        // request is issued here.
        ViewGroup.LayoutParams lp = getControlView().getLayoutParams();
        if (lp != null) {
            if (lp instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) lp).rightMargin = rightMarginPx;
            } else if (lp instanceof com.uc.framework.TitleLayoutParams) {
                ((com.uc.framework.TitleLayoutParams) lp).rightMargin = rightMarginPx;
            }
        }
    }

    /**
     * 状态核心设置，所有状态更新的刷新入口
     *
     * @param status
     *            状态值
     */
    private void setPlayState(PlayerState status) {
        // A null state is ignored. After storing the state the control bar refreshes and the
        // loading view is recomputed, because a pause state by itself hides the loading view.
        if (status != null) {
            this.playState = status;
            new StringBuilder("onPlayStatusSetted : ").append(this.playState);
            if (getControlView() != null) {
                getControlView().onPlayStateChanged();
            }
            updateLoadingDisplay();
        }
    }

    /**
     * 根据手势、全屏、缓冲等状态刷新加载显示
     */
    private void updateLoadingDisplay() {
        boolean needLoading;
        // Loading shows only when no gesture runs, full screen is not being entered, the state is
        // not pause, and the engine is buffering or a source request is pending. Example:
        // buffering while playing shows it; the same buffering while paused hides it.
        if (!gestureProcessing && !fullScreenProcessing && PlayerState.pause != playState) {
            if (!buffering && !flvWaiting) {
                needLoading = false;
            } else {
                // Counts a loading display before the first frame; this runs on each recomputation
                // that shows loading, so one slow start can be counted several times.
                if (!started) {
                    StatsManager.getInstance().count("ct_video", "ac_ld");
                }
                needLoading = true;
            }
        } else {
            needLoading = false;
        }
        new StringBuilder("updateLoadingDisplay : gestureProcessing=").append(gestureProcessing).append(", buffering=")
                .append(buffering).append(", flvWatting=").append(flvWaiting).append(", playState=").append(playState)
                .append(", needLoading=").append(needLoading);
        if (needLoading) {
            // Non-system engines playing online items show the percent text in the tip view;
            // system engines and local files show the plain buffering indicator instead.
            if (!isSystemPlayer() && !isLocalVideo()) {
                getControlView().getLoadingView().tipView.percentHidden = false;
            } else {
                getControlView().showBufferingIndicator();
            }
            updateLoadingText();
            ControlBar controlBar = getControlView();
            controlBar.loadingShown = true;
            controlBar.showLoading();
        } else {
            // Hiding also resets the percent throttle, so the next buffering phase shows its first
            // percent at once.
            getControlView().hideLoading();
            lastGesturePercent = -10;
            lastGestureTime = -10L;
        }
    }

    /**
     * Answers attribute queries from the control bar and the gesture controller. The code is
     * translated through PlayerSwitchMaps.attributes at index code minus one and the result is
     * boxed; cases with nothing to report return null, except the episode index (-1) and the
     * follow flag (false).
     */
    @Override
    public Object getAttribute(int attributeCode) {
        Object res = null;
        boolean no = false;
        switch (PlayerSwitchMaps.attributes[attributeCode - 1]) {
            case 1:
                res = screenLocked;
                break;
            case 2:
                res = getDuration();
                break;
            case 3:
                res = canSeekForward();
                break;
            case 4:
                res = canSeekBackward();
                break;
            case 5:
                if (currentItem != null) {
                    res = currentItem.title;
                }
                break;
            case 6:
                res = getControlView();
                break;
            case 7:
                res = videoSource;
                break;
            case 8:
                res = -1;
                if (currentItem != null) {
                    res = currentItem.episodeIndex;
                }
                break;
            // Returns positions in videoSource.items, not episode numbers, of the episodes found
            // in play history; null when the video id is not positive. Example: items numbered 1,
            // 2, 3 where episode 2 was played gives [1].
            case 9:
                if (videoSource != null && videoSource.videoId > 0) {
                    ArrayList list = new ArrayList<>();
                    int index = 0;
                    for (MediaItem episode : (List<MediaItem>) videoSource.items) {
                        if (MyVideoData.getHistoryStore().hasPlayedEpisode(videoSource.videoId, episode.index)) {
                            list.add(Integer.valueOf(index));
                        }
                        index++;
                    }
                    res = list;
                    break;
                }
                res = null;
                break;
            // Asks the host which episodes of this source are downloaded (this case) or
            // downloading (the next one), passing the map from buildEpisodeIdMap, which may be
            // null.
            case 10: {
                Map episodesMap = buildEpisodeIdMap();
                res = host.getDispatcher().querySync(MessageIds.QUERY_DOWNLOADED_EPISODES, 0, 0, episodesMap);
                break;
            }
            case 11: {
                Map episodesMap = buildEpisodeIdMap();
                res = host.getDispatcher().querySync(MessageIds.QUERY_DOWNLOADING_EPISODES, 0, 0, episodesMap);
                break;
            }
            // Live flag of the page: false for direct-download pages, otherwise whether the page
            // is live; it reads currentItem.pageUrl, so an item must be set.
            case 12:
                res = VideoUtils.isDirectDownloadPage(currentItem.pageUrl) ? Boolean.valueOf(false)
                        : Boolean.valueOf(VideoUtils.isLivePage(currentItem.pageUrl));
                break;
            case 13:
                if (currentItem != null) {
                    res = currentItem.pageUrl;
                }
                break;
            case 14:
                res = isPlaying();
                break;
            case 15:
                res = currentItem;
                break;
            // Follow state of the current video; false when there is no item or its id is not
            // positive.
            case 16:
                res = currentItem != null && currentItem.videoId > 0
                        ? MyVideoData.getFavoriteStore().isFollowed(currentItem.videoId) : no;
                break;
            case 17:
                res = isFullScreen();
                break;
            case 18:
                res = started;
                break;
            case 19:
                res = hasNextEpisode();
                break;
            case 20:
                res = getPlayerWrapper().playerId;
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Adds the episode to the play history once; when the list already holds 200 entries the
     * oldest is dropped first. The history is written to storage on every call with a source and a
     * positive index, even when nothing was added; indexes of 0 or less do nothing.
     */
    private void recordEpisodeHistory(int episodeIndex) {
        if (videoSource != null && episodeIndex > 0) {
            com.uc.browser.media.myvideo.data.HistoryStore historyStore = MyVideoData.getHistoryStore();
            int videoId = videoSource.videoId;
            if (!historyStore.hasPlayedEpisode(videoId, episodeIndex)) {
                com.uc.browser.media.myvideo.model.EpisodeHistoryItem historyItem =
                        new com.uc.browser.media.myvideo.model.EpisodeHistoryItem();
                historyItem.videoId = videoId;
                historyItem.episodeIndex = episodeIndex;
                if (historyStore.episodeHistory.items.size() >= 200) {
                    historyStore.episodeHistory.items.remove(0);
                }
                historyStore.episodeHistory.items.add(historyItem);
            }
            com.uc.browser.media.myvideo.data.HistoryStore store = MyVideoData.getHistoryStore();
            store.storage.write("my_video", "episodes_history", store.episodeHistory);
        }
    }

    /**
     * Builds the map the host's episode queries expect, keyed by VIDEO_ID, SRC_ID and
     * DRAMA_ID_LIST; null when there is no dispatcher or no source.
     */
    private Map buildEpisodeMap(List episodes) {
        Map map = null;
        if (host.getDispatcher() != null && videoSource != null) {
            map = new HashMap<>();
            map.put("VIDEO_ID", videoSource.videoId);
            map.put("SRC_ID", videoSource.sourceId);
            map.put("DRAMA_ID_LIST", episodes);
        }
        return map;
    }

    /**
     * 获取剧集ID或者Url
     */
    private Map buildEpisodeIdMap() {
        // In related mode the list holds each episode's play URL, or its page URL when the play
        // URL is empty; otherwise it holds episode numbers. Null episodes are skipped, and the
        // result is null when there is no source or no episodes.
        Map map = null;
        if (videoSource != null) {
            List episodes = videoSource.items;
            if (episodes != null && !episodes.isEmpty()) {
                if (isRelatedMode()) {
                    List episodeList = new ArrayList<>();
                    for (MediaItem episode : (List<MediaItem>) episodes) {
                        if (episode != null) {
                            String pageUrl = episode.pageUrl;
                            episodeList.add(!StringUtil.isEmpty(episode.playUrl) ? episode.playUrl : pageUrl);
                        }
                    }
                    map = buildEpisodeMap(episodeList);
                } else {
                    List episodeList = new ArrayList<>();
                    for (MediaItem episode : (List<MediaItem>) episodes) {
                        if (episode != null) {
                            episodeList.add(Integer.valueOf(episode.index));
                        }
                    }
                    map = buildEpisodeMap(episodeList);
                }
            }
        }
        return map;
    }

    /**
     * Created on first use and bound to the control view, which is created too if needed; the same
     * instance then serves all touch and seek handling.
     */
    final GestureController getGestureController() {
        if (gestureController == null) {
            gestureController = new GestureController(host.getContext(), getControlView(), this);
        }
        return gestureController;
    }

    /**
     * Created on first use. This player becomes its touch listener and command handler, so taps
     * reach onTouch and bar commands reach onPlayerCommand.
     */
    protected final ControlBar getControlView() {
        if (controlView == null) {
            controlView = new ControlBar(host.getContext(), this);
            controlView.setOnTouchListener(this);
            controlView.commandHandler = this;
        }
        return controlView;
    }

    /**
     * Command entry for the control bar, the gesture controller and this class itself. The code is
     * translated through PlayerSwitchMaps.commands at index code minus one; parms depends on the
     * command (an Integer seek target, a task, a source, an episode pair, a quality or an ad
     * event) and unmapped values fall to the default.
     */
    @Override
    public void onPlayerCommand(int commandCode, Object parms) {
        switch (PlayerSwitchMaps.commands[commandCode - 1]) {
            case 1:
                getControlView().toggleControls();
                break;
            case 2:
                // Shows the lock hint only when it is not already up, so repeated taps do not
                // stack hints.
                if (!getControlView().isLockHintShown()) {
                    getControlView().showLockHint();
                    hintController.show(HintType.lock - 1, false);
                }
                break;
            case 3:
                // 锁屏状态切换
                screenLocked = !screenLocked;
                onScreenLockChanged();
                break;
            case 4:
                onPauseClicked();
                break;
            case 5:
                startPlayback();
                break;
            // Before play starts, an encrypted item whose copy is locked gets the first 96 bytes
            // of its source file replaced, at offset 0, by MyVideoFiles.encodeHeader of those
            // bytes. IO failures are reported and onPlayStarted still runs.
            case 6: {
                MediaTask task = this.currentItem;
                if (task != null && task.encrypted) {
                    String copyPath = task.getPlayUri();
                    File copyFile = new File(copyPath);
                    if (com.uc.browser.media.myvideo.MyVideoFiles.isLocked(copyFile)) {
                        File sourceFile = com.uc.browser.media.myvideo.MyVideoFiles.getSourceFile(copyFile);
                        if (sourceFile != null && sourceFile.exists()) {
                            FileInputStream stream = null;
                            RandomAccessFile raf = null;
                            try {
                                stream = new FileInputStream(sourceFile);
                                byte[] header = com.uc.browser.media.myvideo.MyVideoFiles
                                        .encodeHeader(com.uc.base.util.temp.IoUtils.readBytes(stream, 96));
                                raf = new RandomAccessFile(sourceFile, "rw");
                                raf.seek(0L);
                                raf.write(header);
                            } catch (FileNotFoundException e) {
                                ErrorReporter.report();
                            } catch (IOException e) {
                                ErrorReporter.report();
                            } finally {
                                com.uc.base.util.temp.IoUtils.closeQuietly(stream);
                                try {
                                    raf.close();
                                } catch (Exception e) {
                                    ErrorReporter.report();
                                }
                            }
                        }
                    }
                }
                onPlayStarted();
                break;
            }
            case 7:
                pausePlayback();
                break;
            // Toggles between pause and resume; the resume may be blocked by the mobile-network
            // check.
            case 8:
                if (isPlaying()) {
                    pauseAndSetState();
                    break;
                }
                resumeAndSetState();
                break;
            // Stops first; then, for an encrypted item whose copy is not locked, the source file's
            // first 96 bytes are rewritten with MyVideoFiles.decodeHeader of them, the counterpart
            // of the rewrite done at play start.
            case 9: {
                stopAndReset();
                MediaTask task = this.currentItem;
                if (task != null && task.encrypted) {
                    String copyPath = task.getPlayUri();
                    File copyFile = new File(copyPath);
                    if (!com.uc.browser.media.myvideo.MyVideoFiles.isLocked(copyFile)) {
                        File sourceFile = com.uc.browser.media.myvideo.MyVideoFiles.getSourceFile(copyFile);
                        if (sourceFile != null && sourceFile.exists()) {
                            FileInputStream stream = null;
                            RandomAccessFile raf = null;
                            try {
                                stream = new FileInputStream(sourceFile);
                                byte[] header = com.uc.browser.media.myvideo.MyVideoFiles
                                        .decodeHeader(com.uc.base.util.temp.IoUtils.readBytes(stream, 96));
                                raf = new RandomAccessFile(sourceFile, "rw");
                                raf.seek(0L);
                                raf.write(header);
                            } catch (FileNotFoundException e) {
                                ErrorReporter.report();
                            } catch (IOException e) {
                                ErrorReporter.report();
                            } finally {
                                com.uc.base.util.temp.IoUtils.closeQuietly(stream);
                                try {
                                    raf.close();
                                } catch (Exception e) {
                                    ErrorReporter.report();
                                }
                            }
                        }
                    }
                }
                break;
            }
            // getControlView makes sure the bar exists before the static menu call.
            case 10:
                getControlView();
                ControlBar.hideQualityMenu();
                break;
            // Seek to an Integer target in ms. The follow preload and cache position are refreshed
            // from the old position first; the direction decides which capability is checked, and
            // a target equal to the current position counts as backward. Example: at 30000 a
            // target of 45000 needs canSeekForward.
            case 11:
                if (parms != null) {
                    // 将要到达的位置
                    int endPoint = (Integer) parms;
                    int startPoint = getCurrentPosition();
                    updateFollowPreload();
                    syncCachePosition();
                    if (endPoint > startPoint) {
                        if (canSeekForward()) {
                            seekTo(endPoint);
                            getGestureController().setProgress(endPoint);
                        }
                        break;
                    }
                    if (canSeekBackward()) {
                        seekTo(endPoint);
                        getGestureController().setProgress(endPoint);
                    }
                }
                break;
            // Toggles the controls. Hiding cancels the pending auto-hide; showing arms it again
            // only after the first frame, so the controls stay up while loading.
            case 12:
                if (getControlView().isControlsShown()) {
                    getControlView().hideControls(false);
                    getControlView().onControlsHidden();
                    if (playerHandler != null) {
                        playerHandler.removeMessages(HIDE_CONTROLS_MESSAGE);
                    }
                    break;
                }
                getControlView().showControls(false);
                getControlView().showLockHint();
                if (started) {
                    postHideControls();
                }
                break;
            case 13:
                onPlayClicked();
                break;
            case 14:
                startPlay(parms);
                break;
            case 15:
                restoreSeekPosition();
                break;
            // Asks the engine to draw a preview frame fitted to the screen, with a 10 s timeout.
            // When the video is not smaller than the screen in at least one direction, both sides
            // are scaled by the smaller ratio. Example: a 1920x1080 video on a 1080x1920 screen
            // gives ratios 1.78 and 0.5625, so the rectangle is 1080x607.
            case 16: {
                // 计算预览区域
                Rect rect = new Rect();
                if (videoWidth > 0 && videoHeight > 0) {
                    float heightScale = (float) com.uc.base.util.device.ScreenMetrics.height / videoHeight;
                    float widthScale = (float) com.uc.base.util.device.ScreenMetrics.width / videoWidth;
                    // A video smaller than the screen in both directions keeps its own size.
                    if (!(heightScale <= 1.0F) && !(widthScale <= 1.0F)) {
                        rect.right = videoWidth;
                        rect.bottom = videoHeight;
                    } else {
                        if (!(heightScale > widthScale)) {
                            widthScale = heightScale;
                        }
                        rect.right = (int) (videoWidth * widthScale);
                        rect.bottom = (int) (widthScale * videoHeight);
                    }
                } else {
                    rect.right = com.uc.base.util.device.ScreenMetrics.width;
                    rect.bottom = com.uc.base.util.device.ScreenMetrics.height;
                }
                PlayerWrapper wrapper = getPlayerWrapper();
                if (wrapper.mediaPlayerControl != null) {
                    Map args = new HashMap<>();
                    args.put("dstRect", rect);
                    args.put("timeoutMs", 10000);
                    wrapper.mediaPlayerControl.invokeVoidMethod(PlayerCommand.drawCurrentPreview.code, args);
                }
                break;
            }
            // Plays an episode picked from the list; related mode first reports the episode being
            // left.
            case 17:
                if (isRelatedMode() && videoSource != null && this.currentItem != null) {
                    RelatedStats.reportEpisodePlay("3", videoSource, this.currentItem.episodeIndex);
                }
                playEpisode(parms);
                break;
            // Download button. The trigger is fixed to user, so the trigger switch below adds the
            // counter for that value only.
            case 18: {
                int trigger = PlayTrigger.user;
                StatsModel.addCustomStats("mo_6");
                switch (PlayTriggerSwitchMap.triggers[trigger - 1]) {
                    case 1:
                        StatsModel.addCustomStats("mo_5");
                        break;
                    case 2:
                        StatsModel.addCustomStats("mo_3");
                        break;
                    default:
                        break;
                }
                boolean liveSeries;
                if (PlayerSession.getInstance().seriesLive) {
                    MediaStatsHelper.reportLiveSeries();
                    liveSeries = true;
                } else {
                    liveSeries = false;
                }
                // AddFrom values are passed minus one, like the other enum-style constants in this
                // class.
                int addFrom = (isFullScreen() ? com.uc.browser.media.myvideo.AddFrom.fullScreen
                        : com.uc.browser.media.myvideo.AddFrom.smallScreen) - 1;
                MediaStatsHelper.reportDownloadClick("1", isFullScreen(), liveSeries,
                        VideoUtils.isLivePage(this.currentItem.pageUrl) && VideoUtils.isValidDuration(getDuration()),
                        getDuration(), this.currentItem.pageUrl);
                // Mode 2 adds a download task directly, mode 1 goes through the built-in
                // downloader or the video addon, and mode 0 does nothing after the stats.
                int downloadMode = getDownloadMode();
                if (downloadMode == 2) {
                    if (this.currentItem != null) {
                        MediaItem episode;
                        boolean downloadable;
                        // An episode counts as downloadable when the source allows downloads and
                        // its entry for the current index says so; it is then submitted with the
                        // composed series and episode title.
                        if (videoSource != null && videoSource.downloadEnabled
                                && (episode = videoSource.findEpisode(this.currentItem.episodeIndex)) != null
                                && episode.downloadable) {
                            downloadable = true;
                        } else {
                            downloadable = false;
                        }
                        if (downloadable) {
                            MediaItem playEpisode = videoSource.findEpisode(this.currentItem.episodeIndex);
                            String episodeTitle = getEpisodeTitle(playEpisode.index);
                            submitEpisodeTask(playEpisode, StringUtil.isEmpty(episodeTitle) ? playEpisode.title
                                    : episodeTitle, getDownloadSubtitle(), addFrom);
                            break;
                        }
                        MediaTask task = this.currentItem;
                        // Counts as changed when the item's quality differs from the default
                        // download quality, a null quality matching a normal default, and the page
                        // is a network URL. Example: item high with default normal gives true;
                        // item null with default normal gives false.
                        boolean qualityChanged = (task.quality != null
                                || MyVideoData.getDefaultQuality() != DownloadQuality.normal)
                                && task.quality != MyVideoData.getDefaultQuality()
                                && !StringUtil.isEmpty(task.pageUrl)
                                && com.uc.base.util.shellnetwork.URLUtil.isNetworkUrl(task.pageUrl);
                        // Unchanged quality: the resolved URI list is sent as a playlist request
                        // of type 2; without URIs the user gets a toast instead.
                        if (!qualityChanged) {
                            List uriList = this.currentItem.uriList;
                            if (uriList != null && uriList.size() != 0 && this.currentItem != null) {
                                String title = this.currentItem.title;
                                String pageUrl = this.currentItem.pageUrl;
                                PlaylistRequest request = new PlaylistRequest();
                                request.title = title;
                                request.pageUrl = pageUrl;
                                request.uriList = uriList;
                                request.type = 2;
                                ThemeManager.getInstance().ensureLoaded();
                                request.subtitle = ThemeResources.getString(2078);
                                request.duration = getDuration();
                                request.source = com.uc.browser.media.myvideo.DownloadSource.player - 1;
                                com.uc.browser.media.myvideo.DownloadRequestSender.ensureInstance();
                                com.uc.browser.media.myvideo.DownloadRequestSender.submit(request);
                                break;
                            }
                            ToastManager toastManager = ToastManager.getInstance();
                            ThemeManager.getInstance().ensureLoaded();
                            toastManager.show(ThemeResources.getString(1675), 0);
                            break;
                        }
                        // Changed quality: an episode is built from the item's index, page URL and
                        // title and goes through submitEpisodeTask, the same path used for
                        // episodes chosen in the list.
                        MediaItem currentEpisode = new MediaItem();
                        currentEpisode.index = this.currentItem.episodeIndex;
                        currentEpisode.pageUrl = this.currentItem.pageUrl;
                        currentEpisode.title = this.currentItem.title;
                        submitEpisodeTask(currentEpisode, currentEpisode.title, getDownloadSubtitle(), addFrom);
                    }
                    break;
                }
                // Mode 1 prefers the built-in downloader; otherwise the video addon is used when
                // installed, directly if it is enabled, or after a confirmation dialog whose
                // listener gets the install manager, the addon and the launch callback.
                if (downloadMode == 1) {
                    if (VideoUtils.hasBuiltinDownloader()) {
                        VideoUtils.addDownload(buildAddonParams(addFrom));
                        break;
                    }
                    if (com.uc.framework.AddonManager.getInstance().findAddon("com.ucaddon.videomgmtaddonintl") != null) {
                        AddonReadyCallback callback = new AddonLaunchCallback(this, addFrom);
                        AddonInstallManager.getInstance().dispatcher = host.getDispatcher();
                        AddonInstallManager installManager = AddonInstallManager.getInstance();
                        com.uc.addon.engine.Addon addon = com.uc.framework.AddonManager.getInstance()
                                .findAddon("com.ucaddon.videomgmtaddonintl");
                        if (addon != null) {
                            if (addon.isEnabled()) {
                                callback.onReady();
                                break;
                            }
                            com.uc.addon.engine.Addon installAddon = com.uc.framework.AddonManager.getInstance()
                                    .findAddon("com.ucaddon.videomgmtaddonintl");
                            Context context = AddonInstallManager.getContext();
                            ThemeManager.getInstance().ensureLoaded();
                            com.uc.framework.ui.widget.dialog.MessageDialog dialog = com.uc.framework.ui.widget.dialog.MessageDialog
                                    .create(context, ThemeResources.getString(1310));
                            dialog.addCancelButton();
                            dialog.setListener(new AddonInstallListener(installManager, installAddon, callback, dialog));
                            dialog.show();
                        }
                    }
                }
                break;
            }
            // Loads the quality set for network pages only; the answer arrives in onRequestResult
            // or onRequestError.
            case 19:
                if (com.uc.base.util.shellnetwork.URLUtil.isNetworkUrl(this.currentItem.pageUrl)) {
                    requestSource(PlayerSourceType.GET_QUALITY_SET, null, PlayFrom.unknow);
                }
                break;
            case 20:
                // Anything other than an episode source clears the source.
                if (parms != null && parms instanceof PlayerHost) {
                    videoSource = (PlayerHost) parms;
                    break;
                }
                videoSource = null;
                break;
            // Download of an episode chosen in the episode list, with episodeList as its add-from
            // value.
            case 21:
                if (parms != null && parms instanceof MediaItem) {
                    MediaItem episode = (MediaItem) parms;
                    String title = getEpisodeTitle(episode.index);
                    if (episode != null) {
                        boolean liveSeries;
                        if (PlayerSession.getInstance().seriesLive) {
                            MediaStatsHelper.reportLiveSeries();
                            liveSeries = true;
                        } else {
                            liveSeries = false;
                        }
                        MediaStatsHelper.reportDownloadClick("2", isFullScreen(), liveSeries, false, -1, episode.pageUrl);
                        submitEpisodeTask(episode, title, getDownloadSubtitle(),
                                com.uc.browser.media.myvideo.AddFrom.episodeList - 1);
                    }
                }
                break;
            // Asks the host for the next media. Mode 2 is sent for a followed video and 1 for any
            // other; with a known source the request also carries the episode id and the page URL
            // of the episode numbered one higher. The reply comes back through this player as
            // callback.
            case 22:
                PlaybackTracker.trackNext(PlayTrigger.user);
                if (this.currentItem != null) {
                    MediaRequest request = new MediaRequest();
                    request.kind = PlayerSourceKind.next;
                    if (MyVideoData.getFavoriteStore().isFollowed(this.currentItem.videoId)) {
                        request.mode = 2;
                    } else {
                        request.mode = 1;
                    }
                    request.pageUrl = this.currentItem.pageUrl;
                    if (videoSource != null && videoSource.videoId > 0) {
                        EpisodeDescribeID episodeId = new EpisodeDescribeID();
                        episodeId.episodeIndex = this.currentItem.episodeIndex;
                        episodeId.sourceId = videoSource.sourceId;
                        episodeId.videoId = videoSource.videoId;
                        request.episodeId = episodeId;
                        MediaItem nextEpisode = videoSource.findEpisode(this.currentItem.episodeIndex + 1);
                        if (nextEpisode != null) {
                            request.nextPageUrl = nextEpisode.pageUrl;
                        }
                    }
                    request.callback = this;
                    Message message = Message.obtain();
                    message.what = MessageIds.REQUEST_NEXT_MEDIA;
                    message.obj = request;
                    host.getDispatcher().sendMessage(message, 0L);
                }
                break;
            // Stops the hide timer and the progress loop together.
            case 23:
                if (playerHandler != null) {
                    playerHandler.removeMessages(HIDE_CONTROLS_MESSAGE);
                    playerHandler.removeMessages(REFRESH_PROGRESS_MESSAGE);
                }
                break;
            case 24:
                if (playerHandler != null) {
                    playerHandler.removeMessages(HIDE_CONTROLS_MESSAGE);
                }
                break;
            // Re-arms the progress loop and, after the first frame, the auto-hide.
            case 25:
                if (started) {
                    postHideControls();
                }
                postProgressTick(250L);
                break;
            case 26:
                if (getControlView() != null) {
                    getControlView().showControlLayer();
                    if (started) {
                        postHideControls();
                    }
                    postProgressTick(250L);
                }
                break;
            // Share and report pass parms to the host synchronously; nothing happens without a
            // dispatcher or parms.
            case 27:
                if (host != null && host.getDispatcher() != null && parms != null) {
                    host.getDispatcher().querySync(MessageIds.SHARE_VIDEO, 0, 0, parms);
                }
                break;
            case 28:
                if (host != null && host.getDispatcher() != null && parms != null) {
                    host.getDispatcher().querySync(MessageIds.REPORT_VIDEO, 0, 0, parms);
                }
                break;
            case 29:
                if (playerHandler != null) {
                    playerHandler.removeMessages(HIDE_CONTROLS_MESSAGE);
                }
                break;
            case 30:
                setGestureProcessing(true);
                break;
            case 31:
                setGestureProcessing(false);
                break;
            case 32:
                if (host != null && host.getDispatcher() != null) {
                    host.getDispatcher().sendEmptyMessageSync(MessageIds.MINIMIZE_PLAYER);
                }
                break;
            case 33:
                if (host != null && host.getDispatcher() != null) {
                    host.getDispatcher().sendEmptyMessageSync(MessageIds.RESTORE_PLAYER);
                }
                break;
            // Same path as a direct release call; nothing in this class sets released back to
            // false afterwards.
            case 34:
                release();
                break;
            case 35:
                onQualityChanged((DownloadQuality) parms);
                break;
            case 36:
                postHideControls();
                break;
            case 37:
                // 第三方播放器播放
                StatsModel.addCustomStats("Play_with");
                if (this.currentItem != null && !StringUtil.isEmpty(this.currentItem.getPlayUri())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(this.currentItem.getPlayUri()), "video/*");
                    try {
                        host.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ErrorReporter.report();
                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().ensureLoaded();
                        toastManager.show(ThemeResources.getString(1897), 1);
                    }
                }
                break;
            // Opens the feedback page: playback pauses, the page opens in a new window, and
            // closing the player is then posted to the host rather than sent synchronously.
            case 38: {
                // 反馈页面
                com.uc.framework.PanelMessageData window = new com.uc.framework.PanelMessageData();
                window.url = com.uc.base.util.assistant.UrlResolver
                        .resolve(com.uc.business.ucparam.ConfigManager.getInstance().getValue("feedback_player_url"));
                window.newWindow = true;
                window.fromPlayer = true;
                Message message = Message.obtain();
                message.what = MessageIds.OPEN_WINDOW;
                message.obj = window;
                pausePlayback();
                host.getDispatcher().sendMessage(message, 0L);
                host.getDispatcher().postMessage(MessageIds.CLOSE_PLAYER, 1, -1, null);
                break;
            }
            // Advance to the next episode. The play-source counter is 2 for auto-play lists, 3 for
            // selectable sources and 1 otherwise; the switch happens only when hasNextEpisode
            // holds, which needs full screen.
            case 39:
                if (videoSource != null) {
                    if (videoSource.isAutoPlayList()) {
                        RelatedStats.reportPlaySource("2");
                    } else if (videoSource.isSelectable()) {
                        RelatedStats.reportPlaySource("3");
                    } else {
                        RelatedStats.reportPlaySource("1");
                    }
                }
                if (hasNextEpisode()) {
                    if (this.currentItem != null && videoSource != null && videoSource.isAutoPlayList()) {
                        RelatedStats.reportEpisodePlay("2", videoSource, this.currentItem.episodeIndex);
                    } else if (videoSource != null && videoSource.isSelectable()) {
                        MediaStatsHelper.reportAutoNext("2");
                    }
                    playNextEpisode();
                }
                break;
            case 40:
                getControlView().showControlLayer();
                applyRightMargin();
                break;
            // Ad click. parms is a player event with the ad id under key 3 and the style id under
            // key 4. Kinds 1 and 2 first issue the leave command and then open the ad detail or
            // the ad URL; kind 3 asks synchronously, with message 1205, for an existing download
            // task of the ad URL.
            case 41: {
                AdItem adItem = findAd((com.uc.browser.media.mediaplayer.event.PlayerEvent) parms);
                if (adItem != null) {
                    AdStyle adStyle = findAdStyle((com.uc.browser.media.mediaplayer.event.PlayerEvent) parms);
                    if (adStyle != null) {
                        AdController adController = adStyle.controller;
                        com.uc.framework.service.ServiceRegistry dispatcher = host.getDispatcher();
                        if (adItem.kind == 1) {
                            if (this != null) {
                                onPlayerCommand(PlayerCommandCode.leave, null);
                            }
                            AdStyle style = adController.style;
                            HashMap adClick = new HashMap<>();
                            adClick.put(com.uc.browser.media.constant.MediaKeys.style, style.toData());
                            adClick.put(com.uc.browser.media.constant.MediaKeys.url, adItem.getAdUrl());
                            dispatcher.postMessage(MessageIds.OPEN_AD_DETAIL, 0, 0, adClick);
                        } else if (adItem.kind == 2) {
                            if (this != null) {
                                onPlayerCommand(PlayerCommandCode.leave, null);
                            }
                            String url = adItem.getAdUrl();
                            com.uc.framework.PanelMessageData window = new com.uc.framework.PanelMessageData();
                            window.url = url;
                            window.newWindow = true;
                            Message message = new Message();
                            message.what = MessageIds.OPEN_URL;
                            message.obj = window;
                            dispatcher.sendMessage(message, 0L);
                        } else if (adItem.kind == 3) {
                            adItem.getAppName();
                            Message message = Message.obtain();
                            message.what = 1205;
                            message.obj = adItem.getAdUrl();
                            com.uc.browser.core.download.DownloadTask task = (com.uc.browser.core.download.DownloadTask) MessagePackerController
                                    .getInstance().sendMessageSync(message);
                            // Installed means the download task finished successfully and the APK
                            // at its path plus name is installed; no task counts as not installed.
                            boolean installed = task != null && task.getInt("download_state") == com.uc.browser.core.download.DownloadTask.STATE_SUCCESS
                                    ? SystemUtil.isApkInstalled(task.getString("download_taskpath")
                                            + task.getString("download_taskname"))
                                    : false;
                            // An installed app only logs an install event; otherwise a download of
                            // the ad URL starts and a download event is logged.
                            if (installed) {
                                AdStyle style = adController.style;
                                if (adItem != null && style != null) {
                                    StatEvent installStat = MediaLogHelper.createEvent("ac_video_ad_app_install");
                                    installStat.put("video_ad_id", String.valueOf(adItem.id));
                                    installStat.put("video_ad_style_id",
                                            String.valueOf(style.styleId) + "_" + String.valueOf(style.subId));
                                    installStat.put("video_ad_app_name", adItem.getAppName());
                                    installStat.put("video_ad_install_pos", "1");
                                    StatsManager.getInstance().commit(installStat);
                                }
                            } else {
                                com.uc.browser.core.download.DownloadRequest downloadRequest = new com.uc.browser.core.download.DownloadRequest(
                                        adItem.getAdUrl());
                                downloadRequest.type = com.uc.browser.core.download.DownloadType.ad;
                                Message downloadMessage = Message.obtain();
                                downloadMessage.what = MessageIds.START_DOWNLOAD;
                                downloadMessage.obj = downloadRequest;
                                dispatcher.sendMessage(downloadMessage, 0L);
                                AdStyle style = adController.style;
                                if (adItem != null && style != null) {
                                    StatEvent downloadStat = MediaLogHelper.createEvent("ac_video_ad_app_dl");
                                    downloadStat.put("video_ad_id", String.valueOf(adItem.id));
                                    downloadStat.put("video_ad_style_id",
                                            String.valueOf(style.styleId) + "_" + String.valueOf(style.subId));
                                    downloadStat.put("video_ad_app_name", adItem.getAppName());
                                    StatsManager.getInstance().commit(downloadStat);
                                }
                            }
                        }
                        // For every ad kind the style then records the click, its time and the
                        // click count, and a click event is committed.
                        new StringBuilder("styleId: ").append(adController.style.styleId).append(", afterClick");
                        adController.style.clicked = true;
                        adController.style.lastClickTime = System.currentTimeMillis();
                        adController.style.clickCount = adController.style.clickCount + 1;
                        AdStyle clickedStyle = adController.style;
                        if (adItem != null && clickedStyle != null) {
                            StatEvent clickStat = MediaLogHelper.createEvent("ac_video_ad_click");
                            clickStat.put("video_ad_id", String.valueOf(adItem.id));
                            clickStat.put("video_ad_style_id",
                                    String.valueOf(clickedStyle.styleId) + "_" + String.valueOf(clickedStyle.subId));
                            clickStat.put("video_ad_action", String.valueOf(adItem.kind));
                            clickStat.put("video_ad_app_name", adItem.getAppName());
                            StatsManager.getInstance().commit(clickStat);
                        }
                    }
                }
                break;
            }
            // This case and the next report the ad as visible or hidden to its style's controller.
            case 42: {
                AdItem adItem = findAd((com.uc.browser.media.mediaplayer.event.PlayerEvent) parms);
                if (adItem != null) {
                    AdStyle adStyle = findAdStyle((com.uc.browser.media.mediaplayer.event.PlayerEvent) parms);
                    if (adStyle != null) {
                        adStyle.controller.onVisibilityChanged(adItem, true);
                    }
                }
                break;
            }
            case 43: {
                AdItem adItem = findAd((com.uc.browser.media.mediaplayer.event.PlayerEvent) parms);
                if (adItem != null) {
                    AdStyle adStyle = findAdStyle((com.uc.browser.media.mediaplayer.event.PlayerEvent) parms);
                    if (adStyle != null) {
                        adStyle.controller.onVisibilityChanged(adItem, false);
                    }
                }
                break;
            }
            // Ad shown: the style's last show time and show count are updated, then the show is
            // logged with the style's layout and timing fields and the network name.
            case 44: {
                AdItem adItem = findAd((com.uc.browser.media.mediaplayer.event.PlayerEvent) parms);
                if (adItem != null) {
                    AdStyle adStyle = findAdStyle((com.uc.browser.media.mediaplayer.event.PlayerEvent) parms);
                    if (adStyle != null) {
                        AdController adController = adStyle.controller;
                        new StringBuilder("styleId: ").append(adController.style.styleId).append(", afterShow");
                        adController.style.lastShowTime = System.currentTimeMillis();
                        adController.style.showCount = adController.style.showCount + 1;
                        AdStyle show = adController.style;
                        if (adItem != null && show != null) {
                            StatEvent showStat = MediaLogHelper.createEvent("ac_video_ad_show");
                            showStat.put("video_ad_id", String.valueOf(adItem.id));
                            showStat.put("video_ad_style_id",
                                    String.valueOf(show.styleId) + "_" + String.valueOf(show.subId));
                            showStat.put("video_ad_action", String.valueOf(adItem.kind));
                            showStat.put("n_ap", com.uc.base.system.NetworkUtil.getNetworkName());
                            showStat.put("video_ad_screen_mode", String.valueOf(show.screenMode));
                            showStat.put("video_ad_show_type", String.valueOf(show.showType));
                            showStat.put("video_ad_start_time", String.valueOf(show.startTime));
                            showStat.put("video_ad_duration", String.valueOf(show.duration));
                            showStat.put("video_ad_interval", String.valueOf(show.interval));
                            showStat.put("video_ad_is_deletable", String.valueOf(show.deletable ? 1 : 0));
                            showStat.put("video_ad_loop", String.valueOf(show.loop));
                            showStat.put("video_ad_layout", String.valueOf(show.layout));
                            StatsManager.getInstance().commit(showStat);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Switches quality only to a different quality and for an item whose page or original URL is a
     * network URL. The position is saved first, to the history record restoreSeekPosition reads;
     * then a switch request goes out and one counter per old-to-new pair is added, none when
     * either side is null.
     */
    protected void onQualityChanged(DownloadQuality quality) {
        // 在线资源才切换清晰度
        if (getQuality() != quality && currentItem != null
                && (com.uc.base.util.shellnetwork.URLUtil.isNetworkUrl(currentItem.pageUrl)
                        || com.uc.base.util.shellnetwork.URLUtil.isNetworkUrl(currentItem.originalUrl))) {
            saveEpisodeProgress(getCurrentPosition(), getDuration());
            requestSource(PlayerSourceType.SWITCH_QUALITY, quality, PlayFrom.swtichQuality);
            DownloadQuality oldQuality = currentItem.quality;
            if (oldQuality != null && quality != null) {
                if (oldQuality == DownloadQuality.normal) {
                    if (quality == DownloadQuality.high) {
                        StatsModel.addCustomStats("video_dy79");
                    } else if (quality == DownloadQuality.superHigh) {
                        StatsModel.addCustomStats("video_dy80");
                    }
                } else if (oldQuality == DownloadQuality.high) {
                    if (quality == DownloadQuality.superHigh) {
                        StatsModel.addCustomStats("video_dy81");
                    } else if (quality == DownloadQuality.normal) {
                        StatsModel.addCustomStats("video_dy84");
                    }
                } else if (oldQuality == DownloadQuality.superHigh) {
                    if (quality == DownloadQuality.high) {
                        StatsModel.addCustomStats("video_dy82");
                    } else if (quality == DownloadQuality.normal) {
                        StatsModel.addCustomStats("video_dy83");
                    }
                }
            }
        }
    }

    /**
     * 停止播放，注销监听，清除相关数据统计
     */
    protected void release() {
        // 注销底层模块回调事件
        com.uc.framework.notification.NotificationCenter.getInstance(1).removeObserver(this, MediaEvents.NETWORK_CHANGED);
        // Both observers registered by the constructor are removed first. released is set only at
        // the very end, so the engine calls made by this method, such as the player-type query in
        // the report, still reach the engine.
        com.uc.framework.notification.NotificationCenter.getInstance(1).removeObserver(this, MediaEvents.COLLECT_STATS);
        // The progress saved here comes from bufferedPosition, which applyBufferPosition keeps at
        // the last ticked playback position.
        if (currentItem != null) {
            saveEpisodeProgress(currentItem.bufferedPosition, currentItem.duration);
        }
        // Clears the app-wide current video only if it is still this player's item, so a newer
        // player's item is left alone.
        if (com.uc.browser.media.myvideo.MyVideoUtils.getCurrentVideo() == currentItem) {
            com.uc.browser.media.myvideo.MyVideoUtils.setCurrentVideo(null);
        }
        Message message = Message.obtain();
        message.what = MessageIds.PLAY_STOPPED;
        sendMessageToHost(message);
        // The literals 0 to 7 are the message codes declared at the top, so every timed loop of
        // this player stops.
        if (playerHandler != null) {
            playerHandler.removeMessages(0);
            playerHandler.removeMessages(1);
            playerHandler.removeMessages(2);
            playerHandler.removeMessages(4);
            playerHandler.removeMessages(5);
            playerHandler.removeMessages(6);
            playerHandler.removeMessages(7);
        }
        // Ensures the control bar exists before the static view release.
        getControlView();
        ControlBar.releaseViews();
        MediaStatsHelper.reportPlayer(getQuality(), getPlayerType());
        // Marks the crash record as not playing and saves it, so the next recordPlayStart does not
        // treat this session as a crash.
        com.uc.browser.media.myvideo.data.CrashRecorder crashRecorder = MyVideoData.getCrashRecorder();
        crashRecorder.record.playing = false;
        crashRecorder.updatePlayTime();
        crashRecorder.startTime = 0L;
        crashRecorder.save();
        if (StringUtil.isNotEmpty(currentUrl)) {
            releaseShell(currentUrl);
        }
        // Episode players also release the follow manager.
        if (this instanceof EpisodePlayer) {
            FollowManager.release();
        }
        // Each ad's style list is cleared before the list itself, then the field is dropped.
        if (this.adList != null) {
            AdItemList ads = this.adList;
            if (ads.items != null) {
                for (AdItem adItem : (ArrayList<AdItem>) ads.items) {
                    if (adItem != null && adItem.extras != null) {
                        adItem.extras.clear();
                    }
                }
                ads.items.clear();
            }
            this.adList = null;
        }
        PlayUiStats.getInstance().reset();
        getSeekStats().reset();
        downloadButtonShown = false;
        released = true;
    }

    /**
     * The engine is paused first; setPlayState then hides loading and refreshes the bar.
     */
    protected final void pauseAndSetState() {
        pausePlayback();
        setPlayState(PlayerState.pause);
    }

    protected final void resumeAndSetState() {
        // checkMobileNetwork returns true when it has just paused and asked the user about mobile
        // data; the resume is then skipped.
        if (!checkMobileNetwork()) {
            startPlayback();
            setPlayState(PlayerState.playing);
        }
    }

    /**
     * Clears per-episode UI and seek stats, then plays the episode after the current one through
     * playEpisode; nothing plays without an item, a source or a next episode.
     */
    private void playNextEpisode() {
        PlayUiStats.getInstance().reset();
        getSeekStats().reset();
        if (currentItem != null && videoSource != null) {
            MediaItem next = videoSource.findNextEpisode(currentItem.episodeIndex);
            if (next != null) {
                playEpisode(new Object[]{videoSource, next});
            }
        }
    }

    /**
     * Switches to an episode of a source, passed as {source, episode}.
     */
    private void playEpisode(Object msg) {
        // Expects {source, episode}; any other shape, or a null entry, is ignored.
        if (msg != null && msg instanceof Object[] && ((Object[]) msg).length >= 2) {
            Object[] objects = (Object[]) msg;
            PlayerHost source;
            if (objects[0] != null && objects[0] instanceof PlayerHost) {
                source = (PlayerHost) objects[0];
            } else {
                source = null;
            }
            MediaItem episode;
            if (objects[1] != null && objects[1] instanceof MediaItem) {
                episode = (MediaItem) objects[1];
            } else {
                episode = null;
            }
            // In related mode the episode's play URL replaces its page URL when it is not empty.
            if (episode != null && source != null) {
                String pageUrl = episode.pageUrl;
                if (isRelatedMode() && !StringUtil.isEmpty(episode.playUrl)) {
                    pageUrl = episode.playUrl;
                }
                Map params = new HashMap<>();
                params.put("videoId", source.videoId);
                params.put("episodesIndex", episode.index);
                params.put("sourceId", source.sourceId);
                params.put("pageUrl", pageUrl);
                com.uc.browser.media.myvideo.EpisodeParams episodeParams = VideoUtils.toEpisodeParams(params);
                // An episode that is not downloaded, whose URL is neither a network URL nor a
                // local: URL, and whose source is not selectable cannot be played here; full
                // screen is left instead.
                if (MyVideoData.getDownloadStore().getStatus(episodeParams) != com.uc.browser.media.myvideo.data.status.result.DownloadResult.success.code
                        && !com.uc.base.util.shellnetwork.URLUtil.isNetworkUrl(pageUrl) && !pageUrl.startsWith("local:")
                        && !source.isSelectable()) {
                    exitFullScreen();
                } else {
                    // Otherwise the bar is told of the switch, history and favorites are updated,
                    // and the subclass starts the episode, receiving the episode number both as
                    // episode index and as start index.
                    getControlView().onEpisodeSwitched();
                    // 剧集播放历史记录
                    recordEpisodeHistory(episode.index);
                    updateFavoriteEpisode(episode.index);
                    startEpisode(source, source.videoId, pageUrl, episode.playUrl, episode.index, getQuality(),
                            episode.hashId, episode.index);
                    // Related mode clears any preload kept under the episode's hash id.
                    if (isRelatedMode() && StringUtil.isNotEmpty(episode.hashId)) {
                        PreloadCleaner.clear(episode.hashId);
                    }
                }
            }
        }
    }

    /**
     * 提交剧集下载任务
     */
    private void submitEpisodeTask(MediaItem episode, String title, String subtitle, int addFrom) {
        // Needs an item and an episode; a URL that is not a network URL only shows a toast and
        // nothing is submitted.
        if (currentItem != null && episode != null) {
            String pageUrl = episode.pageUrl;
            if (isRelatedMode() && StringUtil.isNotEmpty(episode.playUrl)) {
                pageUrl = episode.playUrl;
            }
            if (!com.uc.base.util.shellnetwork.URLUtil.isNetworkUrl(pageUrl)) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().ensureLoaded();
                toastManager.show(ThemeResources.getString(1675), 0);
            } else {
                PlaylistRequest request = new PlaylistRequest();
                // In related mode with a play URL, the video id is the hash id parsed as an
                // integer (0 when it does not parse) and the episode index is forced to 1;
                // otherwise the source's ids are used. Without a source these fields keep their
                // defaults.
                if (videoSource != null) {
                    int episodeIndex = episode.index;
                    new EpisodeDescribeID().sourceId = videoSource.sourceId;
                    int sourceId = videoSource.sourceId;
                    int videoId;
                    if (isRelatedMode() && StringUtil.isNotEmpty(episode.playUrl)) {
                        videoId = StringUtil.parseInt(episode.hashId, 0);
                        episodeIndex = 1;
                    } else {
                        videoId = videoSource.videoId;
                    }
                    request.sourceId = sourceId;
                    request.videoId = videoId;
                    request.episodeIndex = episodeIndex;
                }
                request.type = 0;
                if (isRelatedMode() && StringUtil.isNotEmpty(episode.playUrl)) {
                    request.pageUrl = episode.playUrl;
                } else {
                    request.pageUrl = pageUrl;
                }
                // An empty title falls back to the episode's own title.
                String episodeTitle = episode.title;
                request.title = StringUtil.isEmpty(title) ? episodeTitle : title;
                request.subtitle = subtitle;
                request.duration = getDuration();
                // The resolved URI list is reused only for the episode now playing, and only when
                // neither the duration nor the page marks it as live.
                if (episode.index == currentItem.episodeIndex && !VideoUtils.isLiveDuration(getDuration())
                        && !VideoUtils.isLivePage(episode.pageUrl)) {
                    request.uriList = currentItem.uriList;
                }
                request.source = com.uc.browser.media.myvideo.DownloadSource.player - 1;
                request.addFrom = addFrom;
                // Priority values, like the source, are enum-style constants minus one; related
                // mode gets the related priority.
                int priority = com.uc.browser.media.myvideo.ListPriority.normal - 1;
                request.priority = isRelatedMode() ? com.uc.browser.media.myvideo.ListPriority.related - 1 : priority;
                com.uc.browser.media.myvideo.DownloadRequestSender.ensureInstance();
                com.uc.browser.media.myvideo.DownloadRequestSender.submit(request);
            }
        }
    }

    protected final void requestEpisodeSource() {
        // The live-series flag is cleared before deciding, so it stays false when no request is
        // made. A request goes out only when no source is known yet and the online item's page is
        // an episode page; the answer comes back in onEpisodeSourceLoaded.
        PlayerSession.getInstance().seriesLive = false;
        if (videoSource == null && currentItem != null && !StringUtil.isEmpty(currentItem.pageUrl)
                && VideoUtils.isEpisodePage(currentItem.pageUrl) && currentItem.online) {
            SourceRequest request = new SourceRequest();
            request.kind = PlayerSourceKind.episodes;
            request.callback = this;
            request.pageUrl = currentItem.pageUrl;
            request.videoId = currentItem.videoId;
            request.title = currentItem.title;
            EpisodeDescribeID episodeId = new EpisodeDescribeID();
            episodeId.episodeIndex = currentItem.episodeIndex;
            request.episodeId = episodeId;
            PlayerManager.getInstance().submit(request);
        }
    }

    protected final void requestSource(PlayerSourceType type, DownloadQuality quality, PlayFrom from) {
        // Offline items are ignored. The episode id comes from the source when one is known,
        // otherwise from the item.
        if (currentItem != null && currentItem.online) {
            EpisodeDescribeID episodeId = null;
            if (videoSource != null) {
                episodeId = new EpisodeDescribeID();
                episodeId.episodeIndex = currentItem.episodeIndex;
                episodeId.sourceId = videoSource.sourceId;
                episodeId.videoId = videoSource.videoId;
            } else if (currentItem.episodeId != null) {
                episodeId = currentItem.episodeId;
            }
            // Source types that map to 1 or 2 set flvWaiting, which shows the loading view until
            // onRequestResult or onRequestError clears it for the same types.
            switch (PlayerSwitchMaps.sourceTypes[type.ordinal()]) {
                case 1:
                case 2:
                    setFlvWaiting(true);
                    break;
                default:
                    break;
            }
            // The request is a new task built from the item's page URL, title and referrer; its
            // answer arrives in onRequestResult or onRequestError with this player as callback.
            MediaTask request = VideoUtils.createTask(currentItem.pageUrl, currentItem.title, currentItem.referrer,
                    episodeId, quality, from);
            request.originalUrl = currentItem.originalUrl;
            com.uc.browser.media.myvideo.SourceRequester.ensureInstance();
            com.uc.browser.media.myvideo.SourceRequester.request(type, request, this, RequestPriority.high);
        }
    }

    private void updateFavoriteEpisode(int episodeIndex) {
        com.uc.base.data.core.EncodedString noTitle = null;
        // Updates this video's favorite entry, if there is one: its page URL becomes the current
        // episode's, and the next episode's URL and number are stored; each part saves the store
        // on its own. A next episode numbered 0 or less, or with an empty URL, is not stored.
        if (host.getDispatcher() != null && episodeIndex > 0 && currentItem != null && videoSource != null) {
            int nextIndex;
            String nextPageUrl;
            if (videoSource.findNextEpisode(episodeIndex) != null) {
                if (videoSource.findNextEpisode(episodeIndex).pageUrl != null) {
                    nextPageUrl = videoSource.findNextEpisode(episodeIndex).pageUrl;
                } else {
                    nextPageUrl = null;
                }
                if (videoSource.findNextEpisode(episodeIndex).index > 0) {
                    nextIndex = videoSource.findNextEpisode(episodeIndex).index;
                } else {
                    nextIndex = -1;
                }
            } else {
                nextIndex = -1;
                nextPageUrl = null;
            }
            MediaItem currentEpisode = videoSource.findEpisode(episodeIndex);
            String currentPageUrl;
            if (currentEpisode != null) {
                currentPageUrl = currentEpisode.pageUrl;
            } else {
                currentPageUrl = null;
            }
            if (!StringUtil.isEmpty(currentPageUrl)) {
                com.uc.browser.media.myvideo.data.FavoriteStore favoriteStore = MyVideoData.getFavoriteStore();
                int index = favoriteStore.indexOf(videoSource.videoId);
                if (index >= 0) {
                    ((com.uc.browser.media.myvideo.model.FavoriteItem) favoriteStore.favorites.items.get(index))
                            .setPageUrl(currentPageUrl);
                    favoriteStore.save();
                }
            }
            if (nextIndex != -1 && !StringUtil.isEmpty(nextPageUrl)) {
                com.uc.browser.media.myvideo.data.FavoriteStore favoriteStore = MyVideoData.getFavoriteStore();
                int index = favoriteStore.indexOf(videoSource.videoId);
                if (index >= 0) {
                    com.uc.browser.media.myvideo.model.FavoriteItem item = (com.uc.browser.media.myvideo.model.FavoriteItem) favoriteStore.favorites.items
                            .get(index);
                    item.nextEpisodeUrl = nextPageUrl != null ? com.uc.base.data.core.EncodedString.fromString(nextPageUrl)
                            : noTitle;
                    item.nextEpisodeIndex = nextIndex;
                    favoriteStore.save();
                }
            }
        }
    }

    final void stopAndReset() {
        // Stops timers and resets the UI but does not stop the engine: the state moves to pause,
        // the layer shows unless a panel is open, the host hears PLAY_STOPPED and pending ad
        // checks are posted again.
        setPlayState(PlayerState.pause);
        if (!getControlView().isPanelShown()) {
            getControlView().showControlLayer();
        }
        playerHandler.removeMessages(HIDE_CONTROLS_MESSAGE);
        playerHandler.removeMessages(REFRESH_PROGRESS_MESSAGE);
        playerHandler.removeMessages(REFRESH_PERIOD_CHECK_MESSAGE);
        Message message = Message.obtain();
        message.what = MessageIds.PLAY_STOPPED;
        sendMessageToHost(message);
        // Clears the time of the last buffering end, so the next buffering start is not judged as
        // stuck.
        PlayerTimer watcher = getBufferWatcher();
        watcher.elapsed = 0L;
        watcher.reset();
        scheduleAdTasks();
    }

    /**
     * 开始播放，初始化播放参数
     *
     * @param msg
     *            播放任务
     */
    protected final void startPlay(Object msg) {
        // Session timers and the once-per-load stat flags are reset first, so the first frame of
        // this item reports its own load time and duration bucket.
        PlayerSession.getInstance().loadStartTime = System.currentTimeMillis();
        PlayerSession.getInstance().durationStatReported = false;
        PlayerSession.getInstance().bufferStatReported = false;
        started = false;
        Message message = Message.obtain();
        message.what = MessageIds.PLAY_PREPARING;
        sendMessageToHost(message);
        startupPending = true;
        downloadButtonShown = false;
        if (getControlView() != null) {
            getControlView().setFirstPlay(true);
        }
        // msg must be a MediaTask or null; onPlayInfoSet filters other types. With null only the
        // resets above run.
        MediaTask request = (MediaTask) msg;
        if (request != null) {
            if (firstLoad) {
                firstLoad = false;
            } else {
                // Every call after the first stops the engine's previous item.
                stopPlayback();
            }
            // The listener of the previous URL is released before currentItem changes.
            if (StringUtil.isNotEmpty(currentUrl)) {
                releaseShell(currentUrl);
            }
            currentItem = request;
            // The video now playing, as messages 1817 and 1818 answer it.
            com.uc.browser.media.myvideo.MyVideoUtils.setCurrentVideo(request);
            String url = currentItem.getPlayUri();
            if (!StringUtil.isEmpty(url)) {
                getGestureController().resetProgress(0);
                sourceIndex = 0;
                progressTime = 0L;
                bufferPercent = 0;
                // Joins the shell factory's listener group for this URL, creating the group when
                // there is none and adding the listener once, and attaches it to an existing cache
                // task; releaseShell undoes this. Without a shell factory nothing is joined and
                // currentUrl is left as it was.
                com.uc.browser.media.cache.ShellFactory shellFactory = (com.uc.browser.media.cache.ShellFactory) SourceFragmentFactory.Factory
                        .getShellFactory();
                if (shellFactory != null) {
                    this.cacheListener = new CacheTaskObserver(this);
                    com.uc.browser.media.shell.cache.CacheListener listener = this.cacheListener;
                    UCAssert.mustInUiThread();
                    UCAssert.mustNotNull(url);
                    UCAssert.mustNotNull(listener);
                    com.uc.browser.media.shell.ListenerGroup group;
                    if (!shellFactory.listenerGroups.containsKey(url)) {
                        group = new com.uc.browser.media.shell.ListenerGroup((byte) 0);
                        shellFactory.listenerGroups.put(url, group);
                    } else {
                        group = (com.uc.browser.media.shell.ListenerGroup) shellFactory.listenerGroups.get(url);
                    }
                    ArrayList listeners = group.listeners;
                    if (!listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                    com.uc.browser.media.shell.cache.CacheTask task = shellFactory.cacheManager.getTask(url);
                    if (task != null) {
                        task.addListener(listener);
                    }
                    currentUrl = url;
                }
            }
            // Status icons refresh, the quality view is flagged for the first frame and the title
            // shows, even when the URI was empty.
            refreshBatteryAndNetwork();
            pendingQualityRefresh = true;
            updateTitle();
        }
    }

    protected void onPlayStarted() {
        // Engine-started hook: playing state, an immediate progress tick, the 5 s auto-hide and
        // the 10 s position loop. PLAY_STARTED goes to the host here only outside the startup
        // window of startupPending.
        setPlayState(PlayerState.playing);
        postProgressTick(0L);
        postHideControls();
        postPeriodicCheck();
        if (!startupPending) {
            Message msg = Message.obtain();
            msg.what = MessageIds.PLAY_STARTED;
            sendMessageToHost(msg);
        }
    }

    private void sendMessageToHost(Message msg) {
        // Sent synchronously; dropped when the host has no dispatcher.
        com.uc.framework.service.ServiceRegistry dispatcher = host.getDispatcher();
        if (dispatcher != null) {
            dispatcher.sendMessageSync(msg);
        }
    }

    /**
     * Answer to requestEpisodeSource. A null source is ignored; otherwise the source is kept with
     * the request's page URL and title, and the current item is aligned with it.
     */
    @Override
    public void onEpisodeSourceLoaded(SourceRequest request, PlayerHost source) {
        if (source != null) {
            this.videoSource = source;
            if (request != null) {
                this.videoSource.requestPageUrl = request.pageUrl;
                this.videoSource.requestTitle = request.title;
            }
            if (currentItem != null) {
                // A positive current episode from the source overrides the item's episode number.
                if (source.currentEpisode > 0) {
                    currentItem.episodeIndex = source.currentEpisode;
                }
                // Related sources get no episode list on system engines. On other engines the item
                // defaults to episode 1 and, when an episode with the item's page URL has a play
                // URL, the item takes that URL and its hash.
                if (source.type == EpisodeSourceType.related) {
                    if (isSystemPlayer()) {
                        source.items = null;
                    } else {
                        if (source.currentEpisode <= 0) {
                            currentItem.episodeIndex = 1;
                        }
                        // 将页面地址替换成剧集播放地址
                        String pageUrl = currentItem.pageUrl;
                        MediaItem item = null;
                        if (source.items != null) {
                            Iterator iterator = source.items.iterator();
                            while (iterator.hasNext()) {
                                MediaItem episode = (MediaItem) iterator.next();
                                if (episode != null && StringUtil.isNotEmpty(pageUrl) && pageUrl.equals(episode.pageUrl)) {
                                    item = episode;
                                    break;
                                }
                            }
                        }
                        if (item != null && !StringUtil.isEmpty(item.playUrl)) {
                            currentItem.setSourceHash(item.hashId);
                            currentItem.pageUrl = item.playUrl;
                        }
                    }
                }
                // Episode history and favorites are updated only for positive episode numbers.
                if (currentItem.episodeIndex > 0) {
                    recordEpisodeHistory(currentItem.episodeIndex);
                    updateFavoriteEpisode(currentItem.episodeIndex);
                }
                // A known video id is copied to the item; outside related mode the title becomes
                // the composed series-and-episode title.
                if (source.videoId > 0) {
                    currentItem.videoId = source.videoId;
                    if (!isRelatedMode()) {
                        currentItem.title = getCurrentTitle();
                    }
                    getControlView().refreshTitle();
                }
                updateDownloadButton();
                // A live page from a source that allows downloads marks the series as live for the
                // download stats.
                if (VideoUtils.isLivePage(currentItem.pageUrl) && this.videoSource.downloadEnabled) {
                    PlayerSession.getInstance().seriesLive = true;
                }
                // The follow and share tips and the list-shown stats appear only when following is
                // allowed and there is an episode list.
                if (shouldShowFollow()) {
                    showFollowTip();
                    getControlView().showShareTip();
                    if (isFullScreen()) {
                        if (isRelatedMode()) {
                            RelatedStats.reportEpisodeListShown();
                        } else if (this.videoSource.isSelectable()) {
                            StatEvent event = MediaLogHelper.createEvent("ac_la_ex");
                            StatsManager.getInstance().commit(event);
                        }
                    }
                }
                // 非无痕模式下，记录播放历史
                if (!isNoFootmark() && currentItem.videoId > 0) {
                    // Updates an existing history record's episode, id and title in memory;
                    // returning when no history task can be built also skips the
                    // updateFollowPreload call below.
                    MediaTask historyTask = VideoUtils.toHistoryTask(currentItem, isRelatedMode());
                    if (historyTask == null) {
                        return;
                    }
                    com.uc.browser.media.myvideo.data.HistoryStore historyStore = MyVideoData.getHistoryStore();
                    if (historyTask != null) {
                        com.uc.browser.media.myvideo.model.PlayRecord record = historyStore
                                .findByPageUrl(historyTask.pageUrl);
                        if (record != null) {
                            record.episodeIndex = historyTask.episodeIndex;
                            record.videoId = historyTask.videoId;
                            record.title = historyTask.title;
                        }
                    }
                }
            }
            updateFollowPreload();
        }
    }

    /**
     * Follow UI needs a source that does not disable following and a non-empty list of one of the
     * listed types.
     */
    protected final boolean shouldShowFollow() {
        return !isFollowDisabled() && hasEpisodeList();
    }

    private boolean isFollowDisabled() {
        return videoSource != null && videoSource.followDisabled;
    }

    /**
     * Picks the hint text by source type; other types show nothing.
     */
    protected final void showFollowTip() {
        if (videoSource != null) {
            ThemeManager.getInstance().ensureLoaded();
            if (videoSource.type != EpisodeSourceType.varietyCanFollow
                    && videoSource.type != EpisodeSourceType.seriesCanFollow) {
                if (videoSource.type == EpisodeSourceType.related) {
                    getControlView().showHint(ThemeResources.getString(2504));
                } else if (videoSource.type == EpisodeSourceType.local) {
                    getControlView().showHint(ThemeResources.getString(2505));
                }
            } else {
                getControlView().showHint(ThemeResources.getString(1656));
            }
        }
    }

    /**
     * 是否存在系列剧集播放列表
     */
    private boolean hasEpisodeList() {
        // Only the four listed source types with at least one item count as an episode list.
        return videoSource != null
                && (EpisodeSourceType.seriesCanFollow == videoSource.type
                        || EpisodeSourceType.varietyCanFollow == videoSource.type
                        || EpisodeSourceType.related == videoSource.type
                        || EpisodeSourceType.local == videoSource.type)
                && videoSource.items != null && videoSource.items.size() > 0;
    }

    protected final void updateTitle() {
        // Prefers the composed episode title when a source exists. Items with several segments get
        // a suffix formatted with the 1-based segment and the count: segmentIndex 0 of 3 formats
        // (1, 3). Empty titles leave the bar unchanged.
        if (currentItem != null) {
            String title;
            if (videoSource != null) {
                title = getCurrentTitle();
            } else {
                title = currentItem.title;
            }
            if (currentItem.getSegmentCount() > 1) {
                int segment = currentItem.segmentIndex + 1;
                int segmentCount = currentItem.getSegmentCount();
                ThemeManager.getInstance().ensureLoaded();
                title = title + String.format(ThemeResources.getString(2523), Integer.valueOf(segment),
                        Integer.valueOf(segmentCount));
            }
            if (!StringUtil.isEmpty(title)) {
                titleText = title;
                if (!StringUtil.isEmpty(titleText)) {
                    ControlBar controlBar = getControlView();
                    String text = titleText;
                    controlBar.titleBar.titleView.setText(text);
                }
            }
        }
    }

    @Override
    public final void onPlayFinished() {
        // Reports completion with the source's stat URL, or an empty one without a source, then
        // refreshes the episode list.
        String url = videoSource != null ? videoSource.statUrl : "";
        RelatedStats.reportComplete(false, RelatedReportType.finished, url);
        getControlView().refreshEpisodeList();
    }

    protected final void setEpisodeRequest(EpisodeRequest request, HashMap response) {
        // Segment index (to -1), URIs and headers are cleared before the response is applied, so
        // nothing of the previous answer remains; the subclass then gets the new quality set.
        if (this.currentItem != null) {
            if (this.currentItem != null) {
                MediaTask task = this.currentItem;
                task.segmentIndex = -1;
                task.uriList.clear();
                this.currentItem.headers.clear();
            }
            this.currentItem.applyResponse(request, response);
            onQualitySetLoaded(this.currentItem.qualitySet, request.quality);
        }
    }

    /**
     * Clears flvWaiting for the same source types requestSource set it for. The response must
     * carry a non-empty url list to be used. A quality-set answer is parsed from resolution and
     * handed to onQualitySetLoaded; an episode answer for an episode player marks a related play
     * as preloaded when its first URL was preloaded.
     */
    @Override
    public void onRequestResult(EpisodeRequest request, HashMap response) {
        if (request != null) {
            switch (PlayerSwitchMaps.sourceTypes[request.sourceType.ordinal()]) {
                case 1:
                case 2:
                    setFlvWaiting(false);
                    break;
                default:
                    break;
            }
            ArrayList urls = (ArrayList) response.get("url");
            if (urls != null && urls.size() != 0) {
                PlayerSourceType sourceType = request.sourceType;
                if (sourceType != null) {
                    if (sourceType == PlayerSourceType.GET_QUALITY_SET) {
                        Set qualitySet = PlayerUtils.toQualitySet((ArrayList) response.get("resolution"));
                        MediaStatsHelper.reportQualitySet(true, qualitySet);
                        onQualitySetLoaded(qualitySet, request.quality);
                    } else if (sourceType == PlayerSourceType.SELECT_EPISODES && this instanceof EpisodePlayer) {
                        boolean preloaded = FollowManager.isPreloaded((String) urls.get(0), request.url);
                        if (currentItem != null && PlayFrom.related.equals(currentItem.playFrom) && preloaded) {
                            currentItem.playFrom = PlayFrom.related_preloaded;
                        }
                    }
                }
            }
        }
    }

    /**
     * Failure of a source request: flvWaiting is cleared as in onRequestResult and a failure
     * counter is added before the per-type handling.
     */
    @Override
    public final void onRequestError(EpisodeRequest request, int response) {
        if (request != null) {
            switch (PlayerSwitchMaps.sourceTypes[request.sourceType.ordinal()]) {
                case 1:
                case 2:
                    setFlvWaiting(false);
                    break;
                default:
                    break;
            }
            StatsModel.addCustomStats("kn_5");
            PlayerSourceType sourceType = request.sourceType;
            switch (PlayerSwitchMaps.sourceTypes[sourceType.ordinal()]) {
                // First mapped type. Related mode skips to the next episode with a toast and a
                // failure report. Otherwise a retry is tried while connected and online; if the
                // retry manager takes it nothing else happens, else playback stops and an
                // interrupted request offers the retry dialog.
                case 1: {
                    if (isRelatedMode()) {
                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().ensureLoaded();
                        toastManager.show(ThemeResources.getString(2616), 0);
                        playNextEpisode();
                        RelatedStats.reportResult(false, "1", response, request.quality, request.url,
                                videoSource.sourceKind, "", "");
                        break;
                    }
                    EpisodeRetryCallback callback = new EpisodeRetryCallback(this, request);
                    if (com.uc.base.system.NetworkUtil.isConnected() && currentItem.online) {
                        MediaStatsHelper.reportSourceRetry(RetryReason.episodes, currentItem.pageUrl,
                                currentItem.getPlayUri());
                        StatsModel.addCustomStats("video_dy134");
                        if (SourceRetryManager.getInstance().retry(currentItem.pageUrl, currentItem.title, callback,
                                RetryReason.episodes)) {
                            break;
                        }
                    }
                    stopAndReset();
                    if (request != null && RequestState.interrupted == request.state) {
                        showRetryDialog();
                    }
                    break;
                }
                // Second mapped type, a quality switch: it is retried like above, or a toast shows
                // and the engine resumes the old stream.
                case 2: {
                    MediaStatsHelper.reportQualitySwitch(false, (DownloadQuality) null);
                    QualityRetryCallback callback = new QualityRetryCallback(this, request);
                    if (com.uc.base.system.NetworkUtil.isConnected() && currentItem.online) {
                        MediaStatsHelper.reportSourceRetry(RetryReason.quality, currentItem.pageUrl,
                                currentItem.getPlayUri());
                        StatsModel.addCustomStats("video_dy134");
                        if (SourceRetryManager.getInstance().retry(currentItem.pageUrl, currentItem.title, callback,
                                RetryReason.quality)) {
                            break;
                        }
                    }
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().ensureLoaded();
                    toastManager.show(ThemeResources.getString(2098), 1);
                    startPlayback();
                    break;
                }
                // Third mapped type: for unsupported pages the source is dropped and the episode
                // list requested again; the empty quality set is reported either way.
                case 3:
                    if (currentItem != null && VideoUtils.isUnsupportedPage(currentItem.pageUrl)) {
                        // 设置为无选集播放
                        clearVideoSource();
                        requestEpisodeSource();
                    }
                    MediaStatsHelper.reportQualitySet(false, (Set) null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 选集请求被中断后的重试提示
     */
    public final void showRetryDialog() {
        // Reads the context from the controlView field, so the control bar must already exist.
        // Confirm and dismiss go to the retry listeners.
        ThemeManager.getInstance().ensureLoaded();
        Context context = controlView.getContext();
        com.uc.framework.ui.widget.dialog.CustomDialog dialog = new com.uc.framework.ui.widget.dialog.ConfirmDialog(
                context);
        dialog.clickListener = new RetryClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.addon_detail_dialog_detail_margin);
        params.setMargins(margin, margin, margin, margin);
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.dialog_item_text_size));
        view.setTextColor(ThemeResources.getColor("dialog_text_color"));
        view.setText(ThemeResources.getString(1751));
        dialog.addSpacing();
        dialog.addContent(view, params);
        dialog.addSpacing();
        dialog.addConfirmButtons();
        dialog.dismissListener = new RetryDismissListener(this);
        dialog.show();
    }

    /**
     * Hook for subclasses, called from onLoadEpisode for m3u and m3u8 URIs while the tip machine
     * is still in TIP_INIT.
     */
    protected void onStreamEnded() {}

    public void onFirstFrameShown(int width, int height) {
        // Does nothing after release.
        if (!released) {
            prepareTime = System.currentTimeMillis();
            // Load-time bucket from startPlay to first frame: under 2 s, 2 to 5 s, 5 to 10 s, and
            // 10 s or more. Example: 3500 ms counts wkspft_02. loadStartTime is then zeroed, so a
            // second first frame of the same load counts nothing.
            if (PlayerSession.getInstance().loadStartTime > 0L) {
                long periodReady = System.currentTimeMillis() - PlayerSession.getInstance().loadStartTime;
                if (periodReady >= 0L && periodReady < 2000L) {
                    StatsModel.addCustomStats("wkspft_01");
                } else if (periodReady >= 2000L && periodReady < 5000L) {
                    StatsModel.addCustomStats("wkspft_02");
                } else if (periodReady >= 5000L && periodReady < 10000L) {
                    StatsModel.addCustomStats("wkspft_03");
                } else if (periodReady >= 10000L) {
                    StatsModel.addCustomStats("wkspft_04");
                }
                PlayerSession.getInstance().loadStartTime = 0L;
            }
            // Duration bucket, once per startPlay: under 10 min, 10 to 30, 30 to 60, 60 to 100
            // min, and 100 min (6000000 ms) or more. A negative duration counts nothing but still
            // sets the flag.
            if (!PlayerSession.getInstance().durationStatReported) {
                long duration = getDuration();
                if (duration >= 0L && duration < 600000L) {
                    StatsModel.addCustomStats("wkspft_06");
                } else if (duration >= 600000L && duration < 1800000L) {
                    StatsModel.addCustomStats("wkspft_07");
                } else if (duration >= 1800000L && duration < 3600000L) {
                    StatsModel.addCustomStats("wkspft_08");
                } else if (duration >= 3600000L && duration < 6000000L) {
                    StatsModel.addCustomStats("wkspft_09");
                } else if (duration >= 6000000L) {
                    StatsModel.addCustomStats("wkspft_10");
                }
                PlayerSession.getInstance().durationStatReported = true;
            }
            MediaStatsHelper.reportPlayer(getQuality(), getPlayerType());
            // The engine's duration is copied to the item once it is positive.
            if (currentItem != null) {
                updateTitle();
                if (getDuration() > 0) {
                    currentItem.duration = getDuration();
                }
            }
            // Only for the first frame of an item: play history is written and the saved position
            // restored.
            if (!started) {
                // 新开始播放，记录播放历史
                if (currentItem != null && !StringUtil.isEmpty(currentItem.pageUrl)
                        && !VideoUtils.isLiveDuration(getDuration()) && !isNoFootmark()) {
                    MediaTask historyTask = VideoUtils.toHistoryTask(currentItem, isRelatedMode());
                    if (historyTask != null) {
                        historyTask.title = getCurrentTitle();
                        com.uc.browser.media.myvideo.data.HistoryStore historyStore = MyVideoData.getHistoryStore();
                        com.uc.browser.media.myvideo.model.PlayRecord record = historyStore.findRecord(historyTask);
                        // A new record is appended, and past 200 entries the oldest is dropped. An
                        // existing record moves to the end, with its position reset to 0 when its
                        // page URL differs from the task's.
                        if (record == null) {
                            com.uc.browser.media.myvideo.model.PlayRecord newRecord = com.uc.browser.media.myvideo.data.HistoryStore
                                    .fillRecord(historyTask, new com.uc.browser.media.myvideo.model.PlayRecord());
                            historyStore.playHistory.items.add(newRecord);
                            if (historyStore.playHistory.items.size() > 200) {
                                historyStore.playHistory.items.remove(0);
                            }
                        } else {
                            historyStore.playHistory.items.remove(record);
                            if (!StringUtil.equals(record.pageUrl, historyTask.pageUrl)) {
                                record.position = 0;
                            }
                            com.uc.browser.media.myvideo.data.HistoryStore.fillRecord(historyTask, record);
                            historyStore.playHistory.items.add(record);
                        }
                        historyStore.save();
                    }
                }
                restoreSeekPosition();
            }
            // Auto-hide is armed, and the gesture controller takes the seek capabilities and
            // duration through getAttribute; a null answer keeps its previous value.
            postHideControls();
            GestureController gesture = getGestureController();
            Object canSeekForward = gesture.player.getAttribute(PlayerAttribute.canSeekForward);
            if (canSeekForward != null) {
                gesture.canSeekForward = (Boolean) canSeekForward;
            }
            Object canSeekBackward = gesture.player.getAttribute(PlayerAttribute.canSeekBackward);
            if (canSeekBackward != null) {
                gesture.canSeekBackward = (Boolean) canSeekBackward;
            }
            Object duration = gesture.player.getAttribute(PlayerAttribute.duration);
            if (duration != null) {
                gesture.duration = (Integer) duration;
                gesture.seekBar.refresh();
            }
            // started turns true here; PLAY_STARTED follows FIRST_FRAME_SHOWN only while
            // startupPending is set.
            started = true;
            updateDownloadButton();
            getControlView().refreshTitle();
            postProgressTick(0L);
            Message notifyEvent = Message.obtain();
            notifyEvent.what = MessageIds.FIRST_FRAME_SHOWN;
            sendMessageToHost(notifyEvent);
            if (startupPending) {
                notifyEvent.what = MessageIds.PLAY_STARTED;
                sendMessageToHost(notifyEvent);
            }
            startupPending = false;
            if (pendingQualityRefresh) {
                updateQualityView();
                pendingQualityRefresh = false;
            }
            // Size kept for the preview command.
            videoWidth = width;
            videoHeight = height;
            updateFollowPreload();
            // The crash record gets the duration.
            com.uc.browser.media.myvideo.data.CrashRecorder crashRecorder = MyVideoData.getCrashRecorder();
            int videoDuration = getDuration();
            crashRecorder.record.duration = videoDuration;
            crashRecorder.save();
            // Daily counter for the compatibility prompt, stored as day-of-year,count; a negative
            // cloud threshold means a limit of 5. Example: no stored value reads as -1, counts as
            // 0 and is stored as 1; the first five first frames of a day store 1 to 5, and from
            // the sixth on the host is asked to show the prompt each time.
            if (currentItem != null && currentItem.online
                    && !SettingFlags.getBoolean("E333BC030E7EAD8FD542235FC531C7F9", false)
                    && VideoUtils.isSwitchOn(2)) {
                int threshold = com.uc.browser.CloudConfig.getInt("v_sc_threshold");
                int limit = threshold < 0 ? 5 : threshold;
                if (getTodayCompatCount() < limit) {
                    int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    int count = getTodayCompatCount();
                    if (count < 0) {
                        count = 0;
                    }
                    count++;
                    SettingFlags.setStringValue("95EA8BECDC37131920B3C7AFDAC45832",
                            StringUtil.concat(new CharSequence[]{String.valueOf(today), ",", String.valueOf(count)}));
                } else {
                    Message message = Message.obtain();
                    message.what = MessageIds.SHOW_COMPAT_PROMPT;
                    message.arg1 = 2;
                    host.getDispatcher().sendMessage(message, 0L);
                }
            }
            // The engine type name is stored as a setting after each first frame.
            SettingFlags.setStringValue("A0B24EE6E8F86D5FF266C868469419F4", getPlayerType().toString());
        }
    }

    /**
     * Only related mode advances on its own; the result is true whenever related mode is on, even
     * if autoNextEpisode then finds no list.
     */
    protected final boolean tryAutoStartNext() {
        boolean autoStarted;
        if (isRelatedMode()) {
            autoNextEpisode();
            autoStarted = true;
        } else {
            autoStarted = false;
        }
        return autoStarted;
    }

    /**
     * 播放出错时的提示
     */
    protected boolean showPlayerErrorToast() {
        // Resets the stuck detector, counts failures after the first frame and tells the host
        // playback stopped; the result is true on every path.
        PlayerTimer watcher = getBufferWatcher();
        watcher.elapsed = 0L;
        watcher.reset();
        if (started) {
            StatsModel.addCustomStats("video_dy163");
        }
        if (playerHandler != null) {
            Message message = Message.obtain();
            message.what = MessageIds.PLAY_STOPPED;
            sendMessageToHost(message);
        }
        // For the two engine types tested here, codes from -5999 to -5000 get one message and the
        // listed codes map to one of five others, one of which is also used for unknown codes; any
        // other engine type gets that same default message.
        int current = this.errorCode;
        PlayerType playerType = getPlayerType();
        String errorText;
        if (playerType == PlayerType.APOLLO || playerType == PlayerType.VITAMIO) {
            if (current >= -5999 && current <= -5000) {
                ThemeManager.getInstance().ensureLoaded();
                errorText = ThemeResources.getString(2376);
            } else {
                switch (current) {
                    case -1481985528:
                    case -1414549496:
                    case -1414092869:
                    case -1397118274:
                    case -1330794744:
                    case -1313558101:
                    case -1296385272:
                    case -1279870712:
                    case -1179861752:
                    case -1163346256:
                    case -1129203192:
                    case -1128613112:
                    case -733130664:
                    case -558323010:
                    case -542398533:
                    case -541545794:
                    case -12:
                    case -11:
                    case -1: {
                        ThemeManager.getInstance().ensureLoaded();
                        errorText = ThemeResources.getString(2378);
                        break;
                    }
                    case -1094995529:
                    case -541478725:
                    case -5: {
                        ThemeManager.getInstance().ensureLoaded();
                        errorText = ThemeResources.getString(2377);
                        break;
                    }
                    case -1004: {
                        ThemeManager.getInstance().ensureLoaded();
                        errorText = ThemeResources.getString(2380);
                        break;
                    }
                    case -104:
                    case -2:
                    case 0: {
                        ThemeManager.getInstance().ensureLoaded();
                        errorText = ThemeResources.getString(2379);
                        break;
                    }
                    case -16:
                    case -15:
                    case -14:
                    case -13: {
                        ThemeManager.getInstance().ensureLoaded();
                        errorText = ThemeResources.getString(2381);
                        break;
                    }
                    default: {
                        ThemeManager.getInstance().ensureLoaded();
                        errorText = ThemeResources.getString(2378);
                        break;
                    }
                }
            }
        } else {
            ThemeManager.getInstance().ensureLoaded();
            errorText = ThemeResources.getString(2378);
        }
        ToastManager.getInstance().show(errorText, 0);
        return true;
    }

    /**
     * Buffering state from engine infos; the loading view is recomputed right away.
     */
    private void setBuffering(boolean isBuffering) {
        buffering = isBuffering;
        new StringBuilder("onBufferingSetted : ").append(buffering);
        updateLoadingDisplay();
    }

    /**
     * Touch entry for the control view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = true;
        // The event passed in may be recycled after dispatch, so a copy is kept; the previous copy
        // is recycled first.
        if (lastTouchEvent != null) {
            lastTouchEvent.recycle();
        }
        lastTouchEvent = MotionEvent.obtain(event);
        // Multi-touch events are consumed without action. In full screen a gesture detector,
        // created on first use, gets the event; when it does not consume an up or cancel, the
        // gesture is finished here.
        if (event.getPointerCount() <= 1) {
            if (isFullScreen()) {
                GestureController gesture = getGestureController();
                if (gesture.detector == null) {
                    if (gesture.listener == null) {
                        gesture.listener = new GestureListener(gesture);
                    }
                    gesture.detector = new PlayerGestureDetector(gesture, gesture.context, gesture.listener);
                }
                if (!gesture.detector.onTouchEvent(event)) {
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            // No gesture running: the up counts as a tap.
                            if (getGestureController().isIdle()) {
                                onPlayerCommand(PlayerCommandCode.tap, null);
                                break;
                            }
                            GestureController controller = getGestureController();
                            controller.indicator.hide();
                            // Modes 1 and 2 commit their seek target when valid, mode 3 counts a
                            // brightness change of at least 0.01, and mode 4 counts volume up or
                            // down; the mode then returns to idle (0).
                            if (1 == controller.mode) {
                                if (!controller.isSeekValid()) {
                                    break;
                                }
                                if (controller.player != null) {
                                    controller.player.onPlayerCommand(PlayerCommandCode.seek,
                                            Integer.valueOf(controller.seekTarget));
                                }
                            } else if (2 == controller.mode) {
                                if (!controller.isSeekValid()) {
                                    break;
                                }
                                if (controller.player != null) {
                                    controller.player.onPlayerCommand(PlayerCommandCode.seek,
                                            Integer.valueOf(controller.seekTarget));
                                }
                            } else if (3 == controller.mode) {
                                if (Math.abs(controller.brightnessStart - controller.brightnessEnd) >= 0.01) {
                                    StatsModel.addCustomStats("video_dy22");
                                }
                            } else if (4 == controller.mode) {
                                if (controller.volumeStart < controller.volumeEnd) {
                                    StatsModel.addCustomStats("video_dy20");
                                } else if (controller.volumeStart > controller.volumeEnd) {
                                    StatsModel.addCustomStats("video_dy21");
                                }
                            }
                            controller.mode = 0;
                            break;
                        }
                        default:
                            break;
                    }
                }
            } else {
                // Outside full screen a down counts as a tap and the event is passed on by
                // returning false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onPlayerCommand(PlayerCommandCode.tap, null);
                }
                handled = false;
            }
        }
        return handled;
    }

    protected final void showGuide() {
        // Adds the guide view once; the download hint shows on each call.
        ControlBar controlBar = getControlView();
        if (!controlBar.isGuideShown()) {
            controlBar.addView(controlBar.getGuideView(), ControlBar.getGuideLayoutParams());
            controlBar.onGuideAdded();
        }
        hintController.show(HintType.download - 1, false);
    }

    protected void playPreloaded() {
        // Plays a preloaded item: sets the preload URI with the item's headers, passes the
        // play-from ordinal to the engine, then resumes, which the mobile-network check may block.
        // The resume runs even when the URI is empty.
        if (currentItem != null && currentItem.isPreloaded()) {
            String uri = currentItem.getPreloadUri();
            if (!StringUtil.isEmpty(uri)) {
                setVideoUri(Uri.parse(uri), currentItem.headers);
                if (currentItem.playFrom != null) {
                    new StringBuilder("ac_rela_prelo set playFrom: ").append(currentItem.playFrom.ordinal());
                    int playFrom = currentItem.playFrom.ordinal();
                    if (!released && getPlayerWrapper() != null) {
                        PlayerWrapper wrapper = getPlayerWrapper();
                        if (wrapper.mediaPlayerControl != null) {
                            Map args = new HashMap<>();
                            args.put("playFrom", playFrom);
                            wrapper.mediaPlayerControl.invokeVoidMethod(PlayerCommand.setPlayFrom.code, args);
                        }
                    }
                }
            }
            resumeAndSetState();
        }
    }

    private void saveEpisodeProgress(int position, int duration) {
        // Saves only for single-URI items outside no-footmark mode, not live, with a positive
        // position and at least 5 s left. Example: duration 600000 at 597000 leaves 3000 ms, so
        // nothing is saved. The store is saved whenever a history task exists, even without a
        // matching record, and any exception is reported and swallowed.
        try {
            if (currentItem != null && currentItem.uriList.size() == 1 && !isNoFootmark()
                    && !VideoUtils.isLiveDuration(duration) && position > 0 && 5000L <= duration - position) {
                MediaTask historyTask = VideoUtils.toHistoryTask(currentItem, isRelatedMode());
                if (historyTask != null) {
                    com.uc.browser.media.myvideo.model.PlayRecord record = MyVideoData.getHistoryStore()
                            .findRecord(historyTask);
                    if (record != null && position > 0 && position < duration) {
                        record.position = position;
                        record.duration = duration;
                    }
                    MyVideoData.getHistoryStore().save();
                }
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
    }

    /**
     * 恢复上次播放进度，回退三秒
     */
    private void restoreSeekPosition() {
        com.uc.browser.media.myvideo.model.PlayRecord record;
        int savedPosition;
        // The saved position comes from the item's history record, 0 without one.
        if (currentItem != null && (record = MyVideoData.getHistoryStore().findRecord(currentItem)) != null) {
            savedPosition = record.position;
        } else {
            savedPosition = 0;
        }
        int curPosition = getCurrentPosition();
        // Seeks 3 s before the saved position when that target is positive, the stream is not
        // live, the saved position is not near the end, and the player is still at the saved spot
        // or before the target. Example: saved 65000 with current 0 seeks to 62000; saved 2000
        // gives a negative target and no seek.
        int seekPosition = savedPosition - 3000;
        if (!VideoUtils.isLiveDuration(getDuration()) && seekPosition > 0
                && (curPosition == savedPosition || curPosition < seekPosition)
                && !VideoUtils.isNearEnd(savedPosition, getDuration())) {
            seekTo(seekPosition);
        }
    }

    private void postHideControls() {
        // Replaces any pending hide, so the 5 s countdown restarts from now.
        if (playerHandler != null) {
            playerHandler.removeMessages(HIDE_CONTROLS_MESSAGE);
            Message msg = Message.obtain();
            msg.what = HIDE_CONTROLS_MESSAGE;
            playerHandler.sendMessageDelayed(msg, 5000L);
        }
    }

    private void postProgressTick(long delay) {
        // Each post replaces the pending tick, so at most one progress message waits in the queue.
        if (playerHandler != null) {
            playerHandler.removeMessages(REFRESH_PROGRESS_MESSAGE);
            playerHandler.sendEmptyMessageDelayed(REFRESH_PROGRESS_MESSAGE, delay);
        }
    }

    private void postPeriodicCheck() {
        // 10 s position loop; handleHostMessage posts it again only while playing.
        if (playerHandler != null) {
            playerHandler.removeMessages(REFRESH_PERIOD_CHECK_MESSAGE);
            playerHandler.sendEmptyMessageDelayed(REFRESH_PERIOD_CHECK_MESSAGE, 10000L);
        }
    }

    private void postLayoutCheck() {
        // 500 ms layout loop, started by the constructor.
        if (playerHandler != null) {
            playerHandler.removeMessages(LAYOUT_CHECK_MESSAGE);
            playerHandler.sendEmptyMessageDelayed(LAYOUT_CHECK_MESSAGE, 500L);
        }
    }

    protected final void postPeriodicStats(long delay) {
        // Status loop; handleHostMessage posts it again every 60 s.
        if (playerHandler != null) {
            playerHandler.removeMessages(REFRESH_STATUS_MESSAGE);
            playerHandler.sendEmptyMessageDelayed(REFRESH_STATUS_MESSAGE, delay);
        }
    }

    protected final void updateDownloadButton() {
        // Resets the download state and, when any download mode applies, enables it: the
        // small-screen button gets mode 0 and the full-screen bar shows button 23.
        getControlView().resetDownloadState();
        if (getDownloadMode() > 0) {
            downloadButtonShown = true;
            getControlView();
            ControlBar.onDownloadEnabled();
            ControlBar controlBar = getControlView();
            if (controlBar.downloadButton != null && !controlBar.player.isFullScreen()) {
                controlBar.downloadButton.setMode(0);
            }
            if (controlBar.qualityBar != null && controlBar.player.isFullScreen()) {
                controlBar.qualityBar.setButtonVisible(23, true);
            }
        }
    }

    protected final void postAutoHideHint() {
        // Replaces a pending hint hide with one 3 s from now.
        if (playerHandler != null) {
            playerHandler.removeMessages(HIDE_AUTO_PLAY_HINT);
            Message msg = Message.obtain();
            msg.what = HIDE_AUTO_PLAY_HINT;
            playerHandler.sendMessageDelayed(msg, 3000L);
        }
    }

    private boolean hasNextEpisode() {
        // A manual or automatic next needs full screen, an item, an episode list and an episode
        // after the current one.
        return videoSource != null && isFullScreen() && currentItem != null && hasEpisodeList()
                && videoSource.findNextEpisode(currentItem.episodeIndex) != null;
    }

    private void autoNextEpisode() {
        // Needs an episode list. Pauses and stops the engine before switching, reports the
        // advance, then plays the next episode.
        if (hasEpisodeList()) {
            pauseAndSetState();
            stopPlayback();
            if (isRelatedMode() && currentItem != null) {
                RelatedStats.reportEpisodePlay("1", videoSource, currentItem.episodeIndex);
            } else if (videoSource.isSelectable()) {
                MediaStatsHelper.reportAutoNext("1");
            }
            playNextEpisode();
        }
    }

    /**
     * 更新进度，并处理临近结束时的自动播放提示
     */
    private void updateProgressTick() {
        // Runs on each 250 ms progress tick and from onLoadEpisode and refreshProgress.
        if (currentItem != null) {
            int position = getCurrentPosition();
            // Fills in the item's duration the first time the engine knows it while playing.
            if (position > 0 && getDuration() > 0 && currentItem.duration <= 0) {
                currentItem.duration = getDuration();
                getGestureController().setDuration(getDuration());
            }
            onProgressTick(position);
            // Auto-play tip by time left, for items that are not preloaded and have a play URI:
            // under 1 s STOP, up to 2 s REMIND_STOP, up to 6 s REMIND. Example: duration 120000 at
            // 115500 leaves 4500 and sends REMIND_AUTO_PLAY.
            if (getDuration() > 0 && !currentItem.isPreloaded() && currentItem.getPlayUri() != null) {
                int remaining = getDuration() - position;
                if (remaining >= 0) {
                    if (remaining < 1000L) {
                        handleAutoPlayTip(STOP_AUTO_PLAY);
                    } else if (remaining <= 2000L) {
                        handleAutoPlayTip(REMIND_STOP_AUTO_PLAY);
                    } else if (remaining <= 6000L) {
                        handleAutoPlayTip(REMIND_AUTO_PLAY);
                    }
                }
            }
            // End-of-video dialog: online item, under 1 s left, full screen, both flags unset and
            // host setting 8 true. The first flag is set right after the dialog shows, and the
            // check requires it unset, so it does not show again while the flag stays set.
            if (currentItem != null && currentItem.online && getDuration() > 0
                    && (long) getDuration() - position < 1000L
                    && !SettingFlags.getBoolean("159CAFAB4288A8A1439704479B594E17", false)
                    && !SettingFlags.getBoolean("E333BC030E7EAD8FD542235FC531C7F9", false)
                    && (Boolean) host.getDispatcher().querySync(MessageIds.QUERY_SETTING, 8, -1, null)
                    && isFullScreen()) {
                ThemeManager.getInstance().ensureLoaded();
                String title = ThemeResources.getString(9);
                String content = ThemeResources.getString(2686);
                String confirmLabel = ThemeResources.getString(2685);
                String cancelLabel = ThemeResources.getString(946);
                com.uc.framework.ui.widget.dialog.MessageDialog dialog = com.uc.framework.ui.widget.dialog.MessageDialog
                        .createWithMessage(host.getContext(), title, content);
                dialog.setButtons(confirmLabel, cancelLabel);
                dialog.setListener(new MenuItemClickListener(this));
                dialog.show();
                SettingFlags.setBoolean("159CAFAB4288A8A1439704479B594E17", true);
            }
        }
    }

    /**
     * 进度条、缓冲进度更新及统计，可能会在子类覆写
     *
     * @param position
     *            播放进度
     */
    protected void onProgressTick(int position) {
        // Runs when the duration is unknown or not behind the position.
        if (getDuration() <= 0 || getDuration() >= getCurrentPosition()) {
            SeekStats stats = getSeekStats();
            // Each seek-stats mark is [type, wall start time, position at start]. The position is
            // filled on the first tick where it is 0 or still the seek target; once playback has
            // moved 1000 ms past it, the cost is the time since the mark minus up to 1000 ms,
            // floored at 0. Example: mark at 10000, now 13500, moved 1500 ms: 3500 - 1000 = 2500.
            if (stats.marks.size() > 0) {
                ArrayList finished = new ArrayList<>();
                // 每项为 [类型, 开始时间, 开始播放位置]
                for (long[] mark : (ArrayList<long[]>) stats.marks) {
                    if (mark[2] != 0L && mark[2] != stats.seekPosition) {
                        int delta = (int) (position - mark[2]);
                        if (delta >= 1000) {
                            long cost = Math.max(0L, System.currentTimeMillis() - mark[1] - Math.min(delta, 1000));
                            // A start mark reports start load time the first time and seek load
                            // time afterwards; a buffer mark reports buffer load time. Finished
                            // marks are removed after the loop and the seek target is cleared to
                            // -1.
                            if (mark[0] == stats.startMark) {
                                if (stats.startReported) {
                                    new StringBuilder("shell_nf_t1=").append(cost).append("`");
                                    if (stats.listener != null) {
                                        stats.listener.onSeekLoadTime((int) cost);
                                    }
                                } else {
                                    new StringBuilder("shell_t1=").append(cost).append("`");
                                    stats.startReported = true;
                                    if (stats.listener != null) {
                                        stats.listener.onStartLoadTime((int) cost);
                                    }
                                }
                            } else if (mark[0] == stats.bufferMark) {
                                new StringBuilder("shell_t2=").append(cost).append("`");
                                if (stats.listener != null) {
                                    stats.listener.onBufferLoadTime((int) cost);
                                }
                            }
                            finished.add(mark);
                            stats.seekPosition = -1;
                        }
                        continue;
                    }
                    mark[2] = position;
                }
                stats.marks.removeAll(finished);
                finished.clear();
            }
            if (!progressChanged) {
                if (lastProgressPosition == 0) {
                    lastProgressPosition = position;
                } else if (position != lastProgressPosition) {
                    progressChanged = true;
                }
            }
            // The position also drives the progress bar through applyBufferPosition.
            applyBufferPosition(position);
        }
    }

    // 自动播放提示的状态
    private static final int TIP_INIT = 0;
    /**
     * States of the auto-play tip machine in handleAutoPlayTip; TIP_PLAYED ignores every input.
     */
    private static final int TIP_SHOWN = 1;
    private static final int TIP_HIDDEN = 2;
    private static final int TIP_PLAYED = 3;
    /**
     * Inputs sent by updateProgressTick as the time left drops to 6 s, 2 s and under 1 s.
     */
    protected static final int REMIND_AUTO_PLAY = 0;
    protected static final int REMIND_STOP_AUTO_PLAY = 1;
    protected static final int STOP_AUTO_PLAY = 2;

    private void handleAutoPlayTip(int tipType) {
        // From INIT an auto-play is allowed when there is a next episode and the item is not live;
        // a live item is allowed in local mode, and in related mode unless its episode is first in
        // the list. REMIND then shows the panel (once per process) and moves to SHOWN, or moves to
        // HIDDEN, with a toast either way; STOP plays the next episode and moves to PLAYED.
        switch (tipState) {
            case TIP_INIT: {
                boolean canAutoPlay;
                if (!hasNextEpisode()) {
                    canAutoPlay = false;
                } else if (VideoUtils.isLiveDuration(getDuration())) {
                    if (isRelatedMode()) {
                        int episodeIndex = currentItem.episodeIndex;
                        MediaItem episode = videoSource.findEpisode(episodeIndex);
                        if (videoSource.items != null && videoSource.items.indexOf(episode) == 0) {
                            canAutoPlay = false;
                        } else {
                            canAutoPlay = true;
                        }
                    } else if (!isLocalMode()) {
                        canAutoPlay = false;
                    } else {
                        canAutoPlay = true;
                    }
                } else {
                    canAutoPlay = true;
                }
                if (canAutoPlay) {
                    if (tipType == REMIND_AUTO_PLAY) {
                        if (!autoPlayTipShown && !isFollowDisabled() && getControlView() != null
                                && !getControlView().isPanelShown()) {
                            autoPlayTipShown = true;
                            getControlView().showControlLayer();
                            getControlView().showPanel(com.uc.browser.media.mediaplayer.view.PanelType.autoPlay);
                            tipState = TIP_SHOWN;
                        } else {
                            tipState = TIP_HIDDEN;
                        }
                        ThemeManager.getInstance().ensureLoaded();
                        String tipText;
                        // The toast names the next episode number except in related and local
                        // modes, which use a fixed text.
                        if (!isRelatedMode() && !isLocalMode()) {
                            MediaItem next = videoSource.findNextEpisode(currentItem.episodeIndex);
                            tipText = ThemeResources.getString(1665) + ThemeResources.getString(1661) + next.index
                                    + ThemeResources.getString(1663);
                        } else {
                            tipText = ThemeResources.getString(2510);
                        }
                        ToastManager.getInstance().show(tipText, 0);
                        break;
                    }
                    if (STOP_AUTO_PLAY == tipType) {
                        autoNextEpisode();
                        tipState = TIP_PLAYED;
                    }
                }
                break;
            }
            // From SHOWN only REMIND_STOP acts: the panel and controls hide and the state becomes
            // HIDDEN; a STOP is ignored here.
            case TIP_SHOWN:
                if (REMIND_STOP_AUTO_PLAY == tipType) {
                    if (getControlView() != null && getControlView().isPanelShown()) {
                        getControlView().hidePanel(true);
                        getControlView().hideControls(false);
                    }
                    tipState = TIP_HIDDEN;
                }
                break;
            // From HIDDEN a STOP plays the next episode and moves to PLAYED.
            case TIP_HIDDEN:
                if (STOP_AUTO_PLAY == tipType) {
                    autoNextEpisode();
                    tipState = TIP_PLAYED;
                }
                break;
            default:
                break;
        }
    }

    private void applyBufferPosition(int position) {
        // bufferedPosition takes the given playback position, which getBufferPercent and release
        // read; the bar's buffer percent comes from the player. Uses the controlView field
        // directly, so the bar must exist.
        currentItem.bufferedPosition = position;
        getGestureController().setProgress(currentItem.bufferedPosition);
        ControlBar controlBar = this.controlView;
        BufferProgressView progressView = controlBar.getStatusBar().getProgressView();
        progressView.bufferPercent = (int) controlBar.player.getBufferPercent();
        progressView.invalidate();
    }

    /**
     * 刷新电池、时间和网络图标
     */
    private void refreshBatteryAndNetwork() {
        // The battery bucket picks an icon file and a battery-view level; level 0 leaves the
        // battery views unchanged. The level is decremented to index BatterySwitchMap, whose cases
        // set fills of 1.0, the medium fill, 0.6, or 0.4 with the charging colour.
        String networkIconName = null;
        ControlBar controlBar = getControlView();
        int iconLevel = 0;
        String batteryIconName;
        switch (ControlBarSwitchMaps.batteryLevels[controlBar.player.getBatteryLevel() - 1]) {
            case 1:
                batteryIconName = "media_image_battery_low.png";
                iconLevel = com.uc.browser.media.mediaplayer.view.BatteryIcon.low;
                break;
            case 2:
                batteryIconName = "media_image_battery_medium.png";
                iconLevel = com.uc.browser.media.mediaplayer.view.BatteryIcon.medium;
                break;
            case 3:
                batteryIconName = "media_image_battery_full.png";
                iconLevel = com.uc.browser.media.mediaplayer.view.BatteryIcon.full;
                break;
            case 4:
                batteryIconName = "media_image_battery_charging.png";
                iconLevel = com.uc.browser.media.mediaplayer.view.BatteryIcon.charging;
                break;
            default:
                batteryIconName = null;
                break;
        }
        if (iconLevel != 0) {
            com.uc.browser.media.mediaplayer.view.BatteryView batteryView = controlBar.titleBar.batteryView;
            batteryView.iconLevel = iconLevel;
            switch (com.uc.browser.media.mediaplayer.view.BatterySwitchMap.icons[--iconLevel]) {
                case 1:
                    batteryView.setFill(1.0F);
                    break;
                case 2:
                    batteryView.setFill(batteryView.mediumFill);
                    break;
                case 3:
                    batteryView.setFill(0.6F);
                    break;
                case 4:
                    batteryView.fill = 0.4F;
                    batteryView.paint.setColor(batteryView.chargingColor);
                    break;
                default:
                    break;
            }
            Drawable drawable = PlayerUtils.loadDrawable(batteryIconName);
            controlBar.getStatusBar().getBatteryIcon().setImageDrawable(drawable);
        }
        // The same clock text goes to the status bar and to the title bar.
        String timeText = controlBar.player.getCurrentTime();
        controlBar.getStatusBar().getTimeView().setText(timeText);
        controlBar.titleBar.timeView.setText(timeText);
        // The title-bar network icon is wifi unless the state is local or mobile; the wlan case
        // keeps that icon with its own status-bar image.
        int networkIcon = com.uc.browser.media.mediaplayer.view.NetworkIcon.wifi;
        switch (ControlBarSwitchMaps.networkStates[controlBar.player.getNetworkState() - 1]) {
            case 2:
                networkIconName = "media_image_local.png";
                networkIcon = com.uc.browser.media.mediaplayer.view.NetworkIcon.local;
                break;
            case 3:
                networkIconName = "media_image_wlan.png";
                break;
            case 4:
                networkIconName = "media_image_mobile.png";
                networkIcon = com.uc.browser.media.mediaplayer.view.NetworkIcon.mobile;
                break;
            default:
                break;
        }
        Drawable drawable = PlayerUtils.loadDrawable(networkIconName);
        controlBar.getStatusBar().getNetworkIcon().setImageDrawable(drawable);
        controlBar.titleBar.networkView.setIcon(networkIcon);
    }

    protected final Handler getWorkHandler() {
        // Created on first use, named after the class.
        if (workHandler == null) {
            workHandler = new com.uc.framework.NamedHandler(getClass().getName() + "2142");
        }
        return workHandler;
    }

    /**
     * Network change: icons refresh, and playing on a network that must pause pauses with a
     * dialog, otherwise a warning toast shows while the app is in the foreground. Off wifi the
     * follow preload is re-evaluated, which then cancels it for episode players. Stats collection
     * adds this player's result map under video.
     */
    @Override
    public void notify(com.uc.framework.notification.NotificationEvent event) {
        if (MediaEvents.NETWORK_CHANGED == event.id) {
            // 根据网络状态刷新相关数据
            refreshBatteryAndNetwork();
            if (shouldPauseOnMobile() && PlayerState.playing == playState) {
                pauseAndSetState();
                showMobileNetworkDialog();
            } else if (MyVideoData.shouldWarnMobileNetwork() && !isLocalVideo()
                    && BrowserController.getInstance().foreground) {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().ensureLoaded();
                toastManager.show(ThemeResources.getString(2513), 1);
            }
            if (!com.uc.base.system.NetworkUtil.isWifi()) {
                updateFollowPreload();
            }
        } else if (MediaEvents.COLLECT_STATS == event.id && event.data instanceof Map) {
            ((Map) event.data).put("video", buildResultMap(false, -1, -1));
        }
    }

    /**
     * Static entry with no work.
     */
    public static void init() {}

    /** True between entering and leaving full screen. */
    public final boolean isFullScreen() {
        return fullScreen;
    }

    private boolean shouldPauseOnMobile() {
        // Local files do not pause; online items pause unless MyVideoData allows mobile play.
        return !isLocalVideo() && !MyVideoData.isMobileNetworkAllowed();
    }

    /**
     * 检查移动网络，需要提示时暂停播放
     *
     * @return 是否已暂停
     */
    public final boolean checkMobileNetwork() {
        // True only when it paused and showed the dialog; a warning toast alone returns false.
        boolean paused = true;
        if (shouldPauseOnMobile()) {
            pauseAndSetState();
            showMobileNetworkDialog();
        } else if (MyVideoData.shouldWarnMobileNetwork() && !isLocalVideo()) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().ensureLoaded();
            toastManager.show(ThemeResources.getString(2513), 1);
            paused = false;
        } else {
            paused = false;
        }
        return paused;
    }

    private void showMobileNetworkDialog() {
        // The dialog's answers go to NetworkDialogListener.
        com.uc.framework.ui.widget.dialog.NetworkDialog dialog = MyVideoData
                .createMobileNetworkDialog(host.getContext());
        dialog.listener = new NetworkDialogListener(this);
        dialog.show();
    }

    protected final String getEpisodeTitle(int episodeIndex) {
        // Falls back to the item's title. With a matching episode the title is the series title,
        // empty in related mode, plus a space and the episode title. Example: Show and Ep 3 give
        // Show Ep 3; in related mode the result is the episode title with a leading space. Needs
        // currentItem.
        String title = currentItem.title;
        if (videoSource != null) {
            MediaItem episode = videoSource.findEpisode(episodeIndex);
            if (episode != null) {
                String seriesTitle = "";
                if (!isRelatedMode()) {
                    seriesTitle = videoSource.seriesTitle;
                    if (seriesTitle == null) {
                        seriesTitle = "";
                    }
                }
                String episodeTitle = episode.title;
                title = seriesTitle + (!StringUtil.isEmpty(episodeTitle) ? " " + episodeTitle : "");
            }
        }
        return title;
    }

    protected final String getCurrentTitle() {
        // Null without an item; the composed episode title for positive episode numbers, else the
        // item's title.
        String title;
        if (currentItem == null) {
            title = null;
        } else {
            title = currentItem.title;
            if (currentItem.episodeIndex > 0) {
                title = getEpisodeTitle(currentItem.episodeIndex);
            }
        }
        return title;
    }

    protected final void clearVideoSource() {
        // Dropping the source also refreshes the bar's episode list.
        videoSource = null;
        getControlView().refreshEpisodeList();
    }

    /**
     * The window and context-menu callbacks below do nothing here; key events are left unhandled
     * and messages() reports no message list.
     */
    @Override
    public void onWindowExitEvent(boolean forward) {}

    @Override
    public void onWindowStateChange(byte windowState) {}

    @Override
    public boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onContextMenuHide() {}

    @Override
    public void onContextMenuItemClick(ContextMenuItem item, Object data) {}

    @Override
    public void onContextMenuShow() {}

    @Override
    public void handleMessage(Message msg) {}

    @Override
    public Object handleMessageSync(Message msg) {
        return null;
    }

    @Override
    public ArrayList messages() {
        return null;
    }

    protected void refreshLayout() {
        // Relayouts the bar and refreshes the quality button.
        if (getControlView() != null) {
            getControlView().refreshLayout();
            updateQualityView();
        }
    }

    /**
     * 当前播放源的网络状态
     */
    @Override
    public final int getNetworkState() {
        // Local for local items and when the network check throws; otherwise wifi or mobile.
        int state;
        try {
            state = isLocalVideo() ? NetworkState.local
                    : com.uc.base.system.NetworkUtil.isWifi() ? NetworkState.wifi : NetworkState.mobile;
        } catch (Exception e) {
            ErrorReporter.report();
            state = NetworkState.local;
        }
        return state;
    }

    /**
     * 获取系统当前时间
     */
    @Override
    public final String getCurrentTime() {
        // Empty string when formatting fails.
        String time = "";
        try {
            time = timeFormat.format(new Date());
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return time;
    }

    /**
     * 读取电池电量百分比，充电中返回-1
     */
    final float readBatteryLevel() {
        float level = 50.0F;
        try {
            Intent batteryIntent = host.getContext().registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // registerReceiver with a null receiver only reads the sticky BATTERY_CHANGED intent.
            // Charging is returned as -1. A null
            // intent or any other failure is reported and keeps 50.
            if (batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_CHARGING) {
                level = -1.0F;
            } else {
                int levelData = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Example: level 45 on scale 100, or 90 on scale 200, both give 45.0.
                if (levelData != -1 && scale != -1) {
                    level = levelData * 100.0F / scale;
                }
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
        return level;
    }

    @Override
    public final int getBatteryLevel() {
        // Queues a fresh reading and buckets the current value: above 70 high, above 30 medium,
        // above 0 low, else charging, which covers -1 and 0. Example: 50 gives medium.
        BackgroundTaskExecutor.remove(batteryCheckTask);
        BackgroundTaskExecutor.post(0, batteryCheckTask);
        return batteryLevel > 70.0F ? BatteryLevel.high
                : batteryLevel > 30.0F ? BatteryLevel.medium : batteryLevel > 0.0F ? BatteryLevel.low : BatteryLevel.charging;
    }

    @Override
    public final boolean isPlaying() {
        return playState == PlayerState.playing;
    }

    /**
     * 按键处理：锁屏时只响应音量键
     */
    @Override
    public final boolean onKeyDown(int keyCode) {
        // While locked, every key except volume up and down shows the lock hint and a toast and is
        // consumed.
        PlayerRequest preloadRequest = null;
        boolean handled = true;
        if (screenLocked && KeyEvent.KEYCODE_VOLUME_DOWN != keyCode && KeyEvent.KEYCODE_VOLUME_UP != keyCode) {
            if (!getControlView().isLockHintShown()) {
                getControlView().showLockHint();
                hintController.show(HintType.lock - 1, false);
            }
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().ensureLoaded();
            toastManager.show(ThemeResources.getString(2382), 0);
        } else {
            switch (keyCode) {
                // Back hides an open panel and is consumed; otherwise, in full screen it runs the
                // back hook and records the exit, and it stays unhandled so onUnhandledKey can
                // act.
                case KeyEvent.KEYCODE_BACK: {
                    if (getControlView() != null && getControlView().isPanelShown()) {
                        getControlView().hidePanel(true);
                        handled = true;
                    } else {
                        if (isFullScreen()) {
                            onFullScreenBack();
                            PlaybackTracker.trackExit(ExitTrigger.backKey);
                            PlayerSession.getInstance().exitTime = System.currentTimeMillis();
                            if (currentItem != null) {
                                PlayerSession.getInstance().exitPageUrl = currentItem.pageUrl;
                            }
                        }
                        handled = false;
                    }
                    // 返回时把被中断的预加载请求改为等待状态
                    PlayerManager center = PlayerManager.getInstance();
                    // The preload kind is mapped through RequestCenterSwitchMap to one of the
                    // manager's queues, whose head request, if any, is taken; an interrupted
                    // episode request found there is set back to waiting.
                    int kind = PlayerSourceKind.preload;
                    if (kind != 0) {
                        switch (RequestCenterSwitchMap.kinds[--kind]) {
                            case 1:
                                if (center.episodeRequests != null && center.episodeRequests.size() > 0) {
                                    preloadRequest = (PlayerRequest) center.episodeRequests.get(0);
                                    break;
                                }
                                preloadRequest = null;
                                break;
                            case 2:
                                if (center.preloadRequests != null && center.preloadRequests.size() > 0) {
                                    preloadRequest = (PlayerRequest) center.preloadRequests.get(0);
                                    break;
                                }
                                preloadRequest = null;
                                break;
                            case 3:
                                if (center.qualityRequests != null && center.qualityRequests.size() > 0) {
                                    preloadRequest = (PlayerRequest) center.qualityRequests.get(0);
                                    break;
                                }
                                preloadRequest = null;
                                break;
                            case 4:
                                if (center.nextRequests != null && center.nextRequests.size() > 0) {
                                    preloadRequest = (PlayerRequest) center.nextRequests.get(0);
                                    break;
                                }
                                preloadRequest = null;
                                break;
                            case 6:
                                if (center.relatedRequests != null && center.relatedRequests.size() > 0) {
                                    preloadRequest = (PlayerRequest) center.relatedRequests.get(0);
                                    break;
                                }
                                preloadRequest = null;
                                break;
                            default:
                                preloadRequest = null;
                                break;
                        }
                    }
                    if (preloadRequest != null && preloadRequest instanceof EpisodeRequest
                            && RequestState.interrupted == preloadRequest.state) {
                        preloadRequest.state = RequestState.waiting;
                    }
                    break;
                }
                // Volume keys count a stat and step the music stream.
                case KeyEvent.KEYCODE_VOLUME_UP:
                    StatsModel.addCustomStats("video_dy23");
                    adjustVolume(1);
                    break;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    StatsModel.addCustomStats("video_dy23");
                    adjustVolume(-1);
                    break;
                default:
                    handled = false;
                    break;
            }
            // Keys not handled above go to the subclass hook.
            if (!handled) {
                handled = onUnhandledKey(keyCode);
            }
        }
        return handled;
    }

    /**
     * Subclass hook for back in full screen.
     */
    void onFullScreenBack() {}

    protected boolean onUnhandledKey(int keyCode) {
        return false;
    }

    protected final void refreshProgress() {
        // Pushes the engine duration to the gesture controller before a progress update.
        getGestureController().setDuration(getDuration());
        updateProgressTick();
    }

    private void adjustVolume(int direction) {
        // Does nothing before the bar exists. Steps the music stream by one without system UI,
        // shows the level in percent and keeps loading hidden for 1.5 s. Example: volume 7 of 15
        // shows 46.
        if (controlView != null) {
            getControlView().showControlLayer();
            if (started) {
                postHideControls();
            }
            postProgressTick(250L);
            try {
                AudioManager audioManager = (AudioManager) host.getContext().getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
                int progress = (int) (Float.valueOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
                        / Float.valueOf(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) * 100.0F);
                getControlView().showVolume(progress);
                setGestureProcessing(true);
                if (playerHandler != null) {
                    playerHandler.removeMessages(HIDE_VOLUME_MESSAGE);
                    Message msg = Message.obtain();
                    msg.what = HIDE_VOLUME_MESSAGE;
                    playerHandler.sendMessageDelayed(msg, 1500L);
                }
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
    }

    final Map buildAddonParams(int addFrom) {
        // Parameters for the built-in downloader or addon launch; needs currentItem.
        Map map = new HashMap<>();
        map.put("context", host.getContext());
        map.put("dispatcher", host.getDispatcher());
        map.put("isFullScreen", isFullScreen());
        map.put("uriList", currentItem.uriList);
        map.put("title", currentItem.title);
        map.put("pageUrl", currentItem.pageUrl);
        map.put("addFrom", addFrom);
        return map;
    }

    public final boolean canDownload() {
        return getDownloadMode() > 0;
    }

    /**
     * 下载方式：0 不可下载，1 通过视频插件下载，2 直接添加下载任务
     */
    private int getDownloadMode() {
        // Only online, non-local, non-live items can download. Pages that need the addon get mode
        // 1 when it is installed. Direct-download pages, episode pages and related mode get mode
        // 2; other pages get mode 1 when a built-in downloader or the addon exists.
        int mode = 0;
        if (currentItem != null && !currentItem.isLocal() && currentItem.online
                && !VideoUtils.isLivePage(currentItem.pageUrl) && !VideoUtils.isLiveDuration(getDuration())) {
            if (!VideoUtils.needsAddon(currentItem.pageUrl)) {
                if (!VideoUtils.isDirectDownloadPage(currentItem.pageUrl)
                        && !VideoUtils.isEpisodePage(currentItem.pageUrl) && !isRelatedMode()) {
                    if (VideoUtils.hasBuiltinDownloader() || com.uc.framework.AddonManager.getInstance()
                            .findAddon("com.ucaddon.videomgmtaddonintl") != null) {
                        mode = 1;
                    }
                } else {
                    mode = 2;
                }
            } else if (com.uc.framework.AddonManager.getInstance().findAddon("com.ucaddon.videomgmtaddonintl") != null) {
                mode = 1;
            }
        }
        return mode;
    }

    /**
     * 当前源是否是与我相关的页面源
     */
    @Override
    public final boolean isRelatedMode() {
        return videoSource != null && videoSource.type == EpisodeSourceType.related;
    }

    private boolean isLocalMode() {
        return videoSource != null && videoSource.type == EpisodeSourceType.local;
    }

    protected final PlayFrom getPlayFrom() {
        // Play-from of requests: related, local related or episode selection by source type,
        // unknown otherwise.
        PlayFrom from = PlayFrom.unknow;
        if (isRelatedMode()) {
            from = PlayFrom.related;
        } else if (isLocalMode()) {
            from = PlayFrom.localRelated;
        } else if (videoSource != null && (videoSource.type == EpisodeSourceType.seriesCanFollow
                || videoSource.type == EpisodeSourceType.varietyCanFollow)) {
            from = PlayFrom.selectEpisodes;
        }
        return from;
    }

    protected void onEnterFullScreenStart() {
        // Starts the entry phase, which hides loading until access$3000 ends it, refreshes the
        // icons and reports a shown related list.
        setEnterFullScreenProcessing(true);
        refreshBatteryAndNetwork();
        if (isRelatedMode() && hasEpisodeList()) {
            RelatedStats.reportEpisodeListShown();
        }
    }

    protected void onEnterFullScreen() {
        // Switches the play timer to the full-screen phase.
        PlayTimer timer = getPlayTimer();
        timer.playing = true;
        timer.accumulate();
        new StringBuilder("onEnterFullScreen: ").append(timer.playMs).append(", ").append(timer.pauseMs)
                .append(", ").append(timer.totalMs);
        hintController.show(HintType.fullScreen - 1, false);
        // The window's brightness is saved for onExitFullScreen, then a stored full-screen
        // brightness is applied when it is 0 or more; the default -1 means none is stored.
        savedBrightness = ((Activity) host.getContext()).getWindow().getAttributes().screenBrightness;
        Activity activity = (Activity) host.getContext();
        float brightness = SettingModel.getFloatValueByKey("VIDEO_FULL_SCREEN_BRIGHTNESS_KEY", -1.0F);
        if (!(0.0F > brightness)) {
            PlayerUtils.setBrightness(activity, brightness);
        }
        // Screen-state work runs in the background on non-large screens.
        if (!SystemUtil.isLargeScreen()) {
            BackgroundTaskExecutor.post(2, new ScreenStateTask(this));
        }
        // The gesture hint shows the first time the flag is found unset, which then sets it.
        if (!SettingFlags.getFlag("4D55650F9BEFD4794F32A0D5ABB4568E")) {
            SettingFlags.setFlag("4D55650F9BEFD4794F32A0D5ABB4568E", true);
            hintController.show(HintType.gesture - 1, false);
        }
    }

    private void exitFullScreenView() {
        // Asks the host to leave full screen, marks the controls hidden, reports the new state and
        // marks the exit as handled.
        host.getDispatcher().sendEmptyMessageSync(MessageIds.EXIT_FULL_SCREEN);
        getControlView().onControlsHidden();
        Message notifyEvent = Message.obtain();
        notifyEvent.what = MessageIds.FULL_SCREEN_STATE;
        notifyEvent.obj = false;
        host.getDispatcher().sendMessageSync(notifyEvent);
        fullScreenExitHandled = true;
    }

    public void onExitFullScreenStart() {
        // Small screens do the view exit at the start; a locked screen is unlocked on exit.
        if (!SystemUtil.isLargeScreen()) {
            exitFullScreenView();
        }
        if (screenLocked && screenLocked) {
            screenLocked = false;
            onScreenLockChanged();
        }
    }

    protected void onExitFullScreen() {
        // Switches the play timer back, runs the view exit if it is still pending, restores the
        // saved brightness, dismisses hints and runs the one-shot exit action.
        PlayTimer timer = getPlayTimer();
        timer.playing = false;
        timer.accumulate();
        new StringBuilder("onExitFullScreen: ").append(timer.playMs).append(", ").append(timer.pauseMs)
                .append(", ").append(timer.totalMs);
        if (!SystemUtil.isLargeScreen() && !fullScreenExitHandled) {
            exitFullScreenView();
        }
        PlayerUtils.setBrightness((Activity) host.getContext(), savedBrightness);
        hintController.dismiss();
        if (exitFullScreenAction != null) {
            exitFullScreenAction.run();
            exitFullScreenAction = null;
        }
    }

    /**
     * 是否无痕浏览，无痕时设置值为"1"
     */
    private static boolean isNoFootmark() {
        return SettingModel.getValueByKey("IsNoFootmark").equals("1");
    }

    protected final void reportBufferingStats() {
        // Counts loading shown, then buckets the time since the session start: under 10 min, 10 to
        // 30, 30 to 60, 60 to 100, and 100 min or more.
        if (getControlView().loadingShown) {
            StatsModel.addCustomStats("wkspft_05");
        }
        long periodPlay = System.currentTimeMillis() - PlayerSession.getInstance().sessionStartTime;
        if (periodPlay >= 0L && periodPlay < 600000L) {
            StatsModel.addCustomStats("wkspft_11");
        } else if (periodPlay >= 600000L && periodPlay < 1800000L) {
            StatsModel.addCustomStats("wkspft_30");
        } else if (periodPlay >= 1800000L && periodPlay < 3600000L) {
            StatsModel.addCustomStats("wkspft_12");
        } else if (periodPlay >= 3600000L && periodPlay < 6000000L) {
            StatsModel.addCustomStats("wkspft_13");
        } else if (periodPlay >= 6000000L) {
            StatsModel.addCustomStats("wkspft_14");
        }
        // Before the first frame, with loading shown and once per load, the wait since startPlay
        // is bucketed: under 2 s, 2 to 5, 5 to 10, 10 to 20, and 20 s or more. Example: 12000 ms
        // counts wkspft_05_4.
        if (!started && getControlView().loadingShown && !PlayerSession.getInstance().bufferStatReported) {
            long periodReady = System.currentTimeMillis() - PlayerSession.getInstance().loadStartTime;
            if (periodReady >= 0L && periodReady < 2000L) {
                StatsModel.addCustomStats("wkspft_05_1");
            } else if (periodReady >= 2000L && periodReady < 5000L) {
                StatsModel.addCustomStats("wkspft_05_2");
            } else if (periodReady >= 5000L && periodReady < 10000L) {
                StatsModel.addCustomStats("wkspft_05_3");
            } else if (periodReady >= 10000L && periodReady < 20000L) {
                StatsModel.addCustomStats("wkspft_05_4");
            } else if (periodReady >= 20000L) {
                StatsModel.addCustomStats("wkspft_05_5");
            }
            PlayerSession.getInstance().bufferStatReported = true;
        }
    }

    protected final void setQuality(DownloadQuality quality) {
        // Sets a new non-null quality on the item, refreshes the title and stores the quality in
        // history. The record is looked up by id, then by page URL; when the URL is non-empty its
        // lookup result replaces the id result. A null task quality is stored as normal's ordinal.
        if (currentItem != null && quality != null && getQuality() != quality) {
            currentItem.quality = quality;
            updateTitle();
            MediaTask historyTask = VideoUtils.toHistoryTask(currentItem, isRelatedMode());
            if (historyTask != null) {
                com.uc.browser.media.myvideo.data.HistoryStore historyStore = MyVideoData.getHistoryStore();
                com.uc.browser.media.myvideo.model.PlayRecord record = null;
                // 优先通过id查找记录
                if (historyTask != null && historyTask.videoId > 0) {
                    record = historyStore.findById(historyTask.videoId);
                }
                // 再通过地址查找记录
                if (historyTask != null && !StringUtil.isEmpty(historyTask.pageUrl)) {
                    record = historyStore.findRecord(historyTask);
                }
                if (record != null) {
                    DownloadQuality taskQuality = historyTask.quality;
                    if (taskQuality == null) {
                        record.quality = DownloadQuality.normal.ordinal();
                    } else {
                        record.quality = taskQuality.ordinal();
                    }
                    historyStore.save();
                }
            }
        }
    }

    @Override
    public final DownloadQuality getQuality() {
        // Null without an item.
        return currentItem != null ? currentItem.quality : null;
    }

    @Override
    public final Set getQualitySet() {
        return currentItem != null ? currentItem.qualitySet : null;
    }

    protected final void updateQualityView() {
        // The quality button (22) shows only in full screen, for non-local items, when the current
        // quality is in the set and the set holds more than one quality; its label follows the
        // quality. Example: set {normal, high} with high shows the high label.
        ControlBar controlBar = getControlView();
        if (controlBar.player != null) {
            Set set = controlBar.player.getQualitySet();
            DownloadQuality quality = controlBar.player.getQuality();
            if (quality != null && set != null && set.contains(quality) && !controlBar.player.isLocalVideo()
                    && controlBar.player.isFullScreen() && 1 < set.size()) {
                if (quality == null) {
                    return;
                }
                controlBar.qualityBar.setButtonVisible(22, true);
                com.uc.browser.media.mediaplayer.view.QualityBar qualityBar = controlBar.qualityBar;
                switch (quality) {
                    case normal: {
                        com.uc.browser.media.mediaplayer.view.QualityButton button = qualityBar.qualityButton;
                        ThemeManager.getInstance().ensureLoaded();
                        button.setText(ThemeResources.getString(1905));
                        break;
                    }
                    case high: {
                        com.uc.browser.media.mediaplayer.view.QualityButton button = qualityBar.qualityButton;
                        ThemeManager.getInstance().ensureLoaded();
                        button.setText(ThemeResources.getString(1906));
                        break;
                    }
                    case superHigh: {
                        com.uc.browser.media.mediaplayer.view.QualityButton button = qualityBar.qualityButton;
                        ThemeManager.getInstance().ensureLoaded();
                        button.setText(ThemeResources.getString(1907));
                        break;
                    }
                    default:
                        break;
                }
            } else {
                controlBar.qualityBar.setButtonVisible(22, false);
            }
            controlBar.refreshLayout();
        }
    }

    @Override
    public final boolean isLocalVideo() {
        return currentItem == null ? false : currentItem.isLocal();
    }

    /**
     * 更新加载中的提示文字
     */
    private void updateLoadingText() {
        // Leaves the text alone while the stuck tip shows. Before the first frame a fixed loading
        // text shows; afterwards the load speed, or nothing when it is negative.
        ControlBar controlBar = getControlView();
        int speed = loadingSpeed;
        if (!controlBar.tipShowing) {
            if (!controlBar.player.hasStarted()) {
                ThemeManager.getInstance().ensureLoaded();
                String text = ThemeResources.getString(2375);
                controlBar.getLoadingView().setMessage(text);
            } else if (speed >= 0) {
                controlBar.getLoadingView().setMessage(VideoUtils.formatSpeed(speed));
            } else {
                controlBar.getLoadingView().setMessage("");
            }
        }
    }

    @Override
    public final boolean isScreenLocked() {
        return screenLocked;
    }

    private void onScreenLockChanged() {
        // Toasts the new lock state and calls the subclass hook, then shows the lock layer and
        // hides the controls, or the reverse; the lock hint shows in both cases.
        int tip = screenLocked ? 2382 : 2383;
        ToastManager toastManager = ToastManager.getInstance();
        ThemeManager.getInstance().ensureLoaded();
        toastManager.show(ThemeResources.getString(tip), 0);
        if (screenLocked) {
            onScreenLocked();
        } else {
            onScreenUnlocked();
        }
        ControlBar controlBar = getControlView();
        if (controlBar.player.isScreenLocked()) {
            com.uc.browser.media.mediaplayer.view.LockIcon lockIcon = controlBar.getLockIcon();
            ThemeManager.getInstance().ensureLoaded();
            lockIcon.setImageDrawable(ThemeResources.getDrawable("player_locked.png"));
            controlBar.getLockLayer().setVisibility(View.VISIBLE);
            controlBar.hideControls(false);
            controlBar.onLocked();
        } else {
            controlBar.getLockIcon().reset();
            controlBar.getLockLayer().setVisibility(View.GONE);
            controlBar.showControls(false);
            controlBar.onUnlocked();
        }
        hintController.show(HintType.lock - 1, false);
    }

    @Override
    public final boolean hasStarted() {
        return started;
    }

    /**
     * 手势处理中的状态变换
     */
    private void setGestureProcessing(boolean processing) {
        gestureProcessing = processing;
        new StringBuilder("onGestureProcessingSetted : ").append(gestureProcessing);
        updateLoadingDisplay();
    }

    /**
     * flvWaiting状态变换
     */
    private void setFlvWaiting(boolean waiting) {
        flvWaiting = waiting;
        new StringBuilder("onFlvWattingSetted : ").append(flvWaiting);
        updateLoadingDisplay();
    }

    /**
     * 进入全屏过程中的等待状态
     */
    private void setEnterFullScreenProcessing(boolean processing) {
        // Entering full screen hides the loading view until this is cleared.
        fullScreenProcessing = processing;
        new StringBuilder("onEnterFullScreenProcessingSetted : ").append(fullScreenProcessing);
        updateLoadingDisplay();
    }

    @Override
    public final double getBufferPercent() {
        // Share of the duration covered by bufferedPosition, 0 to 100; 0 when either is unknown or
        // the position is past the end. Example: 30000 of 120000 gives 25.0.
        int bufferedPosition = 0;
        if (currentItem != null) {
            bufferedPosition = currentItem.bufferedPosition;
        }
        int duration = getDuration();
        return bufferedPosition > 0 && duration > 0 && bufferedPosition <= duration
                ? bufferedPosition * 100.0F / duration : 0.0;
    }

    protected static void reportPlayerLaunch() {
        // Logs a player launch event.
        StatEvent event = MediaLogHelper.createEvent("ac_pl");
        StatsManager.getInstance().commit(event);
    }

    private HashMap buildResultMap(boolean success, int errorWhat, int errorExtra) {
        // Adds the result fields to the stats map: retcode 0 on success and 1 otherwise, the two
        // error values, and v_ti 2 after the first frame, 1 before.
        HashMap map = buildStatsMap();
        map.put("retcode", success ? "0" : "1");
        map.put("v_er_t", String.valueOf(errorWhat));
        map.put("v_er", String.valueOf(errorExtra));
        map.put("v_ti", started ? "2" : "1");
        return map;
    }

    /**
     * 上报播放结果，失败只上报一次
     */
    protected final void reportPlayResult(boolean success, int errorWhat, int errorExtra) {
        // Needs an item. A failure is reported once until resetState; successes are reported on
        // each call.
        if (currentItem != null) {
            if (!success) {
                if (errorReported) {
                    return;
                }
                errorReported = true;
            }
            HashMap map = buildResultMap(success, errorWhat, errorExtra);
            StatEvent reportEvent = MediaLogHelper.createEvent("ac_pl_re");
            MediaStatsHelper.appendParams(reportEvent, map);
            StatsManager.getInstance().commit(reportEvent);
            // Episode players in related mode also send a related result, except for episode 1 of
            // an auto-play source; its result code is 0 or 2.
            if (isRelatedMode() && this instanceof EpisodePlayer && (currentItem == null || videoSource == null
                    || currentItem.episodeIndex != 1 || videoSource.sourceKind != RelatedReportType.autoPlay)) {
                String result = success ? "0" : "2";
                String playUri = VideoUtils.encodeUrl(currentItem.getPlayUri());
                String pageUrl = VideoUtils.encodeUrl(currentItem.pageUrl);
                String hostFromUrl = URLUtil.getHostFromUrl(currentItem.pageUrl);
                RelatedStats.reportResult(success, result, errorCode, currentItem.quality, pageUrl,
                        videoSource.sourceKind, playUri, hostFromUrl);
            }
        }
    }

    public final void setExitFullScreenAction(Runnable action) {
        // Already in full screen: exits now, so the action runs on this exit; otherwise it waits
        // for the next one.
        this.exitFullScreenAction = action;
        if (isFullScreen()) {
            exitFullScreen();
        }
    }

    /**
     * 记录播放开始，用于统计上次播放是否崩溃
     */
    protected final void recordPlayStart(int playerContext) {
        // Crash bookkeeping at play start; needs an item. A new start of the same URI only marks
        // the loaded record as playing.
        PlayerType type = getPlayerType();
        String playerName = VideoUtils.getPlayerName(type);
        String playerVersion = VideoUtils.getPlayerVersion(type);
        MediaTask task = this.currentItem;
        if (task != null) {
            String playUri = task.getPlayUri();
            String format = task.isLocal() ? com.uc.base.util.temp.MimeTypeUtil.getLocalFileFormat(playUri)
                    : com.uc.base.util.temp.MimeTypeUtil.getFileFormat(playUri);
            com.uc.browser.media.myvideo.data.CrashRecorder recorder = MyVideoData.getCrashRecorder();
            int qualityCode = VideoUtils.getQualityCode(getQuality());
            String pageUrl = task.pageUrl;
            String decoder = MediaStatsHelper.getDecoderName(getPlayerType());
            boolean isLocal = task.isLocal();
            if (playUri == null ? playUri == recorder.currentUri : playUri.equals(recorder.currentUri)) {
                if (recorder.loaded) {
                    recorder.record.playing = true;
                }
            } else {
                // On the first new URI the record saved by the last session is loaded; if it still
                // says playing, that session ended without release and a crash is pending.
                if (!recorder.loaded) {
                    com.uc.browser.media.myvideo.model.CrashRecord savedRecord = new com.uc.browser.media.myvideo.model.CrashRecord();
                    if (recorder.storage.read("my_video", "video_crash", savedRecord)) {
                        recorder.record = savedRecord;
                        if (recorder.record.playing) {
                            recorder.crashPending = true;
                        }
                    }
                }
                recorder.loaded = true;
                // A pending crash is sent once with the stored record and device data, then
                // replaced by a fresh record; any failure is swallowed.
                try {
                    // 上次播放未正常结束，上报崩溃信息
                    if (recorder.crashPending && recorder.record != null && recorder.record.playing) {
                        com.uc.base.util.device.DeviceInfo.init();
                        String romInfo = com.uc.base.util.device.DeviceInfo.getRomInfo();
                        String cpuInfo = com.uc.base.util.device.DeviceInfo.getCpuInfo();
                        String imei = com.uc.base.util.device.DeviceInfo.getImei();
                        com.uc.browser.media.myvideo.model.CrashRecord crashRecord = recorder.record;
                        String model = Build.MODEL;
                        StatEvent stat = MediaLogHelper.createEvent("ac_crash");
                        stat.put("pl_ct", String.valueOf(crashRecord.playerContext));
                        stat.put("v_qt", String.valueOf(crashRecord.quality));
                        stat.put("v_uri", VideoUtils.encodeUrl(crashRecord.uri));
                        stat.put("pg_url", VideoUtils.encodeUrl(crashRecord.pageUrl));
                        stat.put("v_de", String.valueOf(crashRecord.decoder));
                        stat.put("v_tp", String.valueOf(crashRecord.type));
                        stat.put("v_dr", String.valueOf(crashRecord.duration));
                        stat.put("n_ap", crashRecord.network);
                        stat.put("v_fm", crashRecord.format);
                        stat.put("m_ml", model);
                        stat.put("m_rom", romInfo);
                        stat.put("m_cpu", cpuInfo);
                        stat.put("m_mem", String.valueOf(crashRecord.memory));
                        stat.put("m_imei", imei);
                        stat.put("v_p_er", crashRecord.playerName);
                        stat.put("v_p_sv", crashRecord.playerVersion);
                        stat.put("v_de_type", crashRecord.decodeType);
                        stat.put("v_ctime", String.valueOf(crashRecord.crashTime));
                        stat.put("c_type", String.valueOf(crashRecord.crashType));
                        stat.put("m_tmem", String.valueOf(crashRecord.totalMemory));
                        stat.put("v_csum", String.valueOf(crashRecord.count));
                        stat.put("v_host", crashRecord.host);
                        StatsManager.getInstance().commit(stat);
                        recorder.record = new com.uc.browser.media.myvideo.model.CrashRecord();
                        recorder.crashPending = false;
                    }
                } catch (Throwable e) {
                }
                // The record then describes this play (type 2 local, 1 online), its count grows by
                // one, and it is saved with playing set until release clears it.
                recorder.record.uri = playUri;
                recorder.record.crashType = 0;
                recorder.record.duration = 0;
                recorder.record.pageUrl = pageUrl;
                recorder.record.playerContext = playerContext;
                recorder.record.playing = true;
                recorder.record.decoder = StringUtil.parseInt(decoder, 0);
                recorder.record.quality = qualityCode;
                recorder.record.playerName = playerName;
                recorder.record.decodeType = "0";
                recorder.record.format = format;
                recorder.record.playerVersion = playerVersion;
                recorder.currentUri = playUri;
                if (isLocal) {
                    recorder.record.type = 2;
                } else {
                    recorder.record.type = 1;
                }
                if (StringUtil.isNotEmpty(pageUrl)) {
                    String hostFromUrl = URLUtil.getHostFromUrl(pageUrl);
                    recorder.record.host = hostFromUrl;
                }
                recorder.updatePlayTime();
                recorder.startTime = System.currentTimeMillis();
                int count = recorder.record.count + 1;
                recorder.record.count = count;
                String networkName = com.uc.base.system.NetworkUtil.getNetworkName();
                recorder.record.network = networkName;
                recorder.record.totalMemory = com.uc.base.util.device.DeviceInfo.getTotalMemory();
                recorder.record.memory = com.uc.base.util.device.DeviceInfo.getAvailableMemory();
                recorder.save();
            }
        }
    }

    private String getDownloadSubtitle() {
        // Provider-specific subtitle when the source names a provider, a generic text otherwise.
        String subtitle;
        if (videoSource != null && !StringUtil.isEmpty(videoSource.providerName)) {
            ThemeManager.getInstance().ensureLoaded();
            subtitle = String.format(ThemeResources.getString(2521), videoSource.providerName);
        } else {
            ThemeManager.getInstance().ensureLoaded();
            subtitle = ThemeResources.getString(2078);
        }
        return subtitle;
    }

    private PlayerType getPlayerType() {
        // Type reported by the engine, or the default type when there is no engine or it answers
        // null.
        PlayerType type = null;
        if (getPlayerWrapper() != null) {
            PlayerWrapper wrapper = getPlayerWrapper();
            if (wrapper.mediaPlayerControl != null) {
                type = (PlayerType) wrapper.mediaPlayerControl.invokeObjectMethod(PlayerCommand.getVideoViewType.code, null);
            }
        }
        return type == null ? VideoUtils.getDefaultPlayerType() : type;
    }

    private boolean isSystemPlayer() {
        // True for the three system engine types.
        PlayerType type = getPlayerType();
        return type == PlayerType.SYSTEM || type == PlayerType.SYSTEM_UC || type == PlayerType.SYSTEM_MULTI_THREAD;
    }

    private PlaybackStats getPlaybackStats() {
        if (playbackStats == null) {
            playbackStats = new PlaybackStats();
        }
        return playbackStats;
    }

    public final SeekStats getSeekStats() {
        if (seekStats == null) {
            seekStats = new SeekStats(this);
        }
        return seekStats;
    }

    protected final PlayTimer getPlayTimer() {
        if (playTimer == null) {
            playTimer = new PlayTimer(this);
        }
        return playTimer;
    }

    private HashMap buildStatsMap() {
        // Shared fields of result and close reports. File size only for local files that exist, -1
        // otherwise; player context 2 for episode players, 1 for page players, empty otherwise;
        // duration and position in seconds via VideoUtils.toSeconds.
        HashMap map = new HashMap<>();
        MediaTask task = this.currentItem;
        String playUri = null;
        String pageUrl = null;
        boolean isLocal = false;
        PlayFrom playFrom = PlayFrom.unknow;
        String title = null;
        long fileLength = -1L;
        if (task != null) {
            isLocal = task.isLocal();
            playFrom = task.playFrom;
            pageUrl = task.pageUrl;
            playUri = task.getPlayUri();
            title = task.title;
            if (isLocal) {
                try {
                    if (!StringUtil.isEmpty(playUri)) {
                        URI uri = PlayerUtils.toUri(playUri);
                        if (uri != null) {
                            File file = new File(uri);
                            if (file.exists()) {
                                fileLength = file.length();
                            }
                        }
                    }
                } catch (Exception e) {
                    ErrorReporter.reportSilent();
                }
            }
        }
        String networkName = com.uc.base.system.NetworkUtil.getNetworkName();
        String format = com.uc.base.util.temp.MimeTypeUtil.getFileFormat(playUri);
        com.uc.base.util.device.DeviceInfo.init();
        String romInfo = com.uc.base.util.device.DeviceInfo.getRomInfo();
        String cpuInfo = com.uc.base.util.device.DeviceInfo.getCpuInfo();
        int memory = com.uc.base.util.device.DeviceInfo.getAvailableMemory();
        PlayerType type = getPlayerType();
        String playerName = VideoUtils.getPlayerName(type);
        String playerVersion = VideoUtils.getPlayerVersion(type);
        int durationSeconds = VideoUtils.toSeconds(getDuration());
        int positionSeconds = VideoUtils.toSeconds(getCurrentPosition());
        String playerContext = "";
        if (this instanceof EpisodePlayer) {
            playerContext = "2";
        } else if (this instanceof PagePlayer) {
            playerContext = "1";
        }
        map.put("v_qt", String.valueOf(VideoUtils.getQualityCode(getQuality())));
        map.put("pl_ct", playerContext);
        map.put("v_p_er", playerName);
        map.put("v_p_sv", playerVersion);
        map.put("v_de_type", "0");
        map.put("v_host", URLUtil.getHostFromUrl(pageUrl));
        map.put("v_de", MediaStatsHelper.getDecoderName(type));
        map.put("v_tp", isLocal ? "2" : "1");
        map.put("v_dr", String.valueOf(durationSeconds));
        map.put("v_cur", String.valueOf(positionSeconds));
        map.put("v_pf", String.valueOf(VideoUtils.getPlayFromCode(playFrom)));
        map.put("pl_sm", isFullScreen() ? "2" : "1");
        map.put("v_fm", format);
        map.put("m_sdk_and", String.valueOf(Build.VERSION.SDK_INT));
        map.put("n_ap", networkName);
        map.put("m_ml", Build.MODEL);
        map.put("m_rom", romInfo);
        map.put("m_cpu", cpuInfo);
        map.put("m_mem", String.valueOf(memory));
        map.put("m_imei", com.uc.base.util.device.DeviceInfo.getImei());
        map.put("m_tmem", String.valueOf(com.uc.base.util.device.DeviceInfo.getTotalMemory()));
        map.put("v_title", title);
        map.put("v_uri", VideoUtils.encodeUrl(playUri));
        map.put("pg_url", VideoUtils.encodeUrl(pageUrl));
        map.put("v_lz", String.valueOf(fileLength));
        return map;
    }

    @Override
    public View onGetViewBehind(View backView) {
        return null;
    }

    /**
     * 读取当天已提示的次数，格式为"日期,次数"，不是当天返回0
     */
    private static int getTodayCompatCount() {
        // Returns -1 without a valid stored value, 0 when the stored day differs from today's day
        // of year, else the stored count; a parse error keeps -1. Example: 45,3 gives 3 on day 45
        // and 0 on day 46. Only the day of year is compared, so the same day a year later also
        // matches.
        int count = -1;
        String stringValue = SettingFlags.getStringValue("95EA8BECDC37131920B3C7AFDAC45832");
        if (!StringUtil.isEmpty(stringValue)) {
            String[] parts = StringUtil.split(stringValue, ",");
            if (parts.length >= 2) {
                try {
                    count = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != Integer.parseInt(parts[0]) ? 0
                            : Integer.parseInt(parts[1]);
                } catch (Exception e) {
                }
            }
        }
        return count;
    }

    private void reportCloseStats(long fullScreenTime, long normalTime, long playTime) {
        // Times arrive in ms and are reported in whole seconds, 4500 becoming 4. The map is not
        // empty here, since keys were just added, so an event is committed on each call.
        HashMap map = buildStatsMap();
        map.put("tm_fscreen", String.valueOf(fullScreenTime / 1000L));
        map.put("tm_n_fscreen", String.valueOf(normalTime / 1000L));
        map.put("tm_pl", String.valueOf(playTime / 1000L));
        map.put("dl_bt_v", String.valueOf(downloadButtonShown ? 1 : 0));
        if (!map.isEmpty()) {
            StatEvent event = MediaLogHelper.createEvent("ac_v_close");
            for (String key : (Set<String>) map.keySet()) {
                event.put(key, (String) map.get(key));
            }
            StatsManager.getInstance().commit(event);
        }
    }

    final void syncCachePosition() {
        // Turns the buffer percent into a byte offset of the cache task. Example: 25% of 50000000
        // bytes gives 12500000.
        if (cacheListener != null && cacheListener.getTask() != null) {
            com.uc.browser.media.shell.cache.CacheTask task = cacheListener.getTask();
            double percent = getBufferPercent();
            long position = (long) (task.getTotalLength() * percent / 100.0);
            cacheListener.onPlayPosition(position);
        }
    }

    private void releaseShell(String url) {
        // Needs a URL and a listener. Removes the listener from the URL's group and cache task;
        // the group itself stays. currentUrl is cleared and any follow preload cancelled only when
        // a shell factory exists.
        if (!StringUtil.isEmpty(url) && this.cacheListener != null) {
            com.uc.browser.media.cache.ShellFactory shellFactory = (com.uc.browser.media.cache.ShellFactory) SourceFragmentFactory.Factory
                    .getShellFactory();
            if (shellFactory != null) {
                com.uc.browser.media.shell.cache.CacheListener listener = this.cacheListener;
                UCAssert.mustInUiThread();
                UCAssert.mustNotNull(url);
                UCAssert.mustNotNull(listener);
                if (shellFactory.listenerGroups.containsKey(url)) {
                    ArrayList listeners = ((com.uc.browser.media.shell.ListenerGroup) shellFactory.listenerGroups
                            .get(url)).listeners;
                    if (listeners != null && !listeners.isEmpty()) {
                        if (listeners.contains(listener)) {
                            listeners.remove(listener);
                        }
                        com.uc.browser.media.shell.cache.CacheTask task = shellFactory.cacheManager.getTask(url);
                        if (task != null) {
                            task.removeListener(listener);
                        }
                    }
                }
                currentUrl = null;
                FollowManager.cancelPreload();
            }
        }
    }

    /**
     * Empty hooks for subclasses.
     */
    public void onUriSet(Uri uri, HashMap data) {}

    protected void exitFullScreen() {}

    public final PlayerWrapper getPlayerWrapper() {
        if (playerWrapper == null) {
            playerWrapper = new PlayerWrapper(this);
        }
        return playerWrapper;
    }

    @Override
    public final int getPlayMode() {
        return getDownloadMode();
    }

    /**
     * 与我相关模式下，根据缓冲进度预加载下一集
     */
    public final void updateFollowPreload() {
        // Only for episode players with an online item, or none. With follow enabled, wifi,
        // related mode and a valid position, the buffered share of what is left decides: 50% or
        // more, a fully buffered stream or a local item preloads the next episode; 25% or less
        // cancels; in between nothing changes. Failing a precondition cancels.
        if ((this.currentItem == null || this.currentItem.online) && this instanceof EpisodePlayer) {
            int position = getCurrentPosition();
            int duration = getDuration();
            MediaTask task = this.currentItem;
            if (FollowManager.isEnabled() && com.uc.base.system.NetworkUtil.isWifi() && isRelatedMode()
                    && task != null && (task.isLocal() || duration >= position && duration > 0 && position >= 0)) {
                double playedPercent;
                if (duration > 0.0F) {
                    playedPercent = position * 1.0F / duration * 100.0F;
                } else {
                    playedPercent = 0.0;
                }
                // Example: 20000 of 100000 is 20% played; a buffer of 60% gives (60 - 20) / 80 =
                // 50%, so the next episode preloads; a buffer of 30% gives 12.5% and cancels.
                double bufferedPercent = (bufferPercent * 1.0F - playedPercent) / (100.0 - playedPercent) * 100.0;
                if (!(bufferedPercent >= 50.0) && bufferPercent < 100 && !task.isLocal()) {
                    if (bufferedPercent <= 25.0) {
                        FollowManager.cancelPreload();
                    }
                } else {
                    MediaItem next = videoSource.findNextEpisode(task.episodeIndex);
                    if (next != null) {
                        MediaTask preloadTask = VideoUtils.createTask(
                                StringUtil.isNotEmpty(next.playUrl) ? next.playUrl : next.pageUrl, next.title, null, null,
                                null, task.playFrom);
                        // The preload task uses the next episode's play URL when present, and high
                        // priority.
                        preloadTask.priority = RequestPriority.high;
                        FollowManager.preload(preloadTask);
                    }
                }
            } else {
                FollowManager.cancelPreload();
            }
        }
    }

    protected final PlayerTimer getBufferWatcher() {
        if (bufferWatcher == null) {
            bufferWatcher = new PlayerTimer(this);
        }
        return bufferWatcher;
    }

    /**
     * 长时间缓冲时的提示
     */
    public final void showStuckTip() {
        // Logs whether downloading is possible, then swaps the loading tip for the stuck message.
        // In play mode 1 the action button is shown and wired to NextTipClickListener, otherwise
        // hidden. tipShowing keeps updateLoadingText from overwriting the message.
        boolean downloadable = canDownload();
        StatEvent event = MediaLogHelper.createEvent("ac_ps_t");
        event.put("ps_d", downloadable ? "1" : "0");
        StatsManager.getInstance().commit(event);
        ControlBar controlBar = getControlView();
        com.uc.browser.media.mediaplayer.view.LoadingTipView tipView = controlBar.getLoadingView().tipView;
        if (tipView != null) {
            controlBar.tipShowing = true;
            ThemeManager.getInstance().ensureLoaded();
            String text;
            if (controlBar.player.getPlayMode() == 1) {
                text = ThemeResources.getString(2372);
            } else {
                text = ThemeResources.getString(2373);
            }
            if (!StringUtils.isEmpty(text)) {
                tipView.messageView.setText(text);
                tipView.messageLayout.setVisibility(View.VISIBLE);
                tipView.loadingLayout.setVisibility(View.GONE);
            }
            if (controlBar.player.getPlayMode() != 1) {
                tipView.setActionVisibility(View.GONE);
            } else {
                tipView.setActionVisibility(View.VISIBLE);
                tipView.actionView.setClickable(true);
                NextTipClickListener listener = new NextTipClickListener(controlBar);
                tipView.actionView.setOnClickListener(listener);
            }
        }
    }

    public final void hideStuckTip() {
        // Clearing tipShowing lets loading text updates resume.
        ControlBar controlBar = getControlView();
        controlBar.tipShowing = false;
        controlBar.getLoadingView().tipView.hide();
    }

    public void startPlayback() {
        // This and the engine calls below do nothing after release or while the wrapper has no
        // control object.
        if (!released && getPlayerWrapper() != null) {
            PlayerWrapper wrapper = getPlayerWrapper();
            if (wrapper.mediaPlayerControl != null) {
                wrapper.mediaPlayerControl.invokeVoidMethod(PlayerCommand.start.code, null);
            }
        }
    }

    public void pausePlayback() {
        if (!released && getPlayerWrapper() != null) {
            PlayerWrapper wrapper = getPlayerWrapper();
            if (wrapper.mediaPlayerControl != null) {
                wrapper.mediaPlayerControl.invokeVoidMethod(PlayerCommand.pause.code, null);
            }
        }
    }

    public int getDuration() {
        // -1 after release, 0 without a control object, else the engine's duration in ms.
        int duration = -1;
        if (!released && getPlayerWrapper() != null) {
            PlayerWrapper wrapper = getPlayerWrapper();
            duration = wrapper.mediaPlayerControl != null
                    ? wrapper.mediaPlayerControl.invokeIntMethod(PlayerCommand.getduration.code, null) : 0;
        }
        return duration;
    }

    public final int getCurrentPosition() {
        // 0 after release or without a control object.
        int position = 0;
        if (!released && getPlayerWrapper() != null) {
            PlayerWrapper wrapper = getPlayerWrapper();
            if (wrapper.mediaPlayerControl != null) {
                position = wrapper.mediaPlayerControl.invokeIntMethod(PlayerCommand.getCurrentPosition.code, null);
            }
        }
        return position;
    }

    public final void seekTo(int position) {
        // Besides the engine call, a seek clears the stuck-detection time and starts a start-type
        // timing mark at the target, so the load time until playback moves on is measured.
        if (!released) {
            if (getPlayerWrapper() != null) {
                PlayerWrapper wrapper = getPlayerWrapper();
                if (wrapper.mediaPlayerControl != null) {
                    Map args = new HashMap<>();
                    args.put("pos", position);
                    wrapper.mediaPlayerControl.invokeVoidMethod(PlayerCommand.seekTo.code, args);
                }
            }
            getBufferWatcher().elapsed = 0L;
            SeekStats stats = getSeekStats();
            stats.seekPosition = position;
            stats.mark(stats.startMark);
        }
    }

    private boolean canSeekBackward() {
        // False after release or without a control object.
        boolean canSeek = false;
        if (!released && getPlayerWrapper() != null) {
            PlayerWrapper wrapper = getPlayerWrapper();
            if (wrapper.mediaPlayerControl != null) {
                canSeek = wrapper.mediaPlayerControl.invokeBooleanMethod(PlayerCommand.canSeekBackward.code, null);
            }
        }
        return canSeek;
    }

    private boolean canSeekForward() {
        boolean canSeek = false;
        if (!released && getPlayerWrapper() != null) {
            PlayerWrapper wrapper = getPlayerWrapper();
            if (wrapper.mediaPlayerControl != null) {
                canSeek = wrapper.mediaPlayerControl.invokeBooleanMethod(PlayerCommand.canSeekForward.code, null);
            }
        }
        return canSeek;
    }

    public void stopPlayback() {
        if (!released && getPlayerWrapper() != null) {
            PlayerWrapper wrapper = getPlayerWrapper();
            if (wrapper.mediaPlayerControl != null) {
                wrapper.mediaPlayerControl.invokeVoidMethod(PlayerCommand.stopPlayBack.code, null);
            }
        }
    }

    /**
     * Headers go to the engine only when non-null.
     */
    protected final void setVideoUri(Uri uri, Map headers) {
        if (!released && getPlayerWrapper() != null) {
            PlayerWrapper wrapper = getPlayerWrapper();
            if (wrapper.mediaPlayerControl != null) {
                Map args = new HashMap<>();
                args.put("uri", uri);
                if (headers != null) {
                    args.put("headers", headers);
                }
                wrapper.mediaPlayerControl.invokeVoidMethod(PlayerCommand.setVideoUri.code, args);
            }
        }
    }

    /**
     * Lifecycle hooks for subclasses.
     */
    public void onViewShown() {}

    public void onViewHidden() {}

    public void onHostEvent(Object arg) {}

    public void onVideoPrepared() {
        // A newly prepared video restarts load timing: marks are cleared, the next start mark
        // counts as the first start, and the playback stats take the item's duration and quality
        // code. The deprecated progress detector resets too.
        SeekStats stats = getSeekStats();
        stats.marks.clear();
        stats.startReported = false;
        stats.mark(stats.startMark);
        MediaTask task = this.currentItem;
        if (task != null) {
            getPlaybackStats().duration = task.duration;
            getPlaybackStats().quality = String.valueOf(VideoUtils.getQualityCode(task.quality));
        }
        lastProgressPosition = 0;
        progressChanged = false;
    }

    public void onPaused() {}

    public void onResumed() {}

    public void onViewAttached(View view) {}

    public static void destroy() {}

    /**
     * 刷新缓冲百分比显示，限制刷新频率
     */
    public final void updateBufferingPercent(int percent) {
        // Updates when the percent is 90 or more, or rose by at least 1 with more than 200 ms
        // passed. Example: 40 shown at time t; 41 at t+150 is skipped, 41 at t+250 is shown.
        // Values of 0 or less show as 1.
        int displayPercent = 1;
        if (90 <= percent || 1 <= percent - lastGesturePercent && 200L < System.currentTimeMillis() - lastGestureTime) {
            ControlBar controlBar = getControlView();
            if (percent > 0) {
                displayPercent = percent;
            }
            com.uc.browser.media.mediaplayer.view.LoadingView loadingView = controlBar.getLoadingView();
            if (displayPercent < 0) {
                com.uc.browser.media.mediaplayer.view.LoadingTipView tipView = loadingView.tipView;
                if (!tipView.percentHidden) {
                    tipView.percentView.setText("");
                }
            }
            String text = String.valueOf(displayPercent);
            com.uc.browser.media.mediaplayer.view.LoadingTipView tipView = loadingView.tipView;
            if (!tipView.percentHidden) {
                tipView.percentView.setTextWithUnit(text, "%", 0.7F);
            }
            lastGestureTime = System.currentTimeMillis();
            lastGesturePercent = percent;
        }
    }

    public void onViewDetached(View view) {}

    public final boolean onInfo(int what, int extra) {
        // Engine info; returns true for every code unless released.
        boolean handled = false;
        if (!released) {
            if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
                // 开始缓冲
                PlayerTimer watcher = getBufferWatcher();
                // Buffering start: if the last buffering ended 5 to 20 s ago the stuck tip shows,
                // so ended 8 s ago shows it and 25 s ago does not. Code 1001 is also posted to the
                // watcher's handler for 5 s later.
                long sinceLastBuffer = System.currentTimeMillis() - watcher.elapsed;
                if (watcher.elapsed > 0L && sinceLastBuffer > 5000L && sinceLastBuffer < 20000L) {
                    watcher.player.showStuckTip();
                }
                watcher.handler.sendEmptyMessageDelayed(1001, 5000L);
                setBuffering(true);
                // After the first start report, and outside a seek, a buffer timing mark starts.
                SeekStats stats = getSeekStats();
                if (stats.startReported && stats.seekPosition == -1) {
                    stats.mark(stats.bufferMark);
                }
                // extra 1 is counted once per buffering phase by quality; the matching buffering end allows
                // it again.
                if (1 == extra) {
                    if (currentItem != null && !rebufferStatReported) {
                        DownloadQuality quality = currentItem.quality;
                        if (quality == DownloadQuality.normal) {
                            StatsModel.addCustomStats("video_dy37");
                        } else if (quality == DownloadQuality.high) {
                            StatsModel.addCustomStats("video_dy38");
                        } else if (quality == DownloadQuality.superHigh) {
                            StatsModel.addCustomStats("video_dy39");
                        }
                    }
                    rebufferStatReported = true;
                }
            } else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
                // 缓冲结束
                PlayerTimer watcher = getBufferWatcher();
                // Buffering end: records the time for stuck detection, resets the watcher and
                // allows the next rebuffer count.
                watcher.elapsed = System.currentTimeMillis();
                watcher.reset();
                rebufferStatReported = false;
                setBuffering(false);
            } else if (901 == what) {
                // Info 901 carries the load speed, shown only while the loading view is up.
                loadingSpeed = extra;
                getPlaybackStats().setLoadSpeed(loadingSpeed);
                if (getControlView().loadingShown) {
                    updateLoadingText();
                }
            }
            handled = true;
        }
        return handled;
    }

    public void onLoadEpisode() {
        // Completion steps: stats and stuck detection reset, the bar is filled to the full
        // duration and the complete command runs; a preloaded item then plays on the work handler,
        // and an m3u item still in TIP_INIT calls onStreamEnded.
        if (!released) {
            PlayUiStats.getInstance().reset();
            getSeekStats().reset();
            PlayerTimer watcher = getBufferWatcher();
            watcher.elapsed = 0L;
            watcher.reset();
            updateProgressTick();
            applyBufferPosition(getDuration());
            onPlayerCommand(PlayerCommandCode.complete, null);
            if (currentItem != null) {
                if (currentItem.isPreloaded()) {
                    getWorkHandler().removeCallbacks(preloadPlayTask);
                    getWorkHandler().post(preloadPlayTask);
                } else if (tipState == TIP_INIT && currentItem.getPlayUri() != null
                        && currentItem.getPlayUri().toLowerCase().lastIndexOf(".m3u") >= 0) {
                    // lastIndexOf only pre-filters; the URI must end with m3u or m3u8. Example: a
                    // URI with .m3u8 followed by a query does not end that way and is skipped.
                    String uri = currentItem.getPlayUri();
                    if (uri != null) {
                        String lowerUri = uri.toLowerCase();
                        if (lowerUri.endsWith("m3u") || lowerUri.endsWith("m3u8")) {
                            onStreamEnded();
                        }
                    }
                }
            }
        }
    }

    public boolean onError(int what, int extra) {
        // False after release, else the result of the error toast, which is true.
        return released ? false : showPlayerErrorToast();
    }

    @Override
    public final void onStartLoadTime(int time) {
        getPlaybackStats().hasData = true;
        getPlaybackStats().startLoadTime = time;
    }

    @Override
    public final void onBufferLoadTime(int time) {
        getPlaybackStats().bufferLoadTimes.add(Integer.valueOf(time));
    }

    @Override
    public final void onSeekLoadTime(int time) {
        getPlaybackStats().seekLoadTimes.add(Integer.valueOf(time));
    }

    @Override
    public final void onVideoClose() {
        // Sends the close stats once per timer, then the load-time stats if any data came in, and
        // clears the latter for the next video.
        PlayTimer timer = getPlayTimer();
        if (!timer.stopped) {
            timer.accumulate();
            new StringBuilder("onVideoClose: ").append(timer.playMs).append(", ").append(timer.pauseMs)
                    .append(", ").append(timer.totalMs);
            timer.player.reportCloseStats(timer.playMs, timer.pauseMs, timer.totalMs);
            timer.stopped = true;
        }
        PlaybackStats stats = getPlaybackStats();
        if (stats.hasData) {
            HashMap map = stats.toMap();
            if (!map.isEmpty()) {
                StatEvent event = MediaLogHelper.createEvent("ac_p_t");
                MediaStatsHelper.appendParams(event, map);
                StatsManager.getInstance().commit(event);
            }
        }
        stats.startLoadTime = 0;
        stats.hasData = false;
        stats.bufferLoadTimes.clear();
        stats.seekLoadTimes.clear();
        stats.setLoadSpeed(0);
        stats.duration = 0;
        stats.quality = "";
    }

    final void scheduleAdTasks() {
        // Posts both ad checks in the background when ads are loaded.
        if (adList != null) {
            BackgroundTaskExecutor.post(2, adShowTask);
            BackgroundTaskExecutor.post(2, adHideTask);
        }
    }

    private AdItem findAd(com.uc.browser.media.mediaplayer.event.PlayerEvent request) {
        // Ad with the id under key 3 of the event; null without ads or without a match.
        AdItem adItem;
        if (adList == null) {
            adItem = null;
        } else {
            int adId = (Integer) request.get(3);
            adItem = adList.findById(adId);
        }
        return adItem;
    }

    private AdStyle findAdStyle(com.uc.browser.media.mediaplayer.event.PlayerEvent request) {
        // Style with the id under key 4 in the first ad with the event's ad id that has it; ads
        // with that id but without the style are passed over. Null when none matches.
        if (adList != null) {
            int adId = (Integer) request.get(3);
            int styleId = (Integer) request.get(4);
            for (AdItem adItem : (ArrayList<AdItem>) adList.items) {
                if (adItem.id == adId) {
                    AdStyle found = null;
                    Iterator iterator = adItem.extras.iterator();
                    while (iterator.hasNext()) {
                        AdStyle style = (AdStyle) iterator.next();
                        if (style.styleId == styleId) {
                            found = style;
                            break;
                        }
                    }
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
        return null;
    }

    // Hooks and entries of the engine dispatcher and the subclasses.

    /** The engine entered full screen. */
    final void onPrepare() {
        onEnterFullScreenMode();
    }

    /** The engine left full screen. */
    final void onRelease() {
        onExitFullScreenMode();
    }

    protected void onEnterFullScreenMode() {
        // The flag is set before the hooks, so isFullScreen is already true inside them; the bar
        // relayouts last.
        fullScreen = true;
        onEnterFullScreenStart();
        onEnterFullScreen();
        onEnterFullScreenHook();
        getControlView().refreshLayoutState();
    }

    protected void onExitFullScreenMode() {
        // Cleared first, so the exit hooks see normal mode.
        fullScreen = false;
        onExitFullScreenStart();
        onExitFullScreen();
        getControlView().refreshLayoutState();
    }

    /** Runs after full screen is entered. */
    protected void onEnterFullScreenHook() {
        postHideControls();
    }

    /** The engine paused on its own. */
    final void onPauseHook() {
        // Moves the state without a new engine call, then calls the subclass hook.
        setPlayState(PlayerState.pause);
        onPaused();
    }

    /** The engine resumed on its own. */
    final void onResumeHook() {
        setPlayState(PlayerState.playing);
        onResumed();
    }

    /** A new source was set on the engine: the measurements of the last one end. */
    final void resetState() {
        // Clearing errorReported lets the new source report its own failure.
        getSeekStats().reset();
        PlayerTimer watcher = getBufferWatcher();
        watcher.elapsed = 0L;
        watcher.reset();
        errorReported = false;
    }

    /** The engine's buffering percent. */
    final void onGestureProgress(int percent) {
        // The stored percent also feeds updateFollowPreload.
        bufferPercent = percent;
        updateBufferingPercent(percent);
    }

    /** A buffering phase lasted long: the stuck tip shows. */
    final void onPlayStatsBegin() {
        showStuckTip();
    }

    final void onPlayStatsEnd() {
        hideStuckTip();
    }

    final void syncShellPosition() {
        syncCachePosition();
    }

    /** Resumes a paused, started item; false when there is nothing to resume. */
    protected final boolean resumeIfPossible() {
        // The resume may still be blocked by the mobile-network check.
        if (currentItem != null && started && playState == PlayerState.pause && !released) {
            resumeAndSetState();
            return true;
        }
        return false;
    }

    /** A new item to play; anything that is not a task is ignored. */
    public final void onPlayInfoSet(Object info) {
        if (info instanceof MediaTask) {
            startPlay(info);
        }
    }

    /** The item changed: title, episode list and download button follow it. */
    protected final void updateEpisodeState() {
        updateTitle();
        getControlView().refreshEpisodeList();
        updateDownloadButton();
    }

    protected final void dispatchPlayEvent(PlayerSourceType type, DownloadQuality quality,
            com.uc.browser.media.constant.MediaSource source) {
        // The play-from is taken from the source type through getPlayFrom.
        requestSource(type, quality, getPlayFrom());
    }

    protected final void requestEpisodeDescribe() {
        requestEpisodeSource();
    }

    /** Plays the current item again from its source. */
    public void onRetryPlay() {
        // Restarting the same task stops the engine's current play and rejoins the cache listener
        // group.
        if (currentItem != null) {
            startPlay(currentItem);
        }
    }

    protected void onPlayerReset() {
        stopAndReset();
    }

    public boolean isSeekable() {
        return canSeekForward() || canSeekBackward();
    }

    /** Detaches the cache listener of the current URL. */
    protected void clearCallback() {
        // The listener reference is dropped even without a URL.
        if (StringUtil.isNotEmpty(currentUrl)) {
            releaseShell(currentUrl);
        }
        cacheListener = null;
    }

    /** The host is ready for the player's view. */
    protected void onHostReady() {
        getControlView().refreshLayoutState();
    }

    /** The player's window came back: its layout follows the screen mode. */
    public void onWindowVisible() {
        getControlView().refreshLayoutState();
    }

    /** Called when a paused stream must be loaded again. */
    protected void onStatePause() {
        pauseAndSetState();
    }

    protected void onResumePlayback() {
        refreshBatteryAndNetwork();
    }

    /** The play-time figures of the full-screen and normal phases close with the video. */
    protected final void reportFullScreenStats() {
        // Adds the time since the last mode switch to the play timer.
        PlayTimer timer = getPlayTimer();
        timer.accumulate();
    }

    protected final void reportPlayerInit() {
        reportPlayerLaunch();
    }

    protected final void reportPlayStart(int from) {
        // Logs a play start with the given context.
        StatsManager.getInstance().commit(MediaLogHelper.createEvent("ac_pl_st").put("pl_ct", String.valueOf(from)));
    }

    /** The play timer of the close report; a new source re-arms it. */
    protected final PlayTimer getFullScreenStats() {
        return getPlayTimer();
    }

    protected final PlaybackStats getBufferStats() {
        return getPlaybackStats();
    }

    /** Without a play URL the user picks an episode from the panel. */
    protected final void showSelectionDialog() {
        getControlView().showPanel(com.uc.browser.media.mediaplayer.view.PanelTab.PRIMARY);
    }

    /** Where the current item comes from. */
    final com.uc.browser.media.constant.MediaSource getVideoFrom() {
        return currentItem != null ? currentItem.source : null;
    }

    /** A player is active while its controls are on screen and it is not released. */
    public final boolean isActive() {
        return !released && controlView != null && controlView.isShown();
    }

    /** The periodic check of an active player: the played position is kept. */
    final void performActiveCheck() {
        // Same save as the 10 s loop.
        if (isPlaying()) {
            saveEpisodeProgress(getCurrentPosition(), getDuration());
        }
    }

    /** Played share of the video in percent, 0 while the duration is unknown. */
    final int getProgressPercent() {
        int duration = getDuration();
        // The 100L keeps the product in long range, since a 30000000 ms position times 100 exceeds
        // int. Example: 45000 of 180000 gives 25.
        return duration > 0 ? (int) (100L * getCurrentPosition() / duration) : 0;
    }

    /** A new ad list: pending ad checks are dropped and run again for it. */
    final void cancelRetryTasks() {
        // Pending ad checks are removed before being posted again, so one run of each is queued
        // for the new list.
        BackgroundTaskExecutor.remove(adShowTask);
        BackgroundTaskExecutor.remove(adHideTask);
        scheduleAdTasks();
    }

    /**
     * Lock and unlock hooks called by onScreenLockChanged after its toast.
     */
    protected abstract void onScreenLocked();

    protected abstract void onScreenUnlocked();

    /**
     * Starts an episode; playEpisode passes the episode number as both episodeIndex and
     * startIndex.
     */
    protected abstract void startEpisode(PlayerHost source, int videoId, String pageUrl, String playUrl,
            int episodeIndex, DownloadQuality quality, String hashId, int startIndex);

    /**
     * Receives quality sets from quality-set answers and from setEpisodeRequest.
     */
    protected abstract void onQualitySetLoaded(Set qualitySet, DownloadQuality quality);

    /**
     * Play and pause button hooks, reached through switch cases 13 and 4 of onPlayerCommand.
     */
    protected abstract void onPauseClicked();

    protected abstract void onPlayClicked();
}
