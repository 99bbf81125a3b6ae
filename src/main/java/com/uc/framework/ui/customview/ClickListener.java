package com.uc.framework.ui.customview;

/** Told when a BaseView is clicked. */
public interface ClickListener {
    void onClick(BaseView view);
}
