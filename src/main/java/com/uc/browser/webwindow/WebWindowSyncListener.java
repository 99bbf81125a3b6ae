/*
 * Shows sync results through the panel's dialog, and closes the stored net disk dialog when a
 * request for ext:close_window arrives while that dialog is showing.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.framework.ui.widget.dialog.NetDiskDialog;

public final class WebWindowSyncListener extends WebViewListener
{
    final WebWindowControllerImpl window;
    private NetDiskDialog dialog;

    WebWindowSyncListener(WebWindowControllerImpl controller, NetDiskDialog netDiskDialog)
    {
        super();
        window = controller;
        dialog = netDiskDialog;
    }

    @Override
    public final void onSyncResult(IGenenalSyncResult result)
    {
        window.getPanel().showSyncResultDialog(result);
    }

    @Override
    public final boolean shouldInterceptRequest(String url)
    {
        if (url.startsWith("ext:close_window") && dialog != null && dialog.isShowing())
            dialog.dismiss();

        // Returns false for every url, including the close one.
        return false;
    }
}
