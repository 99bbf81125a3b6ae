/*
 * Holds the two int codes that ColorGradientDrawable compares to pick a gradient direction.
 */
package com.uc.browser.core.skinmgmt;

public final class GradientOrientation
{
  public static final int VERTICAL = 1;
  public static final int HORIZONTAL = 2;
  private static final int[] values = new int[]{VERTICAL, HORIZONTAL};
  
  protected GradientOrientation() {}
}
