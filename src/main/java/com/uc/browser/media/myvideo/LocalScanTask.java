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

	LocalScanTask(LocalVideoManager manager, byte b) {
	 this(manager);
	}
	
    /**
     * Collects videos from each source in a fixed order and records a count per non-empty source.
     * It then merges cached items not already found, sorts the list and posts it to resultHandler
     * as what 1.
     */
    @Override
    public final void run() {
        MediaStatsHelper.recordEvent("ac_scan1");
        ArrayList localArrayList = new ArrayList();
        List localList = LocalVideoManager.getExternalDirs(owner);
        List localList1 = LocalVideoManager.getLegacyDirs();
        List localList2 = LocalVideoManager.getDownloadDirs();
        List localList3 = LocalVideoManager.getCacheDirs();
        List localList4 = LocalVideoManager.getThumbnailDirs();
        List localList5 = LocalVideoManager.getM3u8Dirs();
        List localList6 = LocalVideoManager.getTdDirs();
        List localList7 = LocalVideoManager.getDbDirs();
        LocalVideoManager.prepareScan();
        List localList8 = LocalVideoManager.loadDownloadedVideos(owner);
        // Each source's count is recorded only when that source returned something.
        if (!localList8.isEmpty()) {
            MediaStatsHelper.recordEvent("18", localList8.size());
            localArrayList.addAll(localList8);
        }
        if (!localList.isEmpty()) {
            File file;
            for (Iterator iterator = localList.iterator(); iterator.hasNext(); ) {
            	file = (File) iterator.next();
                List localList9 = LocalVideoManager.scanDirectory(file, owner.mediaFileFilter);
                if (!localList9.isEmpty()) {
                    MediaStatsHelper.recordEvent(LocalVideoManager.getSourceLabel(owner, file.getAbsolutePath()), localList9.size());
                    localArrayList.addAll(localList9);
                }
            }

        }
        // With the system player, legacy m3u8 directories are skipped, and the playable filter
        // below also drops ".m3u8.play" files.
        boolean flag = MyVideoUtils.isSystemPlayer();
        if (!localList1.isEmpty() && !flag) {
            File file1;
            for (Iterator iterator1 = localList1.iterator(); iterator1.hasNext(); ) {
            	file1 = (File) iterator1.next();
                List localList10 = LocalVideoManager.scanDirectory(file1, owner.m3u8FileFilter);
                List localList11 = LocalVideoManager.collectM3u8Items(localList10);
                if (!localList11.isEmpty()) {
                	 //记录不同的扫描目录共扫描得到多少视频文件
                    MediaStatsHelper.recordEvent(LocalVideoManager.getSourceLabel(owner, file1.getAbsolutePath()), localList11.size());
                    localArrayList.addAll(localList11);
                }
            }

        }
        if (!localList7.isEmpty()) {
            File file2;
            for (Iterator iterator2 = localList7.iterator(); iterator2.hasNext(); ) {
            	file2 = (File) iterator2.next();
                List localList12 = LocalVideoManager.scanDirectory(file2, owner.offlineConfigFilter);
                if (!localList12.isEmpty()) {
                    MediaStatsHelper.recordEvent("19", localList12.size());
                    localArrayList.addAll(localList12);
                }
            }

        }
        if (!localList2.isEmpty()) {
            // The filter instance lives on owner, so this flag stays set until the next scan that
            // has download directories.
            owner.playableFileFilter.excludePlayFiles = flag;
            for (Iterator iterator3 = localList2.iterator(); iterator3.hasNext();) {
	            File file3 = (File) iterator3.next();
	            List localList13 = LocalVideoManager.scanDirectory(file3, owner.playableFileFilter);
	            List localList14 = LocalVideoManager.collectDownloadItems(localList13);
	            if (!localList14.isEmpty()) {
	                MediaStatsHelper.recordEvent("12", localList14.size());
	                localArrayList.addAll(localList14);
	            }
            }

        }
        List localList15 = LocalVideoManager.loadHistoryVideos(owner);
        if (!localList15.isEmpty()) {
            MediaStatsHelper.recordEvent("13", localList15.size());
            localArrayList.addAll(localList15);
        }
        if (!localList3.isEmpty()) {
            for (Iterator iterator4 = localList3.iterator(); iterator4.hasNext(); ) {
	            File file4 = (File) iterator4.next();
	            List localList16 = LocalVideoManager.scanDirectory(file4, owner.dbOrMediaFilter);
	            if (!localList16.isEmpty()) {
	                MediaStatsHelper.recordEvent("14", localList16.size());
	                localArrayList.addAll(localList16);
	            }
            }

        }
        if (!localList4.isEmpty()) {
            for (Iterator iterator5 = localList4.iterator(); iterator5.hasNext(); ) {
	            File file5 = (File) iterator5.next();
	            List localList17 = LocalVideoManager.scanDirectory(file5, owner.cacheDirFilter);
	            if (!localList17.isEmpty()) {
	                MediaStatsHelper.recordEvent("8", localList17.size());
	                localArrayList.addAll(localList17);
	            }
            }

        }
        if (!localList5.isEmpty()) {
            for (Iterator iterator6 = localList5.iterator(); iterator6.hasNext(); ) {
	            File file6 = (File) iterator6.next();
	            List localList18 = LocalVideoManager.scanDirectory(file6, owner.mediaNameFilter);
	            if (!localList18.isEmpty()) {
	                for (int i = 0; i < localList18.size(); i++) {
	                    VideoItem videoitem = (VideoItem) localList18.get(i);
	                    // The suffix test is case-sensitive. Only matching items get source "qqm";
	                    // the rest keep whatever source the scan gave them.
	                    if (videoitem.getUrl().endsWith("m3u8")) {
	                        videoitem.setSource("qqm");
	                        localList18.set(i, videoitem);
	                    }
	                    
	                }
	
	                MediaStatsHelper.recordEvent("1", localList18.size());
	                localArrayList.addAll(localList18);
	            }
            }

        }
        if (!localList6.isEmpty()) {
        	for (Iterator iterator7 = localList6.iterator(); iterator7.hasNext(); ) {
             File file7 = (File) iterator7.next();
	            List localList19 = LocalVideoManager.scanDirectory(file7, owner.tdFileFilter);
	            List localList20 = LocalVideoManager.collectTdItems(localList19);
	            // collectTdItems is null-checked here, while the other collectors are only tested
	            // for emptiness.
	            if (localList20 != null && !localList20.isEmpty()) {
	                MediaStatsHelper.recordEvent("2", localList20.size());
	                localArrayList.addAll(localList20);
	            }
            }

        }
        // This count is taken before cached items are merged, so "sc_n" excludes them.
        int count = localArrayList.size();
        StatEvent k1 = MediaLogHelper.createEvent("ac_scan1");
    	k1.add("sc_n", String.valueOf(count));
    	StatsManager.getInstance().commit(k1);
        
        // Paths already found, used to keep cached entries from duplicating a scanned file.
        HashSet localHashSet = new HashSet();
        VideoItem videoitem1;
        for (Iterator iterator8 = localArrayList.iterator(); iterator8.hasNext(); localHashSet.add(videoitem1.getPath()))
            videoitem1 = (VideoItem) iterator8.next();

        List localList21 = LocalVideoManager.loadCachedVideos(AppContextHolder.getAppContext());
        if (localList21 != null && !localList21.isEmpty())
        {
            // Walks the cached list from last to first. An empty or null list skips the loop.
            int j = localList21.size() - 1;
            do
            {
                if (j < 0)
                    break;
                VideoItem item = (VideoItem)localList21.get(j);
                File file8 = new File(item.getPath());
                String externalStorage = Environment.getExternalStorageDirectory().getPath();
                String itemPath = item.getPath();
                // Only the lookup uses the rewritten path, e.g. "/storage/emulated/legacy/a.mp4"
                // becomes the external storage path plus "/a.mp4". The item and the set entry keep
                // the original path.
                if (itemPath.startsWith("/storage/emulated/legacy"))
                    itemPath = itemPath.replace("/storage/emulated/legacy", externalStorage);
                // A cached item must still exist, have a media name, not be a ".ts" file and pass
                // isValidFile. Its modified time is then refreshed from disk.
                if (file8.exists() && MimeTypeUtil.isMediaFileName(file8.getName()) && !localHashSet.contains(itemPath) && !file8.getName().endsWith(".ts") && LocalVideoManager.isValidFile(file8))
                {
                    item.modifiedTime = file8.lastModified();
                    localArrayList.add(item);
                    localHashSet.add(item.getPath());
                }
                j--;
            } while (true);
        }
        // The sort runs after the merge, so cached items are ordered along with scanned ones.
        Collections.sort(localArrayList, owner.sortComparator);
        Message message = Message.obtain();
        // what must stay 1 to match the case in ScanResultHandler.
        message.what = 1;
        message.obj = localArrayList;
        owner.resultHandler.sendMessage(message);
    }
   final LocalVideoManager owner; 
}
