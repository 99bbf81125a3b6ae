/*
 * Runs bookmark reads and edits one at a time on a single background thread and sends each outcome
 * back to whoever asked. Public methods and messages sent to handler both become tasks for that
 * executor; handler runs on the main looper and only forwards, so handleRequest always runs on the
 * executor thread. reply sends a result to a BookmarkCallback as a message whose what is the
 * request's code, on that callback's own handler; a Runnable is posted to the main thread;
 * replyNode serves BookmarkNodeCallback. Tasks run in submission order, so setCurrentUser's store
 * opening comes before any task queued after it. Imports also come from the system browser and
 * Chrome content providers and from Netscape-style bookmark HTML files, and exports go to such
 * files.
 */
package com.uc.browser.core.bookmark.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;

import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.business.account.model.AccountInfo;
import com.uc.browser.business.account.model.AccountStore;
import com.uc.browser.core.bookmark.BookmarkNode;
import com.uc.browser.core.bookmark.BookmarkStore;
import com.uc.browser.core.history.HistoryItemData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the bookmark reads and edits one after another on its own thread, against BookmarkStore,
 * and hands each result to the request's callback with the request's code. Requests arrive as
 * methods or as messages to handler whose obj is a BookmarkMessage.
 */
public final class BookmarkTaskManager {
    /** The system browser's bookmarks, imported into a folder of sub-property 3. */
    static final Uri SYSTEM_BOOKMARKS = Uri.parse("content://browser/bookmarks");
    /** Chrome's bookmarks, imported into a folder of sub-property 4. */
    static final Uri CHROME_BOOKMARKS = Uri.parse("content://com.android.chrome.browser/bookmarks");
    /**
     * The preferences file holds one last-used-folder entry per user, under the key "last_folder_"
     * plus the user id.
     */
    private static final String PREFS = "bookmark_task";
    /**
     * Captures the folder title between H3 tags, case-insensitively. The non-greedy group stops at
     * the first closing tag on the line.
     */
    private static final Pattern FOLDER = Pattern.compile("<H3[^>]*>(.*?)</H3>", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 is the double-quoted HREF value and group 2 is the link text. The tag must have
     * whitespace after "<A" and a double-quoted HREF, or the line is not seen as a link.
     */
    private static final Pattern LINK = Pattern.compile("<A\\s[^>]*HREF=\"([^\"]*)\"[^>]*>(.*?)</A>", Pattern.CASE_INSENSITIVE);

    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls share one
     * instance.
     */
    private static BookmarkTaskManager instance;

    /**
     * Read by post on whatever thread calls it, hence volatile. While it is false, tasks are
     * dropped, and their callbacks are then never called.
     */
    public volatile boolean running = true;
    /**
     * A single thread makes the order of work the order of submission, so a read posted after an
     * edit sees that edit.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler;
    public String currentUser;
    public ReloadCallback reloadListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BookmarkTaskManager() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The Message is recycled once handleMessage returns, so what, arg1, arg2 and obj
                // are copied into finals before the work is deferred to the executor.
                final int what = msg.what;
                final int arg1 = msg.arg1;
                final int arg2 = msg.arg2;
                // A message without a BookmarkMessage gets a blank request. Its callback is null,
                // so the work still runs but reply delivers nothing.
                final BookmarkMessage request = msg.obj instanceof BookmarkMessage ? (BookmarkMessage) msg.obj : new BookmarkMessage();
                BookmarkTaskManager.this.post(new Runnable() {
                    @Override
                    public void run() {
                        handleRequest(what, arg1, arg2, request);
                    }
                });
            }
        };
    }

    public static synchronized BookmarkTaskManager getInstance() {
        if (instance == null) {
            instance = new BookmarkTaskManager();
        }
        return instance;
    }

    /** The signed-in account's id, or "" when no one is signed in. */
    public static String getCurrentUser() {
        AccountInfo account = AccountStore.getCurrentAccount();
        return account == null || account.uid == null ? "" : account.uid;
    }

    /**
     * The field is set at once on the caller's thread, but the store is opened later on the
     * executor. The task reads the field when it runs, so after setCurrentUser("a") and then
     * setCurrentUser("b") before the first task runs, "b" is opened twice.
     */
    public void setCurrentUser(String user) {
        currentUser = user;
        post(new Runnable() {
            @Override
            public void run() {
                BookmarkStore.open(currentUser);
            }
        });
    }

    /**
     * Re-enables posting. The account is looked up only when no user is set yet, so a later init
     * keeps the existing user.
     */
    public void init() {
        running = true;
        if (currentUser == null) {
            setCurrentUser(getCurrentUser());
        }
    }

    /** Tells the reload listener, on the main thread, that the data changed from outside. */
    public void reloadData() {
        // Going through the executor first puts the notice after every edit queued before it.
        post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the task runs, not when reloadData was called, and
                // then called on the main thread.
                final ReloadCallback listener = reloadListener;
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onReload();
                        }
                    });
                }
            }
        });
    }

    private void post(Runnable task) {
        if (running) {
            executor.execute(task);
        }
    }

    /** Hands the result to its callback with the given code, on the callback's thread. */
    void reply(Object callback, int what, BookmarkMessage result) {
        // The target is recorded on the result before delivery. Any other kind of callback,
        // including null, receives nothing.
        result.callback = callback;
        if (callback instanceof BookmarkCallback) {
            CallbackHandler target = ((BookmarkCallback) callback).handler;
            // The request's code travels as the message's what, so one callback can tell results
            // apart. CallbackHandler delivers on that callback's looper.
            target.sendMessage(target.obtainMessage(what, result));
        } else if (callback instanceof Runnable) {
            // A Runnable callback is only run on the main thread; the result itself is not passed
            // to it.
            mainHandler.post((Runnable) callback);
        }
    }

    /**
     * A null node is still delivered, which is how "no such node" is reported. Only a null
     * callback is skipped.
     */
    private void replyNode(final BookmarkNodeCallback callback, final BookmarkNode node) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNode(node);
                }
            });
        }
    }

    private static BookmarkMessage data(Object data) {
        BookmarkMessage result = new BookmarkMessage();
        result.data = data;
        return result;
    }

    // --- reads

    public void loadRootFolder(final BookmarkCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                // Code 23 is shared with queryDefaultFolder, so a receiver cannot tell the two
                // apart by code.
                reply(callback, 23, data(BookmarkStore.root()));
            }
        });
    }

    /** The folder new bookmarks go to: the last one used, or the root. */
    public void queryDefaultFolder(final BookmarkCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                // For user "42" the key is "last_folder_42". With nothing stored, the root id is
                // used.
                long id = prefs().getLong("last_folder_" + currentUser, BookmarkNode.ROOT_DIR_ID);
                BookmarkNode folder = BookmarkStore.node(id);
                // A stored id that is now missing, or that no longer names a directory, falls back
                // to the root.
                if (folder == null || folder.type != BookmarkNode.TYPE_DIRECTORY) {
                    folder = BookmarkStore.root();
                }
                reply(callback, 23, data(folder));
            }
        });
    }

    public void setLastUsedFolder(long dirId) {
        // Runs on the caller's thread, not the executor, and commit writes synchronously. The key
        // uses currentUser as it is at the moment of the call.
        prefs().edit().putLong("last_folder_" + currentUser, dirId).commit();
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void loadNode(final long id, final BookmarkNodeCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                replyNode(callback, BookmarkStore.node(id));
            }
        });
    }

    public void loadFolder(final long dirId, final BookmarkCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                // Code 1 carries the folder's child list in data. loadChildren and queryNodes are
                // aliases, so they reply with code 1 as well.
                reply(callback, 1, data(BookmarkStore.children(dirId)));
            }
        });
    }

    public void loadChildren(long dirId, BookmarkCallback callback) {
        loadFolder(dirId, callback);
    }

    public void queryNodes(long dirId, BookmarkCallback callback) {
        loadFolder(dirId, callback);
    }

    /** All folders from the root, depth first, each with its depth in layer. */
    public void loadFolders(final BookmarkCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                // Code 6 carries the folder list in data. queryFolderTree replies the same way.
                reply(callback, 6, data(BookmarkStore.folders()));
            }
        });
    }

    public void queryFolderTree(BookmarkCallback callback) {
        loadFolders(callback);
    }

    // --- edits

    /** Adds a bookmark; code -2 with data holding the id of the bookmark that has this url already. */
    public void addBookmark(final long parentId, final String url, final String title, final BookmarkCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                BookmarkMessage result = new BookmarkMessage();
                result.parentId = parentId;
                result.url = url;
                result.title = title;
                // When BookmarkStore.findUrl reports a match for this parent and url, nothing is
                // inserted, and id stays 0. Note that this overload takes url before title.
                BookmarkNode same = BookmarkStore.findUrl(parentId, url);
                if (same != null) {
                    result.code = -2;
                    result.data = Long.valueOf(same.id);
                } else {
                    // code stays 0 on success, and id is the new row's id.
                    result.id = BookmarkStore.insert(bookmark(parentId, title, url));
                }
                reply(callback, 0, result);
            }
        });
    }

    /** Adds the bookmark again; with overwrite, the one named by existing (its id) takes the new title. */
    public void addBookmark(final Object existing, final long parentId, final String title, final String url,
            final boolean overwrite, final BookmarkCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                BookmarkMessage result = new BookmarkMessage();
                // Overwriting needs existing to be a Number, such as the Long that the first
                // addBookmark returns in data with code -2. For example, when data is 57,
                // update(57, ...) runs. Anything else, even with overwrite true, inserts a second
                // bookmark.
                if (overwrite && existing instanceof Number) {
                    result.id = ((Number) existing).longValue();
                    // update also sets the parent and url, so the overwritten bookmark moves to
                    // parentId.
                    BookmarkStore.update(result.id, parentId, title, url);
                } else {
                    result.id = BookmarkStore.insert(bookmark(parentId, title, url));
                }
                reply(callback, 0, result);
            }
        });
    }

    /** Changes a bookmark; code -2 when the target folder holds another bookmark with this url. */
    public void updateBookmark(final long id, final long dirId, final String title, final String url,
            final boolean keepDir, final BookmarkCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                BookmarkMessage result = new BookmarkMessage();
                result.id = id;
                BookmarkNode node = BookmarkStore.node(id);
                // With keepDir the bookmark stays in its current folder and dirId is ignored. When
                // the node is missing, dirId is used, but the result is -1 anyway.
                long parent = keepDir && node != null ? node.parentId : dirId;
                BookmarkNode same = BookmarkStore.findUrl(parent, url);
                if (node == null) {
                    result.code = -1;
                } else if (same != null && same.id != id) {
                    result.code = -2;
                } else {
                    BookmarkStore.update(id, parent, title, url);
                }
                // Code 4 carries the outcome; -1 means no node has that id.
                reply(callback, 4, result);
            }
        });
    }

    /**
     * Runs on the executor. The result starts with the request's id and parentId and code 0, and
     * it is sent back under the request's own what.
     */
    void handleRequest(int what, int arg1, int arg2, BookmarkMessage request) {
        BookmarkMessage result = new BookmarkMessage();
        result.id = request.id;
        result.parentId = request.parentId;
        switch (what) {
        case 5: // new folder
            // -3 means a folder with this title already exists under this parent; new folders get
            // SUB_PROPERTY_OTHER.
            if (BookmarkStore.findFolder(request.parentId, request.title) != null) {
                result.code = -3;
            } else {
                result.id = BookmarkStore.insert(folder(request.parentId, request.title, BookmarkNode.SUB_PROPERTY_OTHER));
            }
            break;
        case 7: // delete the nodes whose ids are listed
            // Each element must be a Number holding a node id.
            if (request.data instanceof List) {
                for (Object id : (List) request.data) {
                    BookmarkStore.delete(((Number) id).longValue());
                }
            }
            break;
        case 8: { // rename or move a folder
            BookmarkNode same = BookmarkStore.findFolder(request.parentId, request.title);
            BookmarkNode node = BookmarkStore.node(request.id);
            // && binds tighter than ||, so this reads: another folder has the name, or the folder
            // does not exist. Either case gives -3. Otherwise the node keeps its url.
            if (same != null && same.id != request.id || node == null) {
                result.code = -3;
            } else {
                BookmarkStore.update(request.id, request.parentId, request.title, node.url);
            }
            break;
        }
        case 10: // reorder within the folder
            // arg1 and arg2 come straight from the message.
            BookmarkStore.move(request.id, arg1, arg2);
            break;
        case 13: // import the system browser's bookmarks
            // Unlike imports 24, 25 and 26, this outcome goes in code rather than resultCode.
            result.code = importProvider(SYSTEM_BOOKMARKS, BookmarkNode.PROPERTY_PHONE_BUILD_IN);
            break;
        case 15: // remove the bookmarks of a url
            if (request.url != null) {
                BookmarkStore.deleteUrl(request.url);
            }
            break;
        case 16: // mark the history items whose url is bookmarked
            if (request.dataList != null) {
                for (Object item : request.dataList) {
                    if (item instanceof HistoryItemData) {
                        HistoryItemData data = (HistoryItemData) item;
                        // A history item without a url is marked as not bookmarked.
                        data.setInBookmark(data.getUrl() != null && BookmarkStore.containsUrl(data.getUrl()));
                    }
                }
            }
            break;
        case 18: // copy the bookmarks of another database file into this one
            // A file equal to the current user's own database file name is skipped. Other files
            // are copied under the root without skipping known urls.
            if (request.data instanceof String && !BookmarkStore.fileName(currentUser).equals(request.data)) {
                copyNodes(BookmarkStore.readFile((String) request.data), BookmarkNode.ROOT_DIR_ID, false);
            }
            break;
        case 20: // the previous account signed out here: its data goes
            if (request.data instanceof String && ((String) request.data).length() > 0) {
                BookmarkStore.drop((String) request.data);
            }
            break;
        case 24: // import Chrome's bookmarks
            result.resultCode = importProvider(CHROME_BOOKMARKS, BookmarkNode.PROPERTY_PHONE_CHROME);
            break;
        case 25: // is there anything new to import from the system browser?
            // 0 when at least one provider url is not stored yet. -1 otherwise, which includes an
            // unreadable provider, because countNew then returns 0.
            result.resultCode = countNew(SYSTEM_BOOKMARKS) > 0 ? 0 : -1;
            break;
        case 26:
            // Both -4 (nothing new) and -1 (unreadable) become -1 here.
            result.resultCode = importProvider(SYSTEM_BOOKMARKS, BookmarkNode.PROPERTY_PHONE_BUILD_IN) == 0 ? 0 : -1;
            break;
        default:
            break;
        }
        // Unknown codes still get a reply with code 0.
        reply(request.callback, what, result);
    }

    private static BookmarkNode bookmark(long parentId, String title, String url) {
        BookmarkNode node = new BookmarkNode();
        // The cast keeps only the low 32 bits of parentId.
        node.parentId = (int) parentId;
        node.type = BookmarkNode.TYPE_BOOKMARK;
        node.title = title;
        node.url = url;
        node.deviceType = BookmarkNode.DEVICE_TYPE_PHONE;
        return node;
    }

    private static BookmarkNode folder(long parentId, String title, int subProperty) {
        BookmarkNode node = new BookmarkNode();
        node.parentId = (int) parentId;
        node.type = BookmarkNode.TYPE_DIRECTORY;
        node.title = title;
        node.subProperty = subProperty;
        node.deviceType = BookmarkNode.DEVICE_TYPE_PHONE;
        return node;
    }

    /** Inserts nodes read depth first (with layer) under parentId, keeping their tree. */
    private static int copyNodes(List<BookmarkNode> nodes, long parentId, boolean skipKnownUrls) {
        int added = 0;
        Map<Integer, Long> ids = new HashMap<Integer, Long>();
        for (BookmarkNode node : nodes) {
            Long parent = node.layer == 0 ? Long.valueOf(parentId) : ids.get(node.parentId);
            // A node whose parent was never mapped is skipped, so skipping a PC or PAD folder also
            // drops its whole subtree.
            if (parent == null || node.property == BookmarkNode.PROPERTY_PC || node.property == BookmarkNode.PROPERTY_PAD) {
                continue;
            }
            if (node.type == BookmarkNode.TYPE_BOOKMARK && skipKnownUrls && BookmarkStore.containsUrl(node.url)) {
                continue;
            }
            // When merging, an existing folder of the same title under the same parent is reused,
            // so the incoming children join it instead of creating a duplicate folder.
            if (node.type == BookmarkNode.TYPE_DIRECTORY && skipKnownUrls) {
                BookmarkNode same = BookmarkStore.findFolder(parent.longValue(), node.title);
                if (same != null) {
                    ids.put(node.id, Long.valueOf(same.id));
                    continue;
                }
            }
            // The map is keyed by the source id, and insert returns the new one.
            int oldId = node.id;
            node.parentId = parent.intValue();
            ids.put(oldId, BookmarkStore.insert(node));
            added++;
        }
        return added;
    }

    private static ArrayList<BookmarkNode> readProvider(Uri uri) {
        ArrayList<BookmarkNode> nodes = new ArrayList<BookmarkNode>();
        Cursor c = null;
        try {
            // Only rows with bookmark = 1 are read, which excludes the provider's history rows.
            c = AppContextHolder.getContext().getContentResolver().query(uri, new String[] {"title", "url"},
                    "bookmark = ?", new String[] {"1"}, null);
            while (c != null && c.moveToNext()) {
                String url = c.getString(1);
                // Rows with an empty or null url are dropped.
                if (url != null && url.length() > 0) {
                    nodes.add(bookmark(0, c.getString(0), url));
                }
            }
        } catch (RuntimeException e) {
            // A query failure such as a missing provider or missing permission yields null, which
            // callers report as -1.
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // A null cursor also yields null; a provider with no bookmarks yields an empty list.
        return c == null ? null : nodes;
    }

    private static int countNew(Uri uri) {
        ArrayList<BookmarkNode> nodes = readProvider(uri);
        int count = 0;
        if (nodes != null) {
            for (BookmarkNode node : nodes) {
                if (!BookmarkStore.containsUrl(node.url)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** 0 when bookmarks were added, -4 when all were here already, -1 when the source can't be read. */
    private static int importProvider(Uri uri, int subProperty) {
        ArrayList<BookmarkNode> nodes = readProvider(uri);
        if (nodes == null) {
            return -1;
        }
        // The uri is compared by reference, which matches because callers pass the constants
        // themselves.
        String title = uri == CHROME_BOOKMARKS ? "Chrome" : "Browser";
        BookmarkNode target = null;
        // When several root folders share the sub-property, the last one listed is used.
        for (BookmarkNode child : BookmarkStore.children(BookmarkNode.ROOT_DIR_ID)) {
            if (child.type == BookmarkNode.TYPE_DIRECTORY && child.subProperty == subProperty) {
                target = child;
            }
        }
        int added = 0;
        for (BookmarkNode node : nodes) {
            if (BookmarkStore.containsUrl(node.url)) {
                continue;
            }
            // The folder is created only when the first new url appears, so an import with nothing
            // new adds no folder.
            if (target == null) {
                target = folder(BookmarkNode.ROOT_DIR_ID, title, subProperty);
                BookmarkStore.insert(target);
            }
            node.parentId = target.id;
            BookmarkStore.insert(node);
            added++;
        }
        // An empty provider also gives -4.
        return added > 0 ? 0 : -4;
    }

    // --- files

    /** Writes all bookmarks to path as a bookmark HTML file; resultCode 0 or -1, through code 17. */
    public void exportBookmarks(final String path, final BookmarkCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                BookmarkMessage result = new BookmarkMessage();
                // writeHtml relies on the nodes being in depth-first order with layer set.
                result.resultCode = writeHtml(path, BookmarkStore.all()) ? 0 : -1;
                reply(callback, 17, result);
            }
        });
    }

    /** Reads a bookmark HTML file into the root; resultCode 0, -4 (nothing new) or -1, through code 24. */
    public void importBookmarks(final String path, final BookmarkCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                BookmarkMessage result = new BookmarkMessage();
                List<BookmarkNode> nodes = readHtml(path);
                if (nodes == null) {
                    result.resultCode = -1;
                } else {
                    // With skipKnownUrls true, urls already stored are skipped and folders are
                    // merged by title, so re-importing the same file gives -4.
                    result.resultCode = copyNodes(nodes, BookmarkNode.ROOT_DIR_ID, true) > 0 ? 0 : -4;
                }
                reply(callback, 24, result);
            }
        });
    }

    /**
     * layer counts the open DL lists. A folder opens one, and a node with a smaller layer closes
     * the extra ones first. For example, folder (layer 0), bookmark (layer 1), bookmark (layer 0)
     * writes H3, DL, A, then one close, then A.
     */
    private static boolean writeHtml(String path, List<BookmarkNode> nodes) {
        Writer out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            out.write("<!DOCTYPE NETSCAPE-Bookmark-file-1>\n");
            out.write("<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\n");
            out.write("<TITLE>Bookmarks</TITLE>\n<H1>Bookmarks</H1>\n<DL><p>\n");
            int layer = 0;
            for (BookmarkNode node : nodes) {
                // Only top-level PC and PAD nodes are skipped. Deeper nodes are written, and since
                // no list was opened for a skipped folder, its children appear one level up.
                if (node.property == BookmarkNode.PROPERTY_PC || node.property == BookmarkNode.PROPERTY_PAD) {
                    if (node.layer == 0) {
                        continue;
                    }
                }
                for (; layer > node.layer; layer--) {
                    out.write("</DL><p>\n");
                }
                if (node.type == BookmarkNode.TYPE_DIRECTORY) {
                    // A null title is written as empty text; the text is HTML-escaped.
                    out.write("<DT><H3>" + Html.escapeHtml(node.title == null ? "" : node.title) + "</H3>\n<DL><p>\n");
                    layer++;
                } else {
                    out.write("<DT><A HREF=\"" + Html.escapeHtml(node.url) + "\">"
                            + Html.escapeHtml(node.title == null ? "" : node.title) + "</A>\n");
                }
            }
            for (; layer > 0; layer--) {
                out.write("</DL><p>\n");
            }
            // Closes the outer list opened with the header.
            out.write("</DL><p>\n");
            // Closing here lets a flush failure return false. The second close in finally has no
            // further effect on the result.
            out.close();
            return true;
        } catch (Exception e) {
            // Any failure returns false, and a partly written file may remain.
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /** The nodes of a bookmark HTML file depth first, ids counted from 1 and layer set; null if unreadable. */
    private static List<BookmarkNode> readHtml(String path) {
        // open is a stack of folders whose DL list is open. lastFolder is a folder heading that is
        // still waiting for its DL.
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            ArrayList<BookmarkNode> nodes = new ArrayList<BookmarkNode>();
            ArrayList<BookmarkNode> open = new ArrayList<BookmarkNode>();
            BookmarkNode lastFolder = null;
            String line;
            int nextId = 1;
            while ((line = in.readLine()) != null) {
                Matcher folder = FOLDER.matcher(line);
                Matcher link = LINK.matcher(line);
                BookmarkNode node = null;
                // The folder pattern is tried first, so a line with both H3 and A is read as a
                // folder.
                if (folder.find()) {
                    // fromHtml decodes entities and strips any inner tags from the title.
                    node = folder(0, Html.fromHtml(folder.group(1)).toString(), BookmarkNode.SUB_PROPERTY_OTHER);
                    lastFolder = node;
                } else if (link.find()) {
                    node = bookmark(0, Html.fromHtml(link.group(2)).toString(), Html.fromHtml(link.group(1)).toString());
                } else if (line.trim().toUpperCase().startsWith("<DL") && lastFolder != null) {
                    open.add(lastFolder);
                    lastFolder = null;
                } else if (line.trim().toUpperCase().startsWith("</DL") && !open.isEmpty()) {
                    open.remove(open.size() - 1);
                }
                if (node != null) {
                    node.id = nextId++;
                    node.layer = open.size();
                    // Top-level nodes get parentId 0; copyNodes places them by layer, not by this
                    // value.
                    node.parentId = open.isEmpty() ? 0 : open.get(open.size() - 1).id;
                    nodes.add(node);
                }
            }
            return nodes;
        } catch (Exception e) {
            // A missing or unreadable file yields null, which importBookmarks reports as -1.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
