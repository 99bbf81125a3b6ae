package com.uc.framework.ui.customview.item;

/**
 * A row of the navigation list: the address as its first line and the title as its second, kept
 * in url and title as well.
 */
public class ListItemView extends com.uc.framework.ui.customview.list.ListItemView {
    public ListItemView() {
    }

    @Override
    public void setPrimaryText(String text) {
        super.setPrimaryText(text);
        this.url = this.primaryText;
    }

    @Override
    public void setSecondaryText(String text) {
        super.setSecondaryText(text);
        this.title = this.secondaryText;
    }
}
