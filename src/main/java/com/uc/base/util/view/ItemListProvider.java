package com.uc.base.util.view;

import java.util.List;

/** The items a list or grid shows, by position. */
public interface ItemListProvider {
    List getItems();
}
