/*
 * Singleton hub of the file cache: it owns the CategoryTree and its rootNode, a background
 * FileTaskQueueThread that applies tree edits in order, and a Handler that receives results for
 * the views. Views register as Refreshable listeners in group 100 or 101, read rows through query,
 * and are refreshed through removeAt once a task posts back. Renames and deletions change the
 * disk, update the MediaStore through host when set, and queue tasks that patch the tree. release
 * drops the scan, listeners and pending tasks but leaves the worker running.
 */
package com.uc.browser.business.file.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.DebugLogger;
import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.filemanager.Refreshable;
import com.uc.browser.business.filechooser.NamedFileFilter;
import com.uc.browser.business.scan.model.CategoryTree;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.scan.model.ScanEntry;
import com.uc.framework.NamedHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileDataManager implements FileDeleteListener, KeyValueStore, FileIndex {
	/**
	 * Built when the class loads, so the constructor's worker thread starts on first use of the
	 * class.
	 */
	private static final FileDataManager INSTANCE = new FileDataManager();
	/**
	 * Current scan, if any; getCurrentState reports 0 while this is null.
	 */
	public ScanControl provider;
	public MediaStoreCleaner host;
	public Handler handler;
	// listeners of group 101 (category tree)
	private List reloadListeners = new ArrayList();
	// listeners of group 100 (directory listing)
	private List loadListeners = new ArrayList();
	public CategoryTree dataCache;
	public ScanEntry rootNode;
	FileUtils fileUtils;
	public FileTaskQueueThread worker;

	public static FileDataManager getInstance() {
		return INSTANCE;
	}

	/**
	 * After this, rootNode is null; query for group 101 rebuilds it from dataCache, and the worker
	 * and handler stay usable.
	 */
	public final void release() {
		if (this.provider != null) {
			this.provider.cancel();
			this.provider = null;
		}

		this.rootNode = null;
		this.reloadListeners.clear();
		this.loadListeners.clear();
		if (this.worker != null) {
			FileTaskQueueThread queue = this.worker;
			// taskQueue is the lock the worker and enqueue also hold, so clearing cannot
			// interleave with a poll.
			synchronized (queue.taskQueue) {
				queue.taskQueue.clear();
			}
		}
	}

	private FileDataManager() {
		this.dataCache = new CategoryTree();
		this.rootNode = this.dataCache.buildDefaultTree();
		this.fileUtils = new FileUtils();
		this.worker = new FileTaskQueueThread();
		// Priority 3 is below Thread.NORM_PRIORITY (5), so tree work runs below normal priority.
		this.worker.setPriority(3);
		this.worker.start();
		// Results go to the main thread until the file tab or the chooser sets its own handler.
		this.handler = new NamedHandler(getClass().getName(), Looper.getMainLooper());
	}

	/**
	 * Always returns one fixed item with sortKey 12 and kind 9, whatever the cache holds.
	 */
	@Override
	final public List getItems() {
		ArrayList resultList = new ArrayList();
		ResultItem item = new ResultItem();
		item.sortKey = 12;
		item.kind = 9;
		resultList.add(item);
		return resultList;
	}

	/**
	 * Group 100 gives a sorted snapshot of the last listing in dataCache.children; group 101 looks
	 * up the node whose path hash equals path.hashCode() under kind; other groups return null. An
	 * empty path yields an iterator over no node, which reports no elements.
	 */
	@Override
	final public Iterator query(String path, int kind, int group) {
		Iterator it = null;
		switch (group) {
		default:
			break;
		case 100:
			it = new SortedFileIterator(this);
			break;
		case 101:
			if (!TextUtils.isEmpty(path)) {
				// rootNode is null after release, so it is rebuilt before the search.
				if (this.rootNode == null)
					this.rootNode = this.dataCache.buildDefaultTree();
				ScanEntry node = CategoryTree.findNode(path.hashCode(), kind, this.rootNode);
				it = new FileEntryIterator(this, node);
			} else {
				ScanEntry node = null;
				it = new FileEntryIterator(this, node);
			}
			break;
		}
		return it;
	}

	/**
	 * Adding a listener already in the group does nothing; unknown groups are ignored.
	 */
	public final void addListener(Refreshable listener, int group) {
		switch (group) {
		case 100:
			if (!this.loadListeners.contains(listener))
				this.loadListeners.add(listener);
			break;
		case 101:
			if (!this.reloadListeners.contains(listener))
				this.reloadListeners.add(listener);
			break;
		default:
			break;
		}
	}

	public final void removeListener(Refreshable listener, int group) {
		switch (group) {
		case 100:
			if ((this.loadListeners.contains(listener)))
				this.loadListeners.remove(listener);
			return;
		case 101:
			if (this.reloadListeners.contains(listener))
				this.reloadListeners.remove(listener);
			return;
		default:
			break;
		}
	}

	/**
	 * Calls refresh on every listener of the group and ignores other groups; tasks reach this
	 * through the handler, so it runs on the handler's thread.
	 */
	@Override
	final public void removeAt(int group) {
		switch (group) {
		default:
			return;
		case 101:
			for (Object reloadListener : this.reloadListeners) {
				Refreshable refresh = (Refreshable) reloadListener;
				if (refresh != null)
					refresh.refresh();
			}
		return;
		case 100:		
			for (Object loadListener : this.loadListeners) {
				Refreshable load = (Refreshable) loadListener;
				if (load != null)
					load.refresh();
			}
		return;
		}
	}

	/**
	 * Only group 101 listeners get onDetach, and both lists keep their entries.
	 */
	@Override
	final public void clear() {
		for (Object reloadListener : reloadListeners) {
			Refreshable listener = (Refreshable) reloadListener;
			if (listener != null)
				listener.onDetach();
		}
	}

	/**
	 * Lists on a new thread rather than the worker queue; FileListTask posts the result back,
	 * which replaces dataCache.children and refreshes group 100 listeners.
	 */
	@Override
	final public void setValue(String path, NamedFileFilter filter) {
		Thread thread = new Thread(new FileListTask(this, path, filter), "FileBrowserTo");
		thread.setPriority(3);
		thread.start();
	}

	/**
	 * Returns renameFile's code, and any nonzero code stops here. On success the MediaStore row
	 * whose _data is fromPath is pointed at toPath; a directory target then triggers a media scan
	 * of external storage, while a file target queues a FileCacheUpdateTask to move it in the
	 * tree.
	 */
	@Override
	final public int getValue(String fromPath, String toPath) {
		int result = FileUtils.renameFile(fromPath, toPath);
		if (result != 0)
			return result;
		MediaStoreCleaner host = this.host;
		if (host != null) {
			DebugLogger.getInstance().extraLog("filemanager start update file in mediastore!");
			ContentResolver cr = host.appContext.getContentResolver();
			Uri contentUri = Uri.parse("content://media/external/file");
			String where = "_data=?";
			String[] selectionArgs = new String[] { fromPath };
			ContentValues map = new ContentValues();
			map.put("_data", toPath);
			cr.update(contentUri, map, where, selectionArgs);
			DebugLogger.getInstance().extraLog("filemanager finished update file in mediastore!");
		}
		File target = new File(toPath);
		if ((target.exists()) && (target.isDirectory())) {
			host = this.host;
			if (host != null) {
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(Environment.getExternalStorageDirectory()));
				host.appContext.sendBroadcast(intent);
			}
		} else {
			this.worker.enqueue(new FileCacheUpdateTask(this, fromPath, toPath));
		}
		return result;
	}

	public final int getCurrentState() {
		ScanControl provider = this.provider;
		if (provider != null) {
			int state = provider.getStatus();
			return state;
		}
		return 0;
	}

	/**
	 * Queued at the tail, so it runs after pending tasks; FileMetaUpdateTask calls back here to
	 * remove emptied folders one level up at a time.
	 */
	final public void updateEntry(ResultItem item) {
	    this.worker.enqueue(new FileMetaUpdateTask(this, item));
	}

	/**
	 * Replaces dataCache.entries with the String hash of each path after normalizePath; null just
	 * empties it, and isPathCached compares against these hashes.
	 */
	public final void setFavoritePaths(List paths) {
	    CategoryTree tree = this.dataCache;
	    tree.entries.clear();
	    if (paths != null) {
	        for (Object path : paths) {
	            String normalized = FilePathUtils.normalizePath((String) path);
	            tree.entries.add(Integer.valueOf(normalized.hashCode()));
	        }
	    }
	}

	/**
	 * Walks every stored hash and returns true if any equals hash; an empty set gives false.
	 */
	public final boolean isPathCached(int hash) {
	    Iterator entries = this.dataCache.entries.iterator();

	    boolean result;
	    boolean matched = result = false;

	    while(true) {
	         result = matched;
	         if(!entries.hasNext()) {
	            break;
	         }

	         int entry = ((Integer)entries.next()).intValue();
	         if(entry == hash) {
	            matched = true;
	         }
	    }

	    return result;
	}

	/**
	 * deleteRecursive calls this after deleting each non-hidden file. File.isDirectory is false
	 * for a path that no longer exists, so such entries are removed by file name from their parent
	 * folder.
	 */
	@Override
	final public void onFileDeleted(File file) {
		String path = file.getPath();
		byte kind = new DefaultClassifier().resolveType(path);
		ResultItem entry = new ResultItem();
		entry.name = path;
		entry.pinned = file.isDirectory();
		entry.kind = kind;
		this.updateEntry(entry);
		if (this.host != null)
			this.host.deleteMediaFile(path);
	}

	// queues the task ahead of all pending ones
	@Override
	final public void post(Runnable task) {
		if (this.worker != null) {
			FileTaskQueueThread queue = this.worker;
			UCAssert.mustNotNull(task);
			synchronized (queue.taskQueue) {
				queue.taskQueue.addFirst(task);
			}
			// idle is read without the lock to skip locking when the worker is busy, then
			// rechecked under the worker's monitor, which is the one its wait uses.
			if (queue.idle) {
				synchronized (queue){
					if (queue.idle)
					    queue.notify();
				}
			}
		}
	}
}
