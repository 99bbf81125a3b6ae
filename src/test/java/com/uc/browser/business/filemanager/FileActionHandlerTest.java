/*
 * Shows FileActionHandler's confirm dialog twice on a bare Robolectric activity. The negative
 * button must close it without running the action, and the positive button must run the action
 * once and close it.
 */
package com.uc.browser.business.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import com.uc.framework.ui.widget.dialog.BaseDialog;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FileActionHandlerTest {
    private Dialog showConfirm(Activity activity, AtomicInteger confirmed) {
        FileActionHandler.showConfirmDialog(activity, new Runnable() {
            @Override
            public void run() {
                confirmed.incrementAndGet();
            }
        });
        // Robolectric's latest dialog is the one just opened by showConfirmDialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void onlyTheConfirmButtonRunsTheActionAndEitherButtonCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger confirmed = new AtomicInteger();
        Dialog dialog = showConfirm(activity, confirmed);
        // The buttons are found through BaseDialog's shared ids, so the same lookups work on
        // either dialog.
        dialog.findViewById(BaseDialog.negativeButtonId).performClick();
        assertEquals(0, confirmed.get());
        assertFalse(dialog.isShowing());

        // The counter carries over from the first dialog, so reaching 1 also proves that the
        // cancelled dialog added nothing.
        dialog = showConfirm(activity, confirmed);
        dialog.findViewById(BaseDialog.positiveButtonId).performClick();
        assertEquals(1, confirmed.get());
        assertFalse(dialog.isShowing());
    }
}
