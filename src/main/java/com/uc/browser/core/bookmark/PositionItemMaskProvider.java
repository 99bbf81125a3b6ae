/*
 * Supplies the theme color for the click mask drawn over rows in the folder position chooser.
 */
package com.uc.browser.core.bookmark;

import com.uc.framework.theme.ThemeResources;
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
        // The color is looked up from the current theme on every call, so a theme change applies
        // without rebuilding the provider.
        return ThemeResources.getColor("bookmark_position_item_click_mask_color");
    }

}
