/*
 * Callbacks from a smart URL view for closing and for items acted on, shown or removed.
 */
package com.uc.framework.ui.widget.titlebar;

public interface SmartUrlViewListener {
    void onClose();
    
    void onItemAction(String url, SmartURLListInfo listItemInfo);
    
    void onItemShown(SmartURLListInfo listItemInfo);

    void onItemRemoved(SmartURLListInfo info);
}
