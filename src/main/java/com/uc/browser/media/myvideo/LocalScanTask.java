/*
 * Runs one full local-video scan and posts the sorted result to the owner's handler. Sources are
 * read in a fixed order: downloaded records, external dirs, legacy m3u8 dirs, offline dirs,
 * download dirs, history, then cache, thumbnail, m3u8 and td dirs. Each nonempty batch is logged
 * with MediaStatsHelper under its own label before it joins one list. Cached entries from the app
 * context are then merged in, but only if their file still checks out and their path was not
 * already found. Finally the list is sorted with owner.sortComparator and sent to
 * owner.resultHandler as a message with what = 1.
 */
package com.uc.browser.media.myvideo;

import android.os.Environment;
import android.os.Message;

import com.uc.base.wa.StatEvent;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.browser.media.mediaplayer.stats.MediaStatsHelper;
import com.uc.browser.media.myvideo.data.VideoItem;
import com.uc.stats.core.StatsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 启动扫描本地视频的task
 */
final class LocalScanTask implements Runnable {
	private LocalScanTask(LocalVideoManager manager) {
	 owner = manager;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	LocalScanTask(LocalVideoManager manager, byte b) {
	 this(manager);
	}
	
    @Override
    public final void run() {
        // Marks the scan start. The same "ac_scan1" name is used again for the count event once
        // every source has been read.
        MediaStatsHelper.recordEvent("ac_scan1");
        ArrayList videos = new ArrayList();
        List externalDirs = LocalVideoManager.getExternalDirs(owner);
        List legacyDirs = LocalVideoManager.getLegacyDirs();
        List downloadDirs = LocalVideoManager.getDownloadDirs();
        List cacheDirs = LocalVideoManager.getCacheDirs();
        List thumbnailDirs = LocalVideoManager.getThumbnailDirs();
        List m3u8Dirs = LocalVideoManager.getM3u8Dirs();
        List tdDirs = LocalVideoManager.getTdDirs();
        List dbDirs = LocalVideoManager.getDbDirs();
        LocalVideoManager.prepareScan();
        List downloadedVideos = LocalVideoManager.loadDownloadedVideos(owner);
        if (!downloadedVideos.isEmpty()) {
            MediaStatsHelper.recordEvent("18", downloadedVideos.size());
            videos.addAll(downloadedVideos);
        }
        if (!externalDirs.isEmpty()) {
            File dir;
            // Each external dir is scanned with owner.mediaFileFilter. Its count is labelled by
            // getSourceLabel from the dir's absolute path, so different dirs can log under
            // different labels.
            for (Iterator iterator = externalDirs.iterator(); iterator.hasNext(); ) {
            	dir = (File) iterator.next();
                List externalVideos = LocalVideoManager.scanDirectory(dir, owner.mediaFileFilter);
                if (!externalVideos.isEmpty()) {
                    MediaStatsHelper.recordEvent(LocalVideoManager.getSourceLabel(owner, dir.getAbsolutePath()), externalVideos.size());
                    videos.addAll(externalVideos);
                }
            }

        }
        // When the system player is in use, the legacy loop below is skipped and the download-dir
        // scan is told to exclude ".m3u8.play" files.
        boolean systemPlayer = MyVideoUtils.isSystemPlayer();
        if (!legacyDirs.isEmpty() && !systemPlayer) {
            File dir;
            for (Iterator iterator = legacyDirs.iterator(); iterator.hasNext(); ) {
            	dir = (File) iterator.next();
                // Files found with m3u8FileFilter are turned into items by collectM3u8Items; only
                // a nonempty result is logged and kept.
                List m3u8Files = LocalVideoManager.scanDirectory(dir, owner.m3u8FileFilter);
                List m3u8Items = LocalVideoManager.collectM3u8Items(m3u8Files);
                if (!m3u8Items.isEmpty()) {
                	 //记录不同的扫描目录共扫描得到多少视频文件
                    MediaStatsHelper.recordEvent(LocalVideoManager.getSourceLabel(owner, dir.getAbsolutePath()), m3u8Items.size());
                    videos.addAll(m3u8Items);
                }
            }

        }
        if (!dbDirs.isEmpty()) {
            File dir;
            for (Iterator iterator = dbDirs.iterator(); iterator.hasNext(); ) {
            	dir = (File) iterator.next();
                // Offline dirs are scanned with offlineConfigFilter and the results are added
                // directly, with no collect step, under label "19".
                List offlineVideos = LocalVideoManager.scanDirectory(dir, owner.offlineConfigFilter);
                if (!offlineVideos.isEmpty()) {
                    MediaStatsHelper.recordEvent("19", offlineVideos.size());
                    videos.addAll(offlineVideos);
                }
            }

        }
        if (!downloadDirs.isEmpty()) {
            // excludePlayFiles lives on the owner's shared filter. It is reset here before the
            // download dirs are walked, and it keeps this value after run() returns.
            owner.playableFileFilter.excludePlayFiles = systemPlayer;
            for (Iterator iterator = downloadDirs.iterator(); iterator.hasNext();) {
	            File dir = (File) iterator.next();
	            List playableFiles = LocalVideoManager.scanDirectory(dir, owner.playableFileFilter);
	            List downloadItems = LocalVideoManager.collectDownloadItems(playableFiles);
	            if (!downloadItems.isEmpty()) {
	                MediaStatsHelper.recordEvent("12", downloadItems.size());
	                videos.addAll(downloadItems);
	            }
            }

        }
        // History entries are loaded through the owner rather than found by scanning a directory.
        List historyVideos = LocalVideoManager.loadHistoryVideos(owner);
        if (!historyVideos.isEmpty()) {
            MediaStatsHelper.recordEvent("13", historyVideos.size());
            videos.addAll(historyVideos);
        }
        if (!cacheDirs.isEmpty()) {
            for (Iterator iterator = cacheDirs.iterator(); iterator.hasNext(); ) {
	            File dir = (File) iterator.next();
	            // Cache dirs are walked with owner.dbOrMediaFilter and logged as "14".
	            List cacheDirVideos = LocalVideoManager.scanDirectory(dir, owner.dbOrMediaFilter);
	            if (!cacheDirVideos.isEmpty()) {
	                MediaStatsHelper.recordEvent("14", cacheDirVideos.size());
	                videos.addAll(cacheDirVideos);
	            }
            }

        }
        if (!thumbnailDirs.isEmpty()) {
            for (Iterator iterator = thumbnailDirs.iterator(); iterator.hasNext(); ) {
	            File dir = (File) iterator.next();
	            // Thumbnail dirs are walked with owner.cacheDirFilter and logged as "8".
	            List thumbnailDirVideos = LocalVideoManager.scanDirectory(dir, owner.cacheDirFilter);
	            if (!thumbnailDirVideos.isEmpty()) {
	                MediaStatsHelper.recordEvent("8", thumbnailDirVideos.size());
	                videos.addAll(thumbnailDirVideos);
	            }
            }

        }
        if (!m3u8Dirs.isEmpty()) {
            for (Iterator iterator = m3u8Dirs.iterator(); iterator.hasNext(); ) {
	            File dir = (File) iterator.next();
	            List m3u8DirVideos = LocalVideoManager.scanDirectory(dir, owner.mediaNameFilter);
	            if (!m3u8DirVideos.isEmpty()) {
	                // Items whose URL ends in "m3u8" get source "qqm", for example ".../a.m3u8";
	                // ".../a.mp4" keeps its source. set stores the same object back at the same
	                // index.
	                for (int i = 0; i < m3u8DirVideos.size(); i++) {
	                    VideoItem videoitem = (VideoItem) m3u8DirVideos.get(i);
	                    if (videoitem.getUrl().endsWith("m3u8")) {
	                        videoitem.setSource("qqm");
	                        m3u8DirVideos.set(i, videoitem);
	                    }
	                    
	                }
	
	                MediaStatsHelper.recordEvent("1", m3u8DirVideos.size());
	                videos.addAll(m3u8DirVideos);
	            }
            }

        }
        if (!tdDirs.isEmpty()) {
        	for (Iterator iterator = tdDirs.iterator(); iterator.hasNext(); ) {
             File dir = (File) iterator.next();
	            List tdFiles = LocalVideoManager.scanDirectory(dir, owner.tdFileFilter);
	            List tdItems = LocalVideoManager.collectTdItems(tdFiles);
	            // Of all the sources, only the td result is checked for null before use.
	            if (tdItems != null && !tdItems.isEmpty()) {
	                MediaStatsHelper.recordEvent("2", tdItems.size());
	                videos.addAll(tdItems);
	            }
            }

        }
        // count covers every scanned and loaded item but none of the cached entries merged below,
        // so sc_n is the pre-merge total.
        int count = videos.size();
        StatEvent event = MediaLogHelper.createEvent("ac_scan1");
    	event.add("sc_n", String.valueOf(count));
    	StatsManager.getInstance().commit(event);
        
        // Paths already found, used to keep cached entries from duplicating a scanned dir.
        HashSet foundPaths = new HashSet();
        VideoItem foundItem;
        // The for header adds each path after the body reads its item, so foundPaths ends up
        // holding every path in videos, with duplicates stored once. Only cached entries are
        // checked against this set; the scanned batches above are added as they come.
        for (Iterator iterator = videos.iterator(); iterator.hasNext(); foundPaths.add(foundItem.getPath()))
            foundItem = (VideoItem) iterator.next();

        List cachedVideos = LocalVideoManager.loadCachedVideos(AppContextHolder.getAppContext());
        if (cachedVideos != null && !cachedVideos.isEmpty())
        {
            // Walks cachedVideos from last to first. With three entries, index goes 2, 1, 0, and
            // the break fires at -1.
            int index = cachedVideos.size() - 1;
            do
            {
                if (index < 0)
                    break;
                VideoItem item = (VideoItem)cachedVideos.get(index);
                File cachedFile = new File(item.getPath());
                String externalStorage = Environment.getExternalStorageDirectory().getPath();
                String itemPath = item.getPath();
                // Only the lookup key is rewritten. "/storage/emulated/legacy/Movies/a.mp4" is
                // checked as the external storage path plus "/Movies/a.mp4", while cachedFile
                // still uses the original string.
                if (itemPath.startsWith("/storage/emulated/legacy"))
                    itemPath = itemPath.replace("/storage/emulated/legacy", externalStorage);
                // A cached item must still exist, have a media name, not be a ".ts" dir and pass
                // isValidFile. Its modified time is then refreshed from disk.
                if (cachedFile.exists() && MimeTypeUtil.isMediaFileName(cachedFile.getName()) && !foundPaths.contains(itemPath) && !cachedFile.getName().endsWith(".ts") && LocalVideoManager.isValidFile(cachedFile))
                {
                    item.modifiedTime = cachedFile.lastModified();
                    videos.add(item);
                    // The original, unrewritten path is what gets recorded, so later cached
                    // entries are compared against that form.
                    foundPaths.add(item.getPath());
                }
                index--;
            } while (true);
        }
        // Collections.sort is stable, so items the comparator ties keep the insertion order built
        // above.
        Collections.sort(videos, owner.sortComparator);
        Message message = Message.obtain();
        // A what of 1 matches the case ScanResultHandler acts on, and obj carries this same list
        // object.
        message.what = 1;
        message.obj = videos;
        owner.resultHandler.sendMessage(message);
    }
   /**
    * The manager that supplies the filters, the comparator, the result handler and the owner-based
    * loaders used in run().
    */
   final LocalVideoManager owner; 
}
