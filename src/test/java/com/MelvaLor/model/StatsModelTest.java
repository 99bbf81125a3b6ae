/*
 * Checks the stats counters: counts added before and after a save add up and survive another save,
 * the listener hears the stats type, and an unexpected stop counts a crash only while a crash
 * state is marked.
 */
package com.MelvaLor.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.MelvaLor.jnibridge.ModelAgentDef;
import com.MelvaLor.jnibridge.ModelAgentListener;
import com.uc.base.system.app.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsModelTest {
    @Before
    public void start() {
        // Every test sets the application context before touching the static model.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void countersAddUpAcrossSaves() {
        final List<Integer> told = new ArrayList<Integer>();
        StatsModel.setModelAgentListener(new ModelAgentListener() {
            @Override
            public void onNotify(int type, int code, Object data) {
                told.add(type);
            }
        });
        int before = StatsModel.getCount("menu_share");
        // The menu entry "share" counts under the key "menu_share", so with the custom 2 added
        // below the total grows by 3.
        StatsModel.addMenuStats("share");
        StatsModel.saveData();
        StatsModel.addCustomStats("menu_share", 2);
        assertEquals(before + 3, StatsModel.getCount("menu_share"));
        // Saving again does not add the counts a second time.
        StatsModel.saveData();
        assertEquals(before + 3, StatsModel.getCount("menu_share"));
        assertEquals(ModelAgentDef.STATS_TYPE, (int) told.get(0));
    }

    @Test
    public void aRunThatNeverLeftNormallyCountsAsACrash() {
        // With flags reset, an unexpected stop adds no crash; marking state 4 makes the next one
        // add exactly one to crash_bg, and after another reset it adds none.
        StatsModel.resetCrashFlags();
        StatsModel.unexpectedStop();
        int crashes = StatsModel.getCount("crash_bg");
        StatsModel.changeCrashState(4, true);
        StatsModel.unexpectedStop();
        assertEquals(crashes + 1, StatsModel.getCount("crash_bg"));
        StatsModel.resetCrashFlags();
        StatsModel.unexpectedStop();
        assertEquals(crashes + 1, StatsModel.getCount("crash_bg"));
    }
}
