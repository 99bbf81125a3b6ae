/*
 * Runnable that forwards a resume to the debug logger only when the web core is marked loaded.
 */
package com.uc.browser;

import com.uc.AppConfig;

final class ResumeDispatchTask implements Runnable {
  final BrowserController owner;

  ResumeDispatchTask(BrowserController owner) {
      this.owner = owner;
  }

  @Override
  public final void run() {
  	  if (AppConfig.sCoreLoaded) {
          DebugLogger.getInstance().onResume();
      }
  }
}
