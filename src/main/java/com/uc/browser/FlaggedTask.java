package com.uc.browser;

final class FlaggedTask implements Runnable {
    final BrowserController owner;
    final boolean flag;

    FlaggedTask(BrowserController owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
    	BrowserController.updateCrashState(flag);
    }
}
