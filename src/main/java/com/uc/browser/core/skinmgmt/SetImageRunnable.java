/*
 * Wraps one call to ImageViewTouchBase.setImage as a Runnable, passing the image and the
 * resetMatrix flag through unchanged when run.
 */
package com.uc.browser.core.skinmgmt;

final class SetImageRunnable implements Runnable {
    final ImageViewTouchBase view;
    final RotatableBitmap image;
    final boolean resetMatrix;

    SetImageRunnable(ImageViewTouchBase viewTouchBase, RotatableBitmap rotatableBitmap, boolean resetMatrix) {
        this.view = viewTouchBase;
        this.image = rotatableBitmap;
        this.resetMatrix = resetMatrix;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.setImage(this.image, this.resetMatrix);
    }
}
