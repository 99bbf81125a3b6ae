/*
 * When push becomes ready, unregisters from the push service if push is available and registered,
 * using C2DM on legacy devices and GCM otherwise; if either check fails it moves the manager
 * straight to IDLE instead.
 */
package com.MelvaLor.facebook;

import android.content.Context;

import com.google.android.c2dm.C2DMessaging;
import com.google.android.gcm.GCMRegistrar;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.stats2.BusinessStatsReporter;

final class FacebookPushUnregister
	implements PushCallback
{
	final FacebookPushManager manager;

	private FacebookPushUnregister(FacebookPushManager facebookPushManager)
	{
		manager = facebookPushManager;
	}

	FacebookPushUnregister(FacebookPushManager facebookPushManager, byte marker)
	{
		this(facebookPushManager);
	}

	@Override
	public final void onReady(Context context)
	{
		if ((FacebookPushManager.isPushAvailable(context)) && (FacebookPushManager.isPushRegistered(context)))
		{
			try
			{
				if (FacebookPushManager.isLegacyDevice())
				{
					C2DMessaging.unregister(context);
				}
				else
				{
					GCMRegistrar.unregister(context);
				}
			}
			catch (Exception exception)
			{
				// A failing unregister call is only reported, and the _ugc user action below is
				// still recorded afterwards.
				ErrorReporter.reportException();
			}
			BusinessStatsReporter.reportUserAction("_ugc");
		}
		else
		{
			manager.setState(PushState.IDLE, context, null);
		}
	}
}
