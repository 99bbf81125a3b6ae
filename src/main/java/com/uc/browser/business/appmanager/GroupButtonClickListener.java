/*
 * Forwards a click on the group header button to the owning AppGroupView's callback as
 * onButtonClick, ignoring which view was clicked.
 */
package com.uc.browser.business.appmanager;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.ViewClickListener;

/**
 * 点击事件
 * 
 */
final class GroupButtonClickListener implements ViewClickListener {

    final AppGroupView owner;

    GroupButtonClickListener(AppGroupView appmg) {
        this.owner = appmg;
    }

    @Override
    public void onClick(BaseView view) {
        owner.callback.onButtonClick(); // 通知回调一个按钮事件
    }
}
