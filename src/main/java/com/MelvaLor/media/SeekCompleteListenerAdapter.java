package com.MelvaLor.media;

import java.lang.reflect.Method;

/**
 * Turns the seek listener an engine's player holds (the platform's, Vitamio's or Apollo's kind)
 * into a SeekCompleteListener: its onSeekComplete is called with the engine's own player.
 */
final class SeekCompleteListenerAdapter implements SeekCompleteListener {
    private final Object listener;

    SeekCompleteListenerAdapter(Object listener) {
        this.listener = listener;
    }

    @Override
    public void onSeekComplete(IMediaPlayerUC player) {
        if (listener == null) {
            return;
        }
        if (listener instanceof SeekCompleteListener) {
            ((SeekCompleteListener) listener).onSeekComplete(player);
            return;
        }
        Object real = player != null ? player.getRealPlayer() : null;
        for (Method method : listener.getClass().getMethods()) {
            Class[] types = method.getParameterTypes();
            if ("onSeekComplete".equals(method.getName()) && types.length == 1
                    && (real == null || types[0].isInstance(real))) {
                try {
                    method.invoke(listener, real);
                } catch (Exception e) {
                    // the engine's listener failed; nothing else to tell
                }
                return;
            }
        }
    }
}
