/*
 * Drives the media controls' seek bar with a press held in one spot. A stub player control answers
 * integer queries and records each seek's "pos" value. The controller is told it is ready, sized
 * and playing, and the test then checks the bar's progress while the press is held and the seek
 * sent on release.
 */
package com.MelvaLor.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.MelvaLor.Public.Interface.IMediaControllerListener.EventType;
import com.MelvaLor.Public.Interface.IMediaPlayerControl;
import com.MelvaLor.webkit.UCMobileWebKit;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaControllerViewTest {
    @Test
    public void holdingTheThumbPastAProgressTickSeeksToTheDraggedSpot() {
        Context context = RuntimeEnvironment.getApplication();
        UCMobileWebKit.init(context, false, false);
        final List seeks = new ArrayList();
        MediaControllerView controls = new MediaControllerView(context);
        controls.notifyMediaController(EventType.CONTROL_READY.value, new IMediaPlayerControl() {
            public void invokeVoidMethod(int what, Map params) {
                seeks.add(params.get("pos"));
            }

            public int invokeIntMethod(int what, Map params) {
                // Code 1003 gets 100000 and other codes 10000; the seek asserted below, 75000, is
                // 750 of 1000 ticks of this 100000.
                return what == 1003 ? 100000 : 10000;
            }

            public boolean invokeBooleanMethod(int what, Map params) {
                return false;
            }

            public Float invokeFloatMethod(int what, Map params) {
                return null;
            }

            public String invokeStringMethod(int what, Map params) {
                return null;
            }

            public Object invokeObjectMethod(int what, Map params) {
                return null;
            }
        });
        // The size and playing events follow the ready one, putting the controls into playback
        // before the press.
        controls.notifyMediaController(EventType.VIDEO_SIZE_CHANGED.value, null);
        controls.notifyMediaController(EventType.PLAYING.value, null);
        // Lays the bar out with a track exactly 1000 pixels wide between its paddings, so a touch
        // 750 pixels into the track is expected to read as progress 750.
        controls.seekBar.layout(0, 0, controls.seekBar.getPaddingLeft() + 1000 + controls.seekBar.getPaddingRight(), 40);
        float x = controls.seekBar.getPaddingLeft() + 750;
        long down = SystemClock.uptimeMillis();
        controls.seekBar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 20, 0));
        // Holds the press for 2.5 seconds of looper time so delayed tasks, such as the progress
        // tick, run while the finger is down; the bar must still show 750 afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(750, controls.seekBar.getProgress());
        controls.seekBar.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 20, 0));
        // One seek is sent, when the finger lifts: 750 / 1000 of 100000 is 75000.
        assertEquals("[75000]", seeks.toString());
    }
}
