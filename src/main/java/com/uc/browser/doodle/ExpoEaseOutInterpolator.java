/*
 * Eases out exponentially, computing (1 - 2^(-10t)) * 1.001 and returning exactly 1 at t = 1.
 */
package com.uc.browser.doodle;

import android.view.animation.Interpolator;

final class ExpoEaseOutInterpolator implements Interpolator {
  @Override
  public final float getInterpolation(float input) {
    double value;
    if (input == 1.0F) {
      value = 1.0D;
    } else {
      value = (-Math.pow(2.0D, (double) (-10.0F * input)) + 1.0D) * 1.001D;
    }

    return (float) value;
  }
}
