package com.uc.usdata.manager;

import com.uc.usdata.model.UsItem;

/**
 * Hears a data item that the server has changed or withdrawn.
 */
public interface UsItemChangeListener {
    void onUsItemChange(UsItem item);
}
