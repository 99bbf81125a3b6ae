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
     * The handler holds this callback only weakly. A callback that nothing else references may be
     * collected, and its pending results are then silently dropped.
     */
    CallbackHandler handler;
    
    public BookmarkCallback() {
        handler = new CallbackHandler(Looper.getMainLooper(), this);
    }

    /**
     * A null looper falls back to the main looper, the same as the no-argument constructor.
     */
    public BookmarkCallback(Looper looper) {
        handler = new CallbackHandler(looper == null ? Looper.getMainLooper() : looper, this);
    }

    /**
     * Every hook is a no-op by default, so subclasses override only the results they care about.
     */
    public void onNodesLoaded(ArrayList nodes){};
    
    public void onListLoaded(ArrayList list){};
    
    public void onNodeChanged(BookmarkNode node){};
    
    public void onAdded(BookmarkMessage msg){};
    
    public void onCreated(BookmarkMessage msg){};
    
    public void onRemoved(BookmarkMessage msg){};
    
    public void onRenamed(BookmarkMessage msg){};
    
    public void onMoved(BookmarkMessage msg){};
    
    public void onSync(BookmarkMessage msg){};
    
    public void onComplete(BookmarkMessage msg){};
    
    public void onError(BookmarkMessage msg){};
    
    public void onResult(BookmarkMessage msg){};
    
    public void onProgress(BookmarkMessage msg){};
    
    public void onReloadStart(){};
    
    public void onCleared(){};
    
    public void onDismiss(){};
    
    public void onFinish(){};
    
    public void onStart(){};
    
    protected void onAbort(){};
    
    public void onRefresh(){};
}
