package com.uc.browser.core.bookmark;

import com.uc.base.util.temp.DrawableLoader;
import com.uc.framework.ui.widget.MaskColorProvider;

final class PositionItemMaskProvider extends MaskColorProvider {
    final PositionChoiceHelper controller;

    PositionItemMaskProvider(PositionChoiceHelper helper)
    {
        super();
        controller = helper;
    }

    @Override
    public final int getMaskColor()
    {
        return DrawableLoader.getColor("bookmark_position_item_click_mask_color");
    }

}
