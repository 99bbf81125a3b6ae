/*
 * Exercises the history model's singleton through adds, an update, grouped and ordered views, and
 * deletes, and checks that saving, deleting and clearing history notify model listeners with the
 * history type.
 */
package com.MelvaLor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentDef;
import com.MelvaLor.jnibridge.ModelAgentListener;
import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.core.history.HistoryItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HistoryModelTest {
    @Test
    public void visitsAreCountedAndGroupedByHost() {
        // Gives the model an application context before its singleton is first fetched.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        HistoryModel model = HistoryModel.getInstance();
        long before = System.currentTimeMillis();
        model.addHistoryData("A", "http://News.example.com/a?x=1", 1);
        // The same URL again with an empty name: the count goes to 2 and the earlier name "A" is
        // kept, as the asserts below check.
        model.addHistoryData("", "http://News.example.com/a?x=1", 3);
        model.addHistoryData("B", "https://other.example.org:8080/b", 1);
        // Renames B's entry to "B2", found by its URL.
        model.updateHistoryData("B", "https://other.example.org:8080/b", "B2", 0);

        // Hosts are lowercased and the port dropped in the grouping; in this run the
        // other.example.org group comes first.
        List<List<HistoryItemData>> groups = model.getOrderGroupByHost();
        HistoryItemData b = groups.get(0).get(0);
        assertEquals("other.example.org", b.getHost());
        assertEquals("B2", b.getName());
        HistoryItemData a = groups.get(1).get(0);
        assertEquals("news.example.com", a.getHost());
        assertEquals("A", a.getName());
        // Two visits of the same URL, even though the second add passed 3 as its last argument.
        assertEquals(2.0, a.getVisitedCount(), 0.0);
        assertTrue(a.getVisitedTime() >= before - 1000);
        assertEquals(a.getUrl(), ((HistoryItemData) model.getOrderByVisitedTimes().get(0)).getUrl());
        // Both entries were added just now, so both fall under today and none under yesterday.
        assertEquals(2, model.getToday().size());
        assertTrue(model.getYesToday().isEmpty());

        // Deleting both URLs leaves the model empty, checked below.
        model.delHistoryData("A", "http://News.example.com/a?x=1", 0);
        model.delHistoryData("B", "https://other.example.org:8080/b", 0);
        assertTrue(model.isEmpty());
    }

    @Test
    public void aDeleteAndAClearTellTheModelListenersSoTheHomePagesRecentHistoryIsRefilled() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        final List<Integer> told = new ArrayList<Integer>();
        // Keeps only history-type notifications, recording their codes.
        ModelAgent.addListener(new ModelAgentListener() {
            @Override
            public void onNotify(int type, int code, Object data) {
                if (type == ModelAgentDef.HISTORY_TYPE) {
                    told.add(code);
                }
            }
        });
        HistoryModel.saveMostRecentVistedHistory("http://a.example/", "A");
        HistoryModel.getInstance().delHistoryData("A", "http://a.example/", 3);
        HistoryModel.getInstance().delAllCommonReadModelAllHistory();
        shadowOf(Looper.getMainLooper()).idle();
        // Three notifications, all with code 1, for the save, the delete and the clear.
        assertEquals(Arrays.asList(1, 1, 1), told);
    }
}
