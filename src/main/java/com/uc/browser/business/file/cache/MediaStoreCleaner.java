/*
 * Deletes the external MediaStore files row whose _data equals the given path, and returns 0
 * whatever the delete matched.
 */
package com.uc.browser.business.file.cache;

import android.content.Context;
import android.net.Uri;

public final class MediaStoreCleaner {

	Context appContext;

	public MediaStoreCleaner(Context context) {
		appContext = context;
	}

	public final int deleteMediaFile(String path) {
		appContext.getContentResolver().delete(
				Uri.parse("content://media/external/file"), "_data=?",
				new String[] { path });
		return 0;
	}
}
