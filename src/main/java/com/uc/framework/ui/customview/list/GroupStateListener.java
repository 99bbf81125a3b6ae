package com.uc.framework.ui.customview.list;

import com.uc.framework.ui.customview.BaseView;

/** Told when a group of a grouped list opens (expanded true) or closes. */
public interface GroupStateListener {
    void onGroupStateChanged(BaseView group, boolean expanded);
}
