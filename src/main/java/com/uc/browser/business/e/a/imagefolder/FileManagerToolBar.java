/*
 * Toolbar with two menus, each built lazily and then cached: a single-item menu holding item
 * 60003, and a multi-selection menu holding 60005, 60006 and 60004. switchState chooses which menu
 * is shown. updateState changes items in either menu whether or not that menu is on screen, and
 * because the menus are cached, those changes are still there when the menu is shown again.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.ToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

public final class FileManagerToolBar extends ToolBar {
    private ToolBarConfig singleItemMenu;
    private ToolBarConfig multiItemMenu;
    
    public FileManagerToolBar(Context context) {
        super(context);
    }

    @Override
	public final void switchState(int type) {
    	ToolBarConfig toolBarConfig;
    	// Types other than 0 and 1 leave the current config in place.
    	switch(type) {
    	default:
    		break;
    	case 0:
    		toolBarConfig = getSingleItemMenu();
    		setConfig(toolBarConfig);
    		break;
    	case 1:
    		toolBarConfig = getMultiItemMenu();
    		setConfig(toolBarConfig);
    		break;
    	}
    }
    
    @Override
	public final void updateState(int type, Object obj) {
    	String title;
    	ToolBarEvent event;
    	// Type 1 sets the selected state of 60005 from a Boolean, type 2 sets the count shown by
    	// 60006 from an Integer, and type 3 enables or disables 60003 from a Boolean; any other
    	// type is ignored. obj must be of the matching boxed type.
    	switch(type) {
    	default:
    		break;
    	case 1: 
    		event = getMultiItemMenu().findItem(60005);
    		if(event != null)
    		{
    			boolean selected = ((Boolean)obj).booleanValue();
    			ThemeManager.getInstance().getTheme();
    			event.setSelected(selected);
    		}
    		break;
    	case 2: 
    		event = getMultiItemMenu().findItem(60006);
            // obj is unboxed before the item is checked for null, so it must be a non-null Integer
            // even when the item is missing.
            int count = ((Integer)obj).intValue();
            if(event != null)
            {
                ThemeManager.getInstance().getTheme();
                title = ThemeResources.getString(2393);
                // Count 0 gives the plain title and disables the item; count 3 gives the title
                // followed by "(3)" and enables it.
                if(count == 0)
                {
                    event.setEnabled(false);
                    event.setTitle(title);
                } else
                {
                	event.setEnabled(true);
                    event.setTitle((new StringBuilder()).append(title).append("(").append(count).append(")").toString());
                }
            }
            break;
        case 3: 
            event = getSingleItemMenu().findItem(60003);
            if(event != null)
            {
                boolean enabled = ((Boolean)obj).booleanValue();
                event.setEnabled(enabled);
            }
            break;
    	}
    }
    
    
    /*
     * Create multi item view menu.
     */
    private ToolBarConfig getMultiItemMenu() {
        if(multiItemMenu == null)
        {
            ThemeManager.getInstance().getTheme();
            multiItemMenu = new ToolBarConfig();
            ToolBarEvent event = new ToolBarEvent(mContext, 60005, null, ThemeResources.getString(2392));
            event.setTextColorName("filemanager_toolbar_check_all_text_selector.xml");
            multiItemMenu.addItem(event);
            event = new ToolBarEvent(mContext, 60006, null, ThemeResources.getString(2393));
            // 60006 starts disabled, matching a selection count of zero.
            event.setEnabled(false);
            multiItemMenu.addItem(event);
            event = new ToolBarEvent(mContext, 60004, null, ThemeResources.getString(589));
            multiItemMenu.addItem(event);
        }
        return multiItemMenu;
    }

    /*
     * Create single item view menu.
     */
    private ToolBarConfig getSingleItemMenu() {
        // Built on the first call only; its single item 60003 is the one updateState type 3
        // enables or disables.
        if(singleItemMenu == null)
        {
        	String opStr;
            singleItemMenu = new ToolBarConfig();
            Context context = mContext;
            ThemeManager.getInstance().getTheme();
            opStr = ThemeResources.getString(588);
            ToolBarEvent event = new ToolBarEvent(context, 60003, null, opStr);
            singleItemMenu.addItem(event);
        }
        return singleItemMenu;
    }

  
}
