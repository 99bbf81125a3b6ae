/*
 * Walks the external MediaStore files table on the scan thread and turns each new, classifiable
 * row into an InsertTask on the scanner's queue. The whole walk holds the FileDataManager
 * dataCache monitor. Rows come sorted by path. Each row is dropped if it falls under an excluded
 * amr prefix or if its path hash is already cached; otherwise the scanner's TypeRegistry types it
 * and picks its processor. After the walk, NotifyFinishTask and then FinishScanTask are handed to
 * the queue's postAfterQueued with the scanner's handler.
 */
package com.uc.browser.business.file.cache;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.DebugLogger;
import com.uc.browser.business.scan.model.FileInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class MediaStoreScanRunnable implements Runnable {

	final MediaScanner scanner;

	final List paths;

	final Context context;

	MediaStoreScanRunnable(MediaScanner scanner, List paths, Context context) {
		this.scanner = scanner;
		this.paths = paths;
		this.context = context;
	}

	@Override
	public final void run() {
		// The monitor is held until FinishScanTask is posted, so any other code synchronizing on
		// dataCache blocks for the whole walk.
		synchronized (FileDataManager.getInstance().dataCache) {
			FileDataManager.getInstance().setFavoritePaths(paths);
			MediaScanner mediascanner = scanner;
			scan: {
				Cursor cursor = null;
				try {
					DebugLogger.getInstance().extraLog("filemanager start mediastore scan!");
					// Keeps every media_type 1 (image) row, plus other rows whose mime type is not
					// image or is null, whose path has no hidden segment "/." and no LOST.DIR,
					// ordered by _data.
					cursor = context.getContentResolver()
							.query(Uri.parse("content://media/external/file"),
							new String[]{"_data", "_size", "date_modified"},
							"(media_type = 1) OR((media_type <> 1 ) AND (mime_type NOT LIKE 'image%' OR mime_type ISNULL) AND (_data NOT LIKE '%/.%')  AND  (_data NOT LIKE '%/LOST.DIR%')) ",
							null, "_data");
					while (cursor.moveToNext()) {
						// scan was cancelled
						if (mediascanner.state != 1) {
							// A cancelled scan skips NotifyFinishTask, but FinishScanTask is
							// still posted below.
							break scan;
						}
						String path = cursor.getString(cursor.getColumnIndex("_data"));
						// skip amr files below any of the listed directories
						boolean excluded = false;
						Iterator iterator = mediascanner.excludedPaths.iterator();
						while (iterator.hasNext()) {
							String prefix = (String) iterator.next();
							// Lowercased with the default locale, so prefixes match only if stored
							// lowercase; the suffix test has no dot, so any name ending in amr
							// qualifies.
							String lowerPath = path.toLowerCase(Locale.getDefault());
							if (lowerPath.startsWith(prefix) && lowerPath.endsWith("amr")) {
								excluded = true;
								break;
							}
						}
						// Paths are keyed by String.hashCode, so a different path with an equal
						// hash also counts as cached.
						if (!excluded && !FileDataManager.getInstance().isPathCached(path.hashCode())) {
							long size = cursor.getLong(cursor.getColumnIndex("_size"));
							long modified = cursor.getLong(cursor.getColumnIndex("date_modified"));
							// The returned Byte is unboxed on the next line, so resolveType must
							// not return null here.
							Byte type = mediascanner.typeRegistry.resolveType(path);
							EntryProcessor processor = mediascanner.typeRegistry.getProcessor(type.byteValue());
							// Rows whose type has no processor are skipped without notice.
							if (processor != null) {
								FileInfo fileinfo = new FileInfo();
								fileinfo.path = path;
								fileinfo.size = size;
								// MediaStore date_modified is in seconds; for example 5 becomes
								// 5000 milliseconds.
								fileinfo.modified = 1000L * modified;
								fileinfo.type = type;
								mediascanner.queue.enqueue(new InsertTask(mediascanner, processor, fileinfo));
							}
						}
					}
					mediascanner.queue.postAfterQueued(mediascanner.handler, new NotifyFinishTask(mediascanner));
					DebugLogger.getInstance().extraLog("filemanager finished mediastore scan!");
				} catch (Exception e) {
					// Any failure, including a null cursor, ends the walk without
					// NotifyFinishTask.
					ErrorReporter.report();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
			// Reached after a normal end, a cancel or a caught exception, still inside the
			// monitor.
			scanner.queue.postAfterQueued(scanner.handler, new FinishScanTask(this));
		}
	}
}
