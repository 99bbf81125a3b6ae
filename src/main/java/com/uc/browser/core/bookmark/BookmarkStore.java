/*
 * Keeps bookmarks and folders as rows of one SQLite table, reached through static methods. open,
 * flush, drop and every method that goes through db() are synchronized on the class. open only
 * picks the file name and closes the old helper, while db() opens a helper lazily on that name, so
 * all readers and writers use the current account's file. query is the shared reader: it returns
 * nodes in order_index, then id, order. folders, all and delete walk the tree by calling it for
 * each parent id. insert appends after the highest order_index, and move renumbers a folder from 0
 * upward.
 */
package com.uc.browser.core.bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.core.bookmark.callbacks.FolderType;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;

/**
 * The bookmark tree, kept in SQLite: one database file per account ("bookmark.db" without one).
 * Folder 0 is the root and is not stored; folders 1 and 2 hold synced desktop and tablet bookmarks.
 */
public final class BookmarkStore {
    public static final String LOCAL_DB = "bookmark.db";
    private static final String TABLE = "bookmark";
    /**
     * read takes the columns by position, so this order must match its indices 0 to 10.
     */
    private static final String COLUMNS = "id,parent_id,type,title,url,property,sub_property,order_index,create_time,device_type,path";

    /**
     * Shared by all calls; null means no open database, and the next db() creates one on dbName.
     */
    private static Helper helper;
    private static String dbName;

    private BookmarkStore() {
    }

    static final class Helper extends SQLiteOpenHelper {
        Helper(Context context, String name) {
            // Schema version 1; onUpgrade does nothing.
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE bookmark (id INTEGER PRIMARY KEY AUTOINCREMENT, parent_id INTEGER NOT NULL,"
                    + " type INTEGER NOT NULL, title TEXT, url TEXT, property INTEGER, sub_property INTEGER,"
                    + " order_index INTEGER, create_time INTEGER, device_type TEXT, path TEXT)");
            // These rows are seeded only when the file is created, under the root, with
            // order_index equal to their id and the same text in title and device_type.
            seedFolder(db, FolderType.REMOTE_ROOT_ID, BookmarkNode.DEVICE_TYPE_PC, BookmarkNode.PROPERTY_PC);
            seedFolder(db, FolderType.SHARED_ROOT_ID, BookmarkNode.DEVICE_TYPE_PAD, BookmarkNode.PROPERTY_PAD);
        }

        private static void seedFolder(SQLiteDatabase db, long id, String name, int property) {
            ContentValues values = new ContentValues();
            values.put("id", id);
            values.put("parent_id", BookmarkNode.ROOT_DIR_ID);
            values.put("type", BookmarkNode.TYPE_DIRECTORY);
            values.put("title", name);
            values.put("url", "");
            values.put("property", property);
            values.put("sub_property", BookmarkNode.SUB_PROPERTY_OTHER);
            values.put("order_index", id);
            values.put("create_time", System.currentTimeMillis());
            values.put("device_type", name);
            db.insert(TABLE, null, values);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static String fileName(String user) {
        // A null or empty user gives "bookmark.db"; user "abc" gives "bookmark_abc.db".
        return user == null || user.length() == 0 ? LOCAL_DB : "bookmark_" + user + ".db";
    }

    /** Opens the database of this account, closing the one of the previous account. */
    public static synchronized void open(String user) {
        String name = fileName(user);
        // Same file with a live helper: nothing to do. When the helper is null, flush is a no-op
        // and the name is set again.
        if (name.equals(dbName) && helper != null) {
            return;
        }
        // The old helper is closed before the name changes; otherwise db() would keep returning
        // the previous account's database.
        flush();
        // Nothing is opened here; the next db() call opens this file.
        dbName = name;
    }

    static synchronized SQLiteDatabase db() {
        if (helper == null) {
            // If open was never called, the local file is used.
            if (dbName == null) {
                dbName = LOCAL_DB;
            }
            helper = new Helper(AppContextHolder.getContext(), dbName);
        }
        return helper.getWritableDatabase();
    }

    /** Closes the database; the next use opens it again. */
    public static synchronized void flush() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /** Deletes the database file of an account that is no longer signed in here. */
    public static synchronized void drop(String user) {
        String name = fileName(user);
        // The current file is closed first. Its next db() call then recreates the file, and
        // onCreate seeds it again.
        if (name.equals(dbName)) {
            flush();
        }
        AppContextHolder.getContext().deleteDatabase(name);
    }

    public static BookmarkNode root() {
        // The root is built in memory on each call; the table has no row for it.
        BookmarkNode root = new BookmarkNode();
        root.id = BookmarkNode.ROOT_DIR_ID;
        root.parentId = BookmarkNode.INVALID_ID;
        root.type = BookmarkNode.TYPE_DIRECTORY;
        // Named as the bookmark window's dialogs name it.
        root.title = ThemeResources.getString(367);
        return root;
    }

    private static BookmarkNode read(Cursor c) {
        BookmarkNode node = new BookmarkNode();
        node.id = c.getInt(0);
        node.parentId = c.getInt(1);
        node.type = c.getInt(2);
        node.title = c.getString(3);
        node.url = c.getString(4);
        node.property = c.getInt(5);
        node.subProperty = c.getInt(6);
        node.orderIndex = c.getInt(7);
        node.createTime = c.getLong(8);
        node.deviceType = c.getString(9);
        node.path = c.getString(10);
        return node;
    }

    private static ArrayList<BookmarkNode> query(SQLiteDatabase db, String where, String... args) {
        ArrayList<BookmarkNode> nodes = new ArrayList<BookmarkNode>();
        // The where text is joined into the SQL, while the values are bound as arguments.
        Cursor c = db.rawQuery("SELECT " + COLUMNS + " FROM bookmark WHERE " + where + " ORDER BY order_index, id", args);
        try {
            while (c.moveToNext()) {
                nodes.add(read(c));
            }
        } finally {
            c.close();
        }
        return nodes;
    }

    public static synchronized BookmarkNode node(long id) {
        // The root has no row, so it is answered without a query.
        if (id == BookmarkNode.ROOT_DIR_ID) {
            return root();
        }
        ArrayList<BookmarkNode> nodes = query(db(), "id = ?", String.valueOf(id));
        return nodes.isEmpty() ? null : nodes.get(0);
    }

    public static synchronized ArrayList<BookmarkNode> children(long parentId) {
        return query(db(), "parent_id = ?", String.valueOf(parentId));
    }

    /** The root and every folder under it, depth first, each with its depth in layer. */
    public static synchronized ArrayList<BookmarkNode> folders() {
        // The root is first, and its subfolders start at layer 1.
        ArrayList<BookmarkNode> out = new ArrayList<BookmarkNode>();
        BookmarkNode root = root();
        out.add(root);
        addFolders(db(), root.id, 1, out);
        return out;
    }

    private static void addFolders(SQLiteDatabase db, long parentId, int layer, ArrayList<BookmarkNode> out) {
        // Only folders are read. Each one is followed by its whole subtree before its next
        // sibling, which gives the depth-first order the folder popup relies on.
        for (BookmarkNode folder : query(db, "parent_id = ? AND type = ?", String.valueOf(parentId),
                String.valueOf(BookmarkNode.TYPE_DIRECTORY))) {
            folder.layer = layer;
            out.add(folder);
            addFolders(db, folder.id, layer + 1, out);
        }
    }

    /** Every node, depth first from the root, each with its depth in layer. */
    public static synchronized ArrayList<BookmarkNode> all() {
        ArrayList<BookmarkNode> out = new ArrayList<BookmarkNode>();
        // The root itself is not included; its direct children get layer 0.
        addAll(db(), BookmarkNode.ROOT_DIR_ID, 0, out);
        return out;
    }

    private static void addAll(SQLiteDatabase db, long parentId, int layer, ArrayList<BookmarkNode> out) {
        for (BookmarkNode node : query(db, "parent_id = ?", String.valueOf(parentId))) {
            node.layer = layer;
            out.add(node);
            // Only folders are descended into; bookmarks have no children.
            if (node.type == BookmarkNode.TYPE_DIRECTORY) {
                addAll(db, node.id, layer + 1, out);
            }
        }
    }

    public static synchronized BookmarkNode findUrl(long parentId, String url) {
        ArrayList<BookmarkNode> nodes = query(db(), "parent_id = ? AND type = ? AND url = ?", String.valueOf(parentId),
                String.valueOf(BookmarkNode.TYPE_BOOKMARK), url);
        // With duplicates in the same folder, the one with the lowest order_index is returned.
        return nodes.isEmpty() ? null : nodes.get(0);
    }

    public static synchronized boolean containsUrl(String url) {
        // This checks every folder, not just one parent.
        Cursor c = db().rawQuery("SELECT 1 FROM bookmark WHERE type = ? AND url = ? LIMIT 1",
                new String[] {String.valueOf(BookmarkNode.TYPE_BOOKMARK), url});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public static synchronized BookmarkNode findFolder(long parentId, String title) {
        ArrayList<BookmarkNode> nodes = query(db(), "parent_id = ? AND type = ? AND title = ?", String.valueOf(parentId),
                String.valueOf(BookmarkNode.TYPE_DIRECTORY), title);
        return nodes.isEmpty() ? null : nodes.get(0);
    }

    /** Adds the node at the end of its folder and returns its new id. */
    public static synchronized long insert(BookmarkNode node) {
        SQLiteDatabase db = db();
        Cursor c = db.rawQuery("SELECT MAX(order_index) FROM bookmark WHERE parent_id = ?",
                new String[] {String.valueOf(node.parentId)});
        // An empty folder starts at 0. With sibling orders 0, 1 and 4, the new node gets 5.
        int order = 0;
        try {
            if (c.moveToFirst() && !c.isNull(0)) {
                order = c.getInt(0) + 1;
            }
        } finally {
            c.close();
        }
        ContentValues values = new ContentValues();
        values.put("parent_id", node.parentId);
        values.put("type", node.type);
        values.put("title", node.title);
        // Folders keep an empty url: the readers compare every node's url.
        values.put("url", node.url != null ? node.url : "");
        values.put("property", node.property);
        values.put("sub_property", node.subProperty);
        values.put("order_index", order);
        // A createTime of 0 means "now".
        values.put("create_time", node.createTime != 0 ? node.createTime : System.currentTimeMillis());
        values.put("device_type", node.deviceType);
        values.put("path", node.path);
        long id = db.insert(TABLE, null, values);
        // SQLiteDatabase.insert returns -1 on failure, and that value is then stored in node.id
        // and returned too.
        node.id = (int) id;
        node.orderIndex = order;
        return id;
    }

    /**
     * parent_id and title are always written, url only when it is non-null. Returns true when a
     * row matched, so the in-memory root (id 0) gives false.
     */
    public static synchronized boolean update(long id, long parentId, String title, String url) {
        ContentValues values = new ContentValues();
        values.put("parent_id", parentId);
        values.put("title", title);
        if (url != null) {
            values.put("url", url);
        }
        return db().update(TABLE, values, "id = ?", new String[] {String.valueOf(id)}) > 0;
    }

    /** Deletes the node and, for a folder, all that it holds. */
    public static synchronized void delete(long id) {
        SQLiteDatabase db = db();
        // Children are deleted before their folder, depth first. The recursive calls re-enter the
        // same class lock.
        for (BookmarkNode child : query(db, "parent_id = ?", String.valueOf(id))) {
            delete(child.id);
        }
        db.delete(TABLE, "id = ?", new String[] {String.valueOf(id)});
    }

    public static synchronized int deleteUrl(String url) {
        // Removes that url from every folder and returns how many rows went.
        return db().delete(TABLE, "type = ? AND url = ?", new String[] {String.valueOf(BookmarkNode.TYPE_BOOKMARK), url});
    }

    /** Moves the node from one position of its folder to another and renumbers the folder. */
    public static synchronized void move(long id, int from, int to) {
        BookmarkNode node = node(id);
        if (node == null) {
            return;
        }
        ArrayList<BookmarkNode> siblings = children(node.parentId);
        // from is only a hint; if it does not point at the node, the node's real position is
        // searched for.
        if (from < 0 || from >= siblings.size() || siblings.get(from).id != id) {
            from = -1;
            for (int i = 0; i < siblings.size(); i++) {
                if (siblings.get(i).id == id) {
                    from = i;
                }
            }
        }
        if (from < 0) {
            return;
        }
        // to is an index in the list after removal and is clamped into range. Moving d from 3 to 1
        // in [a,b,c,d] gives [a,d,b,c], and to=10 puts the node last.
        BookmarkNode moved = siblings.remove(from);
        siblings.add(Math.max(0, Math.min(to, siblings.size())), moved);
        SQLiteDatabase db = db();
        // All sibling orders are written in one transaction, so a failure leaves the old order
        // whole.
        db.beginTransaction();
        try {
            for (int i = 0; i < siblings.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("order_index", i);
                db.update(TABLE, values, "id = ?", new String[] {String.valueOf(siblings.get(i).id)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Reads every node of another account's or the local database file, depth first. */
    public static ArrayList<BookmarkNode> readFile(String name) {
        // A separate helper on the named file, independent of the shared one. Opening a file that
        // does not exist creates it, and onCreate seeds it, so the seeded folders are returned.
        Helper other = new Helper(AppContextHolder.getContext(), name);
        try {
            ArrayList<BookmarkNode> out = new ArrayList<BookmarkNode>();
            addAll(other.getReadableDatabase(), BookmarkNode.ROOT_DIR_ID, 0, out);
            return out;
        } finally {
            // Closed in every case, including when the read throws.
            other.close();
        }
    }
}
