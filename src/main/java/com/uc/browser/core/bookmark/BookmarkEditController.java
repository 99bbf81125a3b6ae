/*
 * Drives the bookmark edit window. Message 1087 with a Bundle of url, title, dirId and luid fills
 * the form. For a new bookmark (dirId -1) the root folder is loaded first; otherwise the given
 * folder is used. fillForm starts two lookups whose callbacks mark the existing targets and label
 * the folder, then shows the window. onSaveRequested asks the folder chooser that handles code
 * 1249 for a folder; the answer returns as code 1088 and is written back into dirId. applyTargets
 * sends one message per chosen target and closes the window, and the exit clears the form state.
 */
package com.uc.browser.core.bookmark;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.theme.ThemeResources;
import com.uc.browser.core.bookmark.callbacks.BookmarkTaskManager;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.core.FrameworkContext;

import java.util.Set;

/**
 * Controller of the window for creating or editing a bookmark of the current page
 */
public final class BookmarkEditController extends EmptyWindowListener implements BookmarkEditListener {

	/** Form of editing bookmark */
	BookmarkEditWindow editForm;

	/** The luid of the edited bookmark */
    private long luid;
    
    /** The ID of the directory the bookmark is saved in */
    long dirId;

	/** The original ID of directory of the bookmark when it has been opened for editing */
    private long originalDirId;

    /** The original title of the bookmark */
    private String originalTitle;
    
    /** Whether this bookmark has been set as the Homepage of current browser*/
    boolean homepageWasSet;

    /** Whether need to focus on the title edit item on the bookmark editing form */
    private boolean pendingFocus;

    public BookmarkEditController(FrameworkContext framework) {
    	super(framework);
    }
	
    @Override
	public final void handleMessage(Message msg) {

    	if (1087 == msg.what) {
			if (msg.obj instanceof Bundle) {
				// The window is built lazily and reused until onWindowExitEvent sets it to null;
				// an obj of any type other than Bundle leaves the message ignored.
				if (editForm == null) {
					editForm = new BookmarkEditWindow(mContext, this);
				}
            	Bundle copy = (Bundle)msg.obj;
            	String url = copy.getString("url");
            	String title = copy.getString("title");
            	// A missing dirId reads as -1, which marks a new bookmark. dirId starts equal to
            	// originalDirId and only diverges when a folder lookup or the folder chooser
            	// changes it.
            	originalDirId = copy.getLong("dirId", -1L);
            	dirId = originalDirId;
            	luid = copy.getLong("luid", -1L);
            	// If it is a new bookmark, it would be saved under root directory.
            	if(-1L == originalDirId) {
            		editForm.setTitleText(ThemeResources.getString(2366));
            		if(editForm != null) {
            			// The root folder is loaded first; CreateBookmarkCallback then calls
            			// fillForm with the root's id, so the window appears only after that load
            			// answers.
            			BookmarkTaskManager.getInstance().loadRootFolder(new CreateBookmarkCallback(this, title, url));
                	}
            	} else {
            		editForm.setTitleText(ThemeResources.getString(328));
                	// Focus is applied later, in onWindowStateChange, once the window reports
                	// state 1; new bookmarks never set this flag.
                	pendingFocus = true;
                	fillForm(title, url, originalDirId);
            	}
        	}
        	
    	} else if (1088 == msg.what) {
    		// Code 1088 is the callback code set in onSaveRequested; obj holds the chosen folder
    		// id as a Long, and EditFormRefreshCallback writes it to dirId and the folder label.
    		long directoryId = ((Long)msg.obj).longValue();
            BookmarkTaskManager.getInstance().loadNode(directoryId, new EditFormRefreshCallback(this));
    	}
	}

    /**
     * Fill edit form with provided url, title and dirid
     */
    final void fillForm(String title, String url, long dirId) {
    	// originalTitle is kept so applyTargets can tell whether the title was edited. Both loads
    	// below are started before the window is pushed, and their callbacks use editForm, which
    	// stays set until exit.
    	originalTitle = title;
    	BookmarkEditWindow form = editForm;
    	if (form.titleEdit != null) {
    		form.titleEdit.setText(title);
    	}
    	if (form.urlEdit != null) {
    		form.urlEdit.setText(url);
    	}
        // Looks for the url among the folder's children to preselect targets; the next load fills
        // dirId and the folder label from the folder node.
        BookmarkTaskManager.getInstance().loadChildren(dirId, new BookmarkUrlCheckCallback(this, url));
        BookmarkTaskManager.getInstance().loadNode(dirId, new EditFormLoadCallback(this));
        mWindowMgr.pushWindow(editForm, true);
    }

    @Override
	public final void onWindowExitEvent(boolean flag) {
    	// Clears only the per-window state; luid, dirId and originalDirId stay until the next 1087
    	// message overwrites them.
    	if (editForm != null) {
    		mDeviceMgr.hideSoftInputFrom(editForm);
    	}
    	editForm = null;
      	originalTitle = null;
      	pendingFocus = false;
    	homepageWasSet = false;
    	super.onWindowExitEvent(flag);
    }

	@Override
	public final void onSaveRequested() {
    	if (editForm != null) {
    		mDeviceMgr.hideSoftInputFrom(editForm);
    	}
    	StatsModel.addCustomStats("bmk_mdf_02");
        // Hides the keyboard and opens the folder chooser rather than storing anything,
        // preselecting dirId; the chosen folder comes back to handleMessage as code 1088.
        Bundle bundle = new Bundle();
        bundle.putInt("MSG_CALLBACK", 1088);
        bundle.putLong("MSG_DIRECTORY_ID", dirId);
        mDispatcher.sendMessage(1249, 0, 0, bundle);
    }

	@Override
	public final void applyTargets(Set targets) {
    	// Does nothing when targets is null or the window has already exited.
    	if (targets != null && editForm != null) {
    		String title;
    		// Missing edit fields give empty strings rather than null.
    		if (editForm.titleEdit != null) {
    			title = editForm.titleEdit.getText().toString();
    		} else {
    			title = "";
    		}
    		String url;
    		if (editForm.urlEdit != null) {
    			url = editForm.urlEdit.getText().toString();
    		} else {
    			url = "";
    		}
        	if (originalTitle != null && !originalTitle.equals(title)) {
        		StatsModel.addCustomStats("bmk_mdf_01");
    		}
        	// The homepage stat counts only when BookmarkUrlCheckCallback found the url was not
        	// already a homepage.
        	if (!homepageWasSet && editForm.containsBookmarkItem(ShortcutTarget.homepage)) {
        		StatsModel.addCustomStats("bmk_mdf_03");
        	}
        	if (editForm.containsBookmarkItem(ShortcutTarget.launcher)) {
        		StatsModel.addCustomStats("bmk_mdf_04");
        	}

        	boolean isBookmark = targets.contains(ShortcutTarget.bookmark);
        	boolean isHomepage = targets.contains(ShortcutTarget.homepage);
        	boolean isLauncher = targets.contains(ShortcutTarget.launcher);
            // needTips is true only when at most one target is chosen; for example, bookmark plus
            // launcher gives a count of 2, and every message sent carries needTips false.
            int noticeTipsNeedCount = 0;
            if (isBookmark) {
            	noticeTipsNeedCount++;
            }
            if (isHomepage) {
            	noticeTipsNeedCount++;
            }
            if (isLauncher) {
            	noticeTipsNeedCount++;
            }
            boolean isNeedTips = false;
            if (noticeTipsNeedCount <= 1) {
            	isNeedTips = true;
            }

            // Each target becomes its own message; homepage and launcher go through
            // sendMessageDelayed with zero delay, the bookmark through sendMessage.
            if (isHomepage) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", url);
                bundle.putInt("id", -1);
                bundle.putBoolean("needTips", isNeedTips);
    			Message message = Message.obtain();
    			message.obj = bundle;
    			message.what = 1364;
    			mDispatcher.sendMessageDelayed(message, 0L);
            }

    		if (isLauncher) {
    			Bundle bundle = new Bundle();
    			bundle.putString("title", title);
    			bundle.putString("url", url);
    			bundle.putBoolean("disableConfirmDialog", true);
    			bundle.putBoolean("needTips", isNeedTips);
    			Message message = Message.obtain();
    			message.obj = bundle;
    			message.what = 1046;
    			mDispatcher.sendMessageDelayed(message, 0L);
        	}

        	if (isBookmark) {
        		Bundle bundle = new Bundle();
        		bundle.putLong("luid", luid);
        		bundle.putLong("dirId", dirId);
        		bundle.putString("title", title);
        		bundle.putString("url", url);
        		// dirChange is written only when editing an existing bookmark; for a new one the
        		// key is absent.
        		if(-1L != originalDirId)
        			bundle.putBoolean("dirChange", dirId != originalDirId);
        		bundle.putBoolean("needTips", isNeedTips);
            	mDispatcher.sendMessage(1043, 0, 0, bundle);
        	}

    		// For a new bookmark originalDirId stays -1 while dirId holds the loaded folder's id,
    		// so the last used folder is updated whenever that lookup returned a node.
    		if (dirId != originalDirId) {
    			BookmarkTaskManager.getInstance().setLastUsedFolder(dirId); 
    		}

    		// An empty target set keeps the window open.
    		if ((isBookmark || isHomepage || isLauncher)) {
        		onWindowExitEvent(true);
        	}
    	}
    }

	@Override
	public final void onWindowStateChange(byte b) {
    	super.onWindowStateChange(b);
    	// The flag is cleared even when focus fails, so the title is focused at most once per
    	// opened edit.
    	if (1 == b && pendingFocus) {
    		if (editForm.titleEdit != null && editForm.titleEdit.requestFocus()) {
    			// Puts the caret at the end of the title text.
    			int length = editForm.titleEdit.getText().toString().length();
    			editForm.titleEdit.setSelection(length);
    			if (editForm.listener != null) {
    				editForm.listener.onTitleFocused();
    			}
    		}
    		pendingFocus = false;
    	}
	}

	/** The soft keyboard comes up for the title. */
	@Override
	public final void onTitleFocused() {
		// Shows the keyboard for the title field; nothing happens if the input service, the window
		// or the field is missing.
		InputMethodManager input = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (input != null && editForm != null && editForm.titleEdit != null) {
			input.showSoftInput(editForm.titleEdit, 0);
		}
	}

	@Override
	public final void dismissInput() {
    	mDeviceMgr.hideSoftInput();
	}

}
