package com.uc.framework.ui.customview.widget;

import com.uc.framework.ui.customview.BaseView;

/** Told when the check mark of a group header is set or cleared. */
public interface GroupCheckListener {
    void onGroupChecked(BaseView group, boolean checked);
}
