/*
 * Handles a pick in the two-choice add dialog by comparing the chosen string with the local and
 * online texts, opening the matching skin source through the panel's controller and recording a
 * custom stat.
 */
package com.uc.browser.core.skinmgmt;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.dialog.SelectionListener;

final class DialogOptionListener
    implements SelectionListener {
    final SkinToolbarCallback callback;
    final String localText;
    final String onlineText;

    DialogOptionListener(SkinToolbarCallback callback, String localText, String onlineText) {
        this.callback = callback;
        this.localText = localText;
        this.onlineText = onlineText;
    }

    @Override
    public final void onSelected(String selection) {
        // A selection matching neither text, including null, does nothing.
        if(localText.equals(selection)) {
            callback.panel.skinController.openLocalSkins();
            StatsModel.addCustomStats("lhskin_03");
        } else
        if(onlineText.equals(selection)) {
            callback.panel.skinController.openOnlineSkins();
            StatsModel.addCustomStats("lhskin_04");
            return;
        }
    }
}
