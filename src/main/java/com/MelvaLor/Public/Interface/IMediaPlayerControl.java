package com.MelvaLor.Public.Interface;

import java.util.Map;

/**
 * What the media controls can do with a player: each command by its id, with its parameters.
 */
public interface IMediaPlayerControl {
    void invokeVoidMethod(int what, Map params);

    int invokeIntMethod(int what, Map params);

    boolean invokeBooleanMethod(int what, Map params);

    Float invokeFloatMethod(int what, Map params);

    String invokeStringMethod(int what, Map params);

    Object invokeObjectMethod(int what, Map params);
}
