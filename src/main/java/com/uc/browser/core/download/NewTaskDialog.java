/*
 * Dialog for a new download whose body is one DownloadTaskContentView, created on first use and
 * reused after that. setFilePath and setSaveFolder write into that view's fields.
 * setClickInterceptor gives the interceptor to the base dialog and also to the content view, so
 * folder taps reach it.
 */
package com.uc.browser.core.download;

import android.content.Context;

import com.uc.base.util.file.FileIcons;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

public final class NewTaskDialog extends BaseListDialog {

    /**
     * Each id is taken from FeatureFlags.nextId once, when the class loads. It becomes the field's
     * view id and the click id reported for that field.
     */
    public static final int FILE_NAME_ID = FeatureFlags.nextId();
    public static final int FOLDER_ID = FeatureFlags.nextId();
    private DownloadTaskContentView contentHolder;

    public NewTaskDialog(Context context) {
        super(context, true, false);
        dialog.addContent(getContentHolder());
        // Taps outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Creates the content view on the first call and returns the same instance afterwards. All
     * setters therefore act on the view that the constructor added to the dialog.
     */
    final DownloadTaskContentView getContentHolder() {
        DownloadTaskContentView contentView;
        if (contentHolder == null) {
            contentHolder = new DownloadTaskContentView(this);
        }
        contentView = contentHolder;
        return contentView;
    }

    public final void setFilePath(String filePath) {
        DownloadTaskContentView contentView = getContentHolder();
        if (contentView.fileNameEdit != null) {
            contentView.fileNameEdit.setText(filePath);
        }
        if (contentView.fileIcon != null) {
            // The icon is chosen from the path by FileIcons.getIcon.
            contentView.fileIcon.setImageDrawable(FileIcons.getIcon(filePath));
        }
    }

    public final void setSaveFolder(String folder) {
        DownloadTaskContentView contentView = getContentHolder();
        if (contentView.folderEdit != null) {
            contentView.folderEdit.setText(folder);
        }
    }

    @Override
    public final void setClickInterceptor(ClickInterceptor clickInterceptor) {
        super.setClickInterceptor(clickInterceptor);
        getContentHolder().dialogListener = clickInterceptor;
    }
}
