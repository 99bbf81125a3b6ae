package com.uc.framework.ui.widget.dialog;

/**
 * Gets the chosen string. The dialog is dismissed right after this returns.
 */
public interface SelectionListener {
    
    /**
     * Call when one of the items selected.
     * 
     * @param selection selected item
     */
    void onSelected(String selection);
    
}
