/*
 * Runs the folder chooser. Code 1249 carries an optional Bundle with a reply code and a
 * preselected folder. All folders are then loaded, the preselected folder (or the root, when none
 * is given) is looked up, and the chooser window is pushed. A tap records the folder, sends its id
 * as a Long with the reply code, and closes the window 120 ms later. The fields are shared with
 * the load callbacks, the restore task and the list binder.
 */
package com.uc.browser.core.bookmark;

import android.os.Bundle;
import android.os.Message;
import android.widget.BaseAdapter;

import com.uc.browser.core.bookmark.callbacks.BookmarkTaskManager;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.core.FrameworkContext;

import java.util.List;

/**
 * Controller of the bookmark folder choosing window
 */
public final class PositionChoiceWindow extends EmptyWindowListener implements PositionDataSource, PositionSelectListener {
	/** Select action has been committed */
	private boolean selecting;
    
    /** The callback/message ID for the result of this window operation*/
    private int callbackWhat;
    
    /** id of selected directory */
    long directoryId;
    
    /** Maximum level of the items */
    int maxLayer;
    
    /** Compound view for choosing folder */
    private PositionChoiceHelper choiceHelper;

    /** Bookmark nodes that will be displayed on the screen */ 
    List items;
    
    /** Select position in the scrollable list */
    int selectedIndex;
    
    public PositionChoiceWindow(FrameworkContext framework) {
    	super(framework);
        // -1 means no folder chosen; PositionLoadCallback then looks up the root.
        directoryId = -1L;
    }

	@Override
	public final void handleMessage(Message msg) {
    	if(1249 == msg.what) {
        	// A null obj is accepted and yields no reply code and no preselected folder.
        	if(msg.obj == null || msg.obj instanceof Bundle) {
        		Bundle bundle = (Bundle)msg.obj;
            	callbackWhat = bundle != null ? bundle.getInt("MSG_CALLBACK", -1) : -1;
            	directoryId = bundle != null ? bundle.getLong("MSG_DIRECTORY_ID", -1L) : -1L;
            	PositionRestoreTask restoreTask = new PositionRestoreTask(this);
            	// The restore task runs only after the folder list and, if needed, the root have
            	// loaded.
            	BookmarkTaskManager.getInstance().loadFolders(new PositionLoadCallback(this, restoreTask));
        	}
    	}
	}

    final PositionChoiceHelper getChoiceHelper()
    {
        // The helper is created on demand and dropped on exit, so each opening builds a new one
        // wired to this object as data source and select listener.
        if(choiceHelper == null)
        {
        	choiceHelper = new PositionChoiceHelper(mContext, this);
            choiceHelper.dataSource = this;
            choiceHelper.selectListener = this;
        }
        return choiceHelper;
    }

	@Override
	public final void onWindowExitEvent(boolean flag) {
        // Resets the selection state for the next opening; directoryId and callbackWhat are
        // overwritten by the next 1249 message.
        super.onWindowExitEvent(flag);
        choiceHelper = null;
        items = null;
        selectedIndex = -1;
        maxLayer = -1;
        selecting = false;
    }

	@Override
	public final List getItems() {
        return items;
    }

	@Override
	public final int getSelectedIndex() {
        return selectedIndex;
    }

	@Override
	public final int getMaxLayer() {
        return maxLayer;
    }

	@Override
	public final void onPositionSelected(int index) {
        // Only the first tap counts until onWindowExitEvent clears the flag.
        if(!selecting)
        {
            selecting = true;
            selectedIndex = index;
            PositionChoiceHelper helper = getChoiceHelper();
            // Redraws the rows so the binder moves the check flag to the new index.
            if(helper.listView != null)
            {
                ((BaseAdapter) helper.listView.getAdapter()).notifyDataSetChanged();
            }
            directoryId = ((BookmarkNode)items.get(selectedIndex)).id;
            // With no reply code nothing is sent, yet the window still closes.
            if(-1 != callbackWhat)
            {
                Message message = Message.obtain();
                message.what = callbackWhat;
                message.obj = Long.valueOf(directoryId);
                mDispatcher.sendMessageDelayed(message, 0L);
            }
            // The exit is posted to run 120 ms later on the helper view.
            getChoiceHelper().postDelayed(new PositionDismissTask(this), 120L);
        }
    }

}
