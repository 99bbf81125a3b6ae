/*
 * Runs after the folders are loaded: finds the row of the chosen directoryId, records the deepest
 * layer for indentation, and pushes the chooser window.
 */
package com.uc.browser.core.bookmark;

import java.util.Iterator;

/**
 * Bookmark tree restore task for choosing different folders
 */
final class PositionRestoreTask implements Runnable {

	/** Owner of this task */
	final PositionChoiceWindow owner;

    PositionRestoreTask(PositionChoiceWindow window)
    {
        super();
        owner = window;
    }

    @Override
	public final void run()
    {
        // With directoryId still -1, the window is never pushed.
        if(-1L != owner.directoryId)
        {
            int size = owner.items.size();
            
        	BookmarkNode node;
            for(int index = 0; index < size; index++)
            {
                node = (BookmarkNode)owner.items.get(index);
                // If no row matches, selectedIndex keeps its earlier value: 0 on first use, -1
                // after an exit.
                if(owner.directoryId == node.id) {
                    owner.selectedIndex = index;
                    break;
                }
            }

            BookmarkNode item;
            for(Iterator iterator = owner.items.iterator(); iterator.hasNext(); )
            {
                item = (BookmarkNode)iterator.next();
                // maxLayer only grows from its current value, which is 0 on first use or -1 after
                // an exit.
                if(owner.maxLayer < item.layer) {
                    owner.maxLayer = item.layer;
                }
            }

            owner.mWindowMgr.pushWindow(owner.getChoiceHelper(), true);
        }
    }

}
