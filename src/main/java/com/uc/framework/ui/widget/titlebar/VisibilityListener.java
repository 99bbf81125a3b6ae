package com.uc.framework.ui.widget.titlebar;

/**
 * simple listener to listen view visibility change.
 */
public interface VisibilityListener {

    /**
     * Called when the visibility of the progress view changes.
     * 
     * @param visible The new view status
     */
    void onVisibilityChanged(boolean visible);
    
}
