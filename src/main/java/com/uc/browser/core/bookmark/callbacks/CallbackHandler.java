/*
 * Delivers bookmark results on its looper's thread. It maps each Message's what code to one
 * BookmarkCallback hook and passes along either the whole BookmarkMessage or its data field. The
 * callback is held weakly, so nothing is delivered once the callback has been collected.
 */
package com.uc.browser.core.bookmark.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.browser.core.bookmark.BookmarkNode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class CallbackHandler extends Handler {

    public CallbackHandler(Looper looper, 
            BookmarkCallback bookmarkcallback) {
        super(looper);
        // The weak reference keeps queued messages from holding the callback alive. The callback
        // holds this handler strongly.
        weakBookmarkCallback = new WeakReference(bookmarkcallback);
    }

    private WeakReference weakBookmarkCallback;

    // Routes a result message to the callback method for its code
    @Override
    public final void handleMessage(Message message) {
        final BookmarkCallback bookmarkcallback = (BookmarkCallback) weakBookmarkCallback.get();
        // If the callback has been collected, the message is discarded and no hook runs.
        if (bookmarkcallback != null) {
            // Any obj that is not a BookmarkMessage, including null, drops the message. This also
            // happens for codes whose hooks take no argument, such as 103 or 16.
            BookmarkMessage bookmarkmessage = message.obj instanceof BookmarkMessage ? (BookmarkMessage) message.obj : null;
            if (bookmarkmessage != null) {
                switch (message.what) {
                case 1:
                    // Data is passed only when it is an ArrayList; any other data reaches the hook
                    // as null. So onNodesLoaded and onListLoaded must handle a null list.
                    bookmarkcallback
                            .onNodesLoaded((bookmarkmessage.data instanceof ArrayList) ? (ArrayList) bookmarkmessage.data : null);
                    break;
                case 6:
                    bookmarkcallback
                            .onListLoaded((bookmarkmessage.data instanceof ArrayList) ? (ArrayList) bookmarkmessage.data : null);
                    break;
                case 17:
                    bookmarkcallback.onAdded(bookmarkmessage);
                    break;
                case 24:
                    bookmarkcallback.onMoved(bookmarkmessage);
                    break;
                case 26:
                    bookmarkcallback.onRenamed(bookmarkmessage);
                    break;
                case 8:
                    bookmarkcallback.onRemoved(bookmarkmessage);
                    break;
                case 25:
                    bookmarkcallback.onCreated(bookmarkmessage);
                    break;
                case 103:
                    bookmarkcallback.onReloadStart();
                    break;
                case 104:
                    bookmarkcallback.onDismiss();
                    break;
                case 18:
                    bookmarkcallback.onCleared();
                    break;
                case 14:
                    bookmarkcallback.onSync(bookmarkmessage);
                    break;
                case 0:
                    bookmarkcallback.onComplete(bookmarkmessage);
                    break;
                case 16:
                    bookmarkcallback.onFinish();
                    break;
                case 19:
                    bookmarkcallback.onAbort();
                    break;
                case 5:
                    bookmarkcallback.onError(bookmarkmessage);
                    break;
                case 13:
                    bookmarkcallback.onResult(bookmarkmessage);
                    break;
                case 4:
                    bookmarkcallback.onProgress(bookmarkmessage);
                    break;
                case 7:
                    bookmarkcallback.onStart();
                    break;
                case 10:
                    bookmarkcallback.onRefresh();
                    break;
                case 23:
                    // Unlike the list cases, this cast is unchecked. Data that is not a
                    // BookmarkNode throws ClassCastException on the looper's thread, while null
                    // data arrives as null.
                    bookmarkcallback.onNodeChanged((BookmarkNode) bookmarkmessage.data);
                    break;
                // Codes not listed, for example 2 or 9, fall through here and are ignored without
                // error.
                default:
                    break;
                }
            }
        }
    }
}
