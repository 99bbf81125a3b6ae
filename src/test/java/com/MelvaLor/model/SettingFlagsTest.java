/*
 * Checks the static flag store: booleans and strings read back as written, counters start unset
 * and count from a reset, and resetFlags puts defaults back. The store is initialised with the
 * application before each test.
 */
package com.MelvaLor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingFlagsTest {
    @Before
    public void init() {
        SettingFlags.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aFlagIsStoredAndReadBack() {
        SettingFlags.setFlag(SettingFlags.FLAG_EXIT_DIALOG_NO_TIPS, true);
        assertTrue(SettingFlags.getFlag(SettingFlags.FLAG_EXIT_DIALOG_NO_TIPS));
        assertTrue(SettingFlags.getBoolean(SettingFlags.FLAG_EXIT_DIALOG_NO_TIPS, false));
        // An empty key is not a set flag and reads false.
        assertFalse(SettingFlags.getFlag(""));
        SettingFlags.setStringValue(SettingFlags.WEATHER_CP_PARAM_STR, "city=1");
        assertEquals("city=1", SettingFlags.getStringValue(SettingFlags.WEATHER_CP_PARAM_STR));
    }

    @Test
    public void countersStartUnsetAndCountFromTheirReset() {
        // A name made unique with nanoTime has never been counted, so it reads -1 rather than 0.
        assertEquals(-1, SettingFlags.getCounter("never_counted_" + System.nanoTime()));
        // After a reset the counter is 0; two increases make 2, each call returning the new value,
        // and a decrease returns 1.
        SettingFlags.resetCounter(SettingFlags.COUNTER_START_TIPS_TIMES);
        assertEquals(0, SettingFlags.getCounter(SettingFlags.COUNTER_START_TIPS_TIMES));
        SettingFlags.increase(SettingFlags.COUNTER_START_TIPS_TIMES);
        assertEquals(2, SettingFlags.increase(SettingFlags.COUNTER_START_TIPS_TIMES));
        assertEquals(1, SettingFlags.decrease(SettingFlags.COUNTER_START_TIPS_TIMES));
    }

    @Test
    public void resettingRestoresTheDefaults() {
        SettingFlags.setFlag(SettingFlags.FLAG_EXIT_DIALOG_NO_TIPS, true);
        SettingFlags.setFlag(SettingFlags.FLAG_WEATHER_IS_DAILY_PUSH, false);
        SettingFlags.setBoolean(SettingFlags.FLAG_DOWNLOAD_CREATE_2G3G_DIALOG_NOT_SHOW, true);
        // Afterwards the exit flag is false and the daily-push flag true again; the 2G/3G key
        // reads false even with true passed as the fallback.
        SettingFlags.resetFlags();
        assertFalse(SettingFlags.getFlag(SettingFlags.FLAG_EXIT_DIALOG_NO_TIPS));
        assertTrue(SettingFlags.getFlag(SettingFlags.FLAG_WEATHER_IS_DAILY_PUSH));
        assertFalse(SettingFlags.getBoolean(SettingFlags.FLAG_DOWNLOAD_CREATE_2G3G_DIALOG_NOT_SHOW, true));
    }
}
