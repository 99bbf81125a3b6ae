package com.uc.application.upload;

/**
 * Schedule task to hide the upload tips 
 */
final class TipsHideTask implements Runnable {
	final UploadTipsController tips;
	
	TipsHideTask(final UploadTipsController posts) {
		tips = posts;
	}
	
	/**
	 * Posted by onAnimationEnd; hides the tips once displayDuration has passed.
	 */
	public void run() {
		tips.hide();
	}
}
