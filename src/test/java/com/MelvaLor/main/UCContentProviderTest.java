/*
 * Registers UCContentProvider under its authority and checks what widgets use: updating icondata
 * on UCDataInfo changes exactly one row, and a query returns that single seeded row with its ver
 * value and the new icon data.
 */
package com.MelvaLor.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UCContentProviderTest {
    @Test
    public void widgetsReadTheSeededRowAndUpdateItsIcon() {
        Robolectric.setupContentProvider(UCContentProvider.class, "com.MelvaLor.Row.provider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://com.MelvaLor.Row.provider/UCDataInfo");
        ContentValues values = new ContentValues();
        values.put("icondata", "AAEC");
        // Exactly one row is updated although nothing was inserted, so the table must already hold
        // its seeded row.
        assertEquals(1, resolver.update(uri, values, null, null));

        Cursor c = resolver.query(uri, new String[] {"ver", "icondata"}, null, null, null);
        try {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("10.4.1.565", c.getString(0));
            assertEquals("AAEC", c.getString(1));
        } finally {
            // Closed in finally so the cursor is released even when an assertion fails.
            c.close();
        }
    }
}
