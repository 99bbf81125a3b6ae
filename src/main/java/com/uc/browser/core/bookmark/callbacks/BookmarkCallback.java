/*
 * Gives every result hook an empty default, so subclasses override only the events they care
 * about. Each instance is paired with a CallbackHandler that maps message codes to these hooks.
 */
package com.uc.browser.core.bookmark.callbacks;

import android.os.Looper;

import com.uc.browser.core.bookmark.BookmarkNode;

import java.util.ArrayList;

/**
 * Base for bookmark operation callbacks; results are delivered on the given
 * looper's thread, the main looper by default.
 */
public abstract class BookmarkCallback {
    
    /**
     * The handler refers back to this callback only weakly. Once a callback is no longer
     * referenced elsewhere it can be collected, and its pending results are then dropped.
     */
    CallbackHandler handler;
    
    public BookmarkCallback() {
        handler = new CallbackHandler(Looper.getMainLooper(), this);
    }

    public BookmarkCallback(Looper looper) {
        // A null looper falls back to the main looper instead of failing.
        handler = new CallbackHandler(looper == null ? Looper.getMainLooper() : looper, this);
    }

    /**
     * Because every hook does nothing by default, a message whose code maps to a hook the subclass
     * does not override is silently ignored.
     */
    protected void onNodesLoaded(ArrayList nodes){};
    
    protected void onListLoaded(ArrayList list){};
    
    protected void onNodeChanged(BookmarkNode node){};
    
    protected void onAdded(BookmarkMessage msg){};
    
    protected void onCreated(BookmarkMessage msg){};
    
    protected void onRemoved(BookmarkMessage msg){};
    
    protected void onRenamed(BookmarkMessage msg){};
    
    protected void onMoved(BookmarkMessage msg){};
    
    protected void onSync(BookmarkMessage msg){};
    
    protected void onComplete(BookmarkMessage msg){};
    
    protected void onError(BookmarkMessage msg){};
    
    protected void onResult(BookmarkMessage msg){};
    
    protected void onProgress(BookmarkMessage msg){};
    
    protected void onReloadStart(){};
    
    protected void onCleared(){};
    
    protected void onDismiss(){};
    
    protected void onFinish(){};
    
    protected void onStart(){};
    
    protected void onAbort(){};
    
    protected void onRefresh(){};
}
