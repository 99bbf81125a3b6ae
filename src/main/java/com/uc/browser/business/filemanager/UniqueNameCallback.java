/*
 * Turns an index chosen in the file window into two strings, a label and the index in parentheses,
 * and passes them to the wrapped ResultCallback. The label is the type name of the current item's
 * kind at folder level, or the file name from its path at file level.
 */
package com.uc.browser.business.filemanager;

import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.business.e.a.imagefolder.IndexCallback;
import com.uc.browser.business.filemanager.ui.imagefolder.ViewLevel;
import com.uc.browser.business.file.cache.FileTypeNames;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.file.FilePathUtils;

import java.util.ArrayList;
import java.util.List;

final class UniqueNameCallback implements IndexCallback {
    final FileManagerController controller;
    final ResultCallback callback;

    UniqueNameCallback(FileManagerController owner, ResultCallback resultCallback) {
        controller = owner;
        callback = resultCallback;
    }

    @Override
    public final void onIndexSelected(final int index) {
        final List list = new ArrayList();
        String typeName = null;
        final int position = controller.getPresenter().getPosition();
        final ResultItem currentItem = controller.getPresenter().getCurrentItem();
        UCAssert.mustOk(currentItem != null);
        if (ViewLevel.FOLDER == position) {
            typeName = FileTypeNames.getTypeName(currentItem.kind);
        }
        else if (ViewLevel.FILE == position) {
            typeName = FilePathUtils.getFileName(currentItem.name);
        }
        else {
            UCAssert.mustOk(false);
        }
        list.add(typeName);
        // Index 3 gives a list of the label followed by "(3)". At any other level the label is
        // null.
        list.add("(" + index + ")");
        callback.onResult(list);
    }
}
