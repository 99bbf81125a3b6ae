/*
 * A rounded grid cell whose content is a SkinItemView for the page, with corner radii from
 * RoundRadiusProvider. The cell is sized from the skin tile size.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.framework.ui.widget.BaseDialogBlock;

/** The rounded cell of a skin tile in the grid, sized to the tile plus its spacing. */
final class SkinItemHolder extends BaseDialogBlock {
    final SkinGridPage page;

    SkinItemHolder(SkinGridPage page, Context context) {
        super(context, true, new RoundRadiusProvider(page));
        this.page = page;
    }

    @Override
    public final FrameLayout.LayoutParams getContentLayoutParams() {
        int[] size = SkinHelper.getSkinItemSize();
        // Adds 2 px per grid column to each side: a 100×150 tile in 3 columns gives a 106×156
        // cell.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                size[0] + 2 * page.getColumnCount(), size[1] + 2 * page.getColumnCount());
        params.gravity = Gravity.CENTER_HORIZONTAL;
        return params;
    }

    @Override
    public final View createContent() {
        return new SkinItemView(page, getContext());
    }
}
