/*
 * Posted by TransparentWebGuideView so that, on a later message-loop turn, its host dismisses the
 * guide with the value 115.
 */
package com.uc.browser.core.guide;

final class GuideEventRunnable implements Runnable {
    final TransparentWebGuideView owner;

    GuideEventRunnable(TransparentWebGuideView eventTarget) {
        this.owner = eventTarget;
    }

    @Override
    public final void run() {
        owner.host.dismissGuide(115);
    }
}
