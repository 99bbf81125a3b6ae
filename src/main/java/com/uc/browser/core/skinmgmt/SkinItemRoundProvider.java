/*
 * Supplies the corner radius for skin list items, reading the theme's skin item radius dimension
 * again on every call, so a theme change takes effect on the next query.
 */
package com.uc.browser.core.skinmgmt;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.RoundedCornerSpec;

final class SkinItemRoundProvider extends RoundedCornerSpec {
    final WallpaperListWindow owner;

    SkinItemRoundProvider(WallpaperListWindow owner) {
        this.owner = owner;
    }

    @Override
    public final int getRadius() {
        // The dimension is truncated to whole pixels.
        return (int) ThemeResources.getDimension(R.dimen.skin_item_round_radius);
    }
}
