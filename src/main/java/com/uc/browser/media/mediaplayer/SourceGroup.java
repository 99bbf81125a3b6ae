/*
 * Holds one playback's alternative URLs for SourceManager. index points at the URL in use, loaded
 * is true while a source request is outstanding, and seekPosition keeps the position to resume at.
 */
package com.uc.browser.media.mediaplayer;

import com.uc.base.util.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class SourceGroup
{
   int     index;
   List    urls;
   boolean loaded;
   int     seekPosition;

   public SourceGroup()
   {
      index = 0;
      urls = new ArrayList();
      loaded = false;
      seekPosition = 0;
   }

   public final int indexOfUrl(String url)
   {
      int idx;

      if (!StringUtil.isEmpty(url))
      {
         String target;

         for (idx = 0; idx < urls.size(); ++idx)
         {
            target = (String) urls.get(idx);
            if (!StringUtil.isEmpty(target))
            {
               if (target.equals(url))
                  return idx;
            }
         }
         idx = -1;
      }
      else
         idx = -1;

      return idx;
   }

   public final void addUrl(String url)
   {
      // Keeps at most four distinct non-empty URLs; extra or repeated ones are ignored.
      if (urls.size() < 4 && !StringUtil.isEmpty(url) && !urls.contains(url))
         urls.add(url);
   }
}
