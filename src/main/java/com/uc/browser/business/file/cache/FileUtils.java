/*
 * Static helpers for the file views: listing a directory into ResultItem rows, building one row
 * for a path, renaming with checks and a numeric code, deleting a tree while reporting deleted
 * files, and testing for read-only paths. Rows carry the path, modification time, length, type
 * from DefaultClassifier, a directory flag and group 100, with rank counting a folder's children.
 */
package com.uc.browser.business.file.cache;

import android.text.TextUtils;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.filechooser.NamedFileFilter;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.storage.StorageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class FileUtils {
	public static String SEPARATOR = File.separator;

	/**
	 * Returns null when the path does not exist, is not a directory, or listing throws; an
	 * existing empty directory gives an empty list. A null path throws on equals, so it also
	 * returns null after the error is reported.
	 */
	public static List listFiles(String path, NamedFileFilter filter) {
		List resultList = null;

		try {
			File[] files;
			// the root and read-only paths list the storage roots instead
			if (path.equals(SEPARATOR) || isReadOnly(path)) {
				List rootPaths = StorageManager.getInstance().getRootPaths();
				files = new File[rootPaths.size()];
				int i = 0;

				for (Iterator it = rootPaths.iterator(); it.hasNext(); ++i) {
					String rootPath = (String) it.next();
					File root;
					files[i] = root = new File(rootPath);
					// Each root's modification time is set to now before buildEntries reads it.
					root.setLastModified(System.currentTimeMillis());
				}
			} else {
				File dir = new File(path);
				if (!dir.exists()) {
					return null;
				} else {
					if (dir.isDirectory()) {
						files = dir.listFiles();
					} else {
						files = null;
					}
				}
			}

			resultList = buildEntries(files, filter);
		} catch (Exception e) {
			ErrorReporter.report();
		}

		return resultList;
	}

	/**
	 * Keeps only entries the filter accepts, in listFiles order; a folder's rank counts its direct
	 * children the filter accepts and is left unset when that listing fails. The filter must be
	 * non-null whenever files is.
	 */
	private static List buildEntries(File[] files, NamedFileFilter filter) {
		ArrayList resultList;
		if (files == null)
			resultList = null;
		else {
			resultList = new ArrayList();
			TypeRegistry clf = new DefaultClassifier();
			File[] fileEntities = files;
			int count = files.length;
			int index = 0;

			while (index < count) {
				File file = fileEntities[index];
				if (filter.accept(file)) {
					ResultItem item = new ResultItem();
					item.name = file.getPath();
					item.modified = file.lastModified();
					item.size = file.length();
					item.kind = clf.resolveType(file.getPath());
					item.pinned = file.isDirectory();
					item.group = 100;
					item.label = filter.getName();
					if (file.isDirectory()) {
						int accepted = 0;
						File[] children;
						if ((children = file.listFiles()) != null) {
							File[] childFiles = children;
							int childCount = children.length;

							for (int i = 0; i < childCount; ++i) {
								File child = childFiles[i];
								if (filter.accept(child)) {
									++accepted;
								}
							}
							item.rank = accepted;
						}
					} else {
						item.rank = 0;
					}

					resultList.add(item);
				}

				++index;
			}
		}

		return resultList;
	}
	
	/**
	 * Unlike buildEntries, rank counts all direct children unfiltered; an empty or null path
	 * returns null. The file need not exist, in which case lastModified and length give 0.
	 */
	public static ResultItem getFileInfo(String path) {
		ResultItem entry = null;
		if (!StringUtil.isEmpty(path)) {
			File file = new File(path);			
			entry = new ResultItem();
			TypeRegistry typeRegistry = new DefaultClassifier();
			entry.name = file.getPath();
			entry.modified = file.lastModified();
			entry.size = file.length();
			entry.kind = typeRegistry.resolveType(file.getPath());
			entry.pinned = file.isDirectory();
			entry.group = 100;
			if (file.isDirectory()) {
                File[] children = file.listFiles();
				if (children != null) {
					entry.rank = children.length;
				}
			} else {
				entry.rank = 0;
			}
		}

		return entry;
	}

	/**
	 * Returns 0 on success, else the first failing check's code, in this order: name missing or
	 * over 79 characters 5, source missing 1, target exists 6, name rejected by FileUtil 7, name
	 * starting with a dot 8, renameTo failing 4. For example, an 80-character name gives 5 before
	 * the source is checked.
	 */
	public static int renameFile(String oldPath, String newPath) {
		int errCode;
		check: {
			String fileName = "";
			String[] temp = FilePathUtils.splitPath(newPath);
			if (temp != null && temp.length > 1) {
				fileName = temp[1];
			}
			if (TextUtils.isEmpty(fileName) || fileName.length() > 79) {
				errCode = 5;
				break check;
			}

			File srcFile = new File(oldPath);
			if (!srcFile.exists()) {
				errCode = 1;
				break check;
			}
			File dstFile = new File(newPath);
			if (dstFile.exists()) {
				errCode = 6;
				break check;
			}
			if (!FileUtil.isValidFileName(fileName)) {
				errCode = 7;
				break check;
			}
			if (fileName.startsWith(".")) {
				errCode = 8;
				break check;
			}
			if (srcFile.renameTo(dstFile)) {
				// The renamed file gets the current time as its modification time.
				dstFile.setLastModified(System.currentTimeMillis());
				errCode = 0;
				break check;
			}
			errCode = 4;
		}
		return errCode;
	}

	/**
	 * Returns 1 when path does not exist, otherwise 0 whatever each delete returns. A single file
	 * is deleted without calling the listener.
	 */
	public static int deleteRecursive(String path, FileDeleteListener listener) {
		File file = new File(path);
		int errorCode;
		if (!file.exists())
			errorCode = 1;
		else if (!file.isDirectory()) {
			file.delete();
			errorCode = 0;
		} else {
			LinkedList files = new LinkedList();
			ArrayList dirs = new ArrayList();
			dirs.add(file);
			File[] subFiles0 = file.listFiles();
			if (subFiles0 != null) {
				File[] subFiles = subFiles0;
				int len = subFiles0.length;
				for (int i = 0; i < len; ++i) {
					File subFile = subFiles[i];
					files.add(subFile);
				}
			}

			// Breadth-first walk: files and empty folders are deleted when reached, while a
			// non-empty folder is added to dirs after its children are queued, so dirs lists
			// parents before children.
			while (!files.isEmpty()) {
				File subFile = (File) files.removeFirst();
				if (subFile.isDirectory()) {
					subFiles0 = subFile.listFiles();
					if (subFiles0 != null && subFiles0.length != 0) {
						File[] subFiles1 = subFiles0;
						int len = subFiles0.length;
						for (int i=0; i<len; i++) {
							File subFilesi = subFiles1[i];
							files.add(subFilesi);
						}
						dirs.add(subFile);
					} else
						subFile.delete();
				} else {
					subFile.delete();
					// Only non-hidden files are reported, so listener must be non-null whenever
					// the tree holds one.
					if (!subFile.isHidden())
						listener.onFileDeleted(subFile);
				}
			}

			// directories are deleted deepest first
			int dirsInd = dirs.size() - 1;
			while (dirsInd >= 0) {
				File dir = (File) dirs.get(dirsInd);
				dir.delete();
				dir.isHidden();
				dirsInd--;
			}
			errorCode = 0;
		}

		return errorCode;
	}

	/**
	 * True only for an existing path that cannot be written; empty or missing paths give false, so
	 * listFiles treats them as ordinary directories.
	 */
	public static boolean isReadOnly(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists() && !file.canWrite())
				return true;
		}

		return false;
	}
}
