package com.uc.framework;

// Ids are assigned sequentially in declaration order.
public final class NotificationIds {
  /**
   * This must stay above the event fields. Static initialisers run in textual order, and a later
   * seed = 0 would reset the count after the ids were taken.
   */
  private static byte seed = 0;
  /**
   * event1 is 0 and event83 is 82. Inserting a field shifts every later id, so ids are only stable
   * within one build.
   */
  public static final byte event1 = nextEvent();
  /**
   * These come from a method call, so they are not compile-time constants and cannot be switch
   * case labels; compare with ==.
   */
  public static final byte event2 = nextEvent();
  public static final byte event3 = nextEvent();
  public static final byte event4 = nextEvent();
  public static final byte event5 = nextEvent();
  public static final byte event6 = nextEvent();
  public static final byte event7 = nextEvent();
  public static final byte event8 = nextEvent();
  public static final byte event9 = nextEvent();
  public static final byte event10 = nextEvent();
  public static final byte event11 = nextEvent();
  public static final byte event12 = nextEvent();
  public static final byte event13 = nextEvent();
  public static final byte event14 = nextEvent();
  public static final byte event15 = nextEvent();
  public static final byte event16 = nextEvent();
  public static final byte event17 = nextEvent();
  public static final byte event18 = nextEvent();
  public static final byte event19 = nextEvent();
  public static final byte event20 = nextEvent();
  public static final byte event21 = nextEvent();
  public static final byte event22 = nextEvent();
  public static final byte event23 = nextEvent();
  public static final byte event24 = nextEvent();
  public static final byte event25 = nextEvent();
  public static final byte event26 = nextEvent();
  public static final byte event27 = nextEvent();
  public static final byte event28 = nextEvent();
  public static final byte event29 = nextEvent();
  public static final byte event30 = nextEvent();
  public static final byte event31 = nextEvent();
  public static final byte event32 = nextEvent();
  public static final byte event33 = nextEvent();
  public static final byte event34 = nextEvent();
  public static final byte event35 = nextEvent();
  public static final byte event36 = nextEvent();
  public static final byte event37 = nextEvent();
  public static final byte event38 = nextEvent();
  public static final byte event39 = nextEvent();
  public static final byte event40 = nextEvent();
  public static final byte event41 = nextEvent();
  public static final byte event42 = nextEvent();
  public static final byte event43 = nextEvent();
  public static final byte event44 = nextEvent();
  public static final byte event45 = nextEvent();
  public static final byte event46 = nextEvent();
  public static final byte event47 = nextEvent();
  public static final byte event48 = nextEvent();
  public static final byte event49 = nextEvent();
  public static final byte event50 = nextEvent();
  public static final byte event51 = nextEvent();
  public static final byte event52 = nextEvent();
  public static final byte event53 = nextEvent();
  public static final byte event54 = nextEvent();
  public static final byte event55 = nextEvent();
  public static final byte event56 = nextEvent();
  public static final byte event57 = nextEvent();
  public static final byte event58 = nextEvent();
  public static final byte event59 = nextEvent();
  public static final byte event60 = nextEvent();
  public static final byte event61 = nextEvent();
  public static final byte event62 = nextEvent();
  public static final byte event63 = nextEvent();
  public static final byte event64 = nextEvent();
  public static final byte event65 = nextEvent();
  public static final byte event66 = nextEvent();
  public static final byte event67 = nextEvent();
  public static final byte event68 = nextEvent();
  public static final byte event69 = nextEvent();
  public static final byte event70 = nextEvent();
  public static final byte event71 = nextEvent();
  public static final byte event72 = nextEvent();
  public static final byte event73 = nextEvent();
  public static final byte event74 = nextEvent();
  public static final byte event75 = nextEvent();
  public static final byte event76 = nextEvent();
  public static final byte event77 = nextEvent();
  public static final byte event78 = nextEvent();
  public static final byte event79 = nextEvent();
  public static final byte event80 = nextEvent();
  public static final byte event81 = nextEvent();
  public static final byte event82 = nextEvent();
  public static final byte event83 = nextEvent();

  private static byte nextEvent() {
    byte tmp = seed;
    // The byte cast wraps after 127 to -128, so at most 128 distinct non-negative ids fit.
    seed = (byte) (tmp+1);
    return tmp;
  }
  
  /**
   * After class initialisation this is the number of declared events (83), usable as an array size
   * indexed by id.
   */
  public static int getEventCount() {
    return seed;
  }
}
