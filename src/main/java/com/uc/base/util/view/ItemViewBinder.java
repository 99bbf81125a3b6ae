package com.uc.base.util.view;

import android.view.View;

/**
 * Makes and fills the views of one class of items. A binder names its item class by overriding
 * getItemClass or getDataClass.
 */
public abstract class ItemViewBinder {
    public abstract View createView();

    public abstract void bindView(int position, Object item, View view);

    public Class getItemClass() {
        return getDataClass();
    }

    public Class getDataClass() {
        return Object.class;
    }

    /** This binder shows the item. */
    public boolean handles(Object item) {
        Class cls = getItemClass();
        return item != null && cls != null && cls.isInstance(item);
    }
}
