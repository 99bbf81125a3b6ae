package com.uc.browser.business.e.a.imagefolder;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Its a(...) returns the bitmap unchanged.
 */
final class IdentityBitmapProcessor implements com.a.a.b.c.a_2 {
	final ImageFolderAdapter owner;

	IdentityBitmapProcessor(ImageFolderAdapter imagefolderadapter) {
		owner = imagefolderadapter;
	}

	@Override
	public final Bitmap a(Bitmap bitmap, ImageView imageview) {
		return bitmap;
	}
}
