/*
 * Holds no state; the byte constructor ignores its argument and delegates to the private one.
 */
package com.uc.browser.webwindow;

final class ConstructorGuard {
  private ConstructorGuard() {
  }

  ConstructorGuard(byte marker) {
    this();
  }

}
