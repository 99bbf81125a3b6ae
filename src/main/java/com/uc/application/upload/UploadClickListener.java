package com.uc.application.upload;

import android.view.View;

/**
 * Receives clicks forwarded by the upload progress and success views, with the clicked view.
 */
public interface UploadClickListener {
	/**
	 * Listen for user clicks.	
	 * @param view The clicked view.
	 */
	void onClick(View view);
}
