/*
 * Runs when push becomes ready and, unless the token was already sent or the fb_gcm_t preference
 * is off, registers a non-user token once and stores the outcome in the send_gt preference flag.
 */
package com.MelvaLor.facebook;

import android.content.Context;

final class FacebookGtSender
  implements PushCallback
{
  final FacebookPushManager manager;
  
  private FacebookGtSender(FacebookPushManager facebookPushManager)
  {
    manager = facebookPushManager;
  }
  
  /**
   * The byte argument is ignored; it only gives this package-visible overload a signature distinct
   * from the private constructor.
   */
  FacebookGtSender(FacebookPushManager facebookPushManager, byte marker)
  {
    this(facebookPushManager);
  }
  
  @Override
  public final void onReady(Context context)
  {
    if ((manager.isGtSent()) || (!manager.isPrefEnabled("fb_gcm_t"))) {
      return;
    }
    RetryCounter retryCounter = new RetryCounter((byte)0);
    if (manager.registerNonUserToken(context, retryCounter)) {
      manager.prefs.setPrefFlag("send_gt", true);
      return;
    }
    manager.prefs.setPrefFlag("send_gt", false);
  }
}
