/*
 * Title bar whose action area is a SkinTitleBarMenu built with this bar as its click listener;
 * setData forwards its value to the action view, and SkinTitleBarMenu reads that value as an
 * Integer mode.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;

import com.uc.framework.ui.widget.titlebar.TitleBarViewCallback;
import com.uc.framework.ui.widget.titlebar.TitleBarView;
import com.uc.framework.ui.widget.titlebar.action.BaseActionView;

public final class SkinTitleBar extends TitleBarView {
    
    public SkinTitleBar(Context context, TitleBarViewCallback titlebarcallback2) {
        super(context, titlebarcallback2);
    }
    
    @Override
    public final BaseActionView createActionView() {
        return new SkinTitleBarMenu(mContext, this);
    }
    
    @Override
    public final void setData(Object obj) {
        actionView.setData(obj);
    }
}
