/*
 * Callbacks for a smart URL list: keyword changes, indexing and removal, list item info shown or
 * removed, and the list being shown, hidden, cleared or dismissed.
 */
package com.uc.framework.ui.widget.titlebar;

public interface SmartUrlListener {
    void onKeywordChanged(String keyword);
    
    void onKeywordItem(String keyword, SmartURLListInfo info);
    
    void onKeywordRemoved(String keyword);

    void onKeywordIndexed(String keyword, int domainPosition);
    
    void onInfoRemoved(SmartURLListInfo info);
    
    void onInfoShown(SmartURLListInfo info);
    
    void onShow();

    void onHide();
    
    void onClear();
    
    void onDismiss();
}
