/*
 * Drives a bookmark edit screen: loaded nodes go to bookmarkView, a BookmarkEditListWindow, and
 * the selected-item count is pushed back to it after loads, checks and clears. Item and path
 * clicks and reloads go to the BookmarkWindow3 presenter, while a row move becomes message 10 on
 * BookmarkTaskManager's handler, carrying the presenter's dataListener. Delete and new-folder
 * actions open dialogs owned by windowHost, a BookmarkController. bookmarkView and windowHost are
 * never assigned in this class, and resetState sets bookmarkView to null, after which the methods
 * that check it do nothing.
 */
package com.uc.browser.core.bookmark.actions;

import android.content.Context;
import android.media.AudioManager;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.business.sync.settings.SyncSettings;
import com.uc.browser.core.bookmark.BatchDeleteTask;
import com.uc.browser.core.bookmark.BookmarkConfirmListener;
import com.uc.browser.core.bookmark.BookmarkController;
import com.uc.browser.core.bookmark.BookmarkDeleteDialog;
import com.uc.browser.core.bookmark.BookmarkItem;
import com.uc.browser.core.bookmark.BookmarkNode;
import com.uc.browser.core.bookmark.RenameDialog;
import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.browser.core.bookmark.callbacks.BookmarkTaskManager;
import com.uc.framework.LegacyEnvironmentFrame;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

public final class BookmarkEditWindow extends LegacyEnvironmentFrame implements EditWindowListener {
	Context context;
	private BookmarkWindow3 presenter;
	BookmarkEditListWindow bookmarkView;
	/**
	 * Only read here: 0 enables the sync folder height, and the value is passed to editBookmark
	 * and RenameDialog.
	 */
	long currentFolderId = 0L;
	BookmarkController windowHost;
	public BookmarkEditWindow(Context context, BookmarkWindow3 presenter) {
		this.context = context;
		this.presenter = presenter;
	}
	
	 /**
	  * Sets how much list height the sync folders take. Only at folder 0 with SyncSettings enabled
	  * are type 1 nodes with property 2 or 3 counted and multiplied by the item height, so two
	  * such folders at height 60 give 120. Any other case sets 0, and a null view or list leaves
	  * the height as it was.
	  */
	 final void updateCountDisplay(ArrayList value) {
        if(bookmarkView != null && value != null) {
            if(currentFolderId == 0L) {
                SyncSettings.getInstance();
                if(SyncSettings.isEnabled()) {
                    BookmarkEditListWindow editList = bookmarkView;
                    int syncFolderCount = 0;
                    ArrayList nodes = value;
                    int height = 0;
                    if(nodes != null) {
                        for(Iterator iterator = nodes.iterator(); iterator.hasNext();) {
                            BookmarkNode node = (BookmarkNode)iterator.next();
                            if(node.type != 1) {
                                continue;
                            }
                            if(node.property == 3 || node.property == 2) {
                                syncFolderCount++;
                            }
                        }

                    }
                    height = syncFolderCount * editList.listView.getItemHeight();
                    editList.setSyncFolderHeight(height);
                    return;
                }
                bookmarkView.setSyncFolderHeight(0);
                return;
            }
            bookmarkView.setSyncFolderHeight(0);
        }
    }

	/**
	 * A null list is ignored. The sync height is set before loadFolder, and the count is refreshed
	 * after it so it reads the new items.
	 */
	public final void onBookmarksLoaded(ArrayList types, long folderId, boolean showSpread) {
        if(types == null) {
        } else {
        	updateCountDisplay(types);
            if(bookmarkView != null) {
            	bookmarkView.loadFolder(types, folderId, showSpread);
            }
            refreshSelectionCount();
        }
    }

    @Override
    public final void onBookmarkNodeClick(BookmarkNode bookmarknode) {
    	presenter.onPathClick(bookmarknode);
    }

    @Override
    public final void onItemMoved(int oldIndex, long id, int newIndex) {
        // The stat counts only a real change of place, but the move message is sent even when both
        // indices match.
        if(oldIndex != newIndex ) {
        	StatsModel.addCustomStats("bmk_edi_03");
        }
        
        BookmarkWindow3 bookmarkpresenter = presenter;
        BookmarkTaskManager bookmarktaskmanager = BookmarkTaskManager.getInstance();
        BookmarkCallback bookmarkcallback = bookmarkpresenter.dataListener;
        // The message carries the row id and the presenter's dataListener, so the result is
        // reported there; arg1 and arg2 hold the old and new indices.
        BookmarkMessage bookmarkmessage = new BookmarkMessage();
        bookmarkmessage.callback = bookmarkcallback;
        bookmarkmessage.id = id;
        Message msg = Message.obtain();
        msg.what = 10;
        msg.obj = bookmarkmessage;
        msg.arg1 = oldIndex;
        msg.arg2 = newIndex;
        bookmarktaskmanager.handler.sendMessage(msg);

    }

	/**
	 * Plays AudioManager effect 0, the key click, when a context exists, then redraws the count.
	 */
	@Override
	public final void onCallback() {
		 AudioManager audiomanager;
		 if(context == null) {
			 audiomanager = null;
		 } else {
			     audiomanager = (AudioManager)context.getSystemService("audio");
			 }
		 if(audiomanager != null) {
			 audiomanager.playSoundEffect(0);
		 }
		 refreshSelectionCount();
	}
	
	@Override
	public final void onItemClick(BookmarkItem bookmarkitem) {
		// Type 0 opens the bookmark editor for the current folder and type 1 the folder editor;
		// null and other types do nothing.
		if(bookmarkitem != null) {
			if(bookmarkitem.itemType == 0) {
	        	StatsModel.addCustomStats("bmk_edi_02");
				presenter.editBookmark(bookmarkitem, currentFolderId);
				return;
			} else if(bookmarkitem.itemType == 1) {
				presenter.editFolder(bookmarkitem.id);
				return;
			}
		}
	}

	@Override
	public final void onItemCheck(BookmarkItem bookmarkitem) {
		// Rows of type 2 or 3 cannot be toggled; any other row flips its selected state and the
		// count is redrawn.
		if(bookmarkitem != null && bookmarkitem.itemType != 3 && bookmarkitem.itemType != 2) {
            bookmarkitem.setSelectedState(!bookmarkitem.isSelected());
            refreshSelectionCount();
        }
	}
	
	private void refreshSelectionCount() {
        if(bookmarkView != null) {
            setCountDisplay(bookmarkView.getSelectedCount());
        }
    }
	
	/**
	 * Counts the selected folder rows (FavIconItem, itemType 1, property 1) for the dialog and
	 * shows it; nothing is deleted here, because the BatchDeleteTask is handed to the dialog's
	 * listener.
	 */
	public final void deleteSelected() {
        if(bookmarkView != null) {
        	int selectedCount = bookmarkView.getSelectedCount();
            BookmarkEditListWindow editList = bookmarkView;
            int itemCount = editList.listView.getItemCount();
            int folderCount = 0;
            for(int index = 0; index < itemCount; index++) {
                BaseView baseview = editList.listView.getItem(index);
                if(baseview instanceof FavIconItem) {
                	FavIconItem bookmarkItemView = (FavIconItem)baseview;
                    if(bookmarkItemView.isSelected() && bookmarkItemView.itemType == 1 && bookmarkItemView.property == 1) {
                    	folderCount++;
                    }
                }
            }
            
            Vector vector = bookmarkView.getSelectedIds();
            ArrayList arrayList2 = new ArrayList();
            Integer integer;
            // The add runs in the update clause, after next() has set integer; each id must be an
            // Integer and is widened, so 7 becomes 7L.
            for (Iterator ia = vector.iterator(); ia.hasNext(); arrayList2.add(Long.valueOf(integer.intValue()))) {
                integer = (Integer) ia.next();
            }
            BookmarkController bookmarkcontroller = windowHost;
            BookmarkDeleteDialog deleteDialog = new BookmarkDeleteDialog(bookmarkcontroller.context, selectedCount, folderCount);
            ThemeManager.getInstance().getThemeResources();
            String prefix = ThemeResources.getString(339);
            // Line one is string 339, the dialog's style, then string 340; line two is "*", the
            // dialog's line count and string 341, so a count of 3 gives "*3" followed by string
            // 341.
            StringBuilder builder = new StringBuilder(prefix).append(deleteDialog.style);
            ThemeManager.getInstance().getThemeResources();
            String firstLine = builder.append(ThemeResources.getString(340)).toString();
            int lineCount = deleteDialog.lineCount;
            ThemeManager.getInstance().getThemeResources();
            deleteDialog.setDialogText(firstLine, "*" + lineCount + ThemeResources.getString(341));
            deleteDialog.setListener(new BookmarkConfirmListener(bookmarkcontroller, new BatchDeleteTask(bookmarkcontroller, arrayList2)));
            deleteDialog.show();
        }
    }
	
	@Override
	public final void showFolderDialog() {
       
        BookmarkController bookmarkcontroller = windowHost;
        long l = currentFolderId;
        ThemeManager.getInstance().getThemeResources();
        String string = ThemeResources.getString(350);
        String string2 = ThemeResources.getString(368); 
        String string3 = ThemeResources.getString(367); 
        // String 367 is only the fallback folder name; the adapter's folderName replaces it
        // whenever the view exists.
        if(bookmarkView != null) {
            string3 = bookmarkView.adapter.folderName;
        }
        // A new RenameDialog is built only when none exists or the current one is not showing, so
        // repeated calls do not stack dialogs.
        if(bookmarkcontroller.folderDialog == null || !bookmarkcontroller.folderDialog.dialog.androidDialog.isShowing()) {
        	bookmarkcontroller.folderDialog = new RenameDialog(bookmarkcontroller.context, string, string2, l, string3);
        	bookmarkcontroller.folderDialog.resultListener = bookmarkcontroller.resultListener;
        	bookmarkcontroller.folderDialog.controller = bookmarkcontroller;
        	bookmarkcontroller.folderDialog.dialog.show();
        }

    }

     @Override
     public final void onDone() {
         finishSelection();
     }

	@Override
	public final void onEdit() {
		deleteSelected();
	}

	/** Each row moves, one move message at a time, to its place in the order of the titles. */
	@Override
	public final void onSort() {
		if(bookmarkView == null || bookmarkView.listView == null) {
			return;
		}
		// rows holds only FavIconItem entries, so the sent indices are positions among those rows.
		// rows is edited after each move so later indexOf calls see earlier moves: titles c, a, b
		// send a from 1 to 0, then b from 2 to 1, and c stays.
		ArrayList rows = new ArrayList();
		for(int i = 0; i < bookmarkView.listView.getItemCount(); i++) {
			if(bookmarkView.listView.getItemAt(i) instanceof FavIconItem) {
				rows.add(bookmarkView.listView.getItemAt(i));
			}
		}
		ArrayList sorted = new ArrayList(rows);
		Collections.sort(sorted, new Comparator() {
			@Override
			public int compare(Object a, Object b) {
				// Case is ignored, and String.valueOf turns a null title into "null" instead of
				// throwing; Collections.sort keeps equal titles in their prior order.
				return String.valueOf(((FavIconItem) a).title).compareToIgnoreCase(String.valueOf(((FavIconItem) b).title));
			}
		});
		for(int i = 0; i < sorted.size(); i++) {
			FavIconItem row = (FavIconItem) sorted.get(i);
			int from = rows.indexOf(row);
			if(from != i) {
				rows.remove(from);
				rows.add(i, row);
				onItemMoved(from, row.nodeId, i);
			}
		}
	}

	/** A row was dragged to another place: the folder is shown again as it is stored. */
	@Override
	public final void onReorder() {
		presenter.reload();
	}

	@Override
	public final void onDeleteSelected() {
		 deleteSelected();
	}
	
	public final void setCountDisplay(int totalCount) {
		if(bookmarkView != null) {
            bookmarkView.updateEditCount(totalCount);
        }
	}
	
	/**
	 * The handler is made on first use, named from the view's class name plus 143; clearing is
	 * posted to run later, while the count drops to 0 at once.
	 */
	public final void finishSelection() {
        if(bookmarkView != null) {
            BookmarkEditListWindow bookmarkview = bookmarkView;
            if(bookmarkview.handler == null) {
            	bookmarkview.handler = new NamedHandler((new StringBuilder().append(bookmarkview.getClass().getName()).append(143).toString()));
            }
            bookmarkview.handler.post(new ClearSelectionTask(bookmarkview));
            setCountDisplay(0);
        }
    }

	private void resetState() {
        BookmarkWindow3 bookmarkpresenter = presenter;
        bookmarkpresenter.sourceType = 0;
        bookmarkpresenter.handleSyncEvent(2, -1);
        bookmarkView = null;
    }

	@Override
	public final void onExit() {
		  // This calls the parent's onWindowExitEvent, not this class's override, so
		  // finishSelection does not run on this path.
		  super.onWindowExitEvent(false);
	      resetState();
	}
	
	 @Override
	 public final void onWindowStateChange(byte state) {
        super.onWindowStateChange(state);
        // Every state reaches the parent first; only 13 also resets.
        switch(state) {
        case 13:
            resetState();
            break;
        }
    }
	
	 @Override
	 public final void onWindowExitEvent(boolean animated) {
        finishSelection();
    }

	@Override
	protected final boolean onWindowBackKeyEvent() {
		 finishSelection();
	     return true;
	}
}
