/*
 * Runs a host's periodic work on the handler's thread with two kinds of message. Message 1 is a
 * 250 ms tick: while the host is playing or preparing, it reads the position, fills in video info
 * that was missing at prepare time, and reports position changes, then posts itself again. Message
 * 2 carries left and top margins in arg1 and arg2, writes them into the host's layout params and
 * asks the view to lay out again. The host is held weakly, so once it is collected, messages do
 * nothing and the tick is not posted again.
 */
package com.MelvaLor.media;

import android.os.Handler;
import android.os.Message;

import com.MelvaLor.MediaPlayer.ViewUtils;

import java.lang.ref.WeakReference;

final class PlaybackHandler extends Handler {
    WeakReference hostRef;

    public PlaybackHandler(VideoPlayerHost host) {
        this.hostRef = new WeakReference(host);
    }

    @Override
    public final void handleMessage(Message msg) {
        VideoPlayerHost host = (VideoPlayerHost) this.hostRef.get();
        if (host != null) {
            int position;
            switch (msg.what) {
                case 1:
                    // Poll the playback position and pick up late video info while playing.
                    if (host.isPlayingOrPreparing()) {
                        position = host.videoView.getCurrentPosition();
                        // Info is retried only after playback has moved past 0 and while
                        // needsVideoInfo is set; needsVideoInfo becomes hasNoSize(), so retries
                        // stop once a size is known even if duration is still 0.
                        if (position > 0 && host.needsVideoInfo) {
                            if (host.videoInfo.update(host.playerUC)) {
                                host.videoInfo.duration = host.videoView.getDuration();
                                host.needsVideoInfo = host.videoInfo.hasNoSize();
                                if (host.listener != null) {
                                    host.listener.onVideoInfo(host.videoInfo.duration, host.videoInfo.width, host.videoInfo.height);
                                }
                                if (!(host.videoInfo.hasNoSize() || host.posterView == null)) {
                                    ViewUtils.hide(host.posterView);
                                }
                                new StringBuilder("on got new videoInfo: ").append(host.videoInfo);
                                VideoPlayerProxy videoPlayerProxy = host.videoView;
                                int duration = host.videoInfo.duration;
                                videoPlayerProxy.reporter.reportDuration(duration);
                                host.controllerBridge.notifyDuration(host.videoInfo.duration);
                                if (!host.videoInfo.hasNoSize() && host.posterView != null) {
                                    ViewUtils.hide(host.posterView);
                                }
                            }
                        }
                        // The change is reported only when the position differs from the last one
                        // and the stream is not live; lastPosition is still updated for live
                        // streams.
                        if (position != host.lastPosition) {
                            host.lastPosition = position;
                            if (!host.videoInfo.isLive() && host.listener != null) {
                                host.listener.onPositionChanged(position);
                            }
                        }
                    }
                    // The tick is posted again even when nothing is playing; the chain ends only
                    // on removeMessages(1) from the host or when the host is gone.
                    host.handler.sendEmptyMessageDelayed(1, 250);
                    return;
                case 2:
                    if (host.posterLayoutParams != null) {
                        int leftMargin = msg.arg1;
                        position = msg.arg2;
                        host.posterLayoutParams.leftMargin = leftMargin;
                        host.posterLayoutParams.topMargin = position;
                        host.videoView.getView().requestLayout();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
