/*
 * Pairs a bitmap with a rotation in degrees and reports its size as seen after that rotation.
 */
package com.uc.browser.core.skinmgmt;

import android.graphics.Bitmap;

public final class RotatableBitmap {
    int rotation;
    Bitmap bitmap;

    public RotatableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    /**
     * 90 and 270 give true and 180 gives false; integer division makes 45 count as 0.
     */
    private boolean isSwapped() {
        return (this.rotation / 90) % 2 != 0;
    }

    public final int getWidth() {
        return isSwapped() ? this.bitmap.getHeight() : this.bitmap.getWidth();
    }

    public final int getHeight() {
        return isSwapped() ? this.bitmap.getWidth() : this.bitmap.getHeight();
    }
}
