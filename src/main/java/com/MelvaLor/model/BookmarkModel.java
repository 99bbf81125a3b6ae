package com.MelvaLor.model;

import com.uc.browser.core.bookmark.BookmarkNode;
import com.uc.browser.core.bookmark.BookmarkStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * The bookmark operations that pages and windows start, over the bookmark tree in BookmarkStore.
 * isDataChanged tells whether this run changed the bookmarks.
 */
public final class BookmarkModel {
    private static boolean sDataChanged;

    private BookmarkModel() {
    }

    public static long addBookmark(int parentId, String title, String url) {
        BookmarkNode node = BookmarkNode.getBookmarkNodeObject();
        node.parentId = parentId;
        node.type = BookmarkNode.TYPE_BOOKMARK;
        node.title = title;
        node.url = url;
        long id = BookmarkStore.insert(node);
        sDataChanged = true;
        return id;
    }

    /** Deletes every bookmark of url. */
    public static void delBookmark(String url) {
        if (url != null && BookmarkStore.deleteUrl(url) > 0) {
            sDataChanged = true;
        }
    }

    public static boolean checkHasSameBookmarkUrl(int parentId, String url) {
        return url != null && BookmarkStore.findUrl(parentId, url) != null;
    }

    /**
     * Adds the favourites a page recommends: entries separated by new lines or ';', each
     * "title,url" or a bare url. Addresses already bookmarked are skipped.
     */
    public static void dealFavoRec(String data) {
        if (data == null) {
            return;
        }
        for (String entry : data.split("[\\n;]")) {
            String e = entry.trim();
            if (e.length() == 0) {
                continue;
            }
            int comma = e.lastIndexOf(',');
            String title = comma > 0 ? e.substring(0, comma).trim() : e;
            String url = comma > 0 ? e.substring(comma + 1).trim() : e;
            if (url.length() != 0 && !BookmarkStore.containsUrl(url)) {
                addBookmark(BookmarkNode.ROOT_DIR_ID, title, url);
            }
        }
    }

    /** The address that bookmarks are uploaded to for syncing (a cloud-delivered parameter). */
    public static String getUploadBookmarkSynUrl() {
        String url = SettingModel.getCDParam("bookmark_sync_url");
        return url.length() != 0 ? url : null;
    }

    /**
     * The form that uploads the bookmarks: {name, value, name, value}, the bookmarks as lines of
     * "path<TAB>title<TAB>url" and their count.
     */
    public static Vector getUploadBookmarkData() {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (BookmarkNode node : BookmarkStore.all()) {
            if (node.type == BookmarkNode.TYPE_BOOKMARK) {
                sb.append(node.path != null ? node.path : "").append('\t')
                        .append(node.title != null ? node.title : "").append('\t')
                        .append(node.url).append('\n');
                count++;
            }
        }
        Vector data = new Vector(4);
        data.add("bookmarks");
        data.add(sb.toString());
        data.add("count");
        data.add(String.valueOf(count));
        return data;
    }

    /** Copies the bookmarks of another database file into this tree, keeping its folders. */
    public static void importBookmark(String fileName) {
        ArrayList<BookmarkNode> nodes = BookmarkStore.readFile(fileName);
        HashMap<Integer, Integer> folderIds = new HashMap<Integer, Integer>();
        folderIds.put(BookmarkNode.ROOT_DIR_ID, BookmarkNode.ROOT_DIR_ID);
        for (BookmarkNode node : nodes) {
            Integer parent = folderIds.get(node.parentId);
            int parentId = parent != null ? parent : BookmarkNode.ROOT_DIR_ID;
            if (node.type == BookmarkNode.TYPE_DIRECTORY) {
                BookmarkNode existing = BookmarkStore.findFolder(parentId, node.title);
                int oldId = node.id;
                if (existing != null) {
                    folderIds.put(oldId, existing.id);
                } else {
                    node.parentId = parentId;
                    folderIds.put(oldId, (int) BookmarkStore.insert(node));
                    sDataChanged = true;
                }
            } else if (node.url != null && BookmarkStore.findUrl(parentId, node.url) == null) {
                node.parentId = parentId;
                BookmarkStore.insert(node);
                sDataChanged = true;
            }
        }
    }

    public static boolean isDataChanged() {
        return sDataChanged;
    }
}
