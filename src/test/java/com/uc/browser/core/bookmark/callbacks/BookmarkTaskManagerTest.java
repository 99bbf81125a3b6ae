/*
 * Exercises the bookmark task manager through its public calls and through raw messages posted
 * straight to its handler. Each call queues work that reaches the manager's executor and comes
 * back to the main looper as callbacks. Results records those callbacks, and settle drains both
 * the looper and the executor in order. The manager is a shared singleton and the store is static,
 * so the store is flushed around every test.
 */
package com.uc.browser.core.bookmark.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.uc.browser.core.bookmark.BookmarkNode;
import com.uc.browser.core.bookmark.BookmarkStore;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTaskManagerTest {
    /**
     * The same singleton instance is reused by every test in the class.
     */
    private final BookmarkTaskManager manager = BookmarkTaskManager.getInstance();

    /** Keeps what the manager hands back; the handler holds a callback only weakly. */
    static final class Results extends BookmarkCallback {
        /**
         * onComplete, onError and onMoved all append here, so the list keeps their order and
         * last() returns the newest of any kind.
         */
        final ArrayList<BookmarkMessage> messages = new ArrayList<BookmarkMessage>();
        /**
         * Node lists do not go into messages. Whichever of the two list callbacks fires last
         * replaces this list.
         */
        ArrayList nodes;

        @Override
        protected void onComplete(BookmarkMessage msg) {
            messages.add(msg);
        }

        @Override
        protected void onError(BookmarkMessage msg) {
            messages.add(msg);
        }

        @Override
        protected void onMoved(BookmarkMessage msg) {
            messages.add(msg);
        }

        @Override
        protected void onNodesLoaded(ArrayList list) {
            nodes = list;
        }

        @Override
        protected void onListLoaded(ArrayList list) {
            nodes = list;
        }

        BookmarkMessage last() {
            // Throws IndexOutOfBoundsException if no message has arrived yet.
            return messages.get(messages.size() - 1);
        }
    }

    @Before
    @After
    public void closeStore() {
        // Runs both before and after each test so bookmarks from one test do not appear in
        // another's folder listings.
        BookmarkStore.flush();
    }

    private void settle() throws Exception {
        // The first idle delivers handler messages that the manager's calls posted, so their work
        // gets queued on the executor.
        shadowOf(Looper.getMainLooper()).idle();
        // Future.get() blocks until the executor reaches this no-op task. The second idle then
        // delivers the callbacks that the executor's work posted back to the main looper.
        manager.executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(int what, BookmarkMessage request) throws Exception {
        // Bypasses the manager's public methods: the request travels as the message's obj, under
        // the given what code.
        manager.handler.sendMessage(Message.obtain(null, what, request));
        settle();
    }

    @Test
    public void aBookmarkAddedIsListedOnceInItsFolder() throws Exception {
        Results results = new Results();
        manager.addBookmark(0L, "http://a.example/", "A", results);
        settle();
        long id = results.last().id;
        // Code 0 on the first add. Its id is kept to check the duplicate reply against it.
        assertEquals(0, results.last().code);
        manager.addBookmark(0L, "http://a.example/", "A again", results);
        manager.loadFolder(0L, results);
        settle();
        // loadFolder answers through onNodesLoaded rather than the messages list, so last() is
        // still the reply to the second add: code -2, with the existing bookmark's id in data.
        assertEquals(-2, results.last().code);
        assertEquals(Long.valueOf(id), results.last().data);
        BookmarkNode listed = (BookmarkNode) results.nodes.get(results.nodes.size() - 1);
        assertEquals(id, listed.id);
        // The folder's last entry still carries the first title "A", so the duplicate add neither
        // renamed it nor listed it again.
        assertEquals("A", listed.title);
        assertEquals("http://a.example/", listed.url);
    }

    @Test
    public void aFolderIsCreatedOnceListedAndDeletedWithWhatItHolds() throws Exception {
        Results results = new Results();
        BookmarkMessage create = new BookmarkMessage();
        create.callback = results;
        create.parentId = 0L;
        create.title = "News";
        // Message 5 with a parent id and a title creates a folder. The reply's id is used below as
        // the new folder's parent id.
        send(5, create);
        long folderId = results.last().id;
        assertEquals(0, results.last().code);
        send(5, create);
        // Sending the identical request again gives code -3 instead of a second folder.
        assertEquals(-3, results.last().code);

        manager.addBookmark(folderId, "http://n.example/", "N", results);
        manager.loadFolders(results);
        settle();
        BookmarkNode folder = (BookmarkNode) results.nodes.get(results.nodes.size() - 1);
        assertEquals(folderId, folder.id);
        // The new folder is the last entry in the folder list, one layer below root 0.
        assertEquals(1, folder.layer);

        BookmarkMessage delete = new BookmarkMessage();
        // A list of folder ids is carried in data. No callback is set, so this delete adds nothing
        // to results.
        delete.data = new ArrayList<Object>(Arrays.asList(Long.valueOf(folderId)));
        send(7, delete);
        manager.loadFolder(folderId, results);
        settle();
        assertTrue(results.nodes.isEmpty());
        // The bookmark added inside the deleted folder is gone from the store as well.
        assertTrue(!BookmarkStore.containsUrl("http://n.example/"));
    }

    @Test
    public void aBookmarkFileImportedAgainAddsNoSecondFolder() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bookmarks.html");
        FileWriter out = new FileWriter(file);
        // A minimal Netscape-style bookmark file: one folder "Work" holding one link.
        out.write("<DL><p>\n<DT><H3>Work</H3>\n<DL><p>\n<DT><A HREF=\"http://w.example/\">W</A>\n</DL><p>\n</DL><p>\n");
        out.close();
        Results results = new Results();
        manager.importBookmarks(file.getPath(), results);
        settle();
        // Import outcomes are read from resultCode, not code.
        assertEquals(0, results.last().resultCode);
        manager.importBookmarks(file.getPath(), results);
        manager.loadFolder(0L, results);
        settle();
        // The second import of the same file reports -4. The folder 0 listing then shows how many
        // "Work" folders exist.
        assertEquals(-4, results.last().resultCode);
        int folders = 0;
        for (Object node : results.nodes) {
            if ("Work".equals(((BookmarkNode) node).title)) {
                folders++;
            }
        }
        assertEquals(1, folders);
    }
}
