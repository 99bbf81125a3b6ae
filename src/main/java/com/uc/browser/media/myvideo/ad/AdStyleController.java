/*
 * Applies one AdStyle to the video player: it builds the ad view's model from the style, decides
 * whether the style may show now, and updates the style's timing and show count as the ad appears
 * and closes. Only a close with doClose false marks the style closed and commits a stats event.
 */
package com.uc.browser.media.myvideo.ad;

import com.uc.base.wa.StatEvent;
import com.uc.base.system.NetworkUtil;
import com.uc.browser.media.mediaplayer.VideoPlayerBase;
import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.browser.media.mediaplayer.view.AdViewModel;
import com.uc.stats.core.StatsManager;

public final class AdStyleController extends AdController {

	public AdStyleController(final AdStyle adStyle) {
		this.style = adStyle;
	}

	public final AdViewModel buildViewModel(final VideoPlayerBase videoPlayerBase, final AdItem adItem) {
		final AdViewModel adViewModel = new AdViewModel();
		adViewModel.imageUrl = this.style.getImageUrl();
		adViewModel.clickUrl = this.style.getClickUrl();
		adViewModel.title = ((this.style.text == null) ? null : this.style.text.toString());
		// Anchors 1, 2 and 3 each pick a gravity for the ad view; any other anchor returns null,
		// so no view model is built.
		if (this.style.anchor == 1) {
			adViewModel.gravity = 85;
		} else if (this.style.anchor == 2) {
			adViewModel.gravity = 17;
		} else {
			if (this.style.anchor != 3) {
				return null;
			}
			adViewModel.gravity = 83;
		}
		adViewModel.fullscreen = videoPlayerBase.isFullScreen();
		adViewModel.visibleInSmallScreen = (this.style.displayMode == 0 || this.style.displayMode == 2);
		adViewModel.visibleInFullscreen = (this.style.displayMode == 0 || this.style.displayMode == 1);
		// With the defaults, delayEnabled 1 and delaySeconds 10, the ad waits 10000 ms.
		if (this.style.delayEnabled == 1) {
			adViewModel.delayMillis = this.style.delaySeconds * 1000;
		} else {
			adViewModel.delayMillis = 0L;
		}
		adViewModel.adId = adItem.id;
		adViewModel.styleId = this.style.styleId;
		adViewModel.enabled = this.style.enabled;
		return adViewModel;
	}

	public final boolean canShow(final VideoPlayerBase videoPlayerBase) {

		// The first check stamps startTime, so it marks when the style was first considered even
		// if the ad never shows.
		if (this.style.startTime <= 0L) {
			this.style.startTime = System.currentTimeMillis();
		}

		if (this.style.maxShowCount <= this.style.showCount) {
			// Match diagnostics are built but not logged.
			if (!NetworkUtil.isNetworkAvailable()) {
				new StringBuilder("styleId: ").append(this.style.styleId).append(", isMatch: false 2");
				return false;
			}
			final boolean wifi = NetworkUtil.isWifi();
			if (this.style.adType == 1 && !wifi) {
				new StringBuilder("styleId: ").append(this.style.styleId).append(", isMatch: false 3");
				return false;
			}
			if (this.style.adType == 2 && wifi) {
				new StringBuilder("styleId: ").append(this.style.styleId).append(", isMatch: false 4");
				return false;
			}
			if (!videoPlayerBase.isFullScreen() && this.style.displayMode == 1) {
				new StringBuilder("styleId: ").append(this.style.styleId).append(", isMatch: false 5");
				return false;
			}
			if (videoPlayerBase.isFullScreen() && this.style.displayMode == 2) {
				new StringBuilder("styleId: ").append(this.style.styleId).append(", isMatch: false 6");
				return false;
			}
            return true;
		}

        return false;
    }

	public final void onClose(final AdItem adItem, final boolean doClose) {
		new StringBuilder("styleId: ").append(this.style.styleId).append(", doClose: ").append(doClose);
		// Every close, whatever doClose is, stamps closeTime and counts one more show.
		this.style.closeTime = System.currentTimeMillis();
		this.style.showCount++;
		// When both the item and the style exist, the event's style id joins styleId and
		// startTime, so styleId 4 with startTime 1000 gives 4_1000.
		if (!doClose) {
			this.style.closed = true;
			final AdStyle style = this.style;
			if (adItem != null && style != null) {
				final StatEvent event = MediaLogHelper.createEvent("ac_video_ad_cloes");
				event.put("video_ad_id", String.valueOf(adItem.id));
				event.put("video_ad_style_id", String.valueOf(style.styleId) + "_" + String.valueOf(style.startTime));
				event.put("video_ad_app_name", adItem.getAppName());
				StatsManager.getInstance().commit(event);
			}
        }
    }

	/** The ad came into view or left it; leaving counts one show, as a close that is not the user's. */
	public final void onVisibilityChanged(final AdItem adItem, final boolean visible) {
		if (visible) {
			// Showing stamps startTime if canShow has not done so yet, then records the time of
			// this show.
			if (this.style.startTime <= 0L) {
				this.style.startTime = System.currentTimeMillis();
			}
			this.style.lastShowTime = System.currentTimeMillis();
		} else {
			onClose(adItem, true);
		}
	}
}
