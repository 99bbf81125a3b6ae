/*
 * Finds the videos on the device and keeps the scan result. startScan runs at most one
 * LocalScanTask thread at a time, guarded by the scanning flag, and the task uses the directory
 * lists, filters and helpers here. refreshVideoList clears the flag, stores a copy of the my-video
 * manager's video list under "my_video"/"local_video_list" and notifies observers. The directory
 * helpers drop missing paths and duplicates. The collect helpers turn file items into download,
 * m3u8 or td items by their suffix.
 */
package com.uc.browser.media.myvideo;

import android.content.Context;
import android.os.Environment;

import com.uc.base.system.SystemPaths;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.PrefStore;
import com.uc.browser.media.myvideo.data.DownloadTaskInfo;
import com.uc.browser.media.myvideo.data.VideoItem;
import com.uc.browser.media.myvideo.data.VideoListData;
import com.uc.browser.media.myvideo.manager.DownloadTaskStore;
import com.uc.browser.media.myvideo.model.PlayRecord;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Finds the videos on the device: LocalScanTask walks the storage directories with the filters
 * held here, and the result (newest first) goes to the scan callback, to the my-video manager's
 * list and to the cached list under "my_video" in PrefStore.
 */
public final class LocalVideoManager {
    /** Where the player looks for the episodes of a local video. */
    public static final class Config {
        /**
         * Set from the video download path when the single instance is built.
         */
        public String directory;
    }

    private static LocalVideoManager instance;
    public final Config config = new Config();
    final FileFilter mediaFileFilter = new MediaFileFilter(this);
    final FileFilter m3u8FileFilter = new M3u8FileFilter(this);
    final FileFilter offlineConfigFilter = new OfflineConfigFilter(this);
    final PlayableFileFilter playableFileFilter = new PlayableFileFilter(this, (byte) 0);
    final FileFilter dbOrMediaFilter = new DbOrMediaFileFilter(this);
    final FileFilter cacheDirFilter = new CacheDirFilter(this);
    final FileFilter mediaNameFilter = new MediaNameFilter(this);
    final FileFilter tdFileFilter = new TdFileFilter(this);
    /** Newest modified first. */
    final Comparator sortComparator = new Comparator() {
        @Override
        public int compare(Object a, Object b) {
            // Sorts by modifiedTime, newest first. For example, with a at 1000 and b at 3000, d is
            // 2000, so compare returns 1 and b comes first. The long difference is reduced to its
            // sign.
            long d = ((VideoItem) b).modifiedTime - ((VideoItem) a).modifiedTime;
            return d > 0 ? 1 : (d < 0 ? -1 : 0);
        }
    };
    final ScanResultHandler resultHandler = new ScanResultHandler(this, "LocalVideoScan");
    ScanCallback scanCallback;
    /**
     * True while a scan thread runs. It is read and written only under this object's lock.
     */
    private boolean scanning;

    private LocalVideoManager() {
        config.directory = SystemPaths.getVideoDownloadPath();
    }

    public static synchronized LocalVideoManager getInstance() {
        if (instance == null) {
            instance = new LocalVideoManager();
        }
        return instance;
    }

    /** Scans in the background; the callback hears the list on the main thread. */
    public synchronized void startScan(ScanCallback callback) {
        // A null callback becomes one that ignores the list, so scanCallback is never null
        // afterwards. A call during a running scan only replaces the callback and starts no second
        // thread.
        this.scanCallback = callback != null ? callback : new ScanCallback() {
            @Override
            public void onListReady(List list) {
            }
        };
        if (!scanning) {
            scanning = true;
            new Thread(new LocalScanTask(this, (byte) 0), "LocalVideoScan").start();
        }
    }

    /**
     * A directory, an unreadable file or a zero-length file fails this test.
     */
    static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.canRead() && file.length() > 0;
    }

    private static File root() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Keeps the given paths that are directories now, in their order, and skips null paths and
     * duplicates (File equality compares paths).
     */
    private static List dirs(String... paths) {
        List list = new ArrayList();
        for (String path : paths) {
            if (path == null) {
                continue;
            }
            File dir = new File(path);
            if (dir.isDirectory() && !list.contains(dir)) {
                list.add(dir);
            }
        }
        return list;
    }

    /** The storage roots. */
    static List getExternalDirs(LocalVideoManager owner) {
        List list = new ArrayList();
        for (String path : FileUtil.getStoragePaths()) {
            File dir = new File(path);
            if (dir.isDirectory() && !list.contains(dir)) {
                list.add(dir);
            }
        }
        // When no storage path is a directory, the primary external storage directory becomes the
        // only root.
        if (list.isEmpty() && root() != null && root().isDirectory()) {
            list.add(root());
        }
        return list;
    }

    static List getLegacyDirs() {
        return dirs(new File(SystemPaths.getDownloadDir(), "video").getPath());
    }

    static List getDownloadDirs() {
        return dirs(SystemPaths.getVideoDownloadPath());
    }

    static List getCacheDirs() {
        return dirs(new File(root(), "Android/data").getPath());
    }

    static List getThumbnailDirs() {
        return notWalked(dirs(new File(root(), "DCIM").getPath()));
    }

    static List getM3u8Dirs() {
        return notWalked(dirs(new File(root(), "Movies").getPath()));
    }

    /** The directories that the walk of the storage roots does not reach (it skips hidden ones). */
    private static List notWalked(List dirs) {
        List roots = getExternalDirs(null);
        List list = new ArrayList();
        for (Object o : dirs) {
            boolean walked = false;
            // Climbs from the directory towards the filesystem root, and meeting a hidden
            // directory first keeps the entry. For example, with root /sdcard, /sdcard/Movies
            // reaches /sdcard, counts as walked and is dropped. /sdcard/.x/Movies stops at .x and
            // is kept.
            for (File dir = (File) o; dir != null && !walked; dir = dir.getParentFile()) {
                if (dir.isHidden()) {
                    break;
                }
                walked = roots.contains(dir);
            }
            if (!walked) {
                list.add(o);
            }
        }
        return list;
    }

    static List getTdDirs() {
        return dirs(new File(root(), "Download").getPath());
    }

    static List getDbDirs() {
        return dirs(new File(SystemPaths.getDownloadDir(), "offline").getPath());
    }

    static void prepareScan() {
        String download = SystemPaths.getVideoDownloadPath();
        // Creates the directory only when it is missing; the result of mkdirs is not checked.
        if (download != null && !new File(download).exists()) {
            new File(download).mkdirs();
        }
    }

    /** Every accepted file under the directory, as items; directories the filter takes are walked. */
    static List scanDirectory(File dir, FileFilter filter) {
        List items = new ArrayList();
        walk(dir, filter, items, 0);
        return items;
    }

    private static void walk(File dir, FileFilter filter, List items, int depth) {
        // The filter decides both which files become items and which subdirectories are entered.
        // The listing comes before the depth check, so a directory more than eight levels down
        // yields nothing. An unreadable directory lists as null and is skipped.
        File[] files = dir.listFiles(filter);
        if (files == null || depth > 8) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, filter, items, depth + 1);
            } else {
                items.add(toItem(file, "scan"));
            }
        }
    }

    static VideoItem toItem(File file, String source) {
        VideoItem item = new VideoItem();
        // path and url both hold the file path. The title starts as the file name, which callers
        // may replace.
        item.path = file.getPath();
        item.url = file.getPath();
        item.title = file.getName();
        item.size = file.length();
        item.modifiedTime = file.lastModified();
        item.source = source;
        return item;
    }

    static List collectM3u8Items(List items) {
        return collect(items, ".m3u8", "m3u8");
    }

    /** Downloads that play through a playlist file (".m3u8.play" or ".v"). */
    static List collectDownloadItems(List items) {
        List list = collect(items, ".m3u8.play", "download");
        list.addAll(collect(items, ".v", "download"));
        return list;
    }

    /** Files of other downloaders whose name without the "td" suffix is a video. */
    static List collectTdItems(List items) {
        return collect(items, ".td", "td");
    }

    private static List collect(List items, String suffix, String source) {
        List list = new ArrayList();
        for (Object o : items) {
            VideoItem item = (VideoItem) o;
            // Matching is by suffix only, so ".m3u8" does not take "a.m3u8.play". The item itself
            // is changed: its source is overwritten, and its title loses the suffix
            // ("show.m3u8.play" becomes "show") unless the name is no longer than the suffix.
            if (item.path != null && item.path.endsWith(suffix)) {
                String name = item.title == null ? "" : item.title;
                item.title = name.length() > suffix.length() ? name.substring(0, name.length() - suffix.length()) : name;
                item.source = source;
                list.add(item);
            }
        }
        return list;
    }

    /** The stats label of the storage a directory is on. */
    static String getSourceLabel(LocalVideoManager owner, String path) {
        // A path under the external SD card path gets "11". Any other path gets "10", including
        // when no external path is known.
        String external = FileUtil.getExternalSdcardPath();
        if (StringUtil.isNotEmpty(external) && path.startsWith(external)) {
            return "11";
        }
        return "10";
    }

    /** The finished downloads whose files are there. */
    static List loadDownloadedVideos(LocalVideoManager owner) {
        List list = new ArrayList();
        // Skips tasks with no local path or whose file fails isValidFile. The item takes the
        // task's title in place of the file name.
        for (Object o : DownloadTaskStore.getFinishedDownloads()) {
            DownloadTaskInfo info = (DownloadTaskInfo) o;
            if (info.localPath != null && isValidFile(new File(info.localPath))) {
                VideoItem item = toItem(new File(info.localPath), "download");
                item.title = info.title;
                list.add(item);
            }
        }
        return list;
    }

    /** The played videos that were local files still there. */
    static List loadHistoryVideos(LocalVideoManager owner) {
        List list = new ArrayList();
        for (Object o : DownloadTaskStore.getVideoManager().recordList.records) {
            PlayRecord record = (PlayRecord) o;
            // Only urls that are "local:" keys give a path; any other url gives null and is
            // skipped.
            String path = record.url == null ? null : MyVideoKeys.parseLocalPath(record.url);
            if (path != null && isValidFile(new File(path))) {
                VideoItem item = toItem(new File(path), "history");
                item.title = record.title;
                list.add(item);
            }
        }
        return list;
    }

    static List loadCachedVideos(Context context) {
        VideoListData data = new VideoListData();
        // Reads back what refreshVideoList writes under the same store and key.
        PrefStore.getInstance().load("my_video", "local_video_list", data);
        return data.items;
    }

    /** Keeps the scan result: the manager's list, the cached list, and the observers told. */
    static void refreshVideoList(LocalVideoManager owner) {
        // Clearing the flag under the same lock that startScan takes lets the next startScan
        // launch a new scan.
        synchronized (owner) {
            owner.scanning = false;
        }
        List videos = DownloadTaskStore.getVideoManager().dataSource.videos;
        VideoListData data = new VideoListData();
        // The cached list is filled from the manager's current video list and written before
        // observers are notified.
        data.items.addAll(videos);
        PrefStore.getInstance().write("my_video", "local_video_list", data);
        DownloadTaskStore.getVideoManager().notifyDataChanged();
    }
}
