/*
 * Download-button handler for the architecture dialog. If the current access-point name is empty,
 * it dismisses the dialog and exits. Otherwise it loads the download page in a new WebView with
 * JavaScript enabled, and DownloadPageClient acts once that page finishes loading.
 */
package com.uc.browser;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemHelper;

final class DownloadDialogListener implements DialogInterface.OnClickListener {
    final Context context;
    final String url;

    DownloadDialogListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String iap = SystemHelper.getInstance().getCurrentIAPName();
        if ("".equals(iap)) {
            dialog.dismiss();
            StatsModel.resetCrashFlags();
            System.exit(-1);
        } else {
            WebView wv = new WebView(context);
            WebSettings webSettings = wv.getSettings();
            webSettings.setJavaScriptEnabled(true);
            wv.loadUrl(url);
            // The client keeps a reference to this listener so it can reach the context.
            wv.setWebViewClient(new DownloadPageClient(this));
            dialog.dismiss();
        }
    }
}
