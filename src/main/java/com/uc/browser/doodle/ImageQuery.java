/*
 * Reads image paths and their date_modified values from the external MediaStore image table,
 * either for all images or for one bucket name. Both queries sort ascending by date and walk the
 * cursor from last to first, so lists come back newest first. queryAllImages always starts its
 * list with a CAMERA entry, so it is never empty. The bucket query adds no such entry and returns
 * an empty list when nothing matches.
 */
package com.uc.browser.doodle;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public final class ImageQuery {
  ContentResolver resolver;

  public ImageQuery(Context context) {
    resolver = context.getContentResolver();
  }

  /**
   * A null or empty cursor still yields a list holding just the camera entry.
   */
  public final List queryAllImages() {
    Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
      new String[] {"_data", "date_modified"}, null, null, "date_modified");
    List list = new ArrayList();
    ImageItem camera = new ImageItem();
    camera.type = ItemType.CAMERA;
    list.add(camera);
    if (cursor != null && cursor.moveToLast()) {
      int pathIndex = cursor.getColumnIndex("_data");
      int dateIndex = cursor.getColumnIndex("date_modified");

      do {
        ImageItem item = new ImageItem();
        item.type = ItemType.PHOTO;
        item.path = cursor.getString(pathIndex);
        // name holds date_modified as a string, in seconds.
        item.name = cursor.getString(dateIndex);
        list.add(item);
      } while(cursor.moveToPrevious());

      cursor.close();
    } else if (cursor != null) {
      cursor.close();
    }

    return list;
  }

  public final List queryImagesInBucket(String bucketName) {
    List list = new ArrayList();
    Cursor cursor =
      resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {"bucket_display_name", "_data", "date_modified"},
        "bucket_display_name = ?", new String[] {bucketName}, "date_modified");
    if (cursor != null && cursor.moveToLast()) {
      int pathIndex = cursor.getColumnIndex("_data");
      int dateIndex = cursor.getColumnIndex("date_modified");

      do {
        ImageItem item = new ImageItem();
        item.type = ItemType.PHOTO;
        item.path = cursor.getString(pathIndex);
        item.name = cursor.getString(dateIndex);
        list.add(item);
      } while(cursor.moveToPrevious());

      cursor.close();
    } else if (cursor != null) {
      cursor.close();
    }

    return list;
  }
}
