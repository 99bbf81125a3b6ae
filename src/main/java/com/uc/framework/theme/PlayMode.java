package com.uc.framework.theme;

/** A theme as the skin manager's callback takes it to apply, remove or check. */
public class PlayMode extends SkinInfo {
    public PlayMode() {
    }
}
