/*
 * Tag on a section header view that keeps its text view, so a recycled header can be given new
 * text.
 */
package com.uc.browser.core.messagemanagement;

import android.widget.TextView;

final class GroupTitleHolder {
    TextView titleView;
    final MessageListAdapter owner;

    GroupTitleHolder(MessageListAdapter ownerAdapter) {
        owner = ownerAdapter;
    }
}
