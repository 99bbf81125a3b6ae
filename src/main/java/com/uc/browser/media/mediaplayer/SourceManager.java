/*
 * Tracks backup playback sources per URL in a process-wide singleton. requestSource either creates
 * a group and submits a BACKUP SourceRequest with this object as listener, or advances an existing
 * group to its next URL. onSourceLoaded fills the group with the returned URLs and moves at once
 * to the first backup, while onSourceFailed drops the group. The loaded flag marks a request in
 * flight, so a second request for the same URL during that time returns false.
 */
package com.uc.browser.media.mediaplayer;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.browser.media.mediaplayer.stats.MediaStatsHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SourceManager implements SourceListener
{
   private static SourceManager instance = new SourceManager();

   /**
    * Groups in creation order; a URL is found by scanning each group's list.
    */
   private List                 sources;
   
   private SourceManager()
   {
      sources = new ArrayList();
   }

   public static SourceManager getInstance()
   {
      return instance;
   }

   public final SourceGroup findSource(String url)
   {
      if (!StringUtil.isEmpty(url))
      {
         Iterator i = sources.iterator();
         while (i.hasNext())
         {
            SourceGroup group = (SourceGroup) i.next();
            int index = group.indexOfUrl(url);
            if (index >= 0)
               return group;
         }
      }
      return null;
   }

   private void removeSource(String url)
   {
      if (!StringUtil.isEmpty(url))
      {
         // Removes only the first group that contains the URL, searching from the end.
         for (int idx = sources.size() - 1; idx >= 0; --idx)
         {
            SourceGroup group = (SourceGroup) sources.get(idx);
            int index = group.indexOfUrl(url);
            if (index >= 0)
            {
               sources.remove(idx);
               break;
            }
         }
      }
   }

   @Override
   public final void onSourceLoaded(String src, String title, SourceCallback callback, List urls)
   {
      SourceGroup group = instance.findSource(src);
      // Ignored unless a request for this group is still outstanding, though the callback still
      // gets onFinished(true).
      if (group != null && group.loaded)
      {
         group.loaded = false;
         MediaStatsHelper.statSourceResult(true, src);
         StatsModel.addCustomStats("video_dy135");
         
         Iterator it = urls.iterator();
         while (it.hasNext())
         {
            String url = (String) it.next();
            if (!StringUtil.isEmpty(url) && URLUtil.isValidUrl(url))
               group.addUrl(url);
         }
         // With loaded now false, this advances index from 0 to 1: for src A and returned [B, C]
         // the group holds [A, B, C] and the callback is told to switch from A to B.
         requestSource(src, title, callback, group.seekPosition);
      }
      if (callback != null)
         callback.onFinished(true);
   }

   @Override
   public final void onSourceFailed(String src, SourceCallback callback)
   {
      MediaStatsHelper.statSourceResult(false, src);
      SourceGroup group = instance.findSource(src);
      // Only a group whose request is still pending is removed, and onFinished(false) is sent in
      // every case.
      if (group != null && group.loaded)
         instance.removeSource(src);

      if (callback != null)
         callback.onFinished(false);
   }

   public final boolean requestSource(String src, String title, SourceCallback callback, int seekPos)
   {
      SourceGroup group = instance.findSource(src);
      boolean result;

      if (group == null)
      {
         long ts = System.currentTimeMillis();
         PlaybackTiming.getInstance().sourceSwitchTime = ts;
         MediaStatsHelper.statAction("ac_spr");
         StatsModel.addCustomStats("video_dy128");

         group = new SourceGroup();
         group.addUrl(src);
         // Marks the request as pending and puts src at index 0, so later backups start at index
         // 1.
         group.loaded = true;
         group.seekPosition = seekPos;
         instance.sources.add(group);

         SourceRequest request = new SourceRequest();
         request.title = title;
         request.url = src;
         request.listener = this;
         request.kind = PlayerSourceKind.BACKUP;
         request.callback = callback;
         PlayerManager.getInstance().submit(request);
      
         result = true;
      }
      else
      {
         if (!group.loaded)
         {
            String cur = null;
            // Moves to the next URL before reading it; past the end of the list this counts as no
            // URL left.
            ++group.index;
            
            if (group.index < group.urls.size())
               cur = (String) group.urls.get(group.index);

            if (StringUtil.isEmpty(cur))
            {
               StatsModel.addCustomStats("video_dy131");

               if (PlaybackTiming.getInstance().sourceSwitchTime > 0L)
               {
                  long tss = System.currentTimeMillis() - PlaybackTiming.getInstance().sourceSwitchTime;
                  PlaybackTimingStats.reportSourceSwitchDelay(tss);
                  PlaybackTiming.getInstance().sourceSwitchTime = 0L;
               }

               MediaStatsHelper.statSourcePlay(false, 0, group.seekPosition);
               // With no backup left the group is dropped, so a later request for src starts over
               // with a new request.
               instance.removeSource(src);
               return false;
            }
            else
            {
               // Without a callback nothing switches, yet true is still returned.
               if (callback != null)
               {
                  callback.onSourceChanged(cur, src, title);
                  StatsModel.addCustomStats("video_dy129");
               }
               return true;
            }
         }
         else
            return false;
      }

      return result;
   }
}
