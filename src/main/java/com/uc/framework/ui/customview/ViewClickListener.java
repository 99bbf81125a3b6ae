package com.uc.framework.ui.customview;

/** A click listener of a BaseView, under the name the app manager rows use. */
public interface ViewClickListener extends ClickListener {
}
