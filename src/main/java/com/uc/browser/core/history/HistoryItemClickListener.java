/*
 * Callback through which a clicked history row passes itself to its owner.
 */
package com.uc.browser.core.history;

public abstract interface HistoryItemClickListener {
    public abstract void onClick(HistoryItemView historyItemView);
}
