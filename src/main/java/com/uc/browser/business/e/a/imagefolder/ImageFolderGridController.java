/*
 * Shows image folders as a grid. It supplies ImageFolderAdapter as the adapter, reports
 * IMAGE_FOLDER_GRID_VIEW as its type, and turns a selected folder into an action request on the
 * file action callback; refresh delegates to refreshView.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;

import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.filemanager.FileActionCallback;

import java.util.HashMap;
import java.util.Map;

public final class ImageFolderGridController extends ImageFolderViewBase
        implements ImageGridHost {

    public ImageFolderGridController(Context context, FileActionCallback fileactioncallback,
            ResultItem resultitem) {
        super(context, fileactioncallback, resultitem);
    }

    @Override
    protected final AsyncImageAdapter createAdapter() {
        return new ImageFolderAdapter(this);
    }

    @Override
    public final ViewType getViewType() {
        return ViewType.IMAGE_FOLDER_GRID_VIEW;
    }

    /**
     * Requires a non-null item, then sends action 11 with the folder under FILE_DATA and VIEW_TYPE
     * set to IMAGE_FILE_GRID_VIEW.
     */
    @Override
    public final void onItemSelected(ResultItem resultitem) {
        UCAssert.mustOk(resultitem != null);
        Map map = new HashMap();
        map.put("FILE_DATA", resultitem);
        map.put("VIEW_TYPE", ViewType.IMAGE_FILE_GRID_VIEW);
        getActionCallback().onAction(11, map);
    }

    @Override
    public final void showContextMenu(ResultItem resultitem) {
    }

    @Override
    public final void refresh() {
        refreshView();
    }
}
