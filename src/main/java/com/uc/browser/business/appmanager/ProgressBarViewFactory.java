/*
 * Extends the default view factory so that any Android ProgressBar in a layout becomes a
 * ProgressItemView. The new view copies the ID, padding and clickable flag, shows no text and uses
 * the default bar color; all other views keep the default factory's result.
 */
package com.uc.browser.business.appmanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.layout.DefaultViewFactory;
import com.uc.framework.ui.customview.widget.ProgressItemView;

/**
 * 将xml中配置的ProgressBar转换为自定义进度条控件的ViewFactory
 * 
 */
public final class ProgressBarViewFactory extends DefaultViewFactory {

    public ProgressBarViewFactory(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected BaseView createView(View parent) {
        BaseView baseView = super.createView(parent);
        // The parent argument is the source view being converted. The default result is built
        // first and discarded when that view is a ProgressBar.
        if (parent instanceof ProgressBar) {
            ProgressBar view = (ProgressBar) parent;
            ProgressItemView viewLogic = new ProgressItemView();
            baseView = viewLogic;
            viewLogic.setViewID(view.getId());
            // 设置不带Text
            viewLogic.showText = false;
            // set color
            viewLogic.barColor = viewLogic.defaultColor;
            // set padding
            viewLogic.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                    view.getPaddingRight(), view.getPaddingBottom());
            // set clickable
            viewLogic.setClikable(view.isClickable());
        }
        return baseView;
    }

}
