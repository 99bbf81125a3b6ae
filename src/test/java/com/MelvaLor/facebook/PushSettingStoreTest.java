/*
 * Checks that PushSettingStore keeps values beyond its instance: what one instance writes a new
 * one reads back, the last write of a key wins, a null string reads back as null, and getBoolean
 * on a key that holds a string gives false.
 */
package com.MelvaLor.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.uc.base.system.app.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushSettingStoreTest {
    @Test
    public void pushSettingsOutliveTheirStore() {
        // The store takes its context from AppContextHolder, so the context is set before the
        // first instance is made.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        PushSettingStore store = new PushSettingStore();
        store.putBoolean("push_on", true);
        store.putString("user", "42");
        store.putString("user", "43");
        store.putString("never_set", null);

        PushSettingStore next = new PushSettingStore();
        assertTrue(next.getBoolean("push_on"));
        assertEquals("43", next.getString("user"));
        assertNull(next.getString("never_set"));
        assertFalse(next.getBoolean("user"));
    }
}
