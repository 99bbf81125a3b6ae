package com.uc.framework.ui.customview.embed;

import android.content.Context;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.container.ContentContainer;

/** The Android view that shows a BaseView list (the download window's list). */
public class ListHostView extends ContentContainer {
    public ListHostView(Context context) {
        super(context);
    }

    public final void setListView(BaseView list) {
        setContent(list);
    }
}
