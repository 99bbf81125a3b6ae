package com.uc.addon.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hears packages being added, replaced or removed and tells the loader, which refreshes the
 * add-on list a moment later.
 */
public final class AddonReceiver extends BroadcastReceiver {
    private final AddonEngine engine;

    AddonReceiver(AddonEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Uri data = intent.getData();
        String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            engine.loader.remove(packageName);
        }
        engine.loader.scheduleRefresh();
    }
}
