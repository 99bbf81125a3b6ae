/*
 * Draws the normal background, then paints the owning TitleToolbarWindow's shadow drawable across
 * the full width, starting at the title bar's bottom edge. It draws the shadow only when the
 * drawable exists, shadows are enabled and getShadowTop() is non-negative.
 */
package com.uc.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

final class AddressBarShadowView extends BaseLayoutView {
    final TitleToolbarWindow owner;

    AddressBarShadowView(TitleToolbarWindow titleToolbarWindow, Context context) {
        super(context);
        this.owner = titleToolbarWindow;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        Drawable drawable = this.owner.shadowDrawable;
        if (drawable != null && this.owner.shadowEnabled && this.owner.getShadowTop() >= 0) {
            int shadowTop = this.owner.getShadowTop();
            // The drawable's own height sets the band; for example, a top of 48 and an intrinsic
            // height of 6 give bounds from 48 to 54.
            drawable.setBounds(0, shadowTop, getWidth(), drawable.getIntrinsicHeight() + shadowTop);
            drawable.draw(canvas);
        }
    }
}
