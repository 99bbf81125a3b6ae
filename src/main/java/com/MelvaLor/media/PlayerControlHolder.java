/*
 * Wraps the IMediaPlayerControl received with CONTROL_READY; each user of control checks it for
 * null before invoking a numbered method.
 */
package com.MelvaLor.media;

import com.MelvaLor.Public.Interface.IMediaPlayerControl;

final class PlayerControlHolder {

    IMediaPlayerControl control;

    final MediaControllerView owner;

    public PlayerControlHolder(MediaControllerView owner, IMediaPlayerControl control) {
        this.owner = owner;
        this.control = control;
    }
}
