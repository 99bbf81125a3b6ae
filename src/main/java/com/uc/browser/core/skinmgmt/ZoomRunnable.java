/*
 * Animates a zoom over 300 ms by reposting itself to the view's handler. Each run sets the scale
 * linearly from the start scale around a fixed center.
 */
package com.uc.browser.core.skinmgmt;

final class ZoomRunnable implements Runnable {
    final ImageViewTouchBase view;
    final float durationMs;
    final long startTime;
    final float startScale;
    final float scaleSpeed;
    final float centerX;
    final float centerY;

    ZoomRunnable(ImageViewTouchBase imageViewTouchBase, long startTime, float startScale, float scaleSpeed, float centerX, float centerY) {
        this.view = imageViewTouchBase;
        this.durationMs = 300.0f;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleSpeed = scaleSpeed;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long now = System.currentTimeMillis();
        // Clamping makes the last step land exactly on startScale + 300 * scaleSpeed. For example,
        // start 1.0 and speed 0.002 per ms give 1.3 at 150 ms and 1.6 at the end, even when a run
        // arrives late.
        float elapsedMs = Math.min(this.durationMs, now - this.startTime);
        float newScale = this.startScale + (this.scaleSpeed * elapsedMs);
        this.view.zoomTo(newScale, this.centerX, this.centerY);
        if (elapsedMs < this.durationMs) {
            this.view.handler.post(this);
        }
    }
}
