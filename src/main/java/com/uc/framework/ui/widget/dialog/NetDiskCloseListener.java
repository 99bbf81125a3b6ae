package com.uc.framework.ui.widget.dialog;

import android.view.View;

/**
 * The close button of a NetDiskDialog: a click closes the dialog.
 */
final class NetDiskCloseListener implements View.OnClickListener {
    final NetDiskDialog dialog;

    NetDiskCloseListener(NetDiskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
