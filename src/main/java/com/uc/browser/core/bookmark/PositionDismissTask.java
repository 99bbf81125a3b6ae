/*
 * Posted by onPositionSelected; closes the chooser through onWindowExitEvent, which also resets
 * its selection state.
 */
package com.uc.browser.core.bookmark;

final class PositionDismissTask implements Runnable {
    final PositionChoiceWindow owner;

    PositionDismissTask(PositionChoiceWindow window)
    {
        super();
        owner = window;
    }

	@Override
	public final void run() {
        owner.onWindowExitEvent(true);
    }

}
