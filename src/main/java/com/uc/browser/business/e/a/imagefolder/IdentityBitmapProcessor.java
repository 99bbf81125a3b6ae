/*
 * Passes each decoded bitmap through untouched, so the pre-processor that ImageLoadCallback builds
 * once per adapter for its cached display options leaves thumbnails unaltered.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Its a(...) returns the bitmap unchanged.
 */
final class IdentityBitmapProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {
	final ImageFolderAdapter owner;

	IdentityBitmapProcessor(ImageFolderAdapter imagefolderadapter) {
		owner = imagefolderadapter;
	}

	@Override
	public final Bitmap process(Bitmap bitmap) {
		return bitmap;
	}
}
