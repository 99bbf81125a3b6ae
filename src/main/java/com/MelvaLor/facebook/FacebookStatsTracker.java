/*
 * Tries a cookie-based unregister for the given tracking type, puts the manager back to IDLE and
 * notifies its listener if it is still UNREGISTERING, then records offline stats and a retry
 * report.
 */
package com.MelvaLor.facebook;

import android.content.Context;

import com.MelvaLor.model.StatsModelOffline;
import com.uc.base.system.NetworkUtil;

final class FacebookStatsTracker
  implements PushCallback
{
  final FacebookPushManager manager;
  private String trackingType;
  
  public FacebookStatsTracker(FacebookPushManager facebookPushManager, String trackingType)
  {
    manager = facebookPushManager;
    this.trackingType = trackingType;
  }
  
  @Override
  public final void onReady(Context context)
  {
    int j = 0;
    RetryCounter retryCounter = new RetryCounter((byte)0);
    boolean success = false;
    int i;
    // up to four attempts until one succeeds
    while (true)
    {
      if (success)
      {
        i = j;
        break;
      }
      i = j + 1;
      if (j > 3) {
        break;
      }
      // The counter is cleared before each attempt, so only the last attempt's data reaches
      // reportRetry.
      retryCounter.reset();
      success = manager.unregisterWithCookie(context, trackingType, retryCounter);
      j = i;
    }
    if (manager.state == PushState.UNREGISTERING)
    {
      manager.setState(PushState.IDLE, context, null);
      if (manager.listener != null) {
        manager.listener.onCookieChanged();
      }
    }
    StatsModelOffline.addOfflineCustomStats("fb_ts_10");
    if (!success)
    {
      StatsModelOffline.addOfflineCustomStats("fb_ts_11");
      if (!NetworkUtil.isNetworkConnected()) {
        StatsModelOffline.addOfflineCustomStats("fb_ts_12");
      }
    }
    // i - 1 is the retry count: success on the first try leaves i at 1 and reports 0, success on
    // the fourth reports 3, and four failures end with i at 5 and report 4.
    FacebookPushManager.reportRetry("2", success, i - 1, retryCounter);
  }
}
