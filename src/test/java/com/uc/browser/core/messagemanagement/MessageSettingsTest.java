/*
 * Covers the message settings list. The first test reaches it through the settings window and
 * finds the status-bar messages row by climbing from its text to the enclosing
 * MessageSwitchItemView. Each tap there flips both the row's switchOn and the stored
 * UIShowAppMsgInSysBar value. The other two tests build MessageListView directly: one reuses a
 * cell view from a row with an icon for a row without one. The last sets grouped data twice on one
 * list and a shorter list on another, and checks the last two section titles of each.
 */
package com.uc.browser.core.messagemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.MelvaLor.model.SettingModel;
import com.uc.browser.BrowserController;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MessageSettingsTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void theStatusBarMessagesRowShowsAndSwitchesTheirSetting() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // Settings > Message settings.
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        View decor = browser.activity.getWindow().getDecorView();
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findByText(decor,
                ThemeResources.getString("setting_message_management"))).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tap is the view that takes the click; the row is found from it because the switch state
        // is read from the row, not from the clicked view.
        View tap = WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findByText(decor, ThemeResources.getString("msg_setting_app_2")));
        View row = tap;
        // Walks up through the parents until the MessageSwitchItemView. A text outside any such
        // row would climb past the decor view, whose parent is not a View, and fail on the cast.
        while (!(row instanceof MessageSwitchItemView)) {
            row = (View) row.getParent();
        }
        // Status bar messages are on until switched off, and the row says so.
        assertTrue(((MessageSwitchItemView) row).switchOn);
        assertTrue(SettingModel.getBooleanValueByKey("UIShowAppMsgInSysBar"));
        // Turns it off. The row's flag and the stored value both change within the click, with no
        // looper idle.
        tap.performClick();
        assertFalse(((MessageSwitchItemView) row).switchOn);
        // Stored as the string "0", read back with getValueByKey rather than the boolean getter.
        assertEquals("0", SettingModel.getValueByKey("UIShowAppMsgInSysBar"));
        tap.performClick();
        // A second tap stores "1" again, leaving the setting as it started for later tests.
        assertEquals("1", SettingModel.getValueByKey("UIShowAppMsgInSysBar"));
        // Pops back to the first BrowserWindow, closing the settings windows opened above.
        while (!(browser.mWindowMgr.getCurrentWindow() instanceof BrowserWindow)) {
            browser.mWindowMgr.popWindow(false);
        }
    }

    @Test
    public void aRowUsedAgainForARowWithoutIconShowsNone() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // The adapter comes from a fresh list view that is never added to the activity's window.
        MessageListAdapter adapter = (MessageListAdapter) new MessageListView(browser.activity, null).getAdapter();
        // Any small bitmap serves; only whether the item has an icon matters here.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        View row = adapter.getCellView(new MsgSettingItem(1, true, "With icon", icon, ItemKind.KIND_SWITCHABLE), CellType.CellOnlyOne, null);
        // The first row's view is passed back as the view to reuse, so the icon it carried must
        // not stay on it.
        row = adapter.getCellView(new MsgSettingItem(2, true, "Without", null, ItemKind.KIND_SWITCHABLE), CellType.CellOnlyOne, row);
        // After reuse, child 0 of the container found by id 10001 must have no background.
        assertNull(((ViewGroup) row.findViewById(10001)).getChildAt(0).getBackground());
    }

    @Test
    public void eachSectionKeepsItsTitleAsGroupedRowsGrowAndInASecondList() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // One switched-on item, one switched-off item, and a list of fixed items that grows below;
        // the raw lists match setData's parameters as given.
        List on = new ArrayList(Arrays.asList(new MsgSettingItem(1, true, "On", null, ItemKind.KIND_SWITCHABLE)));
        List off = new ArrayList(Arrays.asList(new MsgSettingItem(2, false, "Off", null, ItemKind.KIND_SWITCHABLE)));
        List grouped = new ArrayList(Arrays.asList(new MsgSettingItem(3, true, "Fixed", null, ItemKind.KIND_FIXED)));
        MessageListView first = new MessageListView(browser.activity, null);
        first.setData(on, off, grouped);
        // A second fixed item is added and the same three lists are set again on the same view.
        grouped.add(new MsgSettingItem(4, true, "Fixed too", null, ItemKind.KIND_FIXED));
        first.setData(on, off, grouped);
        MessageListView second = new MessageListView(browser.activity, null);
        // The second list gets only the first fixed item, as a subList view of grouped.
        second.setData(on, off, grouped.subList(0, 1));
        // The enabled and disabled sections, the last two, keep their own titles.
        for (MessageListView list : new MessageListView[] {first, second}) {
            SectionedListAdapter adapter = (SectionedListAdapter) list.getAdapter();
            // Titles are checked from the end, since the number of groups ahead of them depends on
            // the grouped data.
            int sections = adapter.getGroups().size();
            assertEquals(ThemeResources.getString(1359), adapter.getGroup(sections - 2));
            assertEquals(ThemeResources.getString(1360), adapter.getGroup(sections - 1));
        }
    }
}
