/*
 * Besides the abstract hooks, it has an empty onReset default and reports each drawn frame to
 * SystemUtil.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.graphics.Canvas;

import com.uc.base.system.SystemUtil;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.filemanager.BaseFileMenuItem;
import com.uc.browser.business.filemanager.FileEditWindow;

/**
 * Edit window hosting a BaseFileView. Subclasses supply the view, the index listener, the current
 * position and the item.
 */
public abstract class FileListContainer extends FileEditWindow {

    public FileListContainer(Context context, BaseFileMenuItem menu) {
        super(context, menu);
    }

    public abstract void setItemView(BaseFileView fv);

    public abstract void setIndexListener(IndexCallback callback);

    public abstract int getPosition();

    public abstract ResultItem getCurrentItem();

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onReset() {
    }

    public abstract void refreshToolBar();

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so SystemUtil.onViewDrawn runs after the window's content is
        // drawn, on every draw pass.
        super.dispatchDraw(canvas);
        SystemUtil.onViewDrawn();
    }
}
