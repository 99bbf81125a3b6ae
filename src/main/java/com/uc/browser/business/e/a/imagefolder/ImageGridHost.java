package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.scan.model.ResultItem;

/**
 * What a grid cell tells the grid that holds it: a tap, a long press, a check in edit mode, and a
 * request to refresh.
 */
public interface ImageGridHost {
    void onItemSelected(ResultItem item);

    void showContextMenu(ResultItem item);

    void onSelectionChanged();

    void onRefresh();
}
