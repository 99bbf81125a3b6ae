/*
 * Translates numeric controller notifications into calls on the wrapped player.
 * notifyMediaController maps the id through PlayerEvent.fromCode and switches on the result. Map
 * payloads are unpacked by string key, and in onPrepared, onError and onBufferingPercent any bad
 * cast or missing key is reported through ErrorReporter instead of thrown. onSetMediaplayerControl
 * stores the control on the wrapper, and a frame-capture completion builds a share message and
 * sends it through the host dispatcher. Codes that map to none or onSeek match no case and do
 * nothing.
 */
package com.uc.browser.media.mediaplayer;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.MelvaLor.Public.Interface.IMediaControllerListener;
import com.MelvaLor.Public.Interface.IMediaPlayerControl;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.share.ShareIntentHelper;
import com.uc.browser.media.message.MessageIds;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.Map;

final class MediaControllerDispatcher implements IMediaControllerListener {
    final PlayerWrapper playerWrapper;

    MediaControllerDispatcher(PlayerWrapper wrapper) {
        this.playerWrapper = wrapper;
    }

    @Override
    public final void notifyMediaController(int id, Object data) {
        // Any id outside 0..18 becomes none, which has no case here, so it is ignored.
        PlayerEvent event = PlayerEvent.fromCode(id);
        switch (event) {
            case onPlay: {
                this.playerWrapper.player.onPlayerCommand(PlayerMessage.PLAY, null);
                break;
            }
            case onPause: {
                this.playerWrapper.player.onPlayerCommand(PlayerMessage.PAUSE, null);
                break;
            }
            case onEnterFullscreen: {
                this.playerWrapper.player.onPrepare();
                break;
            }
            case onExitfullscreen: {
                this.playerWrapper.player.onRelease();
                break;
            }
            case onPrepared: {
                PlayerWrapper wrapper = this.playerWrapper;
                try {
                    // data must be a Map holding Integer values under videoWidth and videoHeight;
                    // a missing key makes intValue throw NullPointerException and a wrong type
                    // throws ClassCastException, and both are caught below.
                    Map map = (Map)data;
                    if (map != null) {
                        int videoWidth = ((Integer)map.get("videoWidth")).intValue();
                        int videoHeight = ((Integer)map.get("videoHeight")).intValue();
                        wrapper.player.onFirstFrameShown(videoWidth, videoHeight);
                    }
                }
                catch (Exception exception) {
                    ErrorReporter.report();
                }
                break;
            }
            case onCompletion: {
                this.playerWrapper.player.onLoadEpisode();
                break;
            }
            case onError: {
                PlayerWrapper wrapper = this.playerWrapper;
                try {
                    // Same unpacking as onPrepared, reading the what and extra codes that are
                    // forwarded to onError.
                    Map map = (Map)data;
                    if (map != null) {
                        int what = ((Integer)map.get("what")).intValue();
                        int extra = ((Integer)map.get("extra")).intValue();
                        wrapper.player.onError(what, extra);
                    }
                }
                catch (Exception e) {
                    ErrorReporter.report();
                }
                break;
            }
            case onLoad: {
                this.playerWrapper.player.onHostEvent(data);
                break;
            }
            case onSetVideoUri: {
                this.playerWrapper.player.resetState();
                break;
            }
            case onDuration: {
                this.playerWrapper.player.onPauseHook();
                break;
            }
            case onDestroy: {
                this.playerWrapper.player.onResumeHook();
                break;
            }
            case onInfo: {
                PlayerWrapper wrapper = this.playerWrapper;
                // This case has no try block, so a non-Map payload or a missing what or extra key
                // throws out of notifyMediaController instead of being reported.
                Map map = (Map)data;
                if (map != null) {
                    int what = ((Integer)map.get("what")).intValue();
                    int extra = ((Integer)map.get("extra")).intValue();
                    wrapper.player.onInfo(what, extra);
                }
                break;
            }
            case onBufferingPercent: {
                PlayerWrapper wrapper = this.playerWrapper;
                try {
                    // data must be a boxed Integer; null or another type is reported rather than
                    // propagated.
                    int progress = ((Integer)data).intValue();
                    wrapper.player.onGestureProgress(progress);
                }
                catch (Exception e) {
                    ErrorReporter.report();
                }
                break;
            }
            case onSetMediaplayerControl: {
                PlayerWrapper wrapper = this.playerWrapper;
                IMediaPlayerControl control = (IMediaPlayerControl)data;
                // A null control leaves the previously stored control unchanged.
                if (control != null) {
                    wrapper.mediaPlayerControl = control;
                    break;
                }
                break;
            }
            case onSetAnchorview: {
                PlayerWrapper wrapper = this.playerWrapper;
                View view = (View)data;
                // A null view is ignored.
                if (view != null) {
                    wrapper.player.onViewAttached(view);
                    break;
                }
                break;
            }
            case onSetVideoview: {
                PlayerWrapper wrapper = this.playerWrapper;
                View view = (View)data;
                // A null view is ignored here as well.
                if (view != null) {
                    wrapper.player.onViewDetached(view);
                    break;
                }
                break;
            }
            case onGetCurrentVideoFrameCompletion: {
                PlayerWrapper wrapper = this.playerWrapper;
                Map map = (Map)data;
                if (map != null) {
                    map.get("dstRect");
                    map.get("srcRect");
                    Bitmap bitmap = (Bitmap)map.get("bitmap");
                    VideoPlayerBase videoPlayerBase = wrapper.player;
                    MediaTask currentItem = videoPlayerBase.currentItem;
                    // Without a current item, nothing is shared and the captured bitmap is not
                    // saved.
                    if (currentItem != null) {
                        ShareIntentHelper shareHelper = ShareIntentHelper.create();
                        ThemeManager.getInstance().getTheme();
                        String pageUrl = currentItem.pageUrl;
                        // An empty or null page URL becomes an empty string before it replaces
                        // #link_text# in the theme text.
                        String linkText = StringUtil.isEmpty(pageUrl) ? "" : pageUrl;
                        shareHelper.text = ThemeResources.getString(2479).replace("#link_text#", linkText);
                        shareHelper.mimeType = "text/plain";
                        shareHelper.url = currentItem.pageUrl;
                        // displayTitle is preferred, and title is used only when displayTitle is
                        // null.
                        if (currentItem.displayTitle == null) {
                            shareHelper.title = currentItem.title;
                        } else {
                            shareHelper.title = currentItem.displayTitle;
                        }
                        shareHelper.shareType = 1;
                        // If saving the bitmap returns a path, the share switches from text/plain
                        // to an image share with that file attached.
                        String imagePath = SystemUtil.saveBitmap(bitmap);
                        if (imagePath != null) {
                            shareHelper.imagePath = imagePath;
                            shareHelper.mimeType = "image/*";
                        }
                        Message message = Message.obtain();
                        message.what = MessageIds.MSG_SHARE;
                        // The built share data goes to the host dispatcher as MSG_SHARE with zero
                        // delay, and a stats event follows.
                        message.obj = shareHelper.build();
                        videoPlayerBase.host.getDispatcher().sendMessage(message, 0L);
                        StatsModel.addCustomStats("lfz_003");
                        break;
                    }
                }
                break;
            }
            case onU3PlayerMsg: {
                Map map = (Map)data;
                // A null map does nothing; otherwise VideoPlayerBase.init is called.
                if (map != null) {
                    map.get("type");
                    map.get("data");
                    VideoPlayerBase.init();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public final IMediaPlayerControl getMediaPlayerController() {
        return null;
    }
}
