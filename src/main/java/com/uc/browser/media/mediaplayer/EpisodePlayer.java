/*
 * Plays series episodes inside the browser's video player, adding episode selection, backup-source
 * stats and position restore to VideoPlayerBase. Commands arrive through onPlayerCommand.
 * SET_PLAY_INFO either plays the preloaded item or asks for a source, and for a series it loads
 * the episode list from cached downloads, from local files or by a request. A pause stores the
 * position in pendingSeek, which onFirstFrameShown seeks back to, while onLoadEpisode sets
 * seekPending so the next startPlayback begins at zero. PAUSE_PLAYER is registered in
 * onResumePlayback and unregistered in onExitFullScreenMode.
 */
package com.uc.browser.media.mediaplayer;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.callback.MediaCallback;
import com.uc.browser.media.event.MediaNotifications;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.mediaplayer.playlist.LocalPlaylistParser;
import com.uc.browser.media.mediaplayer.stats.MediaStatsHelper;
import com.uc.browser.media.mediaplayer.stats.PlayUiStats;
import com.uc.browser.media.mediaplayer.stats.VideoStatReporter;
import com.uc.browser.media.constant.MediaSource;
import com.uc.browser.media.myvideo.MyVideoUtils;
import com.uc.browser.media.myvideo.data.DownloadTaskInfo;
import com.uc.browser.media.myvideo.store.CachedEpisodeLoader;
import com.uc.browser.media.myvideo.manager.DownloadTaskStore;
import com.uc.browser.media.myvideo.store.LocalEpisodeLoader;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EpisodePlayer extends VideoPlayerBase
{
    /**
     * Set by onViewDetached. It is returned for VIDEO_VIEW and must be set for the back key to
     * stop playback.
     */
    private View          view;
    /**
     * Set by SET_CALLBACK and cleared in clearCallback.
     */
    private MediaCallback mediaCallback;
    /**
     * Position saved by pausePlayback and applied after the first frame. It is zeroed on new play
     * info and on episode load.
     */
    private int           pendingSeek    = 0;
    /**
     * Set by onLoadEpisode. It is cleared by onUriSet, or once startPlayback has sought to zero.
     */
    private boolean       seekPending    = false;
    /**
     * Non-empty URL from SET_PARAMS. In related mode its presence decides whether episode history
     * is saved on leaving full screen.
     */
    private String        url;

    public EpisodePlayer(PlayerContext env)
    {
        super(env);

        // Waits until one second past the next minute boundary: at 45 seconds past the minute the
        // delay is (60 - 45 + 1) * 1000 = 16000 ms.
        long delay = (60 - new Date(System.currentTimeMillis()).getSeconds() + 1) * 1000;
        super.postPeriodicStats(delay);

        getControlView().setShowing(false);
        // Registers for PAUSE_PLAYER, which onExitFullScreenMode later unregisters.
        onResumePlayback();
    }

    @Override
    protected final void playPreloaded()
    {
        // The base preload path runs only when resumeIfPossible reports that nothing was resumed.
        if (!resumeIfPossible())
            super.playPreloaded();
    }

    @Override
    public final void onRetryPlay()
    {
       // The host is told to retry before the current playback is stopped.
       host.getDispatcher().sendEmptyMessage(MessageIds.RETRY_PLAY);
       stopPlayback();
    }

    @Override
    public final void onPlayerCommand(int cmd, Object param)
    {
        // Command enum range from 1~n
        final PlayerMessage what = PlayerMessage.values()[cmd - 1];
        // A cmd of 0, or one above the number of constants, throws ArrayIndexOutOfBoundsException
        // before the switch.
        switch (what)
        {
        case SET_CALLBACK:
            mediaCallback = (MediaCallback) param;
            break;
        case ENTER_FULL_SCREEN:
            onEnterFullScreenMode();
            break;
        case EXIT_FULL_SCREEN:
            onExitFullScreenMode();
            break;
        case BACK:
            // The back button of the full-screen bar leaves full screen; the one of the small
            // player enters it. The host switches and reports back.
            if (isFullScreen())
                onExitFullScreen();
            else
                onEnterFullScreen();
            break;
        case SET_PARAMS:
            Map params = (Map) param;
            if (params != null)
            {
                String newUrl = (String) params.get(playerIdKey);
                // Empty or missing values keep the previous URL.
                if (StringUtil.isNotEmpty(newUrl))
                    url = newUrl;
            }
            break;
        case SET_PLAY_INFO:
            super.onPlayInfoSet(param);

            // Without a current item there is nothing to play and no episodes to load.
            if (currentItem == null)
                break;

            // Reports the start delay only when this item's page matches the one PlaybackTiming
            // started timing.
            if (!StringUtil.isEmpty(currentItem.pageUrl) && currentItem.pageUrl.equals(PlaybackTiming.getInstance().url))
                PlaybackTimingStats.reportStartDelay(System.currentTimeMillis() - PlaybackTiming.getInstance().startTime);
            tipState = 0;
            super.updateEpisodeState();
            // A new item starts from its beginning, not from a position saved by an earlier pause.
            pendingSeek = 0;

            if (currentItem != null)
            {
                // A ready item plays at once. Otherwise a SELECT_EPISODES play event is dispatched
                // with the item's quality and source, and the source defaults to unknow when it is
                // null.
                if (currentItem.isReady())
                {
                    playPreloaded();
                }
                else
                {
                    MediaSource s = MediaSource.unknow;
                    if (currentItem.source != null)
                        s = currentItem.source;
                    super.dispatchPlayEvent(PlayerSourceType.SELECT_EPISODES, currentItem.quality, s);
                }
            }

            if (currentItem.isSeries)
            {
                // With a video source already present, at most the follow tip is shown.
                if (videoSource != null)
                {
                    if (shouldShowFollow())
                    {
                        showFollowTip();
                        getControlView().refreshState();
                    }
                }
                else
                {
                    MediaTask task = currentItem;
                    if (task == null)
                        break;

                    MediaSource source = task.source;
                    if (source == MediaSource.cached)
                    {
                        int id = task.taskId;
                        // A cached task that has no valid id, or is not a registered group, gets
                        // its episode list from all cached tasks.
                        if (id <= 0 || !DownloadTaskStore.getGroupRegistry().contains(id))
                        {
                            long start = System.currentTimeMillis();
                            PlayerHost cachedHost = CachedEpisodeLoader.load(DownloadTaskStore.getCacheManager().getTaskModel().getAllTasks(), task);
                            long dt = System.currentTimeMillis() - start;
                            new StringBuilder("use:").append(dt);

                            playWithSource(source, cachedHost);
                            break;
                        }
                        // For a registered group while offline, the list is built from the group's
                        // own downloads. While online, control falls through to the episode
                        // request below.
                        if (!SystemUtil.isNetworkConnected())
                        {
                            long start = System.currentTimeMillis();
                            List tasks = DownloadTaskStore.getCacheManager().getTaskModel().getGroup(id).tasks;
                            PlayerHost host = null;
                            if (tasks != null && (tasks == null || tasks.size() > 0))
                            {
                                host = new PlayerHost();
                                host.type = EpisodeSourceType.local;

                                List mediaItems = new ArrayList();
                                int index = 1;
                                Iterator iterator = tasks.iterator();
                                // Numbers the non-null downloads from 1, and nulls use no number:
                                // for [ep3, null, ep5] with the current item at ep5, the items get
                                // indexes 1 and 2 and selectedIndex becomes 2.
                                do
                                {
                                    if (!iterator.hasNext())
                                        break;
                                    DownloadTaskInfo info = (DownloadTaskInfo) iterator.next();
                                    if (info != null)
                                    {
                                        MediaItem item = new MediaItem();
                                        item.title = info.title;
                                        item.url = info.url;
                                        item.index = index;
                                        mediaItems.add(item);

                                        if (info.episodeIndex == task.episodeIndex)
                                            host.selectedIndex = index;

                                        index++;
                                    }
                                } while (true);
                                host.items = mediaItems;
                            }

                            long dt = System.currentTimeMillis() - start;
                            new StringBuilder("use:").append(dt);

                            // A list of one episode or none is not handed on, but the source stat
                            // (1, 3) is recorded either way.
                            if (host != null && host.items.size() > 1)
                                super.onEpisodeSourceLoaded(null, host);

                            MediaStatsHelper.statEpisodeSource(1, 3);
                            break;
                        }
                    }
                    else if (source == MediaSource.local)
                    {
                        long start = System.currentTimeMillis();
                        String pageUrl = task.pageUrl;
                        // Local episodes are the files found in the local video directory for this
                        // page URL.
                        PlayerHost localHost = LocalEpisodeLoader.load(LocalEpisodeLoader.findFiles(DownloadTaskStore.getLocalVideoManager().config.directory, pageUrl), pageUrl);
                        long dt = System.currentTimeMillis() - start;
                        new StringBuilder("use:").append(dt);

                        playWithSource(source, localHost);
                        break;
                    }
                    // Any other source, or a registered cached group while online, requests the
                    // episode description.
                    super.requestEpisodeDescribe();
                    VideoStatReporter.reportRequest("2");
                    MediaStatsHelper.statEpisodeSource(1, 1);
                }
            }
            break;

        default:
            super.onPlayerCommand(cmd, param);
            break;
        }
    }

    @Override
    public final Object getAttribute(int k)
    {
        Object result;

        // Attribute ids start from 1
        final PlayerAttributeKey type = PlayerAttributeKey.values()[k - 1];
        switch (type)
        {
        case VIDEO_VIEW:
            result = view;
            break;

        default:
            result = super.getAttribute(k);
            break;
        }

        return result;
    }

    @Override
    protected final void onPlayerReset()
    {
        // onWindowVisible reports full-screen stats and pauses, then onRetryPlay asks the host to
        // retry and stops playback.
        PlaybackTimingStats.reportEvent(TimingEvent.RESET);
        onWindowVisible();
        onRetryPlay();
    }

    /**
     * Hands a list of more than one episode to the base class, otherwise requests the episode
     * description, and records the matching (type, resource) stat. With a list, cached gives (1,
     * 4), local gives (2, 5) and other sources (0, 0). Without a list, cached gives (1, 2) and
     * local gives (2, 2).
     */
    private void playWithSource(MediaSource source, PlayerHost player)
    {
        int type = 0;
        int resource = 0;

        if (player != null && player.items.size() > 1)
        {
            super.onEpisodeSourceLoaded(null, player);
            type = 1;
            if (source == MediaSource.cached)
                resource = 4;
            else if (source == MediaSource.local)
            {
                resource = 5;
                type = 2;
            }
            else
                type = 0;
        }
        else
        {
            super.requestEpisodeDescribe();
            VideoStatReporter.reportRequest("2");

            type = 1;
            resource = 2;
            if (source != MediaSource.cached)
                type = 2;
        }

        MediaStatsHelper.statEpisodeSource(type, resource);
    }

    @Override
    protected final void startEpisode(PlayerHost source, int taskId, String url, String title, int index, DownloadQuality quality, String tag, int pos)
    {
        if (source != null)
        {
            // The old episode's seek and UI stats are closed before the switch.
            getSeekStats().reset();
            PlayUiStats.getInstance().flush();

            EpisodeSwitchTask etask = 
            new EpisodeSwitchTask(this, url, index, source, title, tag, pos, quality);
            // The MediaTask is built on the work handler and reaches the host as SWITCH_EPISODE.
            // The controls appear after 800 ms.
            getWorkHandler().post(etask);
            getControlView().showDelayed(true, 800L);
        }
    }

    @Override
    protected final void onQualitySetLoaded(Set quality, DownloadQuality type)
    {
        // Ignored until there is a current item to hold the quality set.
        if (currentItem != null)
        {
            currentItem.qualitySet = quality;
            setQuality(type);
            updateQualityView();
        }
    }

    @Override
    public final boolean isSeekable()
    {
        return true;
    }

    @Override
    protected final void clearCallback()
    {
        super.clearCallback();
        mediaCallback = null;
    }

    @Override
    protected final void onProgressTick(int position)
    {
        super.onProgressTick(position);
    }

    @Override
    protected final void onEnterFullScreenHook()
    {
        // Entering full screen goes through onWindowVisible, which pauses playback and reports
        // full-screen stats.
        onWindowVisible();
    }

    @Override
    protected final boolean onUnhandledKey(int keycode)
    {
        // Returning false lets the key keep propagating.
        if (KeyEvent.KEYCODE_BACK == keycode && view != null)
            stopPlayback();
        return false;
    }

    @Override
    protected final boolean showPlayerErrorToast()
    {
        DownloadQuality quality = super.getQuality();
        boolean handled;
        // At normal quality the base class decides. At any higher quality a themed message is
        // shown and playback falls back to normal quality, which counts as handled.
        if (DownloadQuality.normal == quality)
        {
            handled = super.showPlayerErrorToast();
        }
        else
        {
            ToastManager tm = ToastManager.getInstance();
            ThemeManager tmanager = ThemeManager.getInstance();
            tmanager.getTheme();
            tm.show(ThemeResources.getString(1908), 0);
            super.onQualityChanged(DownloadQuality.normal);
            handled = true;
        }
        return handled;
    }

    @Override
    protected final void onHostReady()
    {
        if (!released && getPlayerWrapper() != null)
        {
            PlayerWrapper wrapper = getPlayerWrapper();
            if (wrapper.mediaPlayerControl != null)
                wrapper.mediaPlayerControl.invokeVoidMethod(PlayerCommand.resume.code, null);
        }
        // Seeks to zero even when no player control is present.
        seekTo(0);
    }

    @Override
    public final void onRequestResult(EpisodeRequest result, HashMap source)
    {
        super.onRequestResult(result, source);

        if (result == null)
            return;
        PlayerSourceType type = result.sourceType;
        if (type == null)
            return;
        // Only episode selection and quality switches replace the current request: playback stops
        // and the play info is applied again with the new item.
        if (type == PlayerSourceType.SELECT_EPISODES || type == PlayerSourceType.SWITCH_QUALITY)
        {
            setEpisodeRequest(result, source);
            stopPlayback();
            onPlayInfoSet(currentItem);

            // Fills a missing title from the result unless it begins with http in any letter case,
            // so a bare URL does not become the title.
            if (StringUtil.isEmpty(currentItem.title) &&
                StringUtil.isEmpty(super.getCurrentTitle()) &&
                StringUtil.isNotEmpty(result.title) &&
                !result.title.toLowerCase().startsWith("http"))
            {
                String title = result.title;
                if (StringUtil.isNotEmpty(title))
                {
                    currentItem.title = title;
                    super.updateTitle();
                }
            }
            if (type == PlayerSourceType.SELECT_EPISODES)
            {
                MediaStatsHelper.statEpisodeSelect(true, getQualitySet());
            }
            if (type == PlayerSourceType.SWITCH_QUALITY)
            {
                DownloadQuality quality = getQuality();
                MediaStatsHelper.statQualitySwitch(true, quality);
            }
        }
        // Runs for every non-null result that has a source type, not only for the two types
        // handled above.
        playPreloaded();
    }

    @Override
    public final void onEpisodeSourceLoaded(SourceRequest data, PlayerHost source)
    {
        super.onEpisodeSourceLoaded(data, source);
        super.updateTitle();
    }

    @Override
    public final void onWindowVisible()
    {
        super.onWindowVisible();
        reportFullScreenStats();
        // Pausing here also stores the position in pendingSeek.
        pausePlayback();
    }

    @Override
    protected final void onExitFullScreenMode()
    {
        int from = 1;

        if (!released && getPlayerWrapper() != null)
        {
            PlayerWrapper wrapper = getPlayerWrapper();
            if (wrapper.mediaPlayerControl != null)
            {
                // Release is sent with the flag b set to false, followed by unlock, before the
                // base class leaves full screen.
                HashMap map = new HashMap();
                Boolean false_2 = Boolean.valueOf(false);
                map.put("b", false_2);
                wrapper.mediaPlayerControl.invokeVoidMethod(PlayerCommand.release.code, map);
            }
        }
        if (!released && getPlayerWrapper() != null)
        {
            PlayerWrapper wrapper = getPlayerWrapper();
            if (wrapper.mediaPlayerControl != null)
                wrapper.mediaPlayerControl.invokeVoidMethod(PlayerCommand.unlock.code, null);
        }

        super.onExitFullScreenMode();
        LocalPlaylistParser.clear();
        if (currentItem != null)
        {
            String key = currentItem.getHistoryKey();
            // In related mode with a URL set, the episode index is stored one lower: episode 3 is
            // saved as 2.
            if (isRelatedMode() && StringUtil.isNotEmpty(this.url))
            {
                int start = currentItem.episodeIndex - 1;
                EpisodeHistory.save(key, start);
            }
        }
        // Instance 1 matches the registration in onResumePlayback.
        NotificationCenter.getInstance(from).unregister(this, MediaNotifications.PAUSE_PLAYER);
    }

    @Override
    protected final void onStatePause()
    {
        try
        {
            // Sets the URI again with the item's headers and restarts playback. Any failure is
            // reported and swallowed.
            String playUrl = currentItem.getPlayUrl();
            if (!StringUtil.isEmpty(playUrl))
            {
                setVideoUri(Uri.parse(playUrl), currentItem.headers);
                startPlayback();
            }
        }
        catch (Exception exception)
        {
            ErrorReporter.report();
        }
    }
    
    @Override
    protected final void onResumePlayback()
    {
        super.onResumePlayback();
        NotificationCenter.getInstance(1).register(this, MediaNotifications.PAUSE_PLAYER);
    }

    @Override
    protected final void onEnterFullScreenMode()
    {
        int delay = 800;
        super.onEnterFullScreenMode();
        // The controls are shown 800 ms after the base class enters full screen.
        getControlView().showDelayed(true, delay);
    }

    @Override
    protected final void onEnterFullScreen()
    {
        // Only sends the request to the host. The full-screen layout is applied in
        // onEnterFullScreenMode when the ENTER_FULL_SCREEN command arrives.
        host.getDispatcher().sendEmptyMessage(MessageIds.ENTER_FULL_SCREEN);
    }

    @Override
    protected final void onExitFullScreen()
    {
        host.getDispatcher().sendEmptyMessage(MessageIds.EXIT_FULL_SCREEN);
    }

    @Override
    public final void notify(NotificationEvent event)
    {
        if (MediaNotifications.PAUSE_PLAYER == event.id)
            pausePlayback();
        else
            super.notify(event);
    }

    @Override
    protected final void onQualityChanged(DownloadQuality quality)
    {
        super.onQualityChanged(quality);
        // The stats are reset after the base switch, so they start fresh for the new quality.
        PlayUiStats.getInstance().flush();
        getSeekStats().reset();
    }

    @Override
    public final void onUriSet(Uri uri, HashMap map)
    {
        // A content URI is turned into a file URI when MyVideoUtils can map it; otherwise the
        // original is kept.
        if (uri != null && "content".equalsIgnoreCase(uri.getScheme()))
        {
            Uri new_uri = MyVideoUtils.toFileUri(uri);
            if (new_uri != null)
                uri = new_uri;
        }

        // A new URI cancels the seek to zero requested by onLoadEpisode.
        seekPending = false;

        // An empty header map is passed as null.
        if (map != null && map.size() > 0)
            setVideoUri(uri, (Map) map);
        else
            setVideoUri(uri, (Map) null);

        // Resets error reporting, then starts the init, start, UI, full-screen and buffer stats
        // for this URI.
        errorReported = false;
        reportPlayerInit();
        reportPlayStart(2);
        PlayUiStats.getInstance().setSource(currentItem);
        getFullScreenStats().setActive(true);
        getBufferStats().clear();
    }

    @Override
    public final void startPlayback()
    {
       // Applies the seek to zero requested by onLoadEpisode before starting.
       if (seekPending)
       {
          seekTo(0);
          seekPending = false;
       }
       // An item without a play URL opens the episode selection dialog, except in related mode,
       // where nothing starts.
       if (currentItem != null && TextUtils.isEmpty(currentItem.getPlayUrl()))
       {
          boolean related = isRelatedMode();
          if (!related)
             showSelectionDialog();
       }
       else
       {
          try
          {
             super.startPlayback();
          }
          catch (IllegalStateException e)
          {
             // On IllegalStateException the error is reported and, if a play URL exists,
             // onStatePause loads it again and restarts.
             ErrorReporter.report();
             String url = currentItem.getPlayUrl();
             if (!StringUtil.isEmpty(url))
                onStatePause();
          }
       }
    }

    @Override
    public final void pausePlayback()
    {
        super.pausePlayback();
        // Read after pausing, so the saved position is where playback stopped.
        pendingSeek = getCurrentPosition();
    }

    @Override
    public final int getDuration()
    {
        int duration = super.getDuration();

        // Falls back to the item's duration when the player reports none: -1 from the player with
        // an item duration of 1800 returns 1800.
        if (duration <= 0 && currentItem != null)
            duration = currentItem.duration;

        return duration;
    }

    @Override
    public final void stopPlayback()
    {
        super.stopPlayback();

        // After the base stop, the player control receives onParentDestroy.
        if (!released && getPlayerWrapper() != null)
        {
            PlayerWrapper wrapper = getPlayerWrapper();
            if (wrapper.mediaPlayerControl != null)
                wrapper.mediaPlayerControl.invokeVoidMethod(PlayerCommand.onParentDestroy.code, null);
        }
    }

    @Override
    public final void onViewDetached(View v)
    {
       view = v;
       // Keeps the view for VIDEO_VIEW and the back key, then notifies the host with
       // VIEW_DETACHED.
       host.getDispatcher().sendEmptyMessage(MessageIds.VIEW_DETACHED);
    }

    @Override
    public final void onFirstFrameShown(int width, int height)
    {
       if (!released)
       {
          // Success is reported with -1 for both error codes.
          reportPlayResult(true, -1, -1);
          super.onFirstFrameShown(width, height);
          // Restores the position saved at the last pause, once.
          if (pendingSeek > 0)
          {
             seekTo(pendingSeek);
             pendingSeek = 0;
          }
          
          MediaTask task = currentItem;
          if (task != null)
          {
             DownloadQuality quality = task.quality;
             if (quality == DownloadQuality.normal)
                StatsModel.addCustomStats("video_dy40");
             else if (quality == DownloadQuality.high)
                StatsModel.addCustomStats("video_dy41");
             else if (quality == DownloadQuality.superHigh)
                StatsModel.addCustomStats("video_dy42");
          }
          
          String url = task != null ? task.pageUrl : null;
          // Source stats apply only when the page URL belongs to a backup group in SourceManager.
          SourceGroup group = task != null ? SourceManager.getInstance().findSource(url) : null;
          if (group != null)
          {
             int sourceIndex = group.index;
             // Backup positions 1 to 3 each have their own stat; position 0, the original URL, has
             // none.
             switch (sourceIndex)
             {
             case 1:
                StatsModel.addCustomStats("video_dy140");
                break;

             case 2:
                StatsModel.addCustomStats("video_dy141");
                break;

             case 3:
                StatsModel.addCustomStats("video_dy142");
                break;
             }
             
             // Steps the group's index back by one, never below zero.
             if (group.index > 0)
                --group.index;
             StatsModel.addCustomStats("video_dy130");
             
             // The switch delay is reported once, then its start time is cleared.
             if (PlaybackTiming.getInstance().sourceSwitchTime > 0L)
             {
                long ue = System.currentTimeMillis() - PlaybackTiming.getInstance().sourceSwitchTime;
                PlaybackTimingStats.reportSourceSwitchDelay(ue);
                PlaybackTiming.getInstance().sourceSwitchTime = 0L;
             }
             
             MediaStatsHelper.statSourcePlay(true, sourceIndex, group.seekPosition);
             
             if (PlaybackTiming.getInstance().sourceSwitched)
                StatsModel.addCustomStats("video_dy144");
          }
          
          // Cleared after every first frame, whether or not a backup group matched.
          PlaybackTiming.getInstance().sourceSwitched = false;
       }
    }

    @Override
    public final boolean onError(int what, int extra)
    {
       boolean result = false;
       // The extra code is stored even when the player is already released, and a released player
       // returns false.
       errorCode = extra;
       if (!released)
       {
          reportPlayResult(false, what, extra);
          pausePlayback();

          // A successful auto-start of the next item counts as handled and skips the error stats.
          if (tryAutoStartNext())
             result = true;
          else
          {
             DownloadQuality quality = super.getQuality();
             MediaTask task = currentItem;
             if (task != null)
             {
                if (quality == DownloadQuality.normal)
                   StatsModel.addCustomStats("video_dy31");
                else if (quality == DownloadQuality.high)
                   StatsModel.addCustomStats("video_dy32");
                else if (quality == DownloadQuality.superHigh)
                   StatsModel.addCustomStats("video_dy33");
                // Local files get the base error handling and a toast of the title plus a themed
                // message, and always report handled.
                if (task.isLocalFile())
                {
                   super.onError(what, extra);

                   String title = task.title;
                   if (title == null)
                      title = "";
                   
                   ThemeManager tmanager = ThemeManager.getInstance();
                   tmanager.getTheme();
                   String toast_text = title + ThemeResources.getString(2099);
                   
                   ToastManager tm = ToastManager.getInstance();
                   tm.show(toast_text, 1);
                   return true;
                }
                SystemUtil.isNetworkConnected();
             }
             // Other failures go to showPlayerErrorToast, which may fall back to normal quality.
             result = showPlayerErrorToast();
          }
       }
       return result;
    }

    @Override
    public final void onLoadEpisode()
    {
       if (!released)
       {
          super.onLoadEpisode();
          // Clears any saved pause position and asks the next startPlayback to begin at zero,
          // unless onUriSet clears that request first.
          pendingSeek = 0;
          seekPending = true;
       }
    }

    @Override
    protected final void onPlayClicked()
    {
        resumeAndSetState();
    }

    @Override
    protected final void onPauseClicked()
    {
        pauseAndSetState();
    }

    @Override
    protected final void onScreenLocked()
    {
        // A locked screen closes the episode panel.
        getControlView().hidePanel(false);
    }

    @Override
    protected final void onScreenUnlocked()
    {
        getControlView().refreshLayoutState();
    }
}
