package com.MelvaLor.Public.Interface;

/**
 * The media controls of a playing video, told of the player's events by value (EventType).
 */
public interface IMediaControllerListener {
    /**
     * Event values, shared with the shell's player events: 0 play, 1 pause, 3 and 4 full screen,
     * 5 prepared with its video size, 6 completion, 7 error, 8 load, 9 new source, 11 released,
     * 12 info, 13 buffering, 14 control, 16 view, 17 frame captured. STOPPED and VIEW_REMOVED have
     * no shell counterpart.
     */
    enum EventType {
        NONE(-1),
        PLAYING(0),
        PAUSED(1),
        FULLSCREEN_ENTERED(3),
        FULLSCREEN_EXITED(4),
        VIDEO_SIZE_CHANGED(5),
        COMPLETED(6),
        ERROR(7),
        LOAD(8),
        SOURCE_CHANGED(9),
        RELEASED(11),
        INFO(12),
        BUFFERING_UPDATE(13),
        CONTROL_READY(14),
        VIEW_ADDED(16),
        FRAME_CAPTURED(17),
        STOPPED(19),
        VIEW_REMOVED(20);

        public final int value;

        EventType(int value) {
            this.value = value;
        }

        /** NONE for a value no event has. */
        public static EventType fromValue(int value) {
            for (EventType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return NONE;
        }
    }

    void notifyMediaController(int event, Object data);

    IMediaPlayerControl getMediaPlayerController();
}
