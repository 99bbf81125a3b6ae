package com.uc.framework;

/**
 * The notification ids that ConfigRegistrar lists for its controllers, named by their place in
 * the numbered events: CODE_A is the first (event1), CODE_UPPER_A the 27th (event27), CODE_AA the
 * 53rd (event53).
 */
final class EventTypes {
    static final byte CODE_A = NotificationIds.event1;
    static final byte CODE_C = NotificationIds.event3;
    static final byte CODE_E = NotificationIds.event5;
    static final byte CODE_F = NotificationIds.event6;
    static final byte CODE_G = NotificationIds.event7;
    static final byte CODE_H = NotificationIds.event8;
    static final byte CODE_I = NotificationIds.event9;
    static final byte CODE_K = NotificationIds.event11;
    static final byte CODE_M = NotificationIds.event13;
    static final byte CODE_N = NotificationIds.event14;
    static final byte CODE_P = NotificationIds.event16;
    static final byte CODE_Q = NotificationIds.event17;
    static final byte CODE_R = NotificationIds.event18;
    static final byte CODE_S = NotificationIds.event19;
    static final byte CODE_UPPER_G = NotificationIds.event33;
    static final byte CODE_UPPER_P = NotificationIds.event42;
    static final byte CODE_UPPER_Q = NotificationIds.event43;
    static final byte CODE_UPPER_V = NotificationIds.event48;
    static final byte CODE_UPPER_W = NotificationIds.event49;
    static final byte CODE_UPPER_X = NotificationIds.event50;
    static final byte CODE_UPPER_Y = NotificationIds.event51;
    static final byte CODE_UPPER_Z = NotificationIds.event52;
    static final byte CODE_AA = NotificationIds.event53;
    static final byte CODE_AN = NotificationIds.event66;
    // Controller 83 hears the page loads, the event that WebappVisitTask reads.
    static final byte CODE_AS = NotificationIds.pageLoaded;

    private EventTypes() {
    }
}
