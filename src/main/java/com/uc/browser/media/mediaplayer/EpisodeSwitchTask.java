/*
 * Builds the MediaTask for a chosen episode and hands it to the host. EpisodePlayer.startEpisode
 * posts it to the work handler. run copies the ids from the PlayerHost, applies the related-mode
 * overrides, fills in quality, source and title, and sends SWITCH_EPISODE with the host and task
 * to the player's dispatcher.
 */
package com.uc.browser.media.mediaplayer;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.message.MessageIds;

final class EpisodeSwitchTask implements Runnable
{
   final String url;
   final int episodeIndex;

   final PlayerHost source;
   final String title;
   final String extra;
   final int episodeNumber;
   final DownloadQuality quality;
   final String extraData;
   final EpisodePlayer owner;

   EpisodeSwitchTask(EpisodePlayer player, String url, int episodeIndex, PlayerHost host, String title, String extra, int episodeNumber, DownloadQuality quality)
   {
      owner = player;
      this.url = url;
      this.episodeIndex = episodeIndex;
      source = host;
      this.title = title;
      this.extra = extra;
      this.episodeNumber = episodeNumber;
      this.quality = quality;
      extraData = null;
   }

   @Override
   public final void run()
   {
      MediaTask task = new MediaTask();
      task.pageUrl = url;
      task.episodeIndex = episodeIndex;
      task.taskId = source.taskId;

      EpisodeDescribeID id = new EpisodeDescribeID();
      id.taskId = source.taskId;
      id.sourceId = source.sourceId;
      id.episodeIndex = episodeIndex;

      // In related mode with a non-empty title, the tag comes from extra, the episode index from
      // episodeNumber and the page URL from title.
      if (owner.isRelatedMode() && StringUtil.isNotEmpty(title))
      {
         task.setTag(extra);
         task.episodeIndex = episodeNumber;
         task.pageUrl = title;
         id.taskId = task.taskId;
      }

      task.episodeId = id;
      task.quality = quality;
      task.extra = extraData;
      task.source = owner.getVideoFrom();

      // Falls back to the current item's title when no episode title is found.
      String title = owner.getEpisodeTitle(episodeIndex);
      if (title == null && owner.currentItem.title != null)
         title = owner.currentItem.title;
      task.title = title;

      owner.host.getDispatcher().sendMessage(MessageIds.SWITCH_EPISODE, 0, 0, new Object[] { source, task });
   }

}
