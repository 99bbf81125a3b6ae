/*
 * Routes a tap on a file row by the browser's mode. Pinned items in modes 0 and 3 open as folders
 * by setting currentPath, calling switchMode and sending action 0. Other taps become callback
 * actions with the item or its name, and in mode 1 they toggle the item's check.
 */
package com.uc.browser.business.filechooser;

import android.view.View;
import android.widget.AdapterView;

import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.e.a.imagefolder.FileListItemView;

final class ItemClickHandler implements AdapterView.OnItemClickListener {
    final FileBrowserView browser;

    ItemClickHandler(FileBrowserView fileBrowserView) {
        this.browser = fileBrowserView;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ResultItem resultItem = (ResultItem) adapterView.getAdapter().getItem(position);
        FileBrowserView fileBrowserView = this.browser;
        // Any tap drops the scroll target that refresh would have used.
        fileBrowserView.pendingSelection = null;
        switch (fileBrowserView.mode) {
            // Mode 0: a pinned item opens as a folder, and any other item goes out as action 2
            // with the item itself.
            case 0:
                if (resultItem.pinned) {
                    String path = resultItem.name;
                    this.browser.currentPath = path;
                    this.browser.switchMode(this.browser.mode);
                    this.browser.args.putString("browsePath", path);
                    this.browser.callback.onAction(0, this.browser.args);
                    return;
                }
                this.browser.callback.onAction(2, resultItem);
                return;
            // Mode 1 flips the check and updates only this row's checkbox, then lets the listener
            // recount the selection.
            case 1:
                boolean checked;
                if (resultItem.checked) {
                    checked = false;
                } else {
                    checked = true;
                }
                resultItem.checked = checked;
                FileListItemView fileListItemView = (FileListItemView) view;
                fileListItemView.checkBox.setSelected(resultItem.checked);
                if (this.browser.selectionListener != null) {
                    this.browser.selectionListener.onSelectionChanged();
                    return;
                }
                return;
            // Mode 2 does not navigate itself: action 18 gets the path plus a BrowsePathTask that
            // performs the navigation when the receiver runs it.
            case 2:
                String itemPath = resultItem.name;
                Object[] objArr = new Object[]{itemPath, new BrowsePathTask(this, itemPath)};
                this.browser.callback.onAction(18, objArr);
                return;
            // Mode 3: a non-pinned item's name is stored as browsePath and sent with args as
            // action 16.
            case 3:
                if (resultItem.pinned) {
                    String pinnedPath = resultItem.name;
                    this.browser.currentPath = pinnedPath;
                    this.browser.switchMode(this.browser.mode);
                    this.browser.args.putString("browsePath", pinnedPath);
                    this.browser.callback.onAction(0, this.browser.args);
                    return;
                }
                this.browser.args.putString("browsePath", resultItem.name);
                this.browser.callback.onAction(16, this.browser.args);
                return;
            default:
                return;
        }
    }
}
