/*
 * Handles a chosen share target. It first forwards the target to ShareManager's listener, then
 * records stats and usage for a non-empty package name. It records a stat when enabled and sets
 * the report's target field. It then increments the stored usage count that
 * ShareManager.sortTargets ranks by.
 */
package com.uc.browser.business.share;

import android.content.Context;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.digest.HashUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.temp.TempPreferences;

final class TargetClickListener implements TargetSelectListener {
    final ShareManager owner;

    TargetClickListener(ShareManager shareManager) {
        this.owner = shareManager;
    }

    @Override
    public final void onTargetSelected(ShareTarget shareTarget) {
        if (this.owner.listener != null) {
            // The owner's listener is notified even when the target is null or has no package
            // name.
            this.owner.listener.onTargetSelected(shareTarget);
        }
        if (shareTarget != null) {
            String packageName = shareTarget.getPackageName();
            if (!StringUtil.isEmpty(packageName)) {
                if (this.owner.isStatEnabled()) {
                    StatsModel.addCustomStats("share_target_" + packageName);
                }
                ShareReporter.getInstance().params.put("_shtg", packageName);
                // Counts are stored under a hash of the package name, and a target is skipped when
                // the hash is empty.
                String hashKey = HashUtil.hash(packageName.getBytes());
                if (!StringUtil.isEmpty(hashKey)) {
                    int count = TempPreferences.getInt(this.owner.context, "A16315F436FB2909B84BF586745AD79D", hashKey, 0);
                    // A count of 0 is seeded with the default rank before adding one. com.whatsapp
                    // goes from 0 to 6, while an unranked package goes from 0 to 1.
                    if (count == 0 && ShareManager.packageRanks.get(packageName) != null) {
                        count = ((Integer) ShareManager.packageRanks.get(packageName)).intValue();
                    }
                    Context context = this.owner.context;
                    TempPreferences.putInt(context, "A16315F436FB2909B84BF586745AD79D", hashKey, count + 1);
                }
            }
        }
    }
}
