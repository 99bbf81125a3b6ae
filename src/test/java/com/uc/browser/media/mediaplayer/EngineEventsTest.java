/*
 * Connects an EpisodePlayer to a MediaEventNotifier, which plays the engine's part by calling the
 * player wrapper's listener. A fake IMediaPlayerControl records the code of every void command
 * that the player sends back. Engine reports of playing, duration and pause change isPlaying
 * without sending any command. A STOP player message sends exactly one command, pause.
 */
package com.uc.browser.media.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.MelvaLor.Public.Interface.IMediaPlayerControl;
import com.MelvaLor.media.MediaEventNotifier;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.framework.service.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** What the video engine reports sets the player's state; commands go the other way, to the engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineEventsTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void theEngineReportsPlayingPausedAndTheLengthWithoutBeingCommandedAgain() throws Exception {
        // The browser is started first, and forgetTheStart clears that start again after the test.
        WebWindowControllerImplTest.start();
        final ServiceRegistry dispatcher = new ServiceRegistry();
        // The player's context gives a fresh ServiceRegistry and the application context.
        EpisodePlayer player = new EpisodePlayer(new PlayerContext() {
            @Override
            public ServiceRegistry getDispatcher() {
                return dispatcher;
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        final List<Integer> commands = new ArrayList<Integer>();
        // The notifier calls the listener of the player's wrapper, as the engine would.
        MediaEventNotifier engine = new MediaEventNotifier(player.getPlayerWrapper().listener);
        // After notifyControlReady, this object is what the player sends commands to. Only void
        // calls are recorded; the other calls return fixed values.
        engine.notifyControlReady(new IMediaPlayerControl() {
            public void invokeVoidMethod(int what, Map params) {
                commands.add(what);
            }

            public int invokeIntMethod(int what, Map params) {
                return 0;
            }

            public boolean invokeBooleanMethod(int what, Map params) {
                return true;
            }

            public Float invokeFloatMethod(int what, Map params) {
                return 0f;
            }

            public String invokeStringMethod(int what, Map params) {
                return null;
            }

            public Object invokeObjectMethod(int what, Map params) {
                return null;
            }
        });

        engine.notifyPlaying();
        assertTrue(player.isPlaying());
        engine.notifyDuration(60000);
        engine.notifyPaused();
        assertFalse(player.isPlaying());
        // None of the three events led to a command, so the list is still empty.
        assertEquals("[]", commands.toString());

        player.onPlayerCommand(PlayerMessage.STOP, null);
        // STOP results in a single pause command, shown by its code.
        assertEquals("[" + PlayerCommand.pause.code + "]", commands.toString());
    }
}
