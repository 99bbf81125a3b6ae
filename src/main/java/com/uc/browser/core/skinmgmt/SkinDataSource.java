/*
 * Item list for the grid builder, read from the page's item source on every call so the grid sees
 * its current contents.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.base.util.view.ItemListProvider;

import java.util.List;

final class SkinDataSource
    implements ItemListProvider {
    final SkinGridPage page;

    SkinDataSource(SkinGridPage skingridpage) {
        page = skingridpage;
    }

    @Override
    public final List getItems() {
        return page.itemSource.getItems();
    }
}
