/*
 * Holds the public static int value, which is zero when the class loads.
 */
package com.uc.framework;

public final class StateFlags {
  private static int tempFlag;
  public static int value;
  
  static {
    tempFlag = 0;
    tempFlag = 1;
    value = 0;
  }
}
