/*
 * Saves a String map through DataMapHelper under a pair of names, loads it back into a new map and
 * checks that the two are equal, then checks that saving an empty map reports false.
 */
package com.uc.datamap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.uc.base.system.app.AppContextHolder;
import com.uc.datamap.struct.KeyValueListStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataMapHelperTest {
    @Test
    public void aStringMapIsStoredAndReadBack() {
        // The static context is pointed at the Robolectric application before any save or load.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", "42");
        // An empty value is included and must come back as an empty string for the maps to be
        // equal.
        map.put("token", "");
        DataMapHelper.save(DataMapHelper.fromMap(map), "fbpush", "userinfo");

        HashMap<String, String> read = new HashMap<String, String>();
        KeyValueListStruct stored = DataMapHelper.load("fbpush", "userinfo");
        // toMap fills the map passed in rather than returning a new one.
        DataMapHelper.toMap(stored, read);
        assertEquals(map, read);
        // Saving an empty map returns false.
        assertFalse(DataMapHelper.save(DataMapHelper.fromMap(new HashMap()), "fbpush", "empty"));
    }
}
