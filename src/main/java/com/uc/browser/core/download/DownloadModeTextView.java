/*
 * A dialog that shows a URL as its content and lazily builds one DownloadTaskView around itself
 * for hint text and click routing. setContent keeps the text and writes it to the content panel.
 * setHintText and setClickInterceptor go through getHolder, so the holder exists before use and
 * receives the same interceptor as the dialog.
 */
package com.uc.browser.core.download;

import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

public final class DownloadModeTextView extends BaseListDialog {
    private String url;

    public static final int MSG_ID = FeatureFlags.nextId();
    private DownloadTaskView holder;

    @Override
    public final void setContent(String s) {
        this.url = s;
        contentPanel.setContentText(this.url);
    }

    final DownloadTaskView getHolder() {
        if (this.holder == null) {
            this.holder = new DownloadTaskView(this);
        }
        return this.holder;
    }

    public final void setHintText(String text) {
        DownloadTaskView holder = getHolder();
        if (holder.fileName != null) {
            holder.fileName.setText(text);
        }
    }

    @Override
    public final void setClickInterceptor(ClickInterceptor clickInterceptor) {
        super.setClickInterceptor(clickInterceptor);
        getHolder().listener = clickInterceptor;
    }

    protected DownloadModeTextView() {
        super(null);
    }

}
