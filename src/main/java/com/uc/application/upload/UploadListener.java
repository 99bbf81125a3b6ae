package com.uc.application.upload;

/**
 * Called on the main looper; onError comes only after automatic retries have stopped.
 */
public interface UploadListener {
	/**
	 * Listener for upload progress changes.
	 */
	void onProgress(int percentage);

	/**
	 * Listener for upload succeed.
	 */
	void onSuccess(FileUploadTask task);

	/**
	 * Listener for upload errors.
	 */
	void onError(FileUploadTask task);
}
