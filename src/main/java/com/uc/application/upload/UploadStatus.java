package com.uc.application.upload;

/**
 * Upload task status enumerator.
 */
public enum UploadStatus {
	/** The default status **/
	DEFAULT,
	/** Task has started */
	START,
	/** Data is being sent to the server */
	UPLOADING,
	/** Upload finished successfully */
	FINISHED,
	/** Upload failed */
	ERROR
}
