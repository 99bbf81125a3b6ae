/*
 * Row wrapper for the chooser list: a BaseDialogBlock built with a PositionItemMaskProvider from
 * the helper. Its content is a PositionItemView that spans the full width and wraps its height,
 * which PositionItemBinder relies on when it casts the content.
 */
package com.uc.browser.core.bookmark;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.framework.ui.widget.BaseDialogBlock;

final class PositionItemContainer extends BaseDialogBlock {
    final PositionChoiceHelper controller;

    public PositionItemContainer(PositionChoiceHelper helper, Context context)
    {
        super(context, false, new PositionItemMaskProvider(helper));
        controller = helper;
    }

    @Override
    public final View createContentView()
    {
        return new PositionItemView(controller, getContext());
    }

    @Override
    public final FrameLayout.LayoutParams createContentLayoutParams()
    {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

}
