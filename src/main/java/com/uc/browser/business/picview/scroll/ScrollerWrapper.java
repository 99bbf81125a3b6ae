package com.uc.browser.business.picview.scroll;

/** The fling of a picture, over whichever scroller the platform offers. */
public abstract class ScrollerWrapper {
    public abstract boolean isFlinging();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY);

    public abstract void stopFling();

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
