/*
 * Base frame view for a file or folder screen that holds the action callback, a selection listener
 * and the ResultItem it shows. Subclasses report their ViewType, which resolveStyle turns into a
 * ViewLevel. Subclasses also take an index callback and a recycle call.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.widget.FrameLayout;

import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.filemanager.FileActionCallback;
import com.uc.browser.business.filemanager.FileEditController;
import com.uc.browser.business.filemanager.Refreshable;
import com.uc.browser.business.filemanager.SelectionListener;
import com.uc.browser.business.filemanager.ui.imagefolder.ViewLevel;
import com.uc.framework.notification.NotificationObserver;

public abstract class BaseFileView extends FrameLayout implements
        FileEditController, Refreshable, NotificationObserver {

    /**
     * Asserts that the callback given at construction is set before returning it.
     */
    protected final FileActionCallback getConfig() {
        UCAssert.mustOk(config != null);
        return config;
    }

    public SelectionListener listener;

    private FileActionCallback config;

    /**
     * Set by the constructor without a null check; the field is public, so other classes can read
     * and replace it directly.
     */
    public ResultItem item;

    public BaseFileView(Context c, FileActionCallback callback, ResultItem item) {
        super(c);
        // The callback must be non-null, and getConfig checks the same rule on every read.
        UCAssert.mustOk(callback != null);
        this.config = callback;
        this.item = item;
    }

    /**
     * Folder grids, folder lists and the normal list map to FOLDER; file grids and file lists
     * map to FILE. UNKNOWN reaches UCAssert.fail, and if that returns, DEFAULT is used.
     */
    protected int resolveStyle() {
        int style = ViewLevel.DEFAULT;
        switch (getViewType()) {
        case IMAGE_FOLDER_GRID_VIEW:
            style = ViewLevel.FOLDER;
            break;
        case IMAGE_FILE_GRID_VIEW:
            style = ViewLevel.FILE;
            break;
        case DOC_FOLDER_LIST_VIEW:
            style = ViewLevel.FOLDER;
            break;
        case DOC_FILE_LIST_VIEW:
            style = ViewLevel.FILE;
            break;
        case NORMAL_LIST_VIEW:
            style = ViewLevel.FOLDER;
            break;
        default:
            UCAssert.fail();
            break;
        }
        return style;
    }

    public abstract void setIndexCallback(IndexCallback indexcallback);

    public abstract ViewType getViewType();

    public abstract void onRecycle();
}
