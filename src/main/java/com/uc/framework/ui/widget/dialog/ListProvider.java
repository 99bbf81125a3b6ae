package com.uc.framework.ui.widget.dialog;

import java.util.List;

/**
 * Items must be Strings, because each one is cast and its hashCode is used as the button id.
 */
public interface ListProvider {

    /**
     * Returns list items.
     * 
     * @return list of items
     */
    List getItems();
    
}
