/*
 * Click handler on a switch row's content area. It flips the row's switch first, then reports the
 * new state and the row to the row's listener, if one is set.
 */
package com.uc.browser.core.messagemanagement;

import android.view.View;

final class SwitchItemClickListener implements View.OnClickListener {
    final MessageSwitchItemView itemView;

    SwitchItemClickListener(MessageSwitchItemView itemView) {
        this.itemView = itemView;
    }

    public final void onClick(View view) {
        itemView.setSwitchOn(!itemView.switchOn);

        if (itemView.listener != null) {
            itemView.listener.onSwitchChanged(itemView.switchOn, itemView);
        }
    }
}
