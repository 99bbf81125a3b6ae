/*
 * Checks the settings store across reopenings. A reflection helper clears the private open flag,
 * so the next call treats the store as not yet open. The tests write values, reopen, and read them
 * back, including a write made while no application context is set and the install-kind flags seen
 * on each opening.
 */
package com.MelvaLor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingModelTest {
    /**
     * Runs before and after every test so no test starts with the store left open by another; the
     * tests also call it to simulate a fresh start.
     */
    @Before
    @After
    public void reopen() throws Exception {
        Field opened = SettingModel.class.getDeclaredField("sOpened");
        opened.setAccessible(true);
        opened.setBoolean(null, false);
    }

    @Test
    public void aSettingIsStoredAndReadBackAfterReopening() throws Exception {
        // Defaults before anything is written: font size 100 and the adapted-screen setting on.
        assertEquals(100, SettingModel.getIntValueByKey("UCCustomFontSize", 0));
        assertTrue(SettingModel.isAdaptedScreen());
        SettingModel.setValueByKey("LayoutStyle", "1");
        SettingModel.setBooleanValueByKey("FullScreen", true);
        SettingModel.setIntValueByKey("UCCustomFontSize", 120);
        reopen();
        // LayoutStyle "1" written above reads back as zoom mode, and FullScreen true as
        // full-screen mode.
        assertTrue(SettingModel.isZoomModel());
        assertTrue(SettingModel.isFullScreenMode());
        assertEquals(120, SettingModel.getIntValueByKey("UCCustomFontSize", 0));
        assertEquals(7, SettingModel.getIntValueByKey("never_set_key", 7));
        // A non-boolean text under a boolean key; the read, with true as fallback, still gives
        // true.
        SettingModel.setValueByKey("FullScreen", "x");
        assertTrue(SettingModel.getBooleanValueByKey("FullScreen", true));
    }

    @Test
    public void aSettingWrittenBeforeTheStoreCanOpenIsKeptOnceItOpens() throws Exception {
        Context context = AppContextHolder.context;
        // The write happens with no context set; finally restores the context so later code and
        // tests have it.
        AppContextHolder.context = null;
        try {
            SettingModel.setValueByKey("LayoutStyle", "1");
        } finally {
            AppContextHolder.context = context;
        }
        // The value is readable at once and is still there after reopening.
        assertEquals("1", SettingModel.getValueByKey("LayoutStyle"));
        reopen();
        assertEquals("1", SettingModel.getValueByKey("LayoutStyle"));
    }

    @Test
    public void theFirstRunIsANewInstallAndAnotherVersionIsAnUpgrade() throws Exception {
        assertTrue(SettingModel.getBooleanValueByKey("InstallIsNewInstall", false));
        assertFalse(SettingModel.isCoverInstall());
        reopen();
        // A second opening of the same version is no longer a new install, nor an upgrade.
        assertFalse(SettingModel.getBooleanValueByKey("InstallIsNewInstall", false));
        assertFalse(SettingModel.isCoverInstall());
        // Stores a different version code, so the next opening sees another version and reports an
        // upgrade.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putInt("InstallVersionCode", -1).commit();
        reopen();
        assertFalse(SettingModel.getBooleanValueByKey("InstallIsNewInstall", false));
        assertTrue(SettingModel.isCoverInstall());
    }
}
