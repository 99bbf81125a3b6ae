package com.uc.framework.ui.widget.titlebar;

import android.content.Context;

import com.uc.framework.ui.widget.titlebar.action.ActionView;
import com.uc.framework.ui.widget.titlebar.action.SearchActionView;

/**
 * Title bar whose action area is a SearchActionView bound to this bar. Events go to the
 * TitleBarViewCallback given to the constructor.
 */
public final class SearchTitleBar extends TitleBarView {
    /**
     * @param context     context
     * @param action      事件回调接口
     */
    public SearchTitleBar(Context context, TitleBarViewCallback action) {
        super(context, action);
    }
    
    /**
     * Each call creates a new SearchActionView, so callers should keep the returned instance.
     */
    @Override
    public final ActionView createActionView() {
        return new SearchActionView(getContext(), this);
    }

    @Override
    public final void setData(Object data) {
        
    }
}
